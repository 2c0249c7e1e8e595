/*
 * Stand-in for android.databinding.ViewDataBinding from the Android data-binding runtime library
 * (com.android.databinding:library), which no registry here serves. This is not the real library:
 * it is written from what this app's binding classes call, and reads the tags their
 * layouts carry (a root "layout/NAME_0", "binding_N" on bound views, ids through the classes'
 * sViewsWithIds, included layouts through IncludedLayouts).
 */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base class of the binding classes.
 */
public abstract class ViewDataBinding extends BaseObservable {

    /**
     * Key of the root view tag that holds its binding. View.setTag(int, Object) takes any key
     * whose top byte is at least 2, and aapt never gives type byte 0xff, so no id of the app or of
     * a library is this key.
     */
    private static final int BINDING_KEY = 0x7fff0001;

    private final View root;
    /** For each observed local field, the listener on the object it observes, or null. */
    private final FieldListener[] fieldListeners;
    private final Handler handler;
    /** The binding whose layout includes this one's, or null. */
    private ViewDataBinding parent;
    private boolean rebindPosted;
    private boolean executing;

    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldListeners = new FieldListener[localFieldCount];
        // made on the UI thread: rebinds are posted back to it
        this.handler = new Handler(Looper.myLooper());
    }

    /** Marks every expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** True while some expression is dirty. */
    public abstract boolean hasPendingBindings();

    /** Sets the layout variable with this BR id; false when the layout has none. */
    public abstract boolean setVariable(int variableId, Object value);

    /** An observed object changed; true when the views must be written again. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the dirty expressions to the views. */
    protected abstract void executeBindings();

    /** The root view of the bound layout. */
    public View getRoot() {
        return root;
    }

    /** Writes what is dirty to the views now; an included binding runs the pass of its parent. */
    public void executePendingBindings() {
        if (parent != null) {
            parent.executePendingBindings();
        } else {
            executeBindingsOn(this);
        }
    }

    /**
     * Writes other's dirty expressions, if any. Asked again while its pass runs, it posts a
     * rebind instead.
     */
    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.executing) {
            other.requestRebind();
        } else if (other.hasPendingBindings()) {
            other.executing = true;
            other.executeBindings();
            other.executing = false;
        }
    }

    /** Posts executePendingBindings to the UI thread, once until it has run; an included binding asks its parent. */
    protected void requestRebind() {
        if (parent != null) {
            parent.requestRebind();
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        handler.post(rebind);
    }

    /** included's rebinds and passes go through this binding from now on. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.parent = this;
        }
    }

    /** Keeps this binding on its root, where DataBindingUtil.getBinding finds it. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_KEY, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(BINDING_KEY);
    }

    /**
     * Local field localFieldId observes this object from now on instead of the one before it (and
     * nothing when it is null). True when what it observes changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener old = fieldListeners[localFieldId];
        if (old != null && old.target == observable) {
            return false;
        }
        if (old != null) {
            old.target.removeOnPropertyChangedCallback(old);
        }
        fieldListeners[localFieldId] = observable == null ? null : new FieldListener(this, localFieldId, observable);
        if (observable != null) {
            observable.addOnPropertyChangedCallback(fieldListeners[localFieldId]);
        }
        return old != null || observable != null;
    }

    /**
     * The views of the layout under root by binding index, as a binding class's constructor takes
     * them: by tag, else by id; an included layout's place holds its binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        collect(bindingComponent, root, true, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void collect(DataBindingComponent component, View view, boolean isRoot, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (getBinding(view) != null) {
            return; // the root of a binding made already: its views are its own
        }
        int tagged = tagIndex(view, isRoot);
        int index = tagged >= 0 || viewsWithIds == null ? tagged : viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = tagged >= 0 && includes != null ? includes.layouts[tagged] : null;
        int from = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = included == null ? -1 : includeOf(child, included, from);
            if (include >= 0) {
                from = include + 1;
                bindings[includes.indexes[tagged][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[tagged][include]);
            } else {
                collect(component, child, false, bindings, includes, viewsWithIds);
            }
        }
    }

    /** The index a view's tag gives: "layout/NAME_N" on the root, "binding_N" on any view; else -1. */
    private static int tagIndex(View view, boolean isRoot) {
        if (!(view.getTag() instanceof String)) {
            return -1;
        }
        String tag = (String) view.getTag();
        if (isRoot && tag.startsWith("layout")) {
            return number(tag.substring(tag.lastIndexOf('_') + 1));
        }
        return tag.startsWith("binding_") ? number(tag.substring("binding_".length())) : -1;
    }

    private static int number(String digits) {
        return digits.matches("[0-9]+") ? Integer.parseInt(digits) : -1;
    }

    /** Which of the layouts from index from on child is the root of ("layout/NAME_0"), or -1. */
    private static int includeOf(View child, String[] layouts, int from) {
        String tag = child.getTag() instanceof String ? (String) child.getTag() : "";
        int slash = tag.indexOf('/');
        if (!tag.startsWith("layout") || slash < 0 || !tag.endsWith("_0")) {
            return -1;
        }
        String name = tag.substring(slash + 1, tag.length() - 2);
        for (int i = from; i < layouts.length; i++) {
            if (name.equals(layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For each binding index that holds includes: the included layouts' names, the indexes their
     * bindings take, and their layout ids.
     */
    protected static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Hands a change of an observed object to its binding. The binding is held weakly, so an
     * object that outlives the screen keeps neither it nor its views.
     */
    private static class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        private final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                target.removeOnPropertyChangedCallback(this);
            } else if (owner.onFieldChange(localFieldId, sender, propertyId)) {
                owner.requestRebind();
            }
        }
    }
}
