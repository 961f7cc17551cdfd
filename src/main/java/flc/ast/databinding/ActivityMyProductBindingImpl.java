/*
 * Resolves the views of a layout that includes one item_top_style title bar plus six id'd views
 * into the parent's fields. mapBindings fills an eight-slot array from the static tables. The
 * private constructor casts the slots, attaches the title bar as a child binding, tags the root
 * and marks everything dirty.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cszy.dsxyy.lkizds.R;

public class ActivityMyProductBindingImpl extends ActivityMyProductBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: root at 0, the include at 1 and six ids at 2 through 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"item_top_style"}, new int[]{1},
                new int[]{R.layout.item_top_style});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvList, 2);
        sViewsWithIds.put(R.id.layoutEmpty, 3);
        sViewsWithIds.put(R.id.layoutManage, 4);
        sViewsWithIds.put(R.id.tvAll, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
        sViewsWithIds.put(R.id.tvDownLoad, 7);
    }

    public ActivityMyProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count passed here must match the table sizes: 8 covers the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMyProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's argument order. layoutEmpty sits in slot 3 but is passed first
        // as a plain View. A wrong cast throws ClassCastException during construction.
        super(bindingComponent, root, 1
                , (View) bindings[3]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[2]
                , (ItemTopStyleBinding) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]);
        // Makes the included title bar part of this binding's update cycle.
        setContainedBinding(this.titleBar);
        // Done before setRootTag so clearing the tag cannot wipe the binding that call stores on
        // the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        super.invalidateAll();
        // Dirties the included title bar as well, so both layouts rebind together.
        titleBar.invalidateAll();
    }
}
