/*
 * Locates the views of a layout with an included title bar and seven id'd views and hands them to
 * the parent as typed fields. The static tables map each id to a slot in a nine-element array
 * filled by mapBindings. The private constructor casts from that array, links the included
 * binding, tags the root and requests a full first bind.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cszy.dsxyy.lkizds.R;

public class ActivityMyVideoBindingImpl extends ActivityMyVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Root is slot 0, the include is slot 1, and the ids fill 2 to 8, so the array needs 9
        // slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"item_top_style"}, new int[]{1},
                new int[]{R.layout.item_top_style});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvVideo, 2);
        sViewsWithIds.put(R.id.layoutEmpty, 3);
        sViewsWithIds.put(R.id.layoutBottom, 4);
        sViewsWithIds.put(R.id.tvAll, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
        sViewsWithIds.put(R.id.tvDownLoad, 7);
        sViewsWithIds.put(R.id.layoutContent, 8);
    }

    public ActivityMyVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the view tree once and returns the filled array for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMyVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the parent's parameters. For example, layoutBottom
        // is slot 4 but is passed first, and layoutContent is slot 8 but is passed second. The
        // local field count of 1 matches the other layouts with an include.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[4]
                , (FrameLayout) bindings[8]
                , (View) bindings[3]
                , (ItemTopStyleBinding) bindings[1]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]);
        // Links the included title bar so it is rebound together with this binding.
        setContainedBinding(this.layoutTitle);
        // Cleared before setRootTag stores this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        // Forces the first pending-bindings pass to cover everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        super.invalidateAll();
        // Forwards invalidation to the included layout so it refreshes too.
        layoutTitle.invalidateAll();
    }
}
