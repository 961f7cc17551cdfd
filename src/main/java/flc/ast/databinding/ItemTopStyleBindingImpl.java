/*
 * Builds an ItemTopStyleBinding from an inflated top bar. The static table gives the back button
 * slot 1, the title slot 2 and the confirm button slot 3, mapBindings fills a four-slot array, and
 * the private constructor casts slots 1, 3 and 2 into the back, confirm and title fields.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cszy.dsxyy.lkizds.R;

public class ItemTopStyleBindingImpl extends ItemTopStyleBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivConfirm, 3);
    }

    public ItemTopStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemTopStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order 1, 3, 2 matches the superclass parameters back, confirm, title against
        // the table's slots.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[3],
                (TextView) bindings[2]);
        // Stores this binding on the root so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }
}
