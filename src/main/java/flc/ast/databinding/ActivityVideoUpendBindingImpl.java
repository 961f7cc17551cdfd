/*
 * Binds the reverse-play screen's views. The static tables map nine slots, the private constructor
 * casts them into the base class's fields, and mDirtyFlags, changed only under the instance lock,
 * records when a rebind is pending. The included binding includeTitle is the only child, and every
 * invalidation, pending check, lifecycle owner and execution here reaches it after this binding's
 * own flags are handled.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cszy.dsxyy.lkizds.R;

import stark.common.basic.view.container.StkLinearLayout;

public class ActivityVideoUpendBindingImpl extends ActivityVideoUpendBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x1 marks a change in includeTitle and 0x2 a full invalidation; the constructor sets
     * 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // Nine slots: root at 0, include host at 1, includeTitle at 2, and the id-bearing views at
        // 3 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits under the view at slot 1 and its binding goes to slot 2; the three
        // arrays have one entry each.
        sIncludes.setIncludes(1
                , new String[]{"item_top_style"}
                , new int[]{2}
                , new int[]{R.layout.item_top_style});
        // Slot numbers must equal the indices cast in the private constructor. For example,
        // videoView is slot 3, cast as VideoView, and ivUpend is slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.ivPlay, 4);
        sViewsWithIds.put(R.id.tvCurrentTime, 5);
        sViewsWithIds.put(R.id.seekBar, 6);
        sViewsWithIds.put(R.id.tvTotalTime, 7);
        sViewsWithIds.put(R.id.ivUpend, 8);
    }

    public ActivityVideoUpendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree once and returns the nine-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityVideoUpendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1 reserves local field 0 for includeTitle; each cast must match the view at
        // its slot.
        super(bindingComponent, root, 1
                , (ItemTopStyleBinding) bindings[2]
                , (ImageView) bindings[4]
                , (ImageView) bindings[8]
                , (SeekBar) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (VideoView) bindings[3]
        );
        // Registers this as includeTitle's container, so the child's rebind requests reach this
        // binding.
        setContainedBinding(this.includeTitle);
        ((StkLinearLayout) bindings[0]).setTag(null);
        // Slots 0 and 1 have no fields; their tags are cleared to drop the layout's binding
        // markers.
        StkLinearLayout _mboundView1 = (StkLinearLayout) bindings[1];
        _mboundView1.setTag(null);

        // Stores this binding on the root view, so it can be looked up from that view.
        setRootTag(root);
        // Only valid after the super call, which assigns the includeTitle field that this call
        // uses.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, invalidates includeTitle, then schedules one rebind
            // covering both.
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True if either this binding or includeTitle has work. For example, flags of 0x2
            // return true immediately.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Giving the child the same owner keeps its lifecycle-aware observers in step with this
        // screen.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, includeTitle, is the only id handled; others return false.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((ItemTopStyleBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-object change sets 0x1 (for example, 0x2 becomes 0x3) and returns true. Changes to
     * individual fields return false.
     */
    private boolean onChangeIncludeTitle(ItemTopStyleBinding includeTitle, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before includeTitle runs, so a change during that run keeps
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        // This binding has no expressions, so only includeTitle's pending bindings are executed.
        executeBindingsOn(includeTitle);
    }
}
