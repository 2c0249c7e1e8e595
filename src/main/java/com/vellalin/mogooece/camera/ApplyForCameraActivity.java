/*
 * Shows a store's camera-access application screen. initViews reads the store's details from the
 * launching intent, fills the three included panels (application form, pending, failure) and
 * builds a bottom-sheet list of relations from JSON saved in preferences under "relations".
 * Picking a relation stores the item view's tag in relationId, which the submit button passes as a
 * string to ChildBindPresenter.submit. The buttons switch which panel is visible: a successful
 * submit hides the form and shows the pending panel, and "apply again" shows the form and hides
 * the other two.
 */
package com.vellalin.mogooece.camera;

import android.annotation.SuppressLint;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.RelationsAdapter;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.RelationsBean;
import com.vellalin.mogooece.databinding.ActivityApplyForCameraBinding;
import com.vellalin.mogooece.listener.ItemClickListener;
import com.vellalin.mogooece.model.ChildBindPresenter;
import com.vellalin.mogooece.network.RequestCallback;
import com.vellalin.mogooece.util.PrefsUtils;

import java.util.List;

import rx.Subscription;

/**
 * 申请监控
 */
@Deprecated
public class ApplyForCameraActivity extends BaseActivity<ActivityApplyForCameraBinding> {
    private static String imageKey = "image";
    private int httpStatus;
    private String storeName;
    private String storeId;
    private String storeResume;
    private String storePhotoUrl;
    private String storeTel;
    private String storeAddress;
    private ChildBindPresenter applyModel;

    private BottomSheetDialog relationDialog; //关系dialog

    /**
     * Stays at the int default 0 until a relation is picked, so submitting without a pick sends
     * "0".
     */
    private int relationId; //关系id

    /**
     * Built on the first click of the top-right text and kept, so later clicks show the same
     * dialog.
     */
    private MaterialDialog noticeDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_for_camera;
    }

    @Override
    protected void initViews() {
        // Falls back to 0 when the intent has no "http_status" extra.
        httpStatus = getIntent().getIntExtra("http_status", 0);
        storeName = getIntent().getStringExtra("store_name");
        storeId = getIntent().getStringExtra("store_id");
        storeResume = getIntent().getStringExtra("store_resume");
        storePhotoUrl = getIntent().getStringExtra("store_photo_url");
        storeTel = getIntent().getStringExtra("store_tel");
        storeAddress = getIntent().getStringExtra("store_address");

        // The presenter gets the store id. It is created before being set on the binding so the
        // layout has a model to bind to.
        applyModel = new ChildBindPresenter(this,binding).setStoreId(storeId);
        binding.setApplyForCameraModel(applyModel);

        // The same phone number goes into the failure and the pending panel. A missing extra is
        // concatenated as the text "null".
        binding.includeApplyForCameraFailure.tel.setText("客服电话：" + storeTel);
        binding.includeApplyingForCamera.tel.setText("客服电话：" + storeTel);
        setListeners();
        loadStoreData(storeId);
        // This runs after setListeners, which is fine because the relationship field only reads
        // relationDialog when clicked.
        setupRelationDialog();
    }

    private void setListeners() {
        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.includeCustomBar.tvTopTitle.setText(storeName);

        //选择关系
        binding.includeApplyForCamera.edtRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on setupRelationDialog having run in initViews before any click can
                // arrive.
                relationDialog.show();
            }
        });

        //再次申请
        binding.includeApplyForCameraFailure.btnApplyForCameraAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the form and hides the other two panels, so only one panel is visible at a
                // time.
                binding.includeApplyForCamera.getRoot().setVisibility(View.VISIBLE);
                binding.includeApplyForCameraFailure.getRoot().setVisibility(View.GONE);
                binding.includeApplyingForCamera.getRoot().setVisibility(View.GONE);
            }
        });

        //申请监控
        binding.includeApplyForCamera.btnApplyForCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The relation id goes in as its decimal string. onSubscribe hands the request's
                // subscription to addSubscription. onFailure is empty, so a failed submit leaves
                // the form showing.
                applyModel.submit(binding.includeApplyForCamera.btnApplyForCamera, new RequestCallback() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        addSubscription(subscription);
                    }
                    @Override
                    public void onSuccess(Object obj) {
                        // Swaps the form for the pending panel. The failure panel's visibility is
                        // not changed here.
                        binding.includeApplyForCamera.getRoot().setVisibility(View.GONE);
                        binding.includeApplyingForCamera.getRoot().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                }, String.valueOf(relationId));
            }
        });

        binding.includeCustomBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first click builds the dialog and keeps the result of show(). Later
                // clicks reuse it.
                if (noticeDialog == null) {
                    noticeDialog = new MaterialDialog.Builder(ApplyForCameraActivity.this)
                            .title("青禾学堂监控观看注意事项")
                            .content(R.string.watch_camera_notice)
                            .show();
                } else {
                    noticeDialog.show();
                }
            }
        });

        binding.includeApplyForCamera.tvStoreResume.setText(storeResume);
        binding.includeApplyForCamera.tvStoreContact.setText("联系方式：" + storeTel);
        binding.includeApplyForCamera.tvStoreAddress.setText("详细地址：" + storeAddress);

    }

    //初始化关系dialog
    private void setupRelationDialog() {
        String relationJsonStr = (String) PrefsUtils.get(ApplyForCameraActivity.this,"relations","");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List of
        // Relations rather than a raw list.
        final List<RelationsBean.Relations> relations = gson.fromJson(relationJsonStr,new TypeToken<List<RelationsBean.Relations>>(){}.getType());

        // Inflated with no parent, so the RecyclerView itself becomes the bottom sheet's whole
        // content view.
        @SuppressLint("InflateParams")
        RecyclerView rv = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.item_recycler,null);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setLayoutManager(new LinearLayoutManager(this));

        RelationsAdapter relationsAdapter = new RelationsAdapter(this,relations);
        relationsAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The name comes from the list at the clicked position, but the id comes from the
                // view's tag. The cast needs the adapter to have tagged each item view with an
                // Integer.
                binding.includeApplyForCamera.edtRelationship.setText(relations.get(position).getName());
                relationId = (int) view.getTag();
                relationDialog.dismiss();
            }
        });
        rv.setAdapter(relationsAdapter);

        // The click listener above reads relationDialog only when an item is tapped, so creating
        // the dialog after the adapter is safe in order.
        relationDialog = new BottomSheetDialog(this);
        relationDialog.setContentView(rv);
    }

    private void loadStoreData(String storeId) {
    }
}
