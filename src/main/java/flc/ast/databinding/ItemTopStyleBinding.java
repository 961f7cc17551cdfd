/*
 * Holds a top bar's back button, confirm button and title in final fields that the subclass sets
 * once from the inflated view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTopStyleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * The view arguments come in the order back, confirm, title, whatever slots the subclass gave
     * them.
     */
    public ItemTopStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack,
            ImageView ivConfirm, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivConfirm = ivConfirm;
        this.tvTitle = tvTitle;
    }
}
