/*
 * Binds library FilterItem entries into item_filter rows with a selection mark, a Glide-loaded
 * imgRes thumbnail and a name label. The label and its background are hidden for the row at
 * adapter position 0.
 */
package flc.ast.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.stark.pmu.bean.FilterItem;

import cszy.dsxyy.lkizds.R;

import flc.ast.databinding.ItemFilterBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class MusicFilterAdapter extends BaseDBRVAdapter<FilterItem, ItemFilterBinding> {
    public MusicFilterAdapter() {
        super(R.layout.item_filter, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemFilterBinding> holder, FilterItem item) {
        super.convert(holder, item);
        ItemFilterBinding dataBinding = holder.getDataBinding();
        // Set in both states, because recycled holders would otherwise keep an earlier item's
        // mark.
        if (item.isSelected()) {
            dataBinding.ivSelected.setVisibility(View.VISIBLE);
        }else {
            dataBinding.ivSelected.setVisibility(View.INVISIBLE);
        }
        Glide.with(dataBinding.ivFilter.getContext()).load(item.imgRes).into(dataBinding.ivFilter);
        dataBinding.tvName.setText(item.name);
        // the first item carries no name
        if (holder.getAdapterPosition() == 0) {
            dataBinding.viewNameBg.setVisibility(View.GONE);
            dataBinding.tvName.setVisibility(View.GONE);
        }else {
            dataBinding.viewNameBg.setVisibility(View.VISIBLE);
            dataBinding.tvName.setVisibility(View.VISIBLE);
        }
    }
}
