/*
 * Connects layout resources to their generated binding classes, and binding ids to property names.
 * getLayoutId turns a view tag of the form "layout/<name>_0" into an R.layout id. getDataBinder
 * turns such an id into a binding by calling that layout's static bind method with the view and
 * component. Every id that getLayoutId can return has a matching case in the single-view
 * getDataBinder. convertBrIdToString separately maps a numeric binding id to its name through a
 * fixed array. The class holds no per-instance state, so one instance can serve any number of
 * lookups.
 */
package android.databinding;

import android.view.View;

import com.vellalin.mogooece.R;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Builds the binding for one inflated view by dispatching on the layout resource id. The
   * matching generated class's static bind receives the view and the component unchanged. Any id
   * not listed falls through and yields null, so callers must check the result before using it.
   * For example, R.layout.fragment_home produces a FragmentHomeBinding attached to the given view.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java requires case labels to be constant expressions, so this switch only compiles where the
    // R.layout fields are final compile-time constants. Each layout name must appear once, because
    // duplicate labels are a compile error.
    switch(layoutId) {
        case  R.layout.activity_about:
          return com.vellalin.mogooece.databinding.ActivityAboutBinding.bind(view, bindingComponent);
        case  R.layout.activity_apply_for_camera:
          return com.vellalin.mogooece.databinding.ActivityApplyForCameraBinding.bind(view, bindingComponent);
        case  R.layout.activity_camera_live:
          return com.vellalin.mogooece.databinding.ActivityCameraLiveBinding.bind(view, bindingComponent);
        case  R.layout.activity_check_status:
          return com.vellalin.mogooece.databinding.ActivityCheckStatusBinding.bind(view, bindingComponent);
        case  R.layout.activity_class_record:
          return com.vellalin.mogooece.databinding.ActivityClassRecordBinding.bind(view, bindingComponent);
        case  R.layout.activity_edit_user_info:
          return com.vellalin.mogooece.databinding.ActivityEditUserInfoBinding.bind(view, bindingComponent);
        case  R.layout.activity_feedback:
          return com.vellalin.mogooece.databinding.ActivityFeedbackBinding.bind(view, bindingComponent);
        case  R.layout.activity_live_camera_list:
          return com.vellalin.mogooece.databinding.ActivityLiveCameraListBinding.bind(view, bindingComponent);
        case  R.layout.activity_login:
          return com.vellalin.mogooece.databinding.ActivityLoginBinding.bind(view, bindingComponent);
        case  R.layout.activity_notify_detail:
          return com.vellalin.mogooece.databinding.ActivityNotifyDetailBinding.bind(view, bindingComponent);
        case  R.layout.activity_notify_list:
          return com.vellalin.mogooece.databinding.ActivityNotifyListBinding.bind(view, bindingComponent);
        case  R.layout.activity_record:
          return com.vellalin.mogooece.databinding.ActivityRecordBinding.bind(view, bindingComponent);
        case  R.layout.activity_share_camera:
          return com.vellalin.mogooece.databinding.ActivityShareCameraBinding.bind(view, bindingComponent);
        case  R.layout.activity_store_detail:
          return com.vellalin.mogooece.databinding.ActivityStoreDetailBinding.bind(view, bindingComponent);
        case  R.layout.custom_top_title_bar:
          return com.vellalin.mogooece.databinding.CustomTopTitleBarBinding.bind(view, bindingComponent);
        case  R.layout.footer_item_camera:
          return com.vellalin.mogooece.databinding.FooterItemCameraBinding.bind(view, bindingComponent);
        case  R.layout.fragment_home:
          return com.vellalin.mogooece.databinding.FragmentHomeBinding.bind(view, bindingComponent);
        case  R.layout.fragment_mine:
          return com.vellalin.mogooece.databinding.FragmentMineBinding.bind(view, bindingComponent);
        case  R.layout.item_bottom_map:
          return com.vellalin.mogooece.databinding.ItemBottomMapBinding.bind(view, bindingComponent);
        case  R.layout.item_camera:
          return com.vellalin.mogooece.databinding.ItemCameraBinding.bind(view, bindingComponent);
        case  R.layout.item_check_status:
          return com.vellalin.mogooece.databinding.ItemCheckStatusBinding.bind(view, bindingComponent);
        case  R.layout.item_class:
          return com.vellalin.mogooece.databinding.ItemClassBinding.bind(view, bindingComponent);
        case  R.layout.item_class_record:
          return com.vellalin.mogooece.databinding.ItemClassRecordBinding.bind(view, bindingComponent);
        case  R.layout.item_course:
          return com.vellalin.mogooece.databinding.ItemCourseBinding.bind(view, bindingComponent);
        case  R.layout.item_home_vip:
          return com.vellalin.mogooece.databinding.ItemHomeVipBinding.bind(view, bindingComponent);
        case  R.layout.item_live_camera:
          return com.vellalin.mogooece.databinding.ItemLiveCameraBinding.bind(view, bindingComponent);
        case  R.layout.item_notify:
          return com.vellalin.mogooece.databinding.ItemNotifyBinding.bind(view, bindingComponent);
        case  R.layout.item_record:
          return com.vellalin.mogooece.databinding.ItemRecordBinding.bind(view, bindingComponent);
        case  R.layout.item_relations:
          return com.vellalin.mogooece.databinding.ItemRelationsBinding.bind(view, bindingComponent);
        case  R.layout.layout_apply_failure:
          return com.vellalin.mogooece.databinding.LayoutApplyFailureBinding.bind(view, bindingComponent);
        case  R.layout.layout_apply_for_camera:
          return com.vellalin.mogooece.databinding.LayoutApplyForCameraBinding.bind(view, bindingComponent);
        case  R.layout.layout_applying:
          return com.vellalin.mogooece.databinding.LayoutApplyingBinding.bind(view, bindingComponent);
    }
    // Reached for any layout id without a case above, for example a layout with no binding or one
    // belonging to another module.
    return null;
  }

  /**
   * Overload for layouts bound from several root views. It returns null for every layout id and
   * views array, so none of the layouts here can be bound this way; all of them go through the
   * single-view overload.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Resolves a layout tag string to its R.layout id, or 0 when the tag is null or unknown. The tag
   * must match exactly, including the "layout/" prefix and the "_0" suffix. For example,
   * "layout/item_course_0" returns R.layout.item_course, while "layout/item_course" and
   * "layout/item_course_1" both return 0. Callers can treat 0 as "not found" because Android never
   * assigns 0 to a resource.
   */
  int getLayoutId(String tag) {
    // This guard is required, not defensive. A switch on a null String throws
    // NullPointerException, so without it an untagged view would crash instead of yielding 0.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hashCode and then equals, so the order of the cases does not
    // matter. Adding a layout means adding its tag here and its id to getDataBinder, otherwise the
    // tag resolves but cannot be bound.
    switch(tag) {
      case "layout/item_relations_0":
        return R.layout.item_relations;
      case "layout/activity_about_0":
        return R.layout.activity_about;
      case "layout/activity_record_0":
        return R.layout.activity_record;
      case "layout/item_bottom_map_0":
        return R.layout.item_bottom_map;
      case "layout/activity_live_camera_list_0":
        return R.layout.activity_live_camera_list;
      case "layout/layout_apply_for_camera_0":
        return R.layout.layout_apply_for_camera;
      case "layout/activity_check_status_0":
        return R.layout.activity_check_status;
      case "layout/item_record_0":
        return R.layout.item_record;
      case "layout/activity_edit_user_info_0":
        return R.layout.activity_edit_user_info;
      case "layout/fragment_home_0":
        return R.layout.fragment_home;
      case "layout/activity_class_record_0":
        return R.layout.activity_class_record;
      case "layout/activity_apply_for_camera_0":
        return R.layout.activity_apply_for_camera;
      case "layout/fragment_mine_0":
        return R.layout.fragment_mine;
      case "layout/item_check_status_0":
        return R.layout.item_check_status;
      case "layout/item_course_0":
        return R.layout.item_course;
      case "layout/activity_camera_live_0":
        return R.layout.activity_camera_live;
      case "layout/item_class_record_0":
        return R.layout.item_class_record;
      case "layout/item_camera_0":
        return R.layout.item_camera;
      case "layout/footer_item_camera_0":
        return R.layout.footer_item_camera;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/activity_feedback_0":
        return R.layout.activity_feedback;
      case "layout/item_home_vip_0":
        return R.layout.item_home_vip;
      case "layout/item_live_camera_0":
        return R.layout.item_live_camera;
      case "layout/custom_top_title_bar_0":
        return R.layout.custom_top_title_bar;
      case "layout/activity_notify_list_0":
        return R.layout.activity_notify_list;
      case "layout/activity_store_detail_0":
        return R.layout.activity_store_detail;
      case "layout/item_class_0":
        return R.layout.item_class;
      case "layout/item_notify_0":
        return R.layout.item_notify;
      case "layout/layout_applying_0":
        return R.layout.layout_applying;
      case "layout/activity_share_camera_0":
        return R.layout.activity_share_camera;
      case "layout/layout_apply_failure_0":
        return R.layout.layout_apply_failure;
      case "layout/activity_notify_detail_0":
        return R.layout.activity_notify_detail;
    }
    // Unknown but non-null tags end here with the same 0 as a null tag, so callers cannot tell the
    // two cases apart.
    return 0;
  }

  /**
   * Treats the binding id as an index into sKeys, after a range check that returns null for
   * negative ids and for any id at or past the array length. With the 63 names below, id 0 gives
   * "_all", id 1 gives "accessToken", id 62 gives "userInfo", and both -1 and 63 give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the name table in a nested class. Java initializes that class, and so builds the array,
   * only on first access, which happens inside convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position in this array is its id. Inserting, removing or reordering an entry
     * changes the name returned for every later id. The entries are alphabetical after "_all" at
     * index 0, and that order has to be kept in step with the numeric ids the names are looked up
     * by.
     */
    static String[] sKeys = new String[]{
        "_all"
        ,"accessToken"
        ,"address"
        ,"appKey"
        ,"applyForCameraModel"
        ,"businessTel"
        ,"checkStatus"
        ,"checkType"
        ,"children"
        ,"childrenId"
        ,"childrenName"
        ,"content"
        ,"count"
        ,"courseId"
        ,"courseInfo"
        ,"courseList"
        ,"courseListBean"
        ,"courseName"
        ,"createDate"
        ,"customerServiceTel"
        ,"data"
        ,"dataBean"
        ,"deviceName"
        ,"el"
        ,"ezopenHdUrl"
        ,"ezopenUrl"
        ,"guardian"
        ,"id"
        ,"inClass"
        ,"info"
        ,"isCanSharedMonitor"
        ,"isLive"
        ,"liveCamera"
        ,"liveStatus"
        ,"loginModel"
        ,"messageId"
        ,"messageType"
        ,"messageTypeValue"
        ,"name"
        ,"nickname"
        ,"nl"
        ,"notify"
        ,"notifyDetail"
        ,"photo"
        ,"realName"
        ,"recDate"
        ,"relationship"
        ,"remainCourse"
        ,"resume"
        ,"rtmpHdUrl"
        ,"rtmpUrl"
        ,"screenshot"
        ,"shareCameraModel"
        ,"shareUrl"
        ,"status"
        ,"storeCamera"
        ,"storeId"
        ,"storeName"
        ,"success"
        ,"used"
        ,"userApplication"
        ,"userId"
        ,"userInfo"};
  }
}
