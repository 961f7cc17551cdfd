/*
 * Plays a video from the static videoPreviewUrl, titled videoPlayTitle, in a GSY standard player.
 * initView sets up the player and shows its title and back button. It wires the fullscreen button
 * to OrientationUtils and the back button to pause and then leave. It then starts playback and
 * registers this activity as the player callback. Of the callbacks, only onPlayError acts, showing
 * a short toast; onDestroy releases the player and the orientation listener.
 */
package flc.ast.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoDetailBinding;

public class VideoDetailActivity extends BaseAc<ActivityVideoDetailBinding> implements VideoAllCallBack {

    /**
     * Alias for the bound player, set in initView and used again in onDestroy.
     */
    private StandardGSYVideoPlayer videoPlayer;
    /**
     * Both statics are read only in initView, so callers set them before launching this activity.
     */
    public static String videoPlayTitle;
    public static String videoPreviewUrl;
    /**
     * Created in initView; used by the fullscreen button and released in onDestroy.
     */
    public OrientationUtils orientationUtils;

    @Override
    public int onCreate() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void initView() {
        videoPlayer = mDataBinding.videoPlayer;
        // The second argument is true and the third, a cache directory, is null.
        videoPlayer.setUp(videoPreviewUrl, true, null, videoPlayTitle);

        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        // Ties screen rotation to this player; resolveByClick below switches orientation when
        // fullscreen is tapped.
        orientationUtils = new OrientationUtils(this, videoPlayer, null);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        // Turns on the player's touch gestures, whose seek, volume and brightness events arrive in
        // the onTouchScreen callbacks below.
        videoPlayer.setIsTouchWiget(true);

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing first stops playback as soon as back is tapped, before the activity
                // finishes.
                videoPlayer.onVideoPause();
                onBackPressed();
            }
        });

        videoPlayer.startPlayLogic();
        videoPlayer.setVideoAllCallBack(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are set in initView, so this relies on initView having run.
        videoPlayer.release();
        orientationUtils.releaseListener();
    }

    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    public void onEnterSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // The one callback with behaviour: a playback failure shows the fail_agin string as a
        // short toast.
        ToastUtils.showShort(R.string.fail_agin);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }
}
