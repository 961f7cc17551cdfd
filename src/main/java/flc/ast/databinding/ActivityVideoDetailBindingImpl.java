/*
 * Locates the one StandardGSYVideoPlayer in a layout with no includes and hands it to the parent
 * as its only field. It then tags the root and marks all bindings dirty.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cszy.dsxyy.lkizds.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only one id is mapped, so the player takes slot 1 next to the root in slot 0.
        sViewsWithIds.put(R.id.videoPlayer, 1);
    }

    public ActivityVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 2 holds the root and the player, and null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches the other layouts that have no include.
        super(bindingComponent, root, 0, (StandardGSYVideoPlayer) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }
}
