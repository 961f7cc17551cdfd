/*
 * Binds a speed-option item layout whose StkRelativeLayout root holds an ImageView and a TextView,
 * exposed as ivSel and tvText. The layout has no variables. Its only state is a dirty flag, which
 * construction and invalidateAll set before requesting a rebind. hasPendingBindings checks the
 * flag, and executeBindings clears it.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cszy.dsxyy.lkizds.R;

import stark.common.basic.view.container.StkRelativeLayout;

public class ItemVideoSpeedBindingImpl extends ItemVideoSpeedBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // ivSel lands in slot 1 and tvText in slot 2; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivSel, 1);
        sViewsWithIds.put(R.id.tvText, 2);
    }
    /**
     * Begins fully set; the constructor lowers it to 0x1 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemVideoSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, selection image and text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    // Views are mapped before the superclass constructor receives them.
    private ItemVideoSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is not passed to the superclass; it is only cast below so its binding
        // tag can be cleared.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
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
            // Non-zero until executeBindings has run after the last invalidation.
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
            // No views depend on variables, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
