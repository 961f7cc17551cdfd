/*
 * Lets the user trim a local video and save the result. A VideoView plays the file at sVideoPath,
 * and a Handler task keeps the seek bar and time labels current. A bottom track view in clip mode
 * reports the chosen start and end through the slider callbacks, which store them in
 * tailorStartTime and tailorEndTime. The confirm button asks for storage permission, then save
 * clips the video with the editor and copies the output to public storage and then to a private
 * album. It then deletes the editor's output and shows a success dialog. initView reads
 * sVideoPath, so it has to be assigned before this activity starts.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Toast;

import com.banshengyanyu.bottomtrackviewlib.TrackModel;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoClipsBinding;
import flc.ast.util.VideoDurationUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class VideoClipsActivity extends BaseAc<ActivityVideoClipsBinding> implements com.banshengyanyu.bottomtrackviewlib.interfaces.a {
    /**
     * Static path read by initView, the update task, the completion listener and save.
     */
    public static String sVideoPath;
    /**
     * Created in initView; startTime and stopTime post and remove the update task on it.
     */
    private Handler mHandler;
    private Dialog mDialogSuccess;
    /**
     * Clip bounds as reported by the track view's slider callbacks; both stay 0 until a slider
     * moves, which save treats as no clip chosen.
     */
    private long tailorStartTime;
    private long tailorEndTime;

    //更新时间任务
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // Labels and seek bar change only while playing, but the task re-posts itself either
            // way, so the loop runs on while paused until stopTime removes it.
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.currentTimeText.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss"));
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.totalTimeText);
                mDataBinding.progressBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            // Re-posting from inside run forms a 500 ms polling loop, e.g. 10 s of playback
            // updates the UI about 20 times.
            mHandler.postDelayed(this, 500);
        }
    };

    @Override
    public int onCreate() {
        return R.layout.activity_video_clips;
    }

    @Override
    public void initView() {

        mHandler = new Handler();

        mDataBinding.currentTimeText.setText("00:00");
        VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.totalTimeText);

        mDataBinding.titleBar.tvTitle.setText("视频裁剪");

        //设置裁剪模式 操作裁剪轨道
        mDataBinding.trackView.setClipVideoMode(TrackModel.ClipVideoMode.OPERATION);
        mDataBinding.trackView.setMode(TrackModel.ClipMode.CLIP);
        mDataBinding.trackView.getClipVideoTrackView().setBorderColor(Color.parseColor("#00A1E9"));
        // Gives the track view the path and the duration from VideoDurationUtil, passing 0 and the
        // same duration as further arguments; the slider callbacks later report bounds within this
        // video.
        mDataBinding.trackView.a(sVideoPath, VideoDurationUtil.getDuration(sVideoPath), true, 0, VideoDurationUtil.getDuration(sVideoPath), 1.0f);
        //添加裁剪状态变化监听器
        mDataBinding.trackView.setClipVideoListener(this);

        //加载本地视频路径
        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Seeking to 1 ms makes the VideoView show a first frame instead of a blank surface before
        // playback starts.
        mDataBinding.videoView.seekTo(1);

        //播放完成监听器
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion both labels show the full duration, the button goes back to the
                // play icon, and the player rewinds to 1 ms. Polling then stops so the labels are
                // not overwritten.
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.currentTimeText);
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.totalTimeText);
                mDataBinding.playButton.setImageResource(R.drawable.aabofang);
                mp.seekTo(1);
                stopTime();
            }
        });
        //设置视频监听器
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek bar's max is the duration in milliseconds, so a progress value can be
                // passed straight to seekTo.
                mDataBinding.progressBar.setMax(mp.getDuration());
                mDataBinding.progressBar.setProgress(mp.getCurrentPosition());
            }
        });
        mDataBinding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the drag ends, not on each progress change, so
                // dragging causes a single seek.
                mDataBinding.videoView.seekTo(seekBar.getProgress());
                mDataBinding.currentTimeText.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss"));
            }
        });

        //返回
        mDataBinding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This activity is the listener for both buttons; onClickCallback picks the action by view
        // id.
        mDataBinding.titleBar.ivConfirm.setOnClickListener(this);
        mDataBinding.playButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void clipLeftSliderChange(long srcStartTime, long clipStartTime, long clipEndTime, long dstStartTime, long dstEndTime) {
        // Both slider callbacks store the same pair, so whichever handle moved last sets the clip;
        // the src and dst values are ignored.
        tailorStartTime = clipStartTime;
        tailorEndTime = clipEndTime;
    }

    @Override
    public void clipRightSliderChange(long srcStartTime, long clipStartTime, long clipEndTime, long dstStartTime, long dstEndTime) {
        tailorStartTime = clipStartTime;
        tailorEndTime = clipEndTime;
    }

    @Override
    public void splitFirstSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime) {

    }

    @Override
    public void splitSecondSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime) {

    }

    @Override
    public void cropFirstLeftSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime) {

    }

    @Override
    public void cropFirstRightSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime) {

    }

    @Override
    public void cropSecondLeftSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime) {

    }

    @Override
    public void cropSecondRightSliderChange(long srcStartTime, long srcEndTime, long srcTotalTime, long dstStartTime, long dstEndTime) {

    }

    private void checkPermissions() {
        // save runs only from onGranted; if permission is refused, nothing is saved.
        StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .reqPermissionDesc("保存图片需要申请存储权限才能使用，是否相关申请权限")
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    save();
                }
            }).request();
    }

    private void save() {
        // Both bounds at zero means no slider has moved since the screen opened, so the user is
        // asked to drag the clip bar first.
        if (tailorEndTime == 0 && tailorStartTime == 0) {
            Toast.makeText(mContext, "请先拖动底部裁剪条，对视频先进行裁剪", Toast.LENGTH_SHORT).show();
        } else {
            showDialog("视频预览中0%");
            ((com.stark.ve.core.epeditor.EpVideoEditor) com.stark.ve.VideoEditor.editor).clip(sVideoPath, tailorStartTime, tailorEndTime, new com.stark.ve.core.IVideoEditorListener() {
                @Override
                public void onError(String msg) {
                    dismissDialog();
                    ToastUtils toastUtils = new ToastUtils();
                    toastUtils.setGravity(Gravity.CENTER, 0, 0);
                    toastUtils.show("视频预览失败，请换个视频尝试");
                }

                @Override
                public void onProgress(int progress) {
                    // Each progress report calls showDialog again with the new percentage, e.g. 42
                    // gives a message ending in 42%.
                    showDialog("视频预览中" + progress + "%");
                }

                @Override
                public void onSuccess(String path) {
                    // accept receives the Uri that doBackground emits after the public copy.
                    RxUtil.create(new RxUtil.Callback<Uri>() {
                        @Override
                        public void doBackground(ObservableEmitter<Uri> emitter) {
                            // The copy to public storage runs in doBackground. The private album
                            // copy, the dialog changes and FileUtils.delete(path) run in accept after the Uri
                            // is emitted.
                            Uri uri = FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                            emitter.onNext(uri);
                        }

                        @Override
                        public void accept(Uri uri) {
                            // Copies the public video into a newly generated .mp4 path under
                            // /appVideoAlbum, so the clip ends up both in public storage and in
                            // the app's album.
                            FileP2pUtil.copyToPrivate(uri, FileUtil.generateFilePath("/appVideoAlbum", ".mp4"));
                            dismissDialog();
                            showSuccessDialog();
                            // The editor's output is deleted only in accept, after doBackground
                            // has already read this path to make the public copy.
                            FileUtils.delete(path);
                        }
                    });
                }
            });
        }
    }

    private void showSuccessDialog() {
        // A new dialog is built on each successful save; the field holds only the latest one.
        mDialogSuccess = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_success_save_style, null);
        mDialogSuccess.setContentView(inflate);

        Window window = mDialogSuccess.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Dialog width is 60% of the screen width, e.g. 648 px on a 1080 px display.
        attributes.width = (int) (displayMetrics.widthPixels * 0.6);
        window.setAttributes(attributes);
        mDialogSuccess.show();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                checkPermissions();
                break;
            case R.id.playButton:
                // The icon shows what the next tap will do; pausing stops the polling loop and
                // starting begins it.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.playButton.setImageResource(R.drawable.aabofang);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.playButton.setImageResource(R.drawable.aazanting);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
        }
    }

    /**
     * 开始更新进度条
     */
    private void startTime() {
        // post runs the task right away; it then re-posts itself every 500 ms.
        mHandler.post(mTaskUpdateTime);
    }

    /**
     * 停止更新进度条
     */
    private void stopTime() {
        // Removing the pending run ends the loop, because the task re-posts only while it runs.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling so the handler no longer updates the bindings after the activity is
        // destroyed.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume seeks to 1 ms so a frame shows again, which also moves playback back to the
        // start.
        mDataBinding.videoView.seekTo(1);
    }
}
