/*
 * Holds typed references to the video reverse-play screen's views, including the included top bar
 * as includeTitle, so screen code uses fields instead of id lookups. The Impl subclass casts each
 * mapped view and passes it to this constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityVideoUpendBinding extends ViewDataBinding {
  /**
   * The binding of the included item_top_style layout. The subclass forwards invalidation,
   * lifecycle owner and execution to it under this name.
   */
  @NonNull
  public final ItemTopStyleBinding includeTitle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivUpend;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final VideoView videoView;

  public ActivityVideoUpendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTopStyleBinding includeTitle, ImageView ivPlay, ImageView ivUpend, SeekBar seekBar,
      TextView tvTotalTime, TextView tvCurrentTime, VideoView videoView) {
    // The base class stores the component, root and field count before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivPlay = ivPlay;
    this.ivUpend = ivUpend;
    this.seekBar = seekBar;
    this.tvTotalTime = tvTotalTime;
    this.tvCurrentTime = tvCurrentTime;
    this.videoView = videoView;
  }
}
