/*
 * Holds typed references to two FrameLayout containers and eight ImageViews from one layout. A
 * subclass finds each view and passes them all to the constructor once. The fields are final and
 * never reassigned.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoEditBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout event1Container;

    @NonNull
    public final FrameLayout event5Container;

    @NonNull
    public final ImageView ivClips;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivFont;

    @NonNull
    public final ImageView ivMerge;

    @NonNull
    public final ImageView ivShoot;

    @NonNull
    public final ImageView ivSpeed;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final ImageView ivUpend;

    /**
     * Eight parameters share the ImageView type, so an out-of-order argument compiles silently and
     * points a field at the wrong image. Callers must follow this exact order.
     */
    public FragmentVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout event1Container, FrameLayout event5Container, ImageView ivClips, ImageView ivFilter,
            ImageView ivFont, ImageView ivMerge, ImageView ivShoot, ImageView ivSpeed, ImageView ivSticker,
            ImageView ivUpend) {
        super(_bindingComponent, _root, _localFieldCount);
        this.event1Container = event1Container;
        this.event5Container = event5Container;
        this.ivClips = ivClips;
        this.ivFilter = ivFilter;
        this.ivFont = ivFont;
        this.ivMerge = ivMerge;
        this.ivShoot = ivShoot;
        this.ivSpeed = ivSpeed;
        this.ivSticker = ivSticker;
        this.ivUpend = ivUpend;
    }
}
