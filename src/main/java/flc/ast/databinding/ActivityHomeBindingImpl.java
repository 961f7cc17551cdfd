/*
 * Fills an eight-slot array from the root through mapBindings, with view ids mapped to slots 1 to
 * 7, and passes the cast views to the parent constructor in its parameter order.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cszy.dsxyy.lkizds.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 1);
        sViewsWithIds.put(R.id.tvTabVideo, 2);
        sViewsWithIds.put(R.id.tvTabCut, 3);
        sViewsWithIds.put(R.id.tvMusicAlbum, 4);
        sViewsWithIds.put(R.id.tvMyVideo, 5);
        sViewsWithIds.put(R.id.tvMyWorks, 6);
        sViewsWithIds.put(R.id.tvMyCut, 7);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot and argument order differ: tvMusicAlbum is slot 4 but the second view argument, and
        // tvTabVideo in slot 2 is passed last.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[3], (TextView) bindings[2]);
        // setRootTag stores this binding on the root, then invalidateAll marks all bindings dirty.
        setRootTag(root);
        invalidateAll();
    }
}
