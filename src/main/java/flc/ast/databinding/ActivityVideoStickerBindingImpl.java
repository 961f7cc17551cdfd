/*
 * Binds the video sticker screen. Two static tables place eleven views into array slots, the
 * private constructor casts them into the base class's fields, and a dirty-flag word under the
 * instance lock records when a rebind is due. The included top bar is the one child binding, and
 * this class mirrors each invalidation, pending check, lifecycle owner and execution onto it.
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

import com.stark.imgedit.view.StickerView;

import cszy.dsxyy.lkizds.R;

import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityVideoStickerBindingImpl extends ActivityVideoStickerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * 0x1 flags a change in itemTopStyle and 0x2 a full invalidation. The starting -1 lasts only
     * until invalidateAll sets 0x2 in the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        // Eleven slots: root at 0, include host at 1, included binding at 2, and id-bearing views
        // at 3 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include is attached to the view at slot 1 with its binding at slot 2; the name,
        // index and layout arrays line up one to one.
        sIncludes.setIncludes(1
                , new String[]{"item_top_style"}
                , new int[]{2}
                , new int[]{R.layout.item_top_style});
        // Every slot here must equal the index cast in the private constructor. For example,
        // ivStickerView is slot 5, cast as StickerView, and rvSticker is slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlContainer, 3);
        sViewsWithIds.put(R.id.videoViewSticker, 4);
        sViewsWithIds.put(R.id.ivStickerView, 5);
        sViewsWithIds.put(R.id.ivPlay, 6);
        sViewsWithIds.put(R.id.tvStartTime, 7);
        sViewsWithIds.put(R.id.sbSize, 8);
        sViewsWithIds.put(R.id.tvEndTime, 9);
        sViewsWithIds.put(R.id.rvSticker, 10);
    }

    public ActivityVideoStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eleven-slot array from the inflated tree for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityVideoStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 keeps id 0 for the included binding. A mismatched view type at a slot
        // fails with ClassCastException.
        super(bindingComponent, root, 1
                , (ItemTopStyleBinding) bindings[2]
                , (ImageView) bindings[6]
                , (StickerView) bindings[5]
                , (StkRelativeLayout) bindings[3]
                , (StkRecycleView) bindings[10]
                , (SeekBar) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[7]
                , (VideoView) bindings[4]
        );
        // Makes this the child's containing binding, so a rebind the child requests is sent
        // through here.
        setContainedBinding(this.itemTopStyle);
        ((StkLinearLayout) bindings[0]).setTag(null);
        // The root and the include host have no fields; their binding-marker tags are removed.
        StkLinearLayout _mboundView1 = (StkLinearLayout) bindings[1];
        _mboundView1.setTag(null);

        // Saves this binding on the root view, so it can be found from the view.
        setRootTag(root);
        // Must follow the super call, since it calls a method on itemTopStyle, which is set there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags become exactly 0x2, whatever they were. The child is invalidated too, and
            // one rebind is requested.
            mDirtyFlags = 0x2L;
        }
        itemTopStyle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // For example, after a child change with nothing executed yet the flags are 0x3, so
            // true is returned before the child is checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemTopStyle.hasPendingBindings()) {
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
        // The same owner is given to the child, so its lifecycle-bound observers follow this
        // screen.
        itemTopStyle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeItemTopStyle((ItemTopStyleBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the child changed as a whole: 0x1 is OR-ed in and true is returned. Any
     * other field id returns false with the flags unchanged.
     */
    private boolean onChangeItemTopStyle(ItemTopStyleBinding ItemTopStyle, int fieldId) {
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
            // The flags are reset before the child runs, so a change during that run remains
            // marked afterwards.
            mDirtyFlags = 0;
        }
        // This binding has no expressions, so execution just runs the child's pending bindings.
        executeBindingsOn(itemTopStyle);
    }
}
