/*
 * Lists CutBean items in a provider-based multi-type adapter built with 2. An StkEmptyProvider
 * constructed with 247 is registered first, then CutItemProvider, which draws each item's imageRes
 * into ivCutImage.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cszy.dsxyy.lkizds.R;

import flc.ast.bean.CutBean;

import stark.common.basic.adaptermutil.StkEmptyProvider;
import stark.common.basic.adaptermutil.StkProviderMultiAdapter;

public class CutAdapter extends StkProviderMultiAdapter<CutBean> {
    public CutAdapter() {
        super(2);
        addItemProvider(new StkEmptyProvider<>(247));
        addItemProvider(new CutItemProvider());
    }

    /**
     * Handles view type 1 with the item_cut_style layout.
     */
    private class CutItemProvider extends BaseItemProvider<CutBean> {

        @Override
        public int getLayoutId() {
            return R.layout.item_cut_style;
        }

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, CutBean item) {
            ImageView ivCutImage = helper.getView(R.id.ivCutImage);
            // imageRes is used as a drawable resource id and set directly, without Glide.
            ivCutImage.setImageResource(item.imageRes);
        }
    }
}
