/*
 * Runs the home screen. Two tab labels swap a fragment inside flContainer, and four other labels
 * open further screens. initView() shows the video tab and makes this activity the click listener
 * of all six labels. onClickCallback() then dispatches each click by view id.
 */
package flc.ast;

import android.view.View;

import cszy.dsxyy.lkizds.R;

import flc.ast.activity.ChooseAlbumActivity;
import flc.ast.activity.MyCutImageActivity;
import flc.ast.activity.MyProductActivity;
import flc.ast.activity.MyVideoActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.CutPicFragment;
import flc.ast.fragment.VideoEditFragment;

import stark.common.basic.utils.StkPermissionHelper;

/**
 * The launcher: the video-edit and cut-picture pages as two tabs, plus entries to the music album
 * and the three "my" lists.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    @Override
    protected int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // The video tab appears first. This works here because BaseAc has set mDataBinding before
        // calling initView().
        selectTab(true);
        mDataBinding.tvTabVideo.setOnClickListener(this);
        mDataBinding.tvTabCut.setOnClickListener(this);
        mDataBinding.tvMusicAlbum.setOnClickListener(this);
        mDataBinding.tvMyVideo.setOnClickListener(this);
        mDataBinding.tvMyWorks.setOnClickListener(this);
        mDataBinding.tvMyCut.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Commits a fresh fragment on every call, even for the tab already shown, so that tab's state
     * is rebuilt. The two labels' selected flags are always opposite.
     */
    private void selectTab(boolean video) {
        mDataBinding.tvTabVideo.setSelected(video);
        mDataBinding.tvTabCut.setSelected(!video);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, video ? new VideoEditFragment() : new CutPicFragment()).commit();
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tvTabVideo || id == R.id.tvTabCut) {
            // Passes true only when the video label was tapped.
            selectTab(id == R.id.tvTabVideo);
        } else if (id == R.id.tvMusicAlbum) {
            // Only onGranted is overridden in this callback, so the album screen opens only after
            // the permission is granted.
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc("需要读取相册图片权限，用于选择图片制作音乐相册")
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            // Sets the static fields of ChooseAlbumActivity before starting it:
                            // type 8, image mode rather than video, and the permission flag.
                            ChooseAlbumActivity.sType = 8;
                            ChooseAlbumActivity.sVideoType = false;
                            ChooseAlbumActivity.sHasPermission = true;
                            startActivity(ChooseAlbumActivity.class);
                        }
                    }).request();
        } else if (id == R.id.tvMyVideo) {
            startActivity(MyVideoActivity.class);
        } else if (id == R.id.tvMyWorks) {
            startActivity(MyProductActivity.class);
        } else if (id == R.id.tvMyCut) {
            startActivity(MyCutImageActivity.class);
        }
    }
}
