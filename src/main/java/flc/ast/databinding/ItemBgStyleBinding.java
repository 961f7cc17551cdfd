/*
 * Holds two ImageView references from one item layout, set once through the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBgStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivSelected;

    /**
     * ivBg comes before ivSelected. Both are ImageViews, so a swap would compile.
     */
    public ItemBgStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBg, ImageView ivSelected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivSelected = ivSelected;
    }
}
