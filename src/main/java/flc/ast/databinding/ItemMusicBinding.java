/*
 * Holds the three views of a music list item, its picture, selection mark and name, in final
 * fields that the subclass fills once from the inflated view, so adapters read them without any
 * lookup.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMusicBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMusic;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvName;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the only subclass shown passes 0.
     */
    public ItemMusicBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMusic, ImageView ivSelected, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMusic = ivMusic;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
    }
}
