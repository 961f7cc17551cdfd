/*
 * Resolves ivBack and ivImage into slots 1 and 2 of a three-slot array via mapBindings, with no
 * included layouts, and passes them in that order to the parent constructor.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cszy.dsxyy.lkizds.R;

public class ActivityCutImageDetailBindingImpl extends ActivityCutImageDetailBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivImage, 2);
    }

    public ActivityCutImageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityCutImageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]);
        // Clears the root's tag before setRootTag stores this binding on the root; invalidateAll
        // then marks every binding dirty for the first pass.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
