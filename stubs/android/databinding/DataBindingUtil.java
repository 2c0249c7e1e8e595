/*
 * Stand-in for android.databinding.DataBindingUtil from the Android data-binding runtime library
 * (com.android.databinding:library), which no registry here serves. This is not the real library:
 * it is written from what this app calls. Layout ids and root tags are turned into binding classes
 * by the app's own android.databinding.DataBinderMapper.
 */
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the binding of a layout: inflated, set as an activity's content, or found on a view.
 */
public class DataBindingUtil {
    private static final DataBinderMapper MAPPER = new DataBinderMapper();

    /** The app sets no component of its own, so there is none. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    /** Inflates layoutId and binds its root; attached to parent, that root is parent's last child. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return bind(bindingComponent, parent != null && attachToParent ? lastChild(parent) : view, layoutId);
    }

    /** The binding made for root already, or a new one for the layout its "layout/NAME_0" tag names. */
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        int layoutId = root.getTag() instanceof String ? MAPPER.getLayoutId((String) root.getTag()) : 0;
        if (layoutId == 0) {
            throw new IllegalArgumentException("no binding layout has the root tag " + root.getTag());
        }
        return bind(null, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) MAPPER.getDataBinder(bindingComponent, root, layoutId);
    }

    /** The binding whose root is view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    /** Sets layoutId as the activity's content and binds its root, the view it adds to android.R.id.content. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return bind(null, lastChild(activity.findViewById(android.R.id.content)), layoutId);
    }

    /** The layout's root once it is attached to parent (the app's layouts have no <merge> root). */
    private static View lastChild(ViewGroup parent) {
        return parent.getChildAt(parent.getChildCount() - 1);
    }
}
