/*
 * Fragment for the user's own page: it shows profile info and store application status, and routes
 * taps to the screens that edit or use them. loadData creates the MineModel and then fetches user
 * info and the application list, but only when the activity is created, the visible flag is set
 * and no load has yet succeeded. Both result callbacks write into the data binding and clear
 * mIsFirst, and a failure sets it back so the next loadData tries again. The ECE center click
 * reads the userApplication left by the last load to pick a screen. onResume refetches only user
 * info, and only when a shared static flag is set.
 */
package com.vellalin.mogooece.mine;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.activity.AboutActivity;
import com.vellalin.mogooece.activity.CheckStatusActivity;
import com.vellalin.mogooece.activity.EditUserInfoActivity;
import com.vellalin.mogooece.activity.FeedbackActivity;
import com.vellalin.mogooece.activity.LoginActivity;
import com.vellalin.mogooece.base.BaseFragment;
import com.vellalin.mogooece.bean.UserApplicationListBean;
import com.vellalin.mogooece.bean.UserInfoBean;
import com.vellalin.mogooece.callback.OnMineFragmentInteractionListener;
import com.vellalin.mogooece.camera.LiveCameraListActivity;
import com.vellalin.mogooece.constant.AppConstants;
import com.vellalin.mogooece.databinding.FragmentMineBinding;
import com.vellalin.mogooece.net.RequestImpl;
import com.vellalin.mogooece.util.SnackbarUtils;

import java.util.List;

