/*
 * Builds an ItemMusicBinding from an inflated item view. The static table gives each view id a
 * slot, mapBindings walks the view tree into a four-slot array, and the private constructor passes
 * slots 1 to 3 to the superclass fields.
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

public class ItemMusicBindingImpl extends ItemMusicBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must match the casts in the private constructor; a new id needs its own
        // slot and a larger array size in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMusic, 1);
        sViewsWithIds.put(R.id.ivSelected, 2);
        sViewsWithIds.put(R.id.tvName, 3);
    }

    public ItemMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]);
        // Clears the root's tag and then stores this binding on the root, so
        // DataBindingUtil.getBinding(root) returns this object.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
