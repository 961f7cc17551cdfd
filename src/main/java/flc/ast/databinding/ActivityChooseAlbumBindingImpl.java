/*
 * A static table maps each view id to a slot, and mapBindings fills a slot array from the root
 * view. The private constructor then casts the slots to the parent's field types and registers the
 * binding on the root.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import cszy.dsxyy.lkizds.R;

public class ActivityChooseAlbumBindingImpl extends ActivityChooseAlbumBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 are keyed by view id, so the array from mapBindings needs nine entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivConfirm, 3);
        sViewsWithIds.put(R.id.tvMaxCount, 4);
        sViewsWithIds.put(R.id.rvAlbumList, 5);
        sViewsWithIds.put(R.id.llNoData, 6);
        sViewsWithIds.put(R.id.llNoPermission, 7);
        sViewsWithIds.put(R.id.rvChooseList, 8);
    }

    public ActivityChooseAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityChooseAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot and argument order differ: ivConfirm sits in slot 3 but is the second view
        // argument, and tvTitle in slot 2 is passed last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
