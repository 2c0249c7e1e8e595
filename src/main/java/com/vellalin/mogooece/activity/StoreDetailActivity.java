/*
 * Shows one store's details from Intent extras, loads a course list into a RecyclerView, and
 * offers sharing and navigation through an external map app. initViews copies every extra into
 * fields first, because the header texts, the share dialog and the map links all read them later.
 * The map bottom sheet is built once up front. Each of its two buttons checks that a map app's
 * package is installed, then launches it with a URI built from the store name, address and
 * coordinates. Courses arrive asynchronously and replace the adapter's data only when the response
 * succeeds with a non-empty list.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.adapter.CourseAdapter;
import com.vellalin.mogooece.base.BaseActivity;
import com.vellalin.mogooece.bean.CourseListBean;
import com.vellalin.mogooece.databinding.ActivityStoreDetailBinding;
import com.vellalin.mogooece.databinding.ItemBottomMapBinding;
import com.vellalin.mogooece.network.ApiClient;
import com.vellalin.mogooece.util.AppUtils;
import com.vellalin.mogooece.util.ShareDialog;
import com.vellalin.mogooece.util.ToastUtils;

import rx.Subscriber;

/**
 * 机构详情页
 */
public class StoreDetailActivity extends BaseActivity<ActivityStoreDetailBinding> {

    /**
     * All four come straight from Intent extras and are null when the caller left them out.
     */
    private String storeName, storeResume, storeTel, storeAddress;
    /**
     * Coordinates kept as strings. The baidumap branch parses them to doubles and converts them,
     * while the other map branch pastes them into its URI unchanged.
     */
    private String lon, lat;
    private BottomSheetDialog mapDialog;

    private CourseAdapter adapter;
    private String url;

    /**
     * Created on the first share tap and reused, so it keeps the url, name and address captured at
     * that moment.
     */
    private ShareDialog shareHelper;

    private MaterialDialog dialog = null;

    /**
     * The extra keys here must match the ones read in initViews.
     */
    public static void start(Activity activity, String storeName, String storeResume,
                             String storeTel, String storeAddress, String lon, String lat, String url) {
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra("store_name", storeName);
        intent.putExtra("store_resume", storeResume);
        intent.putExtra("store_tel", storeTel);
        intent.putExtra("store_address", storeAddress);
        intent.putExtra("lon", lon);
        intent.putExtra("lat", lat);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected void initViews() {
        storeName = getIntent().getStringExtra("store_name");
        storeResume = getIntent().getStringExtra("store_resume");
        storeTel = getIntent().getStringExtra("store_tel");
        storeAddress = getIntent().getStringExtra("store_address");
        lon = getIntent().getStringExtra("lon");
        lat = getIntent().getStringExtra("lat");
        url = getIntent().getStringExtra("url");

        // The adapter must exist before loadCourses delivers data. The map dialog must exist
        // before the address click listener set in setupViews can fire.
        initRecyclerView();
        initMapDialog();
        setupViews();
        loadCourses();
    }

    private void initRecyclerView() {

        // The null check means a second call reuses the same adapter and its load state instead of
        // replacing them.
        if (adapter == null) {
            adapter = new CourseAdapter(this);
            adapter.setLoadState(3);
        }
        binding.rvStoreDetail.setAdapter(adapter);
        binding.rvStoreDetail.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setupViews() {

        binding.includeCustomBar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.includeCustomBar.tvTopTitle.setText(storeName);

        binding.includeCustomBar.tvRight.setText("分 享");
        binding.includeCustomBar.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareHelper == null)
                    shareHelper = new ShareDialog(StoreDetailActivity.this, url, "星河艺术学苑",
                            storeName + "\n" + storeAddress,
                            "http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg");
                shareHelper.show();
            }
        });

        binding.tvStoreAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapDialog.show();
            }
        });

        binding.tvStoreResume.setText(storeResume);
        binding.tvStoreContact.setText("联系方式：" + storeTel);
        binding.tvStoreAddress.setText("详细地址：" + storeAddress);
    }

    private void loadCourses() {

        // The request's subscription is handed to addSubscription, and results come back through
        // the Subscriber built here.
        addSubscription(ApiClient.getInstance().getCourseList(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error only shows a toast, and the list keeps whatever it already showed.
                ToastUtils.show("收取信息失败");
            }

            @Override
            public void onNext(Object o) {
                // Each emission is cast to CourseListBean, so getCourseList must emit that type.
                bindCourses((CourseListBean) o);
            }

            private void bindCourses(CourseListBean courseListBean) {
                // The adapter's courses are replaced only for a successful, non-null, non-empty
                // list. A failed or empty response leaves the current list untouched.
                if (courseListBean.isSuccess() && courseListBean.getData() != null
                        && courseListBean.getData().size() > 0) {
                    adapter.setCourses(courseListBean.getData());
                    adapter.notifyDataSetChanged();
                }


            }
        }));
    }

    /**
     * 初始化dialog
     */
    private void initMapDialog() {

        if (mapDialog == null)
            mapDialog = new BottomSheetDialog(this);

        // This local variable shadows the activity's binding field, so inside this method binding
        // means the map sheet's layout, not the page's.
        ItemBottomMapBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.item_bottom_map, null, false);
        mapDialog.setContentView(binding.getRoot());

        binding.tvBaiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The package is checked before launch, so the implicit Intent below is sent only
                // when that app is installed.
                if (AppUtils.isAppInstalled(StoreDetailActivity.this, "com.baidu.BaiduMap")) {
                    // lat and lon must parse as doubles. The result comes back as (lat, lon),
                    // which matches the lat,lon order the location parameter takes.
                    double[] position = gcj02ToBd09(Double.parseDouble(lat), Double.parseDouble(lon));

                    StringBuilder url = new StringBuilder("baidumap://map/marker?location=");
                    url.append(position[0]).append(",")
                            .append(position[1])
                            .append("&title=").append(storeName)
                            .append("&content=").append(storeAddress)
                            .append("&traffic=on");
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url.toString()));
                    startActivity(intent);
                } else {
                    ToastUtils.show("请先安装百度地图");
                }
            }
        });

        binding.tvGaodeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isAppInstalled(StoreDetailActivity.this, "com.autonavi.minimap")) {
                    // Passes lat and lon as received, with no coordinate conversion, unlike the
                    // branch above.
                    StringBuilder url = new StringBuilder("androidamap://viewMap?sourceApplication=xinghe");
                    url.append("&poiname=").append(storeName)
                            .append("&lat=").append(lat)
                            .append("&lon=").append(lon)
                            .append("&dev=0");
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url.toString()));
                    startActivity(intent);
                } else {
                    ToastUtils.show("请先安装高德地图");
                }
            }
        });

    }

    /**
     * gcj02 转化到 bd09
     *
     * @param gg_lat gcj02 纬度
     * @param gg_lon gcj02 经度
     * @return new double[]{bd_lat,bd_lon}
     */
    private double[] gcj02ToBd09(double gg_lat, double gg_lon) {

        double x_pi = Math.PI * 3000.0 / 180.0;

        double x = gg_lon;
        double y = gg_lat;

        // Treats (lon, lat) as a point and takes its radius z and angle theta. It nudges each by a
        // tiny periodic term, then converts back and adds fixed offsets. For example, input (0, 0)
        // gives z 0 and theta 0.000003, so the result is bd_lat 0.006 and bd_lon 0.0065.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);

        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;

        return new double[]{bd_lat, bd_lon};
    }
}
