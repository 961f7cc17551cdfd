/*
 * Holds references to two ImageViews, a TextView and a plain View from one item layout. A subclass
 * passes them in once, and the fields stay final.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFilterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View viewNameBg;

    /**
     * ivFilter and ivSelected share the ImageView type, so their argument order must be kept.
     */
    public ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivFilter, ImageView ivSelected, TextView tvName, View viewNameBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFilter = ivFilter;
        this.ivSelected = ivSelected;
        this.tvName = tvName;
        this.viewNameBg = viewNameBg;
    }
}
