/*
 * Binds BackgroundBean items into item_bg_style rows: each item's resId image goes into ivBg, and
 * ivSelected is shown only for selected items.
 */
package flc.ast.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.BackgroundBean;
import flc.ast.databinding.ItemBgStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class BackgroundAdapter extends BaseDBRVAdapter<BackgroundBean, ItemBgStyleBinding> {
    public BackgroundAdapter() {
        // Passes the layout and 0 to the base adapter.
        super(R.layout.item_bg_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemBgStyleBinding> holder, BackgroundBean item) {
        super.convert(holder, item);
        ItemBgStyleBinding dataBinding = holder.getDataBinding();
        // Loads resId with Glide, using the image view's context.
        Glide.with(dataBinding.ivBg.getContext()).load(item.resId).into(dataBinding.ivBg);
        // Both branches set visibility explicitly, because holders are reused and could keep an
        // earlier item's mark; GONE also frees the mark's space.
        if (item.selected) {
            dataBinding.ivSelected.setVisibility(View.VISIBLE);
        }else {
            dataBinding.ivSelected.setVisibility(View.GONE);
        }
    }
}
