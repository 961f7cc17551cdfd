/*
 * Holds one ImageView reference from an item layout, set once through the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemChooseChildStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;

    /**
     * The view arrives resolved and is kept in a final field.
     */
    public ItemChooseChildStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }
}
