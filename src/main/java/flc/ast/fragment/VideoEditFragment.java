/*
 * Offers eight video tools as buttons. Seven of them ask for image/video access and then open
 * ChooseAlbumActivity in video mode, passing the chosen tool through its static fields. The shoot
 * button instead asks for the camera permission and opens ShootVideoActivity directly. initView
 * registers the fragment as click listener for all eight buttons, and onClickCallback routes each
 * id to its action.
 */
package flc.ast.fragment;

import android.Manifest;
import android.view.View;

import cszy.dsxyy.lkizds.R;

import flc.ast.activity.ChooseAlbumActivity;
import flc.ast.activity.ShootVideoActivity;
import flc.ast.databinding.FragmentVideoEditBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class VideoEditFragment extends BaseNoModelFragment<FragmentVideoEditBinding> {
    /**
     * type is the tool code the picker receives: 1 clips, 2 filter, 3 upend, 4 speed, 5 sticker, 6
     * font, 7 merge, as chosen in onClickCallback.
     */
    private void chooseVideo(int type) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.req_4))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        // The static fields are written inside the grant callback and before
                        // startActivity, so the picker starts already configured and only once
                        // access is granted; sHasAgain is reset to false on every launch.
                        ChooseAlbumActivity.sHasPermission = true;
                        ChooseAlbumActivity.sVideoType = true;
                        ChooseAlbumActivity.sType = type;
                        ChooseAlbumActivity.sHasAgain = false;
                        startActivity(ChooseAlbumActivity.class);
                    }
                })
                .request();
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_video_edit;
    }

    /**
     * Nothing to load; the page is fully set up in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);
        mDataBinding.ivClips.setOnClickListener(this);
        mDataBinding.ivUpend.setOnClickListener(this);
        mDataBinding.ivSticker.setOnClickListener(this);
        mDataBinding.ivFilter.setOnClickListener(this);
        mDataBinding.ivSpeed.setOnClickListener(this);
        mDataBinding.ivFont.setOnClickListener(this);
        mDataBinding.ivMerge.setOnClickListener(this);
        mDataBinding.ivShoot.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivClips:
                chooseVideo(1);
                break;
            case R.id.ivFilter:
                chooseVideo(2);
                break;
            case R.id.ivUpend:
                chooseVideo(3);
                break;
            case R.id.ivSpeed:
                chooseVideo(4);
                break;
            case R.id.ivSticker:
                chooseVideo(5);
                break;
            case R.id.ivFont:
                chooseVideo(6);
                break;
            case R.id.ivMerge:
                chooseVideo(7);
                break;
            case R.id.ivShoot:
                // Recording needs the camera permission rather than media access, and it skips the
                // album picker entirely.
                StkPermissionHelper.permission(Manifest.permission.CAMERA)
                        .reqPermissionDesc(getString(R.string.req_5))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                startActivity(ShootVideoActivity.class);
                            }
                        }).request();
                break;
            default:
                break;
        }
    }
}
