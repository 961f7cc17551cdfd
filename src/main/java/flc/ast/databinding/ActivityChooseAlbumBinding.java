/*
 * Holds typed, non-null references to the eight id-bearing views of this layout, so callers reach
 * them as fields instead of by lookups. The concrete subclass resolves the views from the inflated
 * tree and hands them to the constructor, which only stores them.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityChooseAlbumBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivConfirm;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final LinearLayout llNoPermission;

    @NonNull
    public final RecyclerView rvAlbumList;

    @NonNull
    public final RecyclerView rvChooseList;

    @NonNull
    public final TextView tvMaxCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments arrive already cast by the subclass, in this parameter order rather than the
     * layout's slot order; _localFieldCount goes straight to ViewDataBinding, and the subclass
     * passes 0.
     */
    public ActivityChooseAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBack, ImageView ivConfirm, LinearLayout llNoData,
            LinearLayout llNoPermission, RecyclerView rvAlbumList, RecyclerView rvChooseList,
            TextView tvMaxCount, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivConfirm = ivConfirm;
        this.llNoData = llNoData;
        this.llNoPermission = llNoPermission;
        this.rvAlbumList = rvAlbumList;
        this.rvChooseList = rvChooseList;
        this.tvMaxCount = tvMaxCount;
        this.tvTitle = tvTitle;
    }
}
