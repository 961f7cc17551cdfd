/*
 * Holds typed references to a VideoView, a SeekBar, an ImageView, two TextViews, a BottomTrackView
 * and an included item_top_style binding. A subclass resolves these views and passes them in once,
 * and the fields remain final from then on.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.banshengyanyu.bottomtrackviewlib.BottomTrackView;

public abstract class ActivityVideoClipsBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final SeekBar progressBar;

    @NonNull
    public final ItemTopStyleBinding titleBar;

    @NonNull
    public final TextView totalTimeText;

    @NonNull
    public final BottomTrackView trackView;

    @NonNull
    public final VideoView videoView;

    /**
     * Order matters: currentTimeText and totalTimeText share the TextView type, so swapping them
     * compiles but binds each field to the other view.
     */
    public ActivityVideoClipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView currentTimeText, ImageView playButton, SeekBar progressBar, ItemTopStyleBinding titleBar,
            TextView totalTimeText, BottomTrackView trackView, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentTimeText = currentTimeText;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.totalTimeText = totalTimeText;
        this.trackView = trackView;
        this.videoView = videoView;
    }
}
