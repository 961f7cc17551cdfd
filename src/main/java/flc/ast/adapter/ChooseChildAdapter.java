/*
 * Fills item_choose_child_style rows by having Glide load each ChooseChildBean's path into
 * ivImage.
 */
package flc.ast.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.ChooseChildBean;
import flc.ast.databinding.ItemChooseChildStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

/**
 * Binds each child item's picture from path.
 */
public class ChooseChildAdapter extends BaseDBRVAdapter<ChooseChildBean, ItemChooseChildStyleBinding> {
    public ChooseChildAdapter() {
        super(R.layout.item_choose_child_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemChooseChildStyleBinding> holder, ChooseChildBean item) {
        super.convert(holder, item);
        ItemChooseChildStyleBinding dataBinding = holder.getDataBinding();
        // Glide.with(view) ties the request to the view's host, so loads stop when it goes away.
        Glide.with(dataBinding.ivImage).load(item.path).into(dataBinding.ivImage);
    }
}
