/*
 * Main screen holding two tab fragments, home and mine, under a bar that can show an
 * unread-message marker. On create it sets a transparent status bar, builds the fragments, stores
 * the relationship list in preferences, requests permissions and checks the server's version data.
 * When an update is due, showUpdateIfNeeded fills downloadUrl, apkPath and mustUpdate before
 * showing the prepared dialog. Accepting hands the URL to DownloadManager, and a broadcast
 * receiver later looks up the status by downloadId and installs the APK only if its package name
 * and signatures match this app. Rx subscriptions from these requests are gathered in one
 * CompositeSubscription that is unsubscribed in onDestroy.
 */
package com.vellalin.mogooece.activity;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.RelationsBean;
import com.vellalin.mogooece.bean.UnReadCountBean;
import com.vellalin.mogooece.callback.OnMineFragmentInteractionListener;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.fragment.HomeFragment;
import com.vellalin.mogooece.mine.MineFragment;
import com.vellalin.mogooece.listener.ActionListener;
import com.vellalin.mogooece.listener.ToggleListener;
import com.vellalin.mogooece.model.UserInfoPresenter;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.util.AppUtils;
import com.vellalin.mogooece.util.GsonUtils;
import com.vellalin.mogooece.util.PrefsUtils;
import com.vellalin.mogooece.util.ToastUtils;
import com.permission.PermissionCallback;
import com.permission.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MainActivity extends AppCompatActivity implements ActionListener,
        ToggleListener, OnMineFragmentInteractionListener {

    /**
     * Set by the first back press and cleared by a timer 1500 ms later; a second press while it is
     * set finishes the activity.
     */
    private boolean backPressedOnce;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private LinearLayout homeTab;
    private LinearLayout mineTab;
    private TextView homeLabel;
    private TextView mineLabel;
    private TextView titleView;
    private ImageView homeIcon;
    private ImageView mineIcon;
    private ImageView msgTipIcon;
    /**
     * Collects the request subscriptions made here so onDestroy can unsubscribe them together.
     */
    private CompositeSubscription subscriptions;
    /**
     * Built once in onCreate and shown by showUpdateIfNeeded; it cannot be cancelled, so the user
     * must pick a button.
     */
    private MaterialDialog updateDialog;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue, used by downloadStatus to find this download's row.
     */
    private long downloadId;
    private String downloadUrl;
    /**
     * Target file for the downloaded APK. showUpdateIfNeeded sets it just before the dialog
     * appears, and downloadApk and installApk read it.
     */
    private String apkPath = "";
    /**
     * When true, declining the update closes the activity instead of only hiding the dialog.
     */
    private boolean mustUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //  透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //  透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //  全透明状态栏，内容延伸到状态栏下
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and later the translucent flag set above is cleared again and a
            // transparent colour is drawn instead. setStatusBarColor only takes effect with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the translucent flag unset.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Window features must be requested before the content is set, hence this order.
        setContentView(R.layout.activity_main);

        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        // Views are looked up before setTabStyle and the listeners use them.
        bindViews();
        setTabStyle(R.drawable.ic_bottom_home, R.drawable.ic_bottom_mine_gray,
                R.color.colorMain, R.color.colorBottomGray);
        bindClickListeners();

        setupFragments(savedInstanceState);

        loadRelations();

        requestPermissions();


        // 升级
        updateDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .title("提示")
                .content("有新版本啦，是否更新?")
                .positiveText("确认").negativeText("取消")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mustUpdate) {
                            ToastUtils.show("本次版本如果不更新App将无法继续使用哦");
                            finish();
                        } else {
                            updateDialog.dismiss();
                        }
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Uses the field filled by showUpdateIfNeeded, not a value captured when
                        // the dialog was built.
                        downloadApk(downloadUrl);
                    }
                })
                .build();

        // Runs after the dialog exists, since the version callback may show it.
        checkVersion();

    }

    private void bindViews() {
        homeTab = findViewById(R.id.layoutHome);
        mineTab = findViewById(R.id.layoutMine);
        homeIcon = findViewById(R.id.ivBottomHome);
        mineIcon = findViewById(R.id.ivBottomMine);
        msgTipIcon = findViewById(R.id.ivMsgTip);
        homeLabel = findViewById(R.id.tvBottomHome);
        mineLabel = findViewById(R.id.tvBottomMine);
        titleView = findViewById(R.id.tvTopTitle);
    }

    /**
     * 请求所有权限
     */
    private void requestPermissions() {
        PermissionHelper activityPermissionHelper = new PermissionHelper(this);
        activityPermissionHelper.request(AppConstants.permissions, new PermissionCallback() {
            @Override
            public void onAllGranted() {
            }

            @Override
            public void onDenied(List<String> permissions) {
            }

            // 拒绝了权限并点击拒绝不在提醒
            @Override
            public void onNeverAskAgain(List<String> permissionGroup) {
                // Only the first entry of the group is named in the message.
                ToastUtils.show("拒绝了权限" + permissionGroup.get(0));

            }
        });

    }


    private void bindClickListeners() {
        homeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabStyle(R.drawable.ic_bottom_home, R.drawable.ic_bottom_mine_gray,
                        R.color.colorMain,
                        R.color.colorBottomGray);
                titleView.setText(getResources().getString(R.string.app_name));
                // Index 0 is home and 1 is mine, matching switchTab.
                switchTab(0);
            }
        });
        mineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabStyle(R.drawable.ic_bottom_home_gray, R.drawable.ic_bottom_mine,
                        R.color.colorBottomGray, R.color.colorMain);
                titleView.setText(getResources().getString(R.string.title_bottom_mine));
                switchTab(1);
            }
        });

        msgTipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotifyListActivity.start(MainActivity.this);
            }
        });
    }

    /**
     * The first two arguments are drawable ids for the icons; the last two are colour ids for the
     * labels.
     */
    private void setTabStyle(int homeIcons, int mineIcons, int homeText, int mineText) {
        homeIcon.setImageDrawable(ContextCompat.getDrawable(this, homeIcons));
        mineIcon.setImageDrawable(ContextCompat.getDrawable(this, mineIcons));
        homeLabel.setTextColor(ContextCompat.getColor(this, homeText));
        mineLabel.setTextColor(ContextCompat.getColor(this, mineText));
    }

    /**
     * SaveInstance 状态下 fragment 存在的情况
     * 直接取出被 Fragment 管理器管理的 Fragment
     *
     * @param savedInstanceState
     */
    private void setupFragments(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the fragment manager has already restored both fragments under their
        // tags. They are looked up rather than added again, because adding them would stack
        // duplicates in the container.
        if (null != savedInstanceState) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");

        } else {

            homeFragment = HomeFragment.newInstance();
            mineFragment = MineFragment.newInstance();
            transaction.add(R.id.fragmentContainer, homeFragment, "home");
            transaction.add(R.id.fragmentContainer, mineFragment, "mine");
        }

        transaction.commit();
        // Home is shown on every start, including after recreation, which matches the home style
        // set in onCreate.
        switchTab(0);
    }

    public void switchTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (index) {
            case 0:
                transaction.show(homeFragment);
                transaction.hide(mineFragment);
                // commitAllowingStateLoss lets the switch run even after state has been saved,
                // where commit would throw.
                transaction.commitAllowingStateLoss();
                break;

            case 1:
                transaction.show(mineFragment);
                transaction.hide(homeFragment);
                transaction.commitAllowingStateLoss();
                break;

            // Any other index leaves the transaction uncommitted, so nothing changes.
            default:
                break;
        }

    }


    /**
     * 获取关系列表（基本每次启动都会请求这个接口）
     */
    private void loadRelations() {

        // Relations are written to preferences under "relations" as a JSON array string. On
        // failure only a log line is written, and any earlier stored value stays.
        Subscription subscription = ApiClient.getInstance().getRelationships(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(MainActivity.class.getSimpleName(), "获取关系失败");
            }

            @Override
            public void onNext(Object o) {
                handleRelations((RelationsBean) o);
            }

            public void handleRelations(RelationsBean responseBody) {
                if (responseBody.isSuccess()) {
                    List<RelationsBean.Relations> dataList = responseBody.getData();
                    // convert dataList to json
                    Gson gson = new Gson();
                    String data = gson.toJson(dataList);
                    // put into prefs
                    PrefsUtils.put(MainActivity.this, "relations", data);
                }
            }
        });
        subscriptions.add(subscription);
    }

    /**
     * 检查软件更新
     */
    private void checkVersion() {
        // Errors are ignored, so no dialog appears when the check fails.
        Subscription subscription = ApiClient.getInstance().getAppVersion(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleVersion((ResponseBody) o);
            }

            public void handleVersion(ResponseBody responseBody) {
                try {
                    // The body can be read only once, so the text is kept in result.
                    String result = responseBody.string();
                    if (GsonUtils.isSuccess(result)) {
                        JSONObject jsonObj = new JSONObject(result);
                        // getString returns the nested object as JSON text, which is then parsed a
                        // second time. A missing key throws JSONException, which is caught below,
                        // and no dialog is shown.
                        String dataStr = jsonObj.getString("data");
                        jsonObj = new JSONObject(dataStr);
                        String version = jsonObj.getString("version");
                        String minVersion = jsonObj.getString("minVersion");
                        String downloadUrl = jsonObj.getString("downloadUrl");
                        showUpdateIfNeeded(version, minVersion, downloadUrl);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        subscriptions.add(subscription);
    }


    /**
     * Versions are compared part by part as integers, so 1.10.0 is newer than 1.9.0. A part other
     * than digits makes parseInt throw.
     */
    private void showUpdateIfNeeded(String version, String minVersion, String downloadUrl) {
        String nowVersion = AppUtils.getVersionName(this);
        // Stored even when no update is offered, so the dialog and the retry use the latest URL.
        this.downloadUrl = downloadUrl;
        // Exact string equality with the server version skips every check.
        if (!version.equals(nowVersion)) {
            // mustUpdate starts false, so the first call with the installed version below
            // minVersion sets it true.
            if (compareVersion(nowVersion, minVersion) < 0) mustUpdate = !mustUpdate;
            // Example: installed 1.2.0, latest 1.3.0 and minimum 1.1.0 fails the first test, so
            // the dialog is shown with mustUpdate false. Installed 1.4.0 against latest 1.3.0 and
            // minimum 1.1.0 passes both tests and shows nothing.
            if (compareVersion(nowVersion, version) >= 0 && compareVersion(nowVersion, minVersion) >= 0) {
                // 最新版本不需要升级
            } else {
                // The timestamp gives each offered update a new file name at the external storage
                // root.
                apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "星光学堂_" + version + "-" + System.currentTimeMillis() + ".apk";
                updateDialog.show();
            }
        }
    }

    /** Negative, zero or positive as version a is older than, the same as or newer than b. */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing parts count as 0, so 1.2 equals 1.2.0. The result is the first non-zero
            // difference between parts; for example, 1.10 against 1.9 gives 1.
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private void downloadApk(String uri) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
        request.setDestinationUri(Uri.fromFile(new File(apkPath)));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // DownloadManager writes to apkPath and reports completion by broadcast. Each call
        // registers downloadReceiver again, matching the unregister done on completion.
        downloadId = downloadManager.enqueue(request);
        // register download receiver
        getApplicationContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) { //Android 8.0
            //是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            // On Android 8.0 and later, installs from this app need the user's per-app permission,
            // so the settings page is opened; the download keeps running meanwhile.
            if (!haveInstallPermission) {
                openInstallSettings();
                ToastUtils.show("请找到星光学堂应用->打开“允许安装应用”的开关");
            }
        }

    }

    /**
     * On the completion broadcast it unregisters itself, tries to install, then checks the status
     * by downloadId and offers a retry if the download failed. For a failed download, installApk
     * finds no valid archive, deletes the path and shows its own message before the retry dialog.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                // Unregistered through the application context because that is where downloadApk
                // registered it.
                MainActivity.this.getApplicationContext().unregisterReceiver(downloadReceiver);
                installApk();
            }

            if (downloadStatus() == DownloadManager.STATUS_FAILED) {
                ToastUtils.show("下载失败");
                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                        .setMessage("下载失败，是否重新下载")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                downloadApk(downloadUrl);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        }
    };

    private int downloadStatus() {
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        // A missing row, such as a removed download, counts as failed.
        return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : DownloadManager.STATUS_FAILED;
    }


    /**
     * 兼容android7.0安装
     */
    private void installApk() {
        File apkFile = new File(apkPath);
        // The archive must pass hasSameSignature first; otherwise the file is deleted and nothing
        // is installed.
        if (!hasSameSignature(apkFile)) {
            apkFile.delete();
            ToastUtils.show("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android 7.0, a file URI handed to another app throws, so a FileProvider content URI
        // with a read grant is used instead. The authority string must match the provider declared
        // for this app.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(this,
                    "com.vellalin.mogooece", apkFile);
            // granted temporary permission to read file
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // begin installation
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        // launch installing app
        startActivity(intent);
    }


    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    private boolean hasSameSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                PackageManager.GET_SIGNATURES);
        // An unreadable archive, one without signatures, or one for another package is rejected.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            // Sets make the comparison independent of order, so both sides must hold exactly the
            // same signatures.
            return installed != null && new HashSet<>(Arrays.asList(installed))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openInstallSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the marker updates after returning from the notification
        // list.
        new UserInfoPresenter(this).loadUnreadCount(new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                UnReadCountBean bean = (UnReadCountBean) data;
                // An unsuccessful response or a count of exactly "0" shows the no-message icon.
                onToggle(!bean.isSuccess() || "0".equals(bean.getData().getCount()));
            }

            @Override
            public void onFailure(String errMessage) {
            }

            @Override
            public void onSubscribe(Subscription subscription) {
                subscriptions.add(subscription);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops pending callbacks from reaching this destroyed activity's views.
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
        }

    }

    @Override
    public void onBackPressed() {
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtils.show("再按一次退出程序");
            // The reset runs on the Timer's thread after 1500 ms; a second press before then
            // exits.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 1500);
        } else {
            finish();
        }
    }

    @Override
    public void onToggle(boolean noMessage) {
        if (noMessage) {
            msgTipIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home_none_msg_tip));
        } else {
            msgTipIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_home_msg_tip));
        }
    }

    @Override
    public void switch2HomeFragment() {
        // Clicking the tab reuses its handler, so the style, title and fragment switch happen
        // together.
        homeTab.performClick();
    }

}
