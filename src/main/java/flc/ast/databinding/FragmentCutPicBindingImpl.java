/*
 * Finds an ImageView, a StkRecycleView and a StkRelativeLayout by id in a layout with nothing
 * included. It passes them to the parent constructor, then tags the root and marks everything
 * dirty.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cszy.dsxyy.lkizds.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class FragmentCutPicBindingImpl extends FragmentCutPicBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Root is slot 0 and the three ids take slots 1 to 3, so the array has 4 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCutPic, 1);
        sViewsWithIds.put(R.id.rvCutPic, 2);
        sViewsWithIds.put(R.id.rlContainer, 3);
    }

    public FragmentCutPicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // null for the include table since no layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentCutPicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rlContainer from slot 3 is passed before rvCutPic from slot 2 to match the parent's
        // parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (StkRelativeLayout) bindings[3]
                , (StkRecycleView) bindings[2]);
        // Cleared before setRootTag so that call's stored binding is not overwritten.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
