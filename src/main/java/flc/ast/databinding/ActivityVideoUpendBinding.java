package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the named views and the included item_top_style binding; each field is assigned once in
 * the constructor.
 */
public abstract class ActivityVideoUpendBinding extends ViewDataBinding {
  @NonNull
  public final ItemTopStyleBinding itemTopStyle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivUpend;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final VideoView videoViewUpend;

  /**
   * Parameter order must match the casts in the subclass constructor.
   */
  public ActivityVideoUpendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTopStyleBinding itemTopStyle, ImageView ivPlay, ImageView ivUpend, SeekBar sbSize,
      TextView tvEndTime, TextView tvStartTime, VideoView videoViewUpend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTopStyle = itemTopStyle;
    this.ivPlay = ivPlay;
    this.ivUpend = ivUpend;
    this.sbSize = sbSize;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.videoViewUpend = videoViewUpend;
  }
}
