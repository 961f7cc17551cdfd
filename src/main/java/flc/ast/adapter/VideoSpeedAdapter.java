/*
 * Binds VideoSpeedBean items into item_video_speed rows as a text label over a background image.
 * Selected and unselected rows differ in background drawable, text colour and text alpha.
 */
package flc.ast.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.VideoSpeedBean;
import flc.ast.databinding.ItemVideoSpeedBinding;

import stark.common.basic.adapter.BaseDBRVAdapter;

public class VideoSpeedAdapter extends BaseDBRVAdapter<VideoSpeedBean, ItemVideoSpeedBinding> {
    public VideoSpeedAdapter() {
        super(R.layout.item_video_speed, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemVideoSpeedBinding> holder, VideoSpeedBean item) {
        super.convert(holder, item);
        ItemVideoSpeedBinding dataBinding = holder.getDataBinding();
        dataBinding.tvText.setText(item.text);
        // Selected: aak background, white text at full alpha. Otherwise: shape_speed_corners,
        // #333333 text at 0.4 alpha. Both branches set all three, because holders are reused.
        if (item.selected) {
            dataBinding.ivSel.setImageResource(R.drawable.aak);
            dataBinding.tvText.setTextColor(Color.WHITE);
            dataBinding.tvText.setAlpha(1.0f);
        }else {
            dataBinding.ivSel.setImageResource(R.drawable.shape_speed_corners);
            dataBinding.tvText.setTextColor(Color.parseColor("#333333"));
            dataBinding.tvText.setAlpha(0.4f);
        }
    }
}
