/*
 * Holds a sticker list item's single rounded picture in a final field that a subclass sets once
 * when the item view is bound.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;

public abstract class ItemVideoStickerBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView ivSticker;

    public ItemVideoStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundImageView ivSticker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSticker = ivSticker;
    }
}
