/*
 * Binds MusicBean items into item_music rows, showing the name, the imageRes icon and a selection
 * mark for selected items.
 */
package flc.ast.adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.MusicBean;
import flc.ast.databinding.ItemMusicBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class MusicAdapter extends BaseDBRVAdapter<MusicBean, ItemMusicBinding> {
    public MusicAdapter() {
        super(R.layout.item_music, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemMusicBinding> holder, MusicBean item) {
        super.convert(holder, item);
        ItemMusicBinding dataBinding = holder.getDataBinding();
        dataBinding.tvName.setText(item.name);
        dataBinding.ivMusic.setImageResource(item.imageRes);
        if (item.selected) {
            dataBinding.ivSelected.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the mark's space, so the row layout stays the same whether or not
            // the item is selected.
            dataBinding.ivSelected.setVisibility(View.INVISIBLE);
        }
    }
}
