/*
 * Holds the views of this layout as non-null finals: three lists, three labels, a GL texture view
 * from a photo-movie library, and titleBar, the binding of an included layout rather than a view.
 * The constructor only stores what the subclass resolves.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.photomovie.render.GLTextureView;

public abstract class ActivityMusicAlbumBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvFilter;

    @NonNull
    public final RecyclerView rvMusic;

    @NonNull
    public final RecyclerView rvTransfer;

    @NonNull
    public final GLTextureView textureView;

    @NonNull
    public final ItemTopStyleBinding titleBar;

    @NonNull
    public final TextView tvFilter;

    @NonNull
    public final TextView tvMusic;

    @NonNull
    public final TextView tvTransfer;

    /**
     * titleBar arrives as an ItemTopStyleBinding, so its views are reached through that binding's
     * own fields; _localFieldCount goes to ViewDataBinding unchanged.
     */
    public ActivityMusicAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvFilter, RecyclerView rvMusic, RecyclerView rvTransfer,
            GLTextureView textureView, ItemTopStyleBinding titleBar, TextView tvFilter,
            TextView tvMusic, TextView tvTransfer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvFilter = rvFilter;
        this.rvMusic = rvMusic;
        this.rvTransfer = rvTransfer;
        this.textureView = textureView;
        this.titleBar = titleBar;
        this.tvFilter = tvFilter;
        this.tvMusic = tvMusic;
        this.tvTransfer = tvTransfer;
    }
}
