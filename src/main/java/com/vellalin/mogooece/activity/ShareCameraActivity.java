/*
 * Lets a user share a child's camera monitoring with another person. It reads the child id and a
 * starting permission flag from the launching Intent, lets the user pick a relation from a bottom
 * sheet and a yes/no grant from a dialog, and then submits all of it through SharePresenter.
 * initViews builds and binds the presenter before initListeners and initRelationDialog run.
 * Choices made in the dialogs live in the relationId and canShareMonitor fields, and the submit
 * button reads those fields only at click time.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.RelationsAdapter;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.RelationsBean;
import com.vellalin.mogooece.databinding.ActivityShareCameraBinding;
import com.vellalin.mogooece.listener.ItemClickListener;
import com.vellalin.mogooece.model.SharePresenter;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.utils.InputUtil;
import com.vellalin.mogooece.util.PrefsUtils;
import com.vellalin.mogooece.util.ToastUtils;

import java.util.List;

import rx.Subscription;

/**
 * 分享监控页面
 */
public class ShareCameraActivity extends BaseActivity<ActivityShareCameraBinding> {

    /*-----Model层接口-----*/
    private SharePresenter shareCameraModel;

    /**
     * Read once from the Intent in initViews and passed unchanged to every share call.
     */
    private String childrenId;          /*孩子id*/
    /**
     * Stays 0 until a relation row is clicked. After that it holds the Integer tag of the clicked
     * row view, and it is sent to share as a string.
     */
    private int relationId;             /*关系id*/
    /**
     * Built on the first tap of the title bar's right text and reused for later taps.
     */
    private MaterialDialog noticeDialog = null;      /*注意事项dialog*/
    private BottomSheetDialog relationDialog;   /*底部的关系列表*/
    private MaterialDialog cameraStateDialog;      /*选择监控状态dialog*/
    /**
     * Starts from the Intent extra, which also decides whether the grant row is shown. The grant
     * dialog overwrites it, but share sends whatever it holds at submit time, so the extra's value
     * goes out as is if the dialog is never used.
     */
    private boolean canShareMonitor = false;     /*是否允许分享家长端监控权限*/

    /**
     * The extra keys here must match the ones read back in initViews.
     */
    public static void start(Activity activity, String childId, boolean isCanSharedMonitor) {
        Intent intent = new Intent(activity, ShareCameraActivity.class);
        intent.putExtra("childrenId", childId);
        intent.putExtra("isCanSharedMonitor", isCanSharedMonitor);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_camera;
    }

    @Override
    protected void initViews() {
        childrenId = getIntent().getStringExtra("childrenId");

        // Falls back to false when the caller did not put this extra.
        canShareMonitor = getIntent().getBooleanExtra("isCanSharedMonitor", false);
        shareCameraModel = new SharePresenter(this);
        binding.setShareCameraModel(shareCameraModel);

        initTitleBar();
        initListeners();
        initRelationDialog();
    }

    private void initTitleBar() {
        binding.includeCustomBar.tvTopTitle.setText("星河学堂");
    }

    private void initListeners() {

        // There is no else branch, so with a false extra the row keeps the visibility the layout
        // gives it.
        if (canShareMonitor)
            binding.llShareMonitor.setVisibility(View.VISIBLE);

        //返回键点击事件
        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            /*--返回--*/
            @Override
            public void onClick(View v) {
                ShareCameraActivity.this.finish();
            }
        });
        //注意事项点击事件
        binding.includeCustomBar.tvRight.setOnClickListener(new View.OnClickListener() {
            /*--注意事项信息框--*/
            @Override
            public void onClick(View v) {

                // Built lazily on the first tap and kept, so every later tap shows the same
                // dialog.
                if (noticeDialog == null)
                    noticeDialog = new MaterialDialog.Builder(ShareCameraActivity.this)
                            .title("星河学堂监控观看注意事项")
                            .content(R.string.watch_camera_notice)
                            .build();
                noticeDialog.show();
            }
        });

        binding.edtRelationship.setOnClickListener(new View.OnClickListener() {
            /*--关系dialog--*/
            @Override
            public void onClick(View v) {
                // relationDialog is assigned in initRelationDialog, which initViews runs right
                // after this method and before any click can be delivered.
                relationDialog.show();
            }
        });
        binding.tvSelectCameraState.setOnClickListener(new View.OnClickListener() {
            /*--是否允许家长端观看监控的dialog--*/
            @Override
            public void onClick(View v) {
                // Built on the first tap and not cancelable, so the user must press one of the two
                // buttons. Each button stores its answer in canShareMonitor and writes the
                // matching word into the row's label, which keeps the label and the flag in step.
                if (cameraStateDialog == null)
                    cameraStateDialog = new MaterialDialog.Builder(ShareCameraActivity.this)
                            .cancelable(false)
                            .title("是否同意开放监控权限")
                            .positiveText("同意")
                            .negativeText("不同意")
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                    canShareMonitor = false;
                                    binding.tvSelectCameraState.setText("不同意");
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                                    canShareMonitor = true;
                                    binding.tvSelectCameraState.setText("同意");
                                }
                            })
                            .build();
                cameraStateDialog.show();
            }
        });

        //提交分享按钮点击事件
        binding.btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // relationId goes through String.valueOf, so a relation that was never picked is
                // sent as "0". The clicked view is passed along with the ids.
                shareCameraModel.share(v, childrenId, String.valueOf(relationId), canShareMonitor, new RequestCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.show("分享成功");
                        // The page closes only after a successful share. A failure leaves it open.
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onSubscribe(Subscription subscription) {
                        // Hands the request's Subscription to addSubscription from the base class.
                        addSubscription(subscription);
                    }
                });
            }
        });
        binding.edtParentTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the keyboard when the text length is exactly 11. For example, typing the
                // 11th character hides it, and a 12th character does not. Deleting back to 10 and
                // typing one more hides it again.
                if (s.length() == 11) {
                    InputUtil.hideSoftInputView(ShareCameraActivity.this);
                }
            }
        });
    }

    /**
     * 初始化关系列表dialog
     */
    private void initRelationDialog() {
        // Loads the relation list stored as a JSON string under the "relations" key, defaulting to
        // an empty string.
        String relations = (String) PrefsUtils.get(this, "relations", "");
        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds RelationsBean.Relations objects rather than generic maps.
        final List<RelationsBean.Relations> relationList = new Gson().fromJson(relations, new TypeToken<List<RelationsBean.Relations>>() {
        }.getType());
        // The item_recycler layout's root must be a RecyclerView for this cast to succeed. It is
        // inflated with no parent because it becomes the dialog's content view.
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.item_recycler, null);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        RelationsAdapter relationsAdapter = new RelationsAdapter(this, relationList);
        relationsAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View clickView, int position) {
                // position indexes relationList, the same list handed to the adapter, so both must
                // stay in step. The id comes from the clicked view's tag, so the adapter must tag
                // each item view with an Integer. Any other tag fails the cast, and a null tag
                // fails when unboxed.
                binding.edtRelationship.setText(relationList.get(position).getName());
                relationId = (int) clickView.getTag();
                relationDialog.dismiss();
            }
        });
        recyclerView.setAdapter(relationsAdapter);

        // Created only when missing, then given the list as its content.
        if (relationDialog == null)
            relationDialog = new BottomSheetDialog(this);
        relationDialog.setContentView(recyclerView);

    }

}
