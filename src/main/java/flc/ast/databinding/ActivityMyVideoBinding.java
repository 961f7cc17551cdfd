/*
 * Holds typed references to a layout's bottom LinearLayout, a FrameLayout, an empty-state view, a
 * RecyclerView, three TextViews and an included item_top_style binding. The references are final
 * and are filled once through the constructor by a subclass that has already located each view.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMyVideoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final View layoutEmpty;

    @NonNull
    public final ItemTopStyleBinding layoutTitle;

    @NonNull
    public final RecyclerView rvVideo;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDownLoad;

    /**
     * Parameter order here fixes the order in which a subclass must pass its resolved views. A
     * mismatch between two slots of the same type would compile but point a field at the wrong
     * view.
     */
    public ActivityMyVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layoutBottom, FrameLayout layoutContent, View layoutEmpty,
            ItemTopStyleBinding layoutTitle, RecyclerView rvVideo, TextView tvAll, TextView tvDelete,
            TextView tvDownLoad) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBottom = layoutBottom;
        this.layoutContent = layoutContent;
        this.layoutEmpty = layoutEmpty;
        this.layoutTitle = layoutTitle;
        this.rvVideo = rvVideo;
        this.tvAll = tvAll;
        this.tvDelete = tvDelete;
        this.tvDownLoad = tvDownLoad;
    }
}
