/*
 * Resolves the views of a layout with one included title bar and six id'd views, including a
 * VideoView, SeekBar and BottomTrackView. mapBindings fills an eight-slot array from the static
 * tables. The private constructor casts the slots into the parent's fields, links the title bar,
 * tags the root and starts a full rebind.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

import cszy.dsxyy.lkizds.R;

public class ActivityVideoClipsBindingImpl extends ActivityVideoClipsBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots: root 0, include 1 and ids 2 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"item_top_style"}, new int[]{1},
                new int[]{R.layout.item_top_style});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.playButton, 3);
        sViewsWithIds.put(R.id.currentTimeText, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.totalTimeText, 6);
        sViewsWithIds.put(R.id.trackView, 7);
    }

    public ActivityVideoClipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 passed here must cover the highest slot used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityVideoClipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters. For example, currentTimeText is slot
        // 4 but is passed first, and videoView is slot 2 but is passed last.
        super(bindingComponent, root, 1, (TextView) bindings[4], (ImageView) bindings[3],
                (SeekBar) bindings[5], (ItemTopStyleBinding) bindings[1], (TextView) bindings[6],
                (BottomTrackView) bindings[7], (VideoView) bindings[2]);
        // Makes the title bar a child of this binding's update cycle.
        setContainedBinding(this.titleBar);
        // Records this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Invalidates the included title bar first, then calls requestRebind to schedule a
        // bindings pass for this layout.
        titleBar.invalidateAll();
        requestRebind();
    }
}
