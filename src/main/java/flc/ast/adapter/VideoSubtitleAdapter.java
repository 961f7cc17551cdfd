/*
 * Shows each SubtitleColor as a swatch filled with its parsed color string, with a selection mark
 * visible only for the selected entry.
 */
package flc.ast.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.SubtitleColor;
import flc.ast.databinding.ItemVideoFontBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VideoSubtitleAdapter extends BaseDBRVAdapter<SubtitleColor, ItemVideoFontBinding> {
    public VideoSubtitleAdapter() {
        super(R.layout.item_video_font, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVideoFontBinding> holder, SubtitleColor item) {
        super.convert(holder, item);
        ItemVideoFontBinding dataBinding = holder.getDataBinding();
        // Color.parseColor throws IllegalArgumentException for a string it can't parse.
        dataBinding.ivColor.setBackgroundColor(Color.parseColor(item.color));
        dataBinding.ivColorSel.setVisibility(item.selected ? View.VISIBLE : View.GONE);
    }
}
