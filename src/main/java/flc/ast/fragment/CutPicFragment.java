/*
 * Shows eight cutout templates in a two-column grid. After image/video access is granted, it opens
 * ChooseAlbumActivity to pick a picture for one of them. A tap on the ivCutPic button or on a grid
 * item writes the picker's static fields (mode code, template position and background) and only
 * then starts the activity, so those fields are shared state handed to the picker. initView must
 * run before initData, because getCutData fills the list and adapter that initView creates.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import cszy.dsxyy.lkizds.R;

import flc.ast.activity.ChooseAlbumActivity;
import flc.ast.adapter.CutAdapter;
import flc.ast.bean.CutBean;
import flc.ast.databinding.FragmentCutPicBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class CutPicFragment extends BaseNoModelFragment<FragmentCutPicBinding> {

    private CutAdapter mCutAdapter;
    /**
     * Backing list for the adapter, rebuilt from scratch each time getCutData runs.
     */
    private List<CutBean> mCutBeans;

    /**
     * Each CutBean takes two drawables and a number from 1 to 8; clearing first keeps repeated
     * calls from duplicating the eight entries.
     */
    private void getCutData() {
        mCutBeans.clear();
        mCutBeans.add(new CutBean(R.drawable.aakt1, R.drawable.bg1, 1));
        mCutBeans.add(new CutBean(R.drawable.aakt2, R.drawable.bg2, 2));
        mCutBeans.add(new CutBean(R.drawable.aakt3, R.drawable.bg3, 3));
        mCutBeans.add(new CutBean(R.drawable.aakt4, R.drawable.bg4, 4));
        mCutBeans.add(new CutBean(R.drawable.aakt5, R.drawable.bg5, 5));
        mCutBeans.add(new CutBean(R.drawable.aakt6, R.drawable.bg6, 6));
        mCutBeans.add(new CutBean(R.drawable.aakt7, R.drawable.bj7, 7));
        mCutBeans.add(new CutBean(R.drawable.aakt8, R.drawable.bj8, 8));
        mCutAdapter.setList(mCutBeans);
    }

    @Override
    public void initData() {
        getCutData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.rlContainer);
        mCutAdapter = new CutAdapter();
        mCutBeans = new ArrayList<>();
        // Two columns, so the eight templates fill four rows.
        mDataBinding.rvCutPic.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvCutPic.setAdapter(mCutAdapter);
        mCutAdapter.setOnItemClickListener(this);
        mDataBinding.ivCutPic.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivCutPic) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.req_2))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {

                            // Mode 10 marks the standalone button, unlike 11 for a grid item; with
                            // no cell chosen it uses the first template, position 0 and that
                            // item's background.
                            ChooseAlbumActivity.sType = 10;
                            ChooseAlbumActivity.sHasPermission = true;
                            ChooseAlbumActivity.sVideoType = false;
                            ChooseAlbumActivity.sTemplatePosition = 0;
                            ChooseAlbumActivity.sTemplateBackground = mCutAdapter.getItem(0).background;
                            startActivity(ChooseAlbumActivity.class);
                        }
                    })
                    .request();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_cut_pic;
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.req_1))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // Mode 11 tells the picker a specific template cell was tapped.
                        ChooseAlbumActivity.sType = 11;
                        ChooseAlbumActivity.sHasPermission = true;
                        ChooseAlbumActivity.sVideoType = false;
                        // position comes from the tapped cell, so for the third cell it is 2, and
                        // sTemplateBackground is read from that same adapter item.
                        ChooseAlbumActivity.sTemplatePosition = position;
                        ChooseAlbumActivity.sTemplateBackground = mCutAdapter.getItem(position).background;
                        startActivity(ChooseAlbumActivity.class);
                    }
                })
                .request();

    }
}
