/*
 * Stores the two id-bearing views of this layout, ivBack and ivImage, as non-null final fields set
 * once by the constructor from references the subclass resolves.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCutImageDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivImage;

    public ActivityCutImageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageView ivImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivImage = ivImage;
    }
}
