/*
 * Plays the video at the static sVideoPath and lets the user switch between it and a reversed
 * copy, then saves whichever version is selected. Playback labels and the seek bar are refreshed
 * by mTaskUpdateTime, which reposts itself on mHandler every 500 ms from startTime until stopTime
 * removes it. The reversed copy is made by EpEditor.reverse, and its path is kept in mUpendPath so
 * later toggles reuse it without encoding again. mClickUpend decides what the next ivUpend click
 * does. mUpend decides which file save copies. sVideoPath must be set before initView runs,
 * because playback, the duration labels and the reverse all read it.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;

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

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.stark.ve.VideoEditor;
import com.stark.ve.core.IVideoEditorListener;
import com.stark.ve.core.epeditor.EpEditListener;
import com.stark.ve.core.epeditor.EpVideoEditor;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityVideoUpendBinding;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.WorkPathUtil;

public class VideoUpendActivity extends BaseAc<ActivityVideoUpendBinding> {

    /**
     * Not assigned anywhere in this class, so whoever opens this screen must fill it first; a
     * stale value from an earlier launch would be reused.
     */
    public static String sVideoPath;
    private Handler mHandler;
    /**
     * True when the next ivUpend click should switch to the reversed video; false when it should
     * go back to the original.
     */
    private boolean mClickUpend;
    /**
     * True while the reversed version is the selected one; save only picks mUpendPath when this is
     * set.
     */
    private boolean mUpend;
    private Dialog mDialogSuccess;
    /**
     * Null until the first reverse succeeds; after that, toggling plays this file directly instead
     * of reversing again.
     */
    private String mUpendPath;

    @Override
    public int onCreate() {
        return R.layout.activity_video_upend;
    }

    /**
     * While scheduled, this copies the current position into tvCurrentTime and seekBar, but only
     * when the video is playing; it reposts itself even when paused, so only stopTime ends the
     * loop.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoView.isPlaying()) {
                mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss"));
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvTotalTime);
                mDataBinding.seekBar.setProgress(mDataBinding.videoView.getCurrentPosition());
            }
            mHandler.postDelayed(mTaskUpdateTime, 500L);
        }
    };

    @Override
    public void initView() {
        // Initial state: the first ivUpend click reverses, and save uses the original.
        mClickUpend = true;
        mUpend = false;
        mHandler = new Handler();
        mDataBinding.tvCurrentTime.setText("00:00");
        VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvTotalTime);
        mDataBinding.includeTitle.tvTitle.setText("\u89c6\u9891\u5012\u653e");
        mDataBinding.videoView.setVideoPath(sVideoPath);
        // Positions the player at 1 ms; the completion listener uses the same value to rewind.
        mDataBinding.videoView.seekTo(1);
        // On completion both labels show the full duration, the icon returns to aabofang, the
        // player rewinds to 1 ms and the ticker stops, so the next ivPlay click starts over.
        mDataBinding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvCurrentTime);
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvTotalTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The bar's range is in milliseconds, matching getCurrentPosition in the ticker
                // and seekTo below; for example a 65,000 ms clip gives a max of 65000.
                mDataBinding.seekBar.setMax(mediaPlayer.getDuration());
                mDataBinding.seekBar.setProgress(mediaPlayer.getCurrentPosition());
            }
        });
        mDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the drag ends rather than on every progress change, then shows the
            // position the player actually reached.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mDataBinding.videoView.seekTo(seekBar.getProgress());
                mDataBinding.tvCurrentTime.setText(TimeUtils.millis2String(mDataBinding.videoView.getCurrentPosition(), "mm:ss"));
            }
        });
        // This activity is the listener for these three views; their ids are matched in
        // onClickCallback.
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivUpend.setOnClickListener(this);
        mDataBinding.includeTitle.ivConfirm.setOnClickListener(this);
        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * save runs only from onGranted, so saving depends on the storage permission being granted.
     */
    private void checkPermissions() {
        StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .reqPermissionDesc("\u4fdd\u5b58\u56fe\u7247\u9700\u8981\u7533\u8bf7\u5b58\u50a8\u6743\u9650\u624d\u80fd\u4f7f\u7528\uff0c\u662f\u5426\u76f8\u5173\u7533\u8bf7\u6743\u9650")
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    save();
                }
            }).request();
    }

    /**
     * Copies the selected file into public video storage, then copies that result to a newly
     * generated .mp4 path under /appVideoAlbum. If mUpend is set while mUpendPath is still null,
     * as during a running reverse, nothing is copied and no dialog is shown.
     */
    private void save() {
        if (mUpend) {
            if (mUpendPath != null) {
                FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, mUpendPath), FileUtil.generateFilePath("/appVideoAlbum", ".mp4"));
                showSuccessDialog();
            }
        } else {
            FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, sVideoPath), FileUtil.generateFilePath("/appVideoAlbum", ".mp4"));
            showSuccessDialog();
        }
    }

    /**
     * Each call builds a new dialog and replaces mDialogSuccess; width is 60% of the screen, for
     * example 1080 px gives 648 px.
     */
    private void showSuccessDialog() {
        mDialogSuccess = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_success_save_style, null);
        mDialogSuccess.setContentView(inflate);
        Window window = mDialogSuccess.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (dm.widthPixels * 0.6);
        window.setAttributes(attributes);
        mDialogSuccess.show();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                checkPermissions();
                break;
            case R.id.ivPlay:
                // Play and pause also start and stop the ticker, so the labels only advance while
                // playback runs.
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                    mDataBinding.videoView.start();
                    startTime();
                }
                break;
            case R.id.ivUpend:
                // Switch-to-reversed branch: plays the cached mUpendPath if one exists; otherwise
                // it shows a progress dialog and starts the reverse.
                if (mClickUpend) {
                    // Flags flip before the reverse finishes, so a second click while it runs
                    // takes the restore branch; onError sets them back so that a later click
                    // retries.
                    mClickUpend = false;
                    mUpend = true;
                    if (mUpendPath != null) {
                        mDataBinding.videoView.setVideoPath(mUpendPath);
                        mDataBinding.videoView.start();
                        mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                        startTime();
                        mDataBinding.ivUpend.setImageResource(R.drawable.aazcms);
                    } else {
                        // The dialog starts at "0%" through the ve_handle_percent_format string
                        // and is reshown on each progress report, for example 42 becomes "42%".
                        showDialog(getString(R.string.ve_handle_percent_format, "0%"));
                        IVideoEditorListener listener = new IVideoEditorListener() {
                            @Override
                            public void onProgress(int progress) {
                                showDialog(getString(R.string.ve_handle_percent_format, progress + "%"));
                            }

                            @Override
                            public void onError(String msg) {
                                // Moves to the UI thread before touching state and views, and
                                // restores both flags so that the failed attempt leaves the
                                // original selected.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.showShort(getString(R.string.ve_video_reverse_fail_tip));
                                        mClickUpend = true;
                                        mUpend = false;
                                        dismissDialog();
                                    }
                                });
                            }

                            @Override
                            public void onSuccess(String outputPath) {
                                // Stores the output path before playing it, so later toggles and
                                // save use this file.
                                dismissDialog();
                                mUpendPath = outputPath;
                                mDataBinding.videoView.setVideoPath(mUpendPath);
                                mDataBinding.videoView.start();
                                mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                                startTime();
                                mDataBinding.ivUpend.setImageResource(R.drawable.aazcms);
                            }
                        };
                        // The cast requires VideoEditor.editor to be an EpVideoEditor, or a
                        // ClassCastException is thrown; the editor, listener and outPath are
                        // wrapped in an EpEditListener.
                        EpVideoEditor editor = (EpVideoEditor) VideoEditor.editor;
                        // The output path is derived from the source path by WorkPathUtil.
                        String outPath = WorkPathUtil.generateVideoFilePath(sVideoPath);
                        // reverse both the video and the audio track
                        EpEditor.reverse(sVideoPath, outPath, true, true, new EpEditListener(editor, listener, outPath, null));
                    }
                } else {
                    // Restore branch: plays the original again and resets the flags, so the next
                    // click shows the cached reversed file.
                    mUpend = false;
                    mClickUpend = true;
                    mDataBinding.videoView.setVideoPath(sVideoPath);
                    mDataBinding.videoView.start();
                    mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                    startTime();
                    mDataBinding.ivUpend.setImageResource(R.drawable.aadfms);
                }
                break;
        }
    }

    /**
     * Posts the ticker to run at once; each call queues another copy, and stopTime's
     * removeCallbacks clears every queued copy.
     */
    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    /**
     * Stops the ticker so the handler no longer reposts it after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTime();
    }
}
