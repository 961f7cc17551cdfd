/*
 * Shows each StickerBean as an item_video_sticker row whose ivSticker displays the bean's resId as
 * an image resource.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.StickerBean;
import flc.ast.databinding.ItemVideoStickerBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class StickerAdapter extends BaseDBRVAdapter<StickerBean, ItemVideoStickerBinding> {
    public StickerAdapter() {
        super(R.layout.item_video_sticker, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVideoStickerBinding> holder, StickerBean item) {
        super.convert(holder, item);
        // Set after super.convert, so it is applied after anything the base adapter binds.
        holder.getDataBinding().ivSticker.setImageResource(item.resId);
    }
}
