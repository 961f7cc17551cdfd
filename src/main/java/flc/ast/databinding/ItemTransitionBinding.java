/*
 * Holds a transition list item's rounded picture and its linear-layout root in final fields, which
 * a subclass sets once when the item view is bound.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkLinearLayout;

public abstract class ItemTransitionBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView ivImage;

    @NonNull
    public final StkLinearLayout llRoot;

    /**
     * The two views are stored as given; ViewDataBinding gets the root and the field count.
     */
    public ItemTransitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundImageView ivImage, StkLinearLayout llRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.llRoot = llRoot;
    }
}
