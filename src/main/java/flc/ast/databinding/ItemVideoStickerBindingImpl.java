/*
 * Binds a sticker item layout with a StkRelativeLayout root around one RoundImageView, exposed as
 * ivSticker. Since no variables are declared, binding reduces to a dirty flag. The constructor and
 * invalidateAll set it and request a rebind. hasPendingBindings reports it, and executeBindings
 * resets it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cszy.dsxyy.lkizds.R;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ItemVideoStickerBindingImpl extends ItemVideoStickerBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only ivSticker is looked up by id, in slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.ivSticker, 1);
    }
    /**
     * Fully set until the constructor's invalidateAll leaves just bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public ItemVideoStickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, for the root and the sticker image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    // Views are mapped before the superclass constructor receives them.
    private ItemVideoStickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the image reaches the superclass; the root is not kept as a field and is cast just
        // to clear its tag.
        super(bindingComponent, root, 0
            , (RoundImageView) bindings[1]
            );
        ((StkRelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any bit remains after the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire binding pass here.
            mDirtyFlags = 0;
        }
    }
}
