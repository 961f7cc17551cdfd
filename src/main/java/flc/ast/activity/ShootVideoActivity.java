/*
 * Records video with a CameraView through one button that starts recording to a new file from
 * WorkPathUtil, or stops it if recording. Camera listener callbacks drive the UI: recording start
 * resets the label and starts a one-second counter posted on mHandler, and recording end hides it
 * and stops the counter. When the video arrives it is copied to public storage, that result is
 * copied into a generated .mp4 path under "/appVideoAlbum", the recorded file is deleted and a
 * success dialog opens. Permissions are requested on init, and a denial only shows a toast.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityShootVideoBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class ShootVideoActivity extends BaseAc<ActivityShootVideoBinding> {

    /**
     * Whole seconds of the current recording, advanced by mUpdateRecordTimeTask.
     */
    private int mRecordTime; //录制相机时间
    private Handler mHandler;
    private Dialog mDialogSuccess;

    @Override
    public int onCreate() {
        return R.layout.activity_shoot_video;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mHandler = new Handler();
        mRecordTime = 0;
        // Requested before camera setup; getPermissions reads the view's audio setting to decide
        // on the microphone.
        reqPermissions();
        initCameraView();

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.ivPicVideo.setOnClickListener(this);
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.layoutContent);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivPicVideo) {
            clickTakePicVideo();
        }
    }

    private void clickTakePicVideo() {
        // The same button stops an active recording instead of starting another.
        if (mDataBinding.cameraView.isTakingVideo()) {
            // 正在录像时停止录像
            mDataBinding.cameraView.stopVideo();
            return;
        }
        // A null path leaves the tap with no effect.
        String path = WorkPathUtil.generateVideoFilePath(null);
        if (path != null) {
            mDataBinding.cameraView.takeVideo(new File(path));
        }
    }

    private String[] getPermissions() {
        List<String> result = new ArrayList<>();
        // Storage and camera are always requested; the microphone only when audio is not OFF.
        result.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        result.add(Manifest.permission.CAMERA);
        com.otaliastudios.cameraview.controls.Audio mode = mDataBinding.cameraView.getAudio();
        if (mode != null && mode != com.otaliastudios.cameraview.controls.Audio.OFF) {
            result.add(Manifest.permission.RECORD_AUDIO);
        }
        return result.toArray(new String[result.size()]);
    }

    private void initCameraView() {
        // Binding to the activity lifecycle lets CameraView open and close the camera with it.
        mDataBinding.cameraView.setLifecycleOwner(this);
        int maxWidth = DensityUtil.getWith(this);
        int maxHeight = DensityUtil.getHeight(this);
        // The picture size must fit in the screen's area and match the screen width exactly, e.g.
        // 1080x2340 gives area at most 2527200 and width 1080.
        int maxLimit = maxWidth * maxHeight;
        SizeSelector maxSize = SizeSelectors.maxArea(maxLimit);
        SizeSelector targetSize = SizeSelectors.withFilter(size -> size.getWidth() == maxWidth);
        mDataBinding.cameraView.setPictureSize(SizeSelectors.and(maxSize, targetSize));
        mDataBinding.cameraView.addCameraListener(new com.otaliastudios.cameraview.CameraListener() {
            /**
             * 开始录像
             */
            @Override
            public void onVideoRecordingStart() {
                // The counter label resets to zero for each new recording.
                mDataBinding.tvTime.setText("00:00");
                mDataBinding.tvTime.setVisibility(View.VISIBLE);
                mDataBinding.ivPicVideo.setImageResource(R.drawable.aapsz);
                startRecordTime();
            }

            /**
             * 录像结束
             */
            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                String filePath = result.getFile().getPath();
                // The value returned by copyPrivateVideoToPublic is the source passed to
                // copyToPrivate.
                FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, filePath),
                        FileUtil.generateFilePath("/appVideoAlbum", ".mp4"));
                // The recorded file is deleted once both copies are made.
                FileUtils.delete(filePath);
                showSuccessDialog();
            }

            /**
             * 结束录像
             */
            @Override
            public void onVideoRecordingEnd() {
                mDataBinding.tvTime.setVisibility(View.GONE);
                mDataBinding.ivPicVideo.setImageResource(R.drawable.aayuan);
                //停止录像的时间
                stopRecordTime();
            }

            @Override
            public void onCameraClosed() {

            }

            @Override
            public void onCameraError(@NonNull com.otaliastudios.cameraview.CameraException cameraException) {

            }

            @Override
            public void onPictureTaken(@NonNull PictureResult photo) {

            }

            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
            }
        });
    }

    /**
     * 判断权限
     */
    private void reqPermissions() {
        PermissionUtils.permission(getPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {
                ToastUtils.showShort(R.string.permission_no_granted);
            }
        }).request();
    }

    /**
     * 启动录像时间
     */
    private void startRecordTime() {
        mRecordTime = 0;
        // Dropping pending ticks first stops two chains from running if start is called twice.
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
        // First tick after one second, so the label reads 00:00 until then.
        mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
    }

    private final Runnable mUpdateRecordTimeTask = new Runnable() {
        public void run() {
            // Reposts itself every second until stopRecordTime removes it; the count is passed to
            // TimeUtil in milliseconds.
            mRecordTime++;
            mDataBinding.tvTime.setText(TimeUtil.getMmss(mRecordTime * 1000L));
            mHandler.postDelayed(mUpdateRecordTimeTask, 1000);
        }
    };

    /**
     * 停止录像时间
     */
    private void stopRecordTime() {
        mHandler.removeCallbacks(mUpdateRecordTimeTask);
    }

    private void showSuccessDialog() {
        mDialogSuccess = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_success_save_style,
                null);
        mDialogSuccess.setContentView(inflate);
        Window window = mDialogSuccess.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 60% of the screen, e.g. 1080 px gives 648.
        params.width = (int) (dm.widthPixels * 0.6);
        window.setAttributes(params);
        mDialogSuccess.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the runnable stops reposting after the activity is gone.
        stopRecordTime();
    }

}
