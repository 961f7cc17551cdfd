/*
 * Resolves the layout through mapBindings with one include: item_top_style under the root becomes
 * slot 1 and the titleBar binding, and seven view ids map to slots 2 to 8 of a nine-slot array.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.photomovie.render.GLTextureView;

import cszy.dsxyy.lkizds.R;

public class ActivityMusicAlbumBindingImpl extends ActivityMusicAlbumBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"item_top_style"}, new int[]{1},
                new int[]{R.layout.item_top_style});
        sViewsWithIds = new SparseIntArray();
        // The texture view is slot 2 but the fourth view argument to the parent, so slot and
        // argument order must stay matched if either changes.
        sViewsWithIds.put(R.id.textureView, 2);
        sViewsWithIds.put(R.id.rvFilter, 3);
        sViewsWithIds.put(R.id.rvMusic, 4);
        sViewsWithIds.put(R.id.rvTransfer, 5);
        sViewsWithIds.put(R.id.tvFilter, 6);
        sViewsWithIds.put(R.id.tvMusic, 7);
        sViewsWithIds.put(R.id.tvTransfer, 8);
    }

    public ActivityMusicAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityMusicAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 here, against 0 in the layouts without an include.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[5]
                , (GLTextureView) bindings[2]
                , (ItemTopStyleBinding) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]);
        // Links titleBar as a child of this binding; the overridden invalidateAll then also
        // reaches it, and titleBar is non-null by now because the super call set it.
        setContainedBinding(this.titleBar);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        super.invalidateAll();
        titleBar.invalidateAll();
    }
}
