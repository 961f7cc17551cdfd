/*
 * Holds typed references to the video merge screen's views, so screen code uses fields instead of
 * id lookups. The Impl subclass casts each mapped view and hands it to this constructor. The top
 * bar is an included layout exposed as its own binding.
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

public abstract class ActivityVideoMergeBinding extends ViewDataBinding {
  /**
   * The binding of the included item_top_style layout. The subclass forwards invalidation,
   * lifecycle owner and execution to it.
   */
  @NonNull
  public final ItemTopStyleBinding itemTopStyle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final StkRecycleView rvMerge;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final VideoView videoViewMerge;

  public ActivityVideoMergeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTopStyleBinding itemTopStyle, ImageView ivPlay, StkRelativeLayout rlContainer,
      StkRecycleView rvMerge, SeekBar sbSize, TextView tvEndTime, TextView tvStartTime,
      VideoView videoViewMerge) {
    // The super call stores the component, root and field count before these fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTopStyle = itemTopStyle;
    this.ivPlay = ivPlay;
    this.rvMerge = rvMerge;
    this.sbSize = sbSize;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.videoViewMerge = videoViewMerge;
  }
}
