/*
 * Holds a speed list item's selection mark and its label in final fields that a subclass sets once
 * from the inflated item view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoSpeedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSel;

    @NonNull
    public final TextView tvText;

    /**
     * Both views are stored as passed, after ViewDataBinding is set up.
     */
    public ItemVideoSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSel,
            TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSel = ivSel;
        this.tvText = tvText;
    }
}
