/*
 * Holds typed references to a CameraView, two ImageViews, a FrameLayout and a TextView from one
 * layout. A subclass passes in the resolved views once, and every field stays final afterwards.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

public abstract class ActivityShootVideoBinding extends ViewDataBinding {
    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPicVideo;

    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final TextView tvTime;

    /**
     * Parameter order fixes how a subclass must order its views. The two ImageView slots could be
     * swapped without a compile error.
     */
    public ActivityShootVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CameraView cameraView, ImageView ivBack, ImageView ivPicVideo, FrameLayout layoutContent,
            TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraView = cameraView;
        this.ivBack = ivBack;
        this.ivPicVideo = ivPicVideo;
        this.layoutContent = layoutContent;
        this.tvTime = tvTime;
    }
}
