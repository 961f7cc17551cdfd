/*
 * Binds FileBean items into item_product_style rows: Glide loads each item's path, and an optional
 * name is shown. Two static flags control every instance at once: hideTitle hides names, and
 * editMode shows selectors. Changing a flag takes effect only when rows are bound again.
 */
package flc.ast.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.FileBean;
import flc.ast.databinding.ItemProductStyleBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class ProductAdapter extends BaseDBRVAdapter<FileBean, ItemProductStyleBinding> {
    // shows the selection marks on every item
    public static boolean editMode;
    /**
     * Static like editMode; when true, names are hidden in every ProductAdapter list.
     */
    public static boolean hideTitle;

    public ProductAdapter() {
        super(R.layout.item_product_style, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemProductStyleBinding> holder, FileBean item) {
        super.convert(holder, item);
        ItemProductStyleBinding dataBinding = holder.getDataBinding();
        Glide.with(dataBinding.ivImage.getContext()).load(item.path).into(dataBinding.ivImage);
        if (hideTitle) {
            dataBinding.tvName.setVisibility(View.GONE);
        } else {
            dataBinding.tvName.setVisibility(View.VISIBLE);
            dataBinding.tvName.setText(item.name);
        }
        // ivSelected is only updated in edit mode; outside it the whole rlSelector is INVISIBLE,
        // which keeps its space.
        if (editMode) {
            dataBinding.rlSelector.setVisibility(View.VISIBLE);
            if (item.selected) {
                dataBinding.ivSelected.setVisibility(View.VISIBLE);
            } else {
                dataBinding.ivSelected.setVisibility(View.INVISIBLE);
            }
        } else {
            dataBinding.rlSelector.setVisibility(View.INVISIBLE);
        }
    }
}
