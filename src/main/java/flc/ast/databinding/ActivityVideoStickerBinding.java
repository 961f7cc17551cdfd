/*
 * Holds typed references to the video sticker screen's views, so screen code uses fields rather
 * than id lookups. The Impl subclass casts each mapped view and passes it in here. The included
 * top bar is kept as its own binding, itemTopStyle.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.StickerView;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoStickerBinding extends ViewDataBinding {
  /**
   * The included item_top_style binding. The subclass relays invalidation, pending checks and
   * lifecycle owner to it.
   */
  @NonNull
  public final ItemTopStyleBinding itemTopStyle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final StickerView ivStickerView;

  @NonNull
  public final StkRecycleView rvSticker;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final VideoView videoViewSticker;

  public ActivityVideoStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemTopStyleBinding itemTopStyle, ImageView ivPlay, StickerView ivStickerView,
      StkRelativeLayout rlContainer, StkRecycleView rvSticker, SeekBar sbSize, TextView tvEndTime,
      TextView tvStartTime, VideoView videoViewSticker) {
    // The base class receives the component, root and field count before any of the view fields
    // below are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTopStyle = itemTopStyle;
    this.ivPlay = ivPlay;
    this.ivStickerView = ivStickerView;
    this.rvSticker = rvSticker;
    this.sbSize = sbSize;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.videoViewSticker = videoViewSticker;
  }
}
