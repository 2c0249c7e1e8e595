/*
 * Lets the user change the nickname and avatar. initViews fills the form from the avatarUrl and
 * name extras, wires save to UserProfilePresenter.updateNickname, and starts fetching STS upload
 * credentials in the background. An avatar change runs as a chain of activity results: camera
 * (request 513) or gallery (514) feeds startCrop, UCrop writes a square image to the temp file,
 * and the crop result uploads that file with the STS credentials before updateAvatar receives the
 * returned path. The credentials must arrive before a crop finishes, otherwise the upload is
 * skipped with a toast.
 */
package com.vellalin.mogooece.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.AliYunSTSParamsBean;
import com.vellalin.mogooece.databinding.ActivityEditUserInfoBinding;
import com.vellalin.mogooece.model.UserProfilePresenter;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.transform.CropCircleTransformation;
import com.vellalin.mogooece.util.ImageLoader;
import com.vellalin.mogooece.util.ToastUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscription;

public class EditUserInfoActivity extends BaseActivity<ActivityEditUserInfoBinding> {

    /**
     * Public DCIM directory, used only for the file name that createOutputUri builds.
     */
    public static final File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    private MaterialDialog avatarDialog;
    private String avatarUrl;
    private String nickName;
    /**
     * One scratch file shared by the camera output, the crop source and the crop destination; it
     * is deleted before each new capture or pick.
     */
    private String tempImagePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "mogu.jpeg";
    /**
     * Starts as a timestamped DCIM file and is replaced by UCrop's output once a crop succeeds;
     * Glide loads it for the avatar preview.
     */
    private Uri cropOutputUri;
    private UserProfilePresenter userService;
    /**
     * Null until loadStsParams succeeds; the crop handler checks it before uploading.
     */
    private AliYunSTSParamsBean stsParams;

    public static void start(Context context, String avatarUrl, String nickName) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("name", nickName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initViews() {
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        nickName = getIntent().getStringExtra("name");
        userService = new UserProfilePresenter(this);
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit text is sent as typed; the screen closes only on success, and onFailure
                // does nothing.
                userService.updateNickname(new RequestCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        addSubscription(subscription);
                    }
                }, binding.edtNickName.getText().toString());
            }
        });

        binding.includeCustomBar.tvTopTitle.setText("修改信息");
        binding.edtNickName.setText(nickName);
        binding.includeCustomBar.tvRight.setVisibility(View.INVISIBLE);
        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.llUpdateAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // avatarDialog is built later in initViews by initAvatarDialog; a click can only
                // arrive after initViews returns, so the dialog exists by then.
                avatarDialog.show();
            }
        });
        ImageLoader.getInstance().display(this, binding.ivUserAvatar, avatarUrl);
        cropOutputUri = createOutputUri();

        initAvatarDialog();
        // Fetched once per screen; if it fails, stsParams stays null and every later crop ends
        // with the upload failure toast.
        userService.loadStsParams(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                stsParams = (AliYunSTSParamsBean) data;
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSubscribe(Subscription subscription) {
                addSubscription(subscription);
            }
        });
    }

    private void initAvatarDialog() {
        avatarDialog = new MaterialDialog.Builder(this)
                .items(R.array.update_avatar_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Item 0 needs the CAMERA permission first; without it, the permission
                        // request reuses 513 as its code and onRequestPermissionsResult calls
                        // takePhoto when granted. Item 1 opens the gallery without a runtime
                        // permission check.
                        switch (position) {
                            case 0:
                                if (ContextCompat.checkSelfPermission(EditUserInfoActivity.this,
                                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(EditUserInfoActivity.this,
                                            new String[]{Manifest.permission.CAMERA},
                                            513);
                                } else {
                                    takePhoto();
                                }
                                break;
                            case 1:
                                pickFromGallery();
                                break;
                            default:
                                break;
                        }
                    }
                }).build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Crop results end at break or return, and the switch below has no case for REQUEST_CROP,
        // so only 513 and 514 start a crop.
        switch (requestCode) {
            case UCrop.REQUEST_CROP:
                if (resultCode == UCrop.RESULT_ERROR) {
                    handleCropError(data);
                    break;
                }
                // A null result Intent returns at once, skipping the super call at the end of the
                // method.
                if (data != null) {
                    if (stsParams == null) {
                        ToastUtils.show("头像上传失败");
                        break;
                    }
                    final Uri resultUri = UCrop.getOutput(data);
                    cropOutputUri = resultUri;
                    // The upload gets the cropped file path and the three STS fields; on success
                    // the returned path is passed to updateAvatar.
                    userService.uploadAvatar(new RequestCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            String path = (String) data;
                            userService.updateAvatar(path);
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtils.show("头像上传失败");
                        }

                        @Override
                        public void onSubscribe(Subscription subscription) {

                        }
                    }, stsParams.getData().getAccessKeyId(), stsParams.getData().getAccessKeySecret(), stsParams.getData().getSecurityToken(), resultUri.getPath());
                    // The preview is shown right away, not after the upload. Disk and memory
                    // caches are skipped because every crop writes to the same temp path, so a
                    // cached image for that URI could be an earlier crop.
                    Glide.with(this)
                            .load(cropOutputUri)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .bitmapTransform(new Transformation[]{new CropCircleTransformation(this)})
                            .into(binding.ivUserAvatar);
                    break;
                }
                return;
            default:
                break;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 513 means the camera wrote to the temp file given as EXTRA_OUTPUT, so the crop
                // reads from that file; 514 carries the chosen image's URI in data.
                case 513:
                    startCrop(Uri.fromFile(new File(tempImagePath)));
                    break;
                case 514:
                    startCrop(data.getData());
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted CAMERA request continues to the camera; a denial does nothing further.
        if (requestCode == 513 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        }
    }

    public void startCrop(Uri uri) {
        // For a camera photo, source and destination are the same temp file; the result is cropped
        // to 1:1 and scaled to at most 512 by 512 pixels.
        UCrop.of(uri, Uri.fromFile(new File(tempImagePath)))
                .withAspectRatio(1, 1)
                .withMaxResultSize(512, 512)
                .start(this);
    }

    private void handleCropError(Intent result) {
        deleteTempFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ToastUtils.show(cropError.getMessage());
        } else {
            ToastUtils.show("无法剪切选择图片");
        }
    }

    private void deleteTempFile() {
        File file = new File(tempImagePath);
        // Deletes only when a regular file is at the path, so with no earlier capture this does
        // nothing.
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    private void pickFromGallery() {
        deleteTempFile();
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, 514);
    }

    private void takePhoto() {
        deleteTempFile();
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.vellalin.mogooece", new File(tempImagePath));
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(new File(tempImagePath));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, 513);
    }

    @NonNull
    private Uri createOutputUri() {
        // The name is IMG_ plus the current time formatted as yyyyMMdd_hhmmss in the China locale,
        // placed in DCIM; only the URI is built and no file is created.
        Date now = new Date();
        DateFormat format = new SimpleDateFormat("yyyyMMdd_hhmmss", Locale.CHINA);
        String name = format.format(now);
        File output = new File(dcimDir, String.format("IMG_%s.jpg", name));
        return Uri.fromFile(output);
    }
}
