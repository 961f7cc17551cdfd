/*
 * Builds the binding with one included layout: sIncludes tells mapBindings that the item_top_style
 * include under the root fills slot 1, and seven view ids fill slots 2 to 8. The constructor then
 * links the child binding to this one, and invalidation reaches both.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.StickerView;

import cszy.dsxyy.lkizds.R;

public class ActivityFunnyCutImageBindingImpl extends ActivityFunnyCutImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Index 0 is the slot of the view that contains the include, the root; the include's
        // binding goes to slot 1 and uses the item_top_style layout.
        sIncludes.setIncludes(0, new String[]{"item_top_style"}, new int[]{1},
                new int[]{R.layout.item_top_style});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 2);
        sViewsWithIds.put(R.id.ivBackground, 3);
        sViewsWithIds.put(R.id.stickerView, 4);
        sViewsWithIds.put(R.id.tvBackground, 5);
        sViewsWithIds.put(R.id.tvSticker, 6);
        sViewsWithIds.put(R.id.rvBackground, 7);
        sViewsWithIds.put(R.id.rvSticker, 8);
    }

    public ActivityFunnyCutImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityFunnyCutImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, where the layouts without an include pass 0.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (ItemTopStyleBinding) bindings[1]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[8]
                , (StickerView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]);
        // Registers includeTitle as a child binding of this one before the first invalidateAll.
        setContainedBinding(this.includeTitle);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        super.invalidateAll();
        // Also invalidates the included title; includeTitle is already set by the super call when
        // the constructor reaches invalidateAll.
        includeTitle.invalidateAll();
    }
}
