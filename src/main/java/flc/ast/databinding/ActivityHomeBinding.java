/*
 * Exposes the container and six text views of this layout as final non-null fields. The
 * constructor assigns them once from views the subclass has already resolved and cast, and the
 * class declares no included layout.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TextView tvMusicAlbum;

    @NonNull
    public final TextView tvMyCut;

    @NonNull
    public final TextView tvMyVideo;

    @NonNull
    public final TextView tvMyWorks;

    @NonNull
    public final TextView tvTabCut;

    @NonNull
    public final TextView tvTabVideo;

    /**
     * After flContainer the parameters run alphabetically, which is not the order of the slots the
     * subclass reads from.
     */
    public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flContainer, TextView tvMusicAlbum, TextView tvMyCut, TextView tvMyVideo,
            TextView tvMyWorks, TextView tvTabCut, TextView tvTabVideo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.tvMusicAlbum = tvMusicAlbum;
        this.tvMyCut = tvMyCut;
        this.tvMyVideo = tvMyVideo;
        this.tvMyWorks = tvMyWorks;
        this.tvTabCut = tvTabCut;
        this.tvTabVideo = tvTabVideo;
    }
}
