/*
 * Holds typed references to the video font screen's views, so screen code reaches them as fields
 * instead of by id lookup. The Impl subclass casts each view from the mapped array and passes it
 * to the constructor. The included top bar is exposed as its own binding, itemTopStyle.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.TextStickerView;

import stark.common.basic.view.StkEditText;
import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ActivityVideoFontBinding extends ViewDataBinding {
  @NonNull
  public final StkEditText etSubtitleContent;

  /**
   * The nested binding of the included item_top_style layout. The subclass forwards invalidation,
   * pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final ItemTopStyleBinding itemTopStyle;

  @NonNull
  public final ImageView ivFontConfirm;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final StkRecycleView rvColor;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextStickerView txtStickerView;

  @NonNull
  public final VideoView videoViewFont;

  public ActivityVideoFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StkEditText etSubtitleContent, ItemTopStyleBinding itemTopStyle, ImageView ivFontConfirm,
      ImageView ivPlay, StkRelativeLayout rlContainer, StkRelativeLayout rlPhoto,
      StkRecycleView rvColor, SeekBar sbSize, TextView tvEndTime, TextView tvStartTime,
      TextStickerView txtStickerView, VideoView videoViewFont) {
    // The base class stores the component, root and local field count first, so the view fields
    // below are still null while that super call runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSubtitleContent = etSubtitleContent;
    this.itemTopStyle = itemTopStyle;
    this.ivFontConfirm = ivFontConfirm;
    this.ivPlay = ivPlay;
    this.rvColor = rvColor;
    this.sbSize = sbSize;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.txtStickerView = txtStickerView;
    this.videoViewFont = videoViewFont;
  }
}
