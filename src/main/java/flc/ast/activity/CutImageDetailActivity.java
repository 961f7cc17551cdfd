/*
 * Shows one image, loaded with Glide from the path that callers store in the static sCutImagePath
 * before starting it, with a back button that closes the screen.
 */
package flc.ast.activity;

import android.view.View;

import com.bumptech.glide.Glide;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityCutImageDetailBinding;

public class CutImageDetailActivity extends BaseAc<ActivityCutImageDetailBinding> {
    /**
     * Must be set before launch, because initData reads it once to load the image.
     */
    public static String sCutImagePath;

    @Override
    public int onCreate() {
        return R.layout.activity_cut_image_detail;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Glide.with(this).load(sCutImagePath).into(mDataBinding.ivImage);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivBack) {
            onBackPressed();
        }
    }
}
