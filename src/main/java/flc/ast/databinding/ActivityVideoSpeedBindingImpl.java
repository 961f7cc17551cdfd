/*
 * Resolves the views of a layout with an included title bar and seven id'd views, among them a
 * VideoView, a SeekBar and a StkRecycleView. mapBindings fills a nine-slot array from the static
 * tables. The private constructor casts the slots into the parent's fields, links the included
 * binding, tags the root and starts a full rebind.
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

import cszy.dsxyy.lkizds.R;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public class ActivityVideoSpeedBindingImpl extends ActivityVideoSpeedBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: root 0, include 1 and ids 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"item_top_style"}, new int[]{1},
                new int[]{R.layout.item_top_style});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlContainer, 2);
        sViewsWithIds.put(R.id.videoViewSpeed, 3);
        sViewsWithIds.put(R.id.ivPlay, 4);
        sViewsWithIds.put(R.id.tvStartTime, 5);
        sViewsWithIds.put(R.id.sbSize, 6);
        sViewsWithIds.put(R.id.tvEndTime, 7);
        sViewsWithIds.put(R.id.rvSpeed, 8);
    }

    public ActivityVideoSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the filled array, and the size 9 must cover slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityVideoSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order. For example, rvSpeed from slot 8 comes fourth, and
        // tvEndTime from slot 7 is passed before tvStartTime from slot 5, matching the parent's
        // parameter list.
        super(bindingComponent, root, 1, (ItemTopStyleBinding) bindings[1], (ImageView) bindings[4],
                (StkRelativeLayout) bindings[2], (StkRecycleView) bindings[8], (SeekBar) bindings[6],
                (TextView) bindings[7], (TextView) bindings[5], (VideoView) bindings[3]);
        // Links the included title bar so it is bound with this layout.
        setContainedBinding(this.itemTopStyle);
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Invalidates the included title bar, then schedules a rebind of this layout with
        // requestRebind.
        itemTopStyle.invalidateAll();
        requestRebind();
    }
}
