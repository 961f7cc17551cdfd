/*
 * Holds eight views of this layout as non-null finals set once by the constructor. Among them are
 * titleBar, the binding of an included layout, and layoutEmpty, which is typed only as View, so
 * callers need a cast for any subtype-specific method.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMyCutImageBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final View layoutEmpty;

    @NonNull
    public final LinearLayout layoutManage;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ItemTopStyleBinding titleBar;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDownLoad;

    /**
     * Only stores its arguments; the three TextView parameters share a type, so swapping them in a
     * subclass would compile yet bind the wrong views.
     */
    public ActivityMyCutImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flContent, View layoutEmpty, LinearLayout layoutManage, RecyclerView rvList,
            ItemTopStyleBinding titleBar, TextView tvAll, TextView tvDelete, TextView tvDownLoad) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContent = flContent;
        this.layoutEmpty = layoutEmpty;
        this.layoutManage = layoutManage;
        this.rvList = rvList;
        this.titleBar = titleBar;
        this.tvAll = tvAll;
        this.tvDelete = tvDelete;
        this.tvDownLoad = tvDownLoad;
    }
}
