/*
 * Holds the four views of a product list item, its picture, selection mark, selector container and
 * name, as final fields the subclass sets once. The constructor's parameter order is not the slot
 * order of the subclass's id table.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProductStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final RelativeLayout rlSelector;

    @NonNull
    public final TextView tvName;

    /**
     * Each view argument goes into its field unchanged, in the parameter order above.
     */
    public ItemProductStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivImage, ImageView ivSelected, RelativeLayout rlSelector, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.ivSelected = ivSelected;
        this.rlSelector = rlSelector;
        this.tvName = tvName;
    }
}
