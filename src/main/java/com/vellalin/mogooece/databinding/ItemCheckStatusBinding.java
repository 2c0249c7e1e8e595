/*
 * Binds one UserApplicationListBean.UserApplication to the five TextViews of the item_check_status
 * layout: store name, parent name, child name, relationship and check type. Setting the bean
 * through setCheckStatus or setVariable registers it for property callbacks, sets a dirty bit and
 * requests a rebind. Property callbacks come in through onFieldChange and set one bit per field.
 * executeBindings later takes the collected bits, clears them and rewrites only the TextViews
 * whose mask overlaps them. Instances come from the static inflate and bind factories, which check
 * the root view's layout tag before constructing.
 */
package com.vellalin.mogooece.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalin.mogooece.BR;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.bean.UserApplicationListBean;

public class ItemCheckStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private UserApplicationListBean.UserApplication mCheckStatus;
    @NonNull
    public final TextView tvCheckStatus;
    @NonNull
    public final TextView tvChildName;
    @NonNull
    public final TextView tvParentName;
    @NonNull
    public final TextView tvRelationName;
    @NonNull
    public final TextView tvStoreName;
    /**
     * Bit 1 means the bean was replaced or reported all of its properties, bits 2 to 32 mark
     * single properties, and bit 64 is set by invalidateAll. The constructor's invalidateAll call
     * overwrites the starting value of -1 with 64 before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemCheckStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, id 0. setCheckStatus registers the bean in that
        // slot, and onFieldChange switches on it.
        super(bindingComponent, root, 1);
        // Fills a six-entry array with the root at index 0 and the TextViews at indexes 1 to 5, as
        // assigned below. Because sViewsWithIds is null, every entry is found through the layout's
        // binding tags rather than by view id.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCheckStatus = (TextView) bindings[5];
        this.tvCheckStatus.setTag(null);
        this.tvChildName = (TextView) bindings[3];
        this.tvChildName.setTag(null);
        this.tvParentName = (TextView) bindings[2];
        this.tvParentName.setTag(null);
        this.tvRelationName = (TextView) bindings[4];
        this.tvRelationName.setTag(null);
        this.tvStoreName = (TextView) bindings[1];
        this.tvStoreName.setTag(null);
        // Attaching the binding to its root lets it be looked up from the view later.
        // invalidateAll then schedules the first pass so that every TextView is filled once.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 64. Every per-view mask in executeBindings includes that bit, so the next pass
     * rewrites all five TextViews. requestRebind schedules that pass instead of running it inline.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    /**
     * Stays true from any change until the executeBindings call that zeroes the flags.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Any id other than BR.checkStatus returns false and leaves the binding unchanged. A non-null
     * value of another type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case BR.checkStatus:
                this.setCheckStatus((UserApplicationListBean.UserApplication)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setCheckStatus(@Nullable UserApplicationListBean.UserApplication CheckStatus) {
        // Registers the new bean under slot 0 before storing it, so that its property callbacks
        // reach onFieldChange with localFieldId 0.
        this.updateRegistration(0, CheckStatus);
        this.mCheckStatus = CheckStatus;
        synchronized(this) {
            // Bit 1 is part of every per-view mask, so replacing the bean refreshes all five
            // TextViews at the next pass.
            this.mDirtyFlags |= 1L;
        }

        // The same id that setVariable accepts.
        this.notifyPropertyChanged(BR.checkStatus);
        super.requestRebind();
    }

    @Nullable
    public UserApplicationListBean.UserApplication getCheckStatus() {
        return this.mCheckStatus;
    }

    /**
     * Only slot 0 exists, so any other localFieldId reports no change. A true result makes the
     * framework schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        switch(localFieldId) {
            case 0:
                changed = this.onChangeCheckStatus((UserApplicationListBean.UserApplication)object, fieldId);
                break;
            default:
                changed = false;
        }

        return changed;
    }

    /**
     * Handles property callbacks from the registered bean. Each recognised id ORs in one bit and
     * returns true, so a change to one field later rewrites only the TextView that shows it.
     */
    private boolean onChangeCheckStatus(UserApplicationListBean.UserApplication CheckStatus, int fieldId) {
        // BR._all marks the whole variable dirty. The other fields map as storeName→2,
        // realName→4, childrenName→8, relationship→16 and checkType→32. Any other id returns
        // false, so no rebind follows.
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if(fieldId == BR.storeName) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if(fieldId == BR.realName) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else if(fieldId == BR.childrenName) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if(fieldId == BR.relationship) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else if(fieldId == BR.checkType) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change that arrives while the views
     * are being written sets fresh bits for the next pass. For example, a realName callback leaves
     * 4. 127 & 4 is non-zero, and of the five masks only 69 (64|4|1) overlaps it, so only
     * tvParentName is recomputed and set.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String checkStatusString = null;
        String childNameTv = null;
        // Read once into a local, so every text computed in this pass comes from the same
        // reference.
        UserApplicationListBean.UserApplication checkStatus = this.mCheckStatus;
        String relationNameTv = null;
        String storeName = null;
        String parentNameTv = null;
        String nameValue;
        // 127 covers all seven bits, so this outer test skips the getters only when no flag at all
        // is set.
        if((127L & dirtyFlags) != 0L) {
            if((73L & dirtyFlags) != 0L) {
                String childName = null;
                if(checkStatus != null) {
                    childName = checkStatus.getChildrenName();
                }

                // String concatenation turns a null child name, whether from a null bean or from
                // the getter, into the text "null" after the label.
                childNameTv = this.tvChildName.getResources().getString(R.string.child_name) + childName;
            }

            if((81L & dirtyFlags) != 0L) {
                // nameValue is shared by the relationship and real-name branches. Each branch
                // resets it before use, so neither branch can see the other's value.
                nameValue = null;
                if(checkStatus != null) {
                    nameValue = checkStatus.getRelationship();
                }

                relationNameTv = this.tvRelationName.getResources().getString(R.string.relations) + nameValue;
            }

            // The store name is shown without a label, so with a null bean the view receives null
            // rather than a string.
            if((67L & dirtyFlags) != 0L) {
                storeName = checkStatus != null?checkStatus.getStoreName():null;
            }

            if((69L & dirtyFlags) != 0L) {
                nameValue = null;
                if(checkStatus != null) {
                    nameValue = checkStatus.getRealName();
                }

                parentNameTv = this.tvParentName.getResources().getString(R.string.parent_name) + nameValue;
            }

            // The check type is also passed through unlabelled. Its mask 97 is 64|32|1.
            if((97L & dirtyFlags) != 0L) {
                checkStatusString = checkStatus != null?checkStatus.getCheckType():null;
            }
        }

        // Each setText uses the same mask as the computation above it, so a view is written only
        // when its text was recomputed in this pass.
        if((97L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvCheckStatus, checkStatusString);
        }

        if((73L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvChildName, childNameTv);
        }

        if((69L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvParentName, parentNameTv);
        }

        if((81L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvRelationName, relationNameTv);
        }

        if((67L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tvStoreName, storeName);
        }

    }

    @NonNull
    public static ItemCheckStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCheckStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate lets the caller choose a parent and whether to attach to it. The
        // generic result is returned as this type.
        return DataBindingUtil.inflate(inflater, R.layout.item_check_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCheckStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCheckStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params apply, and then goes through bind
        // for the tag check.
        return bind(inflater.inflate(R.layout.item_check_status, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCheckStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCheckStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this string, null included, raises a RuntimeException
        // that names the tag. This stops a view from another layout being wrapped.
        if(!"layout/item_check_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ItemCheckStatusBinding(bindingComponent, view);
        }
    }
}
