/*
 * Previews a video with play/pause and a seek bar, and offers four playback speeds in a horizontal
 * list. The chosen speed is written into a new mp4 through EpEditor.changePTS. sVideoPath comes
 * from the opening screen and is read by initView() and save(). Confirm asks for storage write
 * permission, and save() runs only when it is granted. On success the output is copied on and a
 * success dialog appears, while a Handler runnable keeps the time label and seek bar in step every
 * 500 ms during playback.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoSpeedAdapter;
import flc.ast.bean.VideoSpeedBean;
import flc.ast.databinding.ActivityVideoSpeedBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Screen for writing the video at sVideoPath at another speed into a new mp4.
 */
public class VideoSpeedActivity extends BaseAc<ActivityVideoSpeedBinding> {

    /**
     * Set by the caller before launch; both the preview and the edit read it.
     */
    public static String sVideoPath;
    private VideoSpeedAdapter mSpeedAdapter;
    /**
     * Starts at 1, the 1.0X entry that getSpeedData() marks as selected. The two must stay in
     * step, or two rows show as selected after the first tap.
     */
    private int mSpeedPos = 1;
    private Dialog mDialogSuccess;
    private Handler mHandler;

    /**
     * Loops every 500 ms until stopTime() removes it; ticks that fall while the video is paused
     * change nothing.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoViewSpeed.isPlaying()) {
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewSpeed.getCurrentPosition(), "mm:ss"));
                mDataBinding.sbSize.setProgress(mDataBinding.videoViewSpeed.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    private void checkPermissions() {
        StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .reqPermissionDesc("保存视频需要申请存储权限才能使用，是否相关申请权限")
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        save();
                    }
                }).request();
    }

    /**
     * Speed factors run from 0.5 to 2.0, and the third argument is each entry's starting selected
     * flag.
     */
    private void getSpeedData() {
        List<VideoSpeedBean> list = new ArrayList<>();
        list.add(new VideoSpeedBean("0.5X", 0.5f, false));
        list.add(new VideoSpeedBean("1.0X", 1.0f, true));
        list.add(new VideoSpeedBean("1.5X", 1.5f, false));
        list.add(new VideoSpeedBean("2.0X", 2.0f, false));
        mSpeedAdapter.setList(list);
    }

    private void save() {
        showDialog("正在变速中...");
        String outPath = FileUtil.generateFilePath("/videoEdit", ".mp4");
        // Passes the factor of the selected item, such as 2.0 for the 2.0X entry, together with
        // EpEditor.PTS.ALL.
        EpEditor.changePTS(sVideoPath, outPath, mSpeedAdapter.getItem(mSpeedPos).speed, EpEditor.PTS.ALL, new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // Sends the finished file on to public storage and then to a new
                        // /appVideoAlbum path, and deletes the /videoEdit file afterwards.
                        FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, outPath), FileUtil.generateFilePath("/appVideoAlbum", ".mp4"));
                        FileUtils.delete(outPath);
                        showSuccessDialog();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("视频变速失败");
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                // Keeps the loading dialog up with the same text for as long as progress keeps
                // arriving.
                showDialog("正在变速中...");
            }
        });
    }

    /**
     * The dialog is sized to 60% of the screen width, so a 720 px screen gives 432 px.
     */
    private void showSuccessDialog() {
        mDialogSuccess = new Dialog(mContext, R.style.DialogStyle);
        mDialogSuccess.setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_success_save_style, null));
        Window dialogWindow = mDialogSuccess.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.6);
        dialogWindow.setAttributes(attributes);
        mDialogSuccess.show();
    }

    @Override
    public void initData() {
        getSpeedData();
    }

    @Override
    public void initView() {
        // Created here so that getSpeedData(), called from initData(), has an adapter to fill.
        mSpeedAdapter = new VideoSpeedAdapter();
        mDataBinding.rvSpeed.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvSpeed.setAdapter(mSpeedAdapter);
        mHandler = new Handler();
        mDataBinding.tvStartTime.setText("00:00");
        VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvEndTime);
        mDataBinding.itemTopStyle.tvTitle.setText("视频变速");
        mDataBinding.videoViewSpeed.setVideoPath(sVideoPath);
        // Positions playback at 1 ms so a frame near the start is on view before playing.
        mDataBinding.videoViewSpeed.seekTo(1);
        mDataBinding.videoViewSpeed.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, the start label shows the whole duration, the icon returns
                // to play, and the position and timer are reset.
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvStartTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoViewSpeed.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Progress units are ms. For a 60000 ms clip, releasing the thumb a quarter of the
                // way along seeks to 15000, which shows as 00:15.
                mDataBinding.sbSize.setMax(mediaPlayer.getDuration());
                mDataBinding.sbSize.setProgress(mediaPlayer.getCurrentPosition());
            }
        });
        mDataBinding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, when the user lets go of the thumb.
                mDataBinding.videoViewSpeed.seekTo(seekBar.getProgress());
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewSpeed.getCurrentPosition(), "mm:ss"));
            }
        });
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.itemTopStyle.ivConfirm.setOnClickListener(this);
        mSpeedAdapter.setOnItemClickListener(this);
        mDataBinding.itemTopStyle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivPlay:
                if (mDataBinding.videoViewSpeed.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                    mDataBinding.videoViewSpeed.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                    mDataBinding.videoViewSpeed.start();
                    startTime();
                }
                break;
            case R.id.ivConfirm:
                // Has no check on the choice, so any speed, 1.0X included, goes on to the
                // permission request.
                checkPermissions();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Moves the selected flag through the beans' public field from the old entry to the tapped
        // one, then redraws every row.
        mSpeedAdapter.getItem(mSpeedPos).selected = false;
        mSpeedAdapter.getItem(position).selected = true;
        mSpeedPos = position;
        mSpeedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings playback back to 1 ms when the screen resumes.
        mDataBinding.videoViewSpeed.seekTo(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating update so that it cannot run against a destroyed screen.
        stopTime();
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_video_speed;
    }
}