import rx.Subscription;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    /**
     * Built lazily in loadData from the host activity; MineModel casts that context to
     * MainActivity, so this fragment must be hosted by MainActivity.
     */
    private MineModel mineModel;

    /**
     * Set in onActivityCreated; before that, loadData returns without issuing any request.
     */
    private boolean mIsPrepared;
    /**
     * True until a load callback succeeds; the failure callbacks set it back to true so a later
     * loadData repeats both requests.
     */
    private boolean mIsFirst = true;
    //分享
    OnekeyShare oks;
    /**
     * Filled by casting the host activity in onAttach, so a host that does not implement the
     * interface makes attach throw ClassCastException.
     */
    OnMineFragmentInteractionListener mListener;
    /**
     * Holds the full response only when its list was non-empty; it stays null until such a load
     * and is what CheckStatusActivity receives.
     */
    private UserApplicationListBean userListBean;
    /**
     * The application that the status text and the ECE center click act on; it starts as an empty
     * bean, so the click handler has an object to read before any load.
     */
    private UserApplicationListBean.UserApplication userApplication = new UserApplicationListBean.UserApplication();
    private BottomSheetDialog bottomSheetDialog;
    private DatePickerDialog datePickerDialog;
    private String checkType;
    private MaterialDialog bbNameDialog;
    /**
     * Avatar and nickname cached from the last successful user-info load and handed to
     * EditUserInfoActivity; both are null before that load.
     */
    private String avatarUrl;
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment MineFragment.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (OnMineFragmentInteractionListener) getActivity();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag has to be set before loadData runs, or its guard returns and nothing loads on
        // first display.
        mIsPrepared = true;
        loadData();
        setClickListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // UserProfilePresenter sets this flag after a nickname or avatar update, so coming back from
        // the edit screen reloads the info.
        if (AppConstants.UPDATE_USER_INFO_SUCCESS) {
            loadUserInfo();
        }
    }

    @Override
    protected void loadData() {
        // The model is created ahead of the guard, so loadUserInfo from onResume and the public
        // loadUserApplication always find it once the activity exists.
        if (mineModel == null) {
            mineModel = new MineModel(activity);
        }
        // Example: the first call after activity creation while visible passes and starts both
        // requests; once either succeeds mIsFirst is false and later calls return here. Both
        // callbacks share the flag, so whichever finishes last decides whether the next call
        // retries.
        if (!mIsPrepared || !visible || !mIsFirst) {
            return;
        }
        loadUserInfo();
        loadUserApplication();
    }


    /**
     * Takes the first entry whose check type is 通过 and shows its store name. If none has it, the
     * loop leaves userApplication on the last entry and shows that entry's check type. For [拒绝,
     * 未审核] the text reads 未审核 and userApplication is the second entry. The caller guarantees a
     * non-empty list.
     */
    private void setCheckTypeStatus(List<UserApplicationListBean.UserApplication> mList) {
        for (int i = 0; i < mList.size(); i++) {
            userApplication = mList.get(i);
            if (userApplication.getCheckType().equals("通过")) {
                binding.tvApplicationStatus.setText(userApplication.getStoreName());
                return;
            }
        }
        binding.tvApplicationStatus.setText(userApplication.getCheckType());
    }

    /**
     * 获取用户的审核状态
     */
    public void loadUserApplication() {
        mineModel.getUserApplication(new RequestImpl() {
            @Override
            public void loadSuccess(Object object) {
                UserApplicationListBean userApplicationListBean = (UserApplicationListBean) object;
                // An unsuccessful response, a null list and an empty list are handled alike: a
                // fresh empty bean plus a prompt to choose a store.
                if (userApplicationListBean.isSuccess() && userApplicationListBean.getData() != null && userApplicationListBean.getData().size() > 0) {
                    userListBean = userApplicationListBean;
                    setCheckTypeStatus(userApplicationListBean.getData());

                } else {
                    userApplication = new UserApplicationListBean.UserApplication();
                    binding.tvApplicationStatus.setText("请选择门店");
                }
                // Binds whichever bean the branch above settled on, so the layout and the click
                // handler read the same object.
                binding.setUserApplication(userApplication);
                mIsFirst = false;
            }

            @Override
            public void loadFailed(String error) {
                SnackbarUtils.showInfo(binding.ivEceCenter, "获取门店审核状态失败,请稍后重试");
                mIsFirst = true;
            }

            @Override
            public void addSubscription(Subscription subscription) {
                MineFragment.this.addSubscription(subscription);
            }
        });
    }

    /**
     * 拉取用户的个人信息
     */
    private void loadUserInfo() {
        mineModel.getUserInfo(new RequestImpl() {
            @Override
            public void loadSuccess(Object object) {
                UserInfoBean userInfoBean = (UserInfoBean) object;
                if (userInfoBean.isSuccess() && userInfoBean.getData() != null) {
                    binding.setUserInfo(userInfoBean.getData());
                    // Cached only on success; the else branch binds an empty UserInfo but leaves
                    // the older avatarUrl and name in place.
                    avatarUrl = userInfoBean.getData().getPhoto();
                    name = userInfoBean.getData().getNickname();
                } else {
                    UserInfoBean.UserInfo userInfo = new UserInfoBean.UserInfo();
                    binding.setUserInfo(userInfo);
                }
                mIsFirst = false;
            }

            @Override
            public void loadFailed(String error) {
                SnackbarUtils.showWarning(binding.ivEceCenter, "获取个人信息失败,请稍后重试");
                mIsFirst = true;
            }

            @Override
            public void addSubscription(Subscription subscription) {
                MineFragment.this.addSubscription(subscription);
            }
        });
        // Cleared as soon as the request is issued, not in a callback, so a failed reload is not
        // retried by the next onResume.
        AppConstants.UPDATE_USER_INFO_SUCCESS = false;
    }


    /**
     * 初始化点击监听事件
     */
    private void setClickListener() {
        binding.rlFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(FeedbackActivity.class, null);
            }
        });
        binding.rlEceCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Routing: 通过 opens the live camera list for that store's id; 拒绝 or 未审核 opens the
                // status page with the whole list; any other value, including that of the initial
                // empty bean, switches the host to the home fragment.
                checkType = userApplication.getCheckType();
                if ("通过".equals(checkType)) {
                    LiveCameraListActivity.start(activity, String.valueOf(userApplication.getStoreId()));
                } else if ("拒绝".equals(checkType) || "未审核".equals(checkType)) {
                    CheckStatusActivity.start(activity, userListBean);
                } else {
                    mListener.switch2HomeFragment();
                }
            }
        });
        binding.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });

        binding.tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditUserInfoActivity.start(activity, avatarUrl, name);
            }
        });

        binding.rlLoginOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only starts LoginActivity; this handler clears no session state.
                LoginActivity.start(activity);
            }
        });

        binding.rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.start(activity);
            }
        });
    }



    private void showShare() {
        // One OnekeyShare instance is created on first use and reused; its settings are applied
        // again on every call.
        if (oks == null)
            oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(getString(R.string.share));
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://www.earlyedu.example/");
        // text是分享文本
        oks.setText("启蒙乐园");
        // url是分享链接
        oks.setUrl("http://www.earlyedu.example/");

        // 启动分享GUI
        oks.show(activity);
    }

}
