/*
 * Lists a user's applications passed in by the caller, with no network call: start puts the list
 * into the intent under "param", and initViews reads it back as a Serializable and, when present,
 * hands its data to a CheckStatusAdapter shown in a vertical list. Without the extra, only a toast
 * appears and the list gets no adapter.
 */
package com.vellalin.mogooece.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.CheckStatusAdapter;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.databinding.ActivityCheckStatusBinding;
import com.vellalin.mogooece.util.ToastUtils;

public class CheckStatusActivity extends BaseActivity<ActivityCheckStatusBinding> {

    private UserApplicationListBean applicationList;
    private CheckStatusAdapter adapter;

    public static void start(Context context, UserApplicationListBean applicationList) {
        Intent intent = new Intent(context, CheckStatusActivity.class);
        intent.putExtra("param", applicationList);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_status;
    }

    @Override
    protected void initViews() {
        // The key must match the one used in start; a launch by any other path yields null here
        // and takes the toast branch.
        applicationList = (UserApplicationListBean) getIntent().getSerializableExtra("param");
        initTopBar();
        if (applicationList == null) {
            ToastUtils.show("暂时没有数据");
        } else {
            adapter = new CheckStatusAdapter(this);
            adapter.setItems(applicationList.getData());
            // Load state 3 is set before the adapter is attached, the same value
            // ClassRecordActivity sets before a fresh load.
            adapter.setLoadState(3);
            binding.xrvCheck.setAdapter(adapter);
            binding.xrvCheck.setLayoutManager(new LinearLayoutManager(this));
            adapter.notifyDataSetChanged();
        }
    }

    private void initTopBar() {
        binding.includeCustomBar.tvTopTitle.setText("早教中心");
        binding.includeCustomBar.tvRight.setVisibility(View.INVISIBLE);
        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
