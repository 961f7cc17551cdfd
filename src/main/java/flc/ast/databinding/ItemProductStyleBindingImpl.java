/*
 * Builds an ItemProductStyleBinding from an inflated item view. The static table maps four view
 * ids to slots 1 to 4, mapBindings fills a five-slot array from the view tree, and the private
 * constructor casts each slot to its field's type.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cszy.dsxyy.lkizds.R;

public class ItemProductStyleBindingImpl extends ItemProductStyleBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.rlSelector, 3);
        sViewsWithIds.put(R.id.ivSelected, 4);
    }

    public ItemProductStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemProductStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table, not the parameter order: ivSelected is slot 4 and tvName
        // is slot 2. Swapping those two indexes would cast a TextView to ImageView and throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (TextView) bindings[2]);
        // Clearing the tag and then calling setRootTag leaves this binding on the root, where
        // DataBindingUtil.getBinding finds it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
