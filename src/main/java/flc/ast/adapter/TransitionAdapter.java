/*
 * Binds TransitionBean items into item_transition rows, showing imageRes and dimming rows that are
 * not selected.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.TransitionBean;
import flc.ast.databinding.ItemTransitionBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class TransitionAdapter extends BaseDBRVAdapter<TransitionBean, ItemTransitionBinding> {
    public TransitionAdapter() {
        super(R.layout.item_transition, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemTransitionBinding> holder, TransitionBean item) {
        super.convert(holder, item);
        ItemTransitionBinding dataBinding = holder.getDataBinding();
        dataBinding.ivImage.setImageResource(item.imageRes);
        // Selected rows are drawn fully opaque, and the rest at half alpha; for example, exactly
        // one selected item stands out at 1.0 among 0.5 rows.
        if (item.selected) {
            dataBinding.llRoot.setAlpha(1.0f);
        }else {
            dataBinding.llRoot.setAlpha(0.5f);
        }
    }
}
