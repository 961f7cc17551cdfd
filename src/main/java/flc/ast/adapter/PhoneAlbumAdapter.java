/*
 * Shows SelectMediaEntity gallery items in a provider-based multi-type adapter. An
 * StkEmptyProvider built with 90 is registered, along with PhoneAlbumItemProvider for view type 1.
 * For each picture, Glide loads getPath() into a RoundImageView, and a check overlay is shown when
 * isChecked() is true.
 */
package flc.ast.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.stark.picselect.entity.SelectMediaEntity;

import cszy.dsxyy.lkizds.R;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.view.RoundImageView;

/**
 * 选择图片
 */
public class PhoneAlbumAdapter extends StkProviderMultiAdapter<SelectMediaEntity> {

    public PhoneAlbumAdapter() {
        // The empty provider is added before the item provider; the constructor passes nothing to
        // the base class.
        addItemProvider(new StkEmptyProvider<>(90));
        addItemProvider(new PhoneAlbumItemProvider());
    }

    private class PhoneAlbumItemProvider extends BaseItemProvider<SelectMediaEntity> {

        @Override
        public int getLayoutId() {
            return R.layout.item_pic_style;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SelectMediaEntity item) {
            RoundImageView ivPic = helper.getView(R.id.ivPic);
            ImageView ivSelect = helper.getView(R.id.ivSelect);
            Glide.with(ivPic.getContext()).load(item.getPath()).into(ivPic);
            if (item.isChecked()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.INVISIBLE);
            }
        }
    }
}
