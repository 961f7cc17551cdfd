/*
 * Binds the video font screen: fourteen mapped slots are cast into the base class's fields, and a
 * single dirty-flag word decides whether a rebind is due. The included top bar, itemTopStyle, is
 * the only observed child. Every state change here is mirrored to it: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each reach the child after updating
 * this binding's flags under its lock.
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

import com.stark.imgedit.view.TextStickerView;

import cszy.dsxyy.lkizds.R;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.container.StkLinearLayout;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityVideoFontBindingImpl extends ActivityVideoFontBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * A long of dirty bits: 0x1 is set when itemTopStyle changes as a whole and 0x2 when
     * everything is invalidated. -1 is only the value before the constructor resets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // Fourteen slots: the root at 0, the include's host layout at 1, the included binding at
        // 2, and views 3 to 13 from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include lives inside the view at slot 1, and its binding lands at slot 2, the index
        // later cast to ItemTopStyleBinding.
        sIncludes.setIncludes(1
                , new String[]{"item_top_style"}
                , new int[]{2}
                , new int[]{R.layout.item_top_style});
        // The slot numbers must match the private constructor's indices. For example,
        // etSubtitleContent is slot 11 and ivFontConfirm is slot 12, both read by index there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlContainer, 3);
        sViewsWithIds.put(R.id.rlPhoto, 4);
        sViewsWithIds.put(R.id.videoViewFont, 5);
        sViewsWithIds.put(R.id.txtStickerView, 6);
        sViewsWithIds.put(R.id.ivPlay, 7);
        sViewsWithIds.put(R.id.tvStartTime, 8);
        sViewsWithIds.put(R.id.sbSize, 9);
        sViewsWithIds.put(R.id.tvEndTime, 10);
        sViewsWithIds.put(R.id.etSubtitleContent, 11);
        sViewsWithIds.put(R.id.ivFontConfirm, 12);
        sViewsWithIds.put(R.id.rvColor, 13);
    }

    public ActivityVideoFontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the fourteen-slot array in one pass over the inflated tree, and the
        // private constructor consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityVideoFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the one observed field, the included binding at id 0.
        // Each cast must match the view type found at its slot.
        super(bindingComponent, root, 1
                , (StkEditText) bindings[11]
                , (ItemTopStyleBinding) bindings[2]
                , (ImageView) bindings[12]
                , (ImageView) bindings[7]
                , (StkRelativeLayout) bindings[3]
                , (StkRelativeLayout) bindings[4]
                , (StkRecycleView) bindings[13]
                , (SeekBar) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextStickerView) bindings[6]
                , (VideoView) bindings[5]
        );
        // Makes this the containing binding of itemTopStyle, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.itemTopStyle);
        ((StkLinearLayout) bindings[0]).setTag(null);
        // The root at slot 0 and the host at slot 1 get no fields; their tags are nulled so
        // binding markers do not linger on them.
        StkLinearLayout _mboundView1 = (StkLinearLayout) bindings[1];
        _mboundView1.setTag(null);

        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // Placed after the super call because it calls itemTopStyle.invalidateAll(), and the field
        // is null before that call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR, so any earlier bits are dropped. Then the child is
            // invalidated and a rebind is scheduled.
            mDirtyFlags = 0x2L;
        }
        itemTopStyle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True when either this binding's bits or the child's pending state call for work. For
            // example, flags of 0x2 give true at once.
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
        // Sharing the owner lets the child's lifecycle-aware observers stop and start with this
        // screen.
        itemTopStyle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only id handled; unknown ids fall through to false.
        switch (localFieldId) {
            case 0:
                return onChangeItemTopStyle((ItemTopStyleBinding) object, fieldId);
        }
        return false;
    }

    /**
     * A fieldId of 0 means the whole child changed, so 0x1 is OR-ed in and true is returned. For
     * example, 0x0 becomes 0x1. Any other fieldId leaves the flags alone.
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
            // The flags are reset first, so a change arriving while the child executes leaves its
            // bit set for a later pass.
            mDirtyFlags = 0;
        }
        // This binding has no expressions, so executing it means running the child's pending
        // bindings.
        executeBindingsOn(itemTopStyle);
    }
}
