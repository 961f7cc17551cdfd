/*
 * Holds a colour list item's swatch, its rounded selection view and its relative-layout root in
 * final fields that a subclass sets once from the inflated view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ItemVideoFontBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final RoundImageView ivColorSel;

    @NonNull
    public final StkRelativeLayout rlRoot;

    /**
     * Arguments come in the order swatch, selection view, root and go into their fields unchanged.
     */
    public ItemVideoFontBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivColor,
            RoundImageView ivColorSel, StkRelativeLayout rlRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivColor = ivColor;
        this.ivColorSel = ivColorSel;
        this.rlRoot = rlRoot;
    }
}
