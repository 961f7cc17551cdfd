/*
 * Holds the views of this layout as final non-null fields, including includeTitle, which is a
 * binding for an included item_top_style layout rather than a plain view. stickerView comes from
 * an image-editing library.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.imgedit.view.StickerView;

public abstract class ActivityFunnyCutImageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final ItemTopStyleBinding includeTitle;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final RecyclerView rvBackground;

    @NonNull
    public final RecyclerView rvSticker;

    @NonNull
    public final StickerView stickerView;

    @NonNull
    public final TextView tvBackground;

    @NonNull
    public final TextView tvSticker;

    /**
     * Only stores the arguments; the subclass casts them from its slot array, and the title
     * arrives as a full ItemTopStyleBinding whose own fields are reached through includeTitle.
     */
    public ActivityFunnyCutImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flContainer, ItemTopStyleBinding includeTitle, ImageView ivBackground,
            RecyclerView rvBackground, RecyclerView rvSticker, StickerView stickerView,
            TextView tvBackground, TextView tvSticker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.includeTitle = includeTitle;
        this.ivBackground = ivBackground;
        this.rvBackground = rvBackground;
        this.rvSticker = rvSticker;
        this.stickerView = stickerView;
        this.tvBackground = tvBackground;
        this.tvSticker = tvSticker;
    }
}
