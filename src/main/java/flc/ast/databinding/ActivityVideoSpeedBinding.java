/*
 * Holds typed references to an included item_top_style binding, a VideoView, a play ImageView, a
 * SeekBar with start and end TextViews, a StkRelativeLayout container and a StkRecycleView. A
 * subclass resolves these views and passes them in once. All fields stay final after construction.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoSpeedBinding extends ViewDataBinding {
    @NonNull
    public final ItemTopStyleBinding itemTopStyle;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final StkRelativeLayout rlContainer;

    @NonNull
    public final StkRecycleView rvSpeed;

    @NonNull
    public final SeekBar sbSize;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final VideoView videoViewSpeed;

    /**
     * tvEndTime comes before tvStartTime in this list. Both are TextViews, so a caller that passes
     * them in the other order still compiles but crosses the two fields.
     */
    public ActivityVideoSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ItemTopStyleBinding itemTopStyle, ImageView ivPlay, StkRelativeLayout rlContainer,
            StkRecycleView rvSpeed, SeekBar sbSize, TextView tvEndTime, TextView tvStartTime,
            VideoView videoViewSpeed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemTopStyle = itemTopStyle;
        this.ivPlay = ivPlay;
        this.rlContainer = rlContainer;
        this.rvSpeed = rvSpeed;
        this.sbSize = sbSize;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.videoViewSpeed = videoViewSpeed;
    }
}
