/*
 * Previews a video with play/pause and a seek bar, and lets the user drop stickers from a
 * horizontal list onto a sticker view over it. Saving captures that view as a PNG. EpEditor then
 * draws the PNG over the video at the video's full size and writes a new mp4. onPrepared() records
 * the video size that save() needs, and mHasSticker gates the confirm button. A Handler runnable
 * refreshes the time label and seek bar every 500 ms during playback.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.StickerAdapter;
import flc.ast.bean.StickerBean;
import flc.ast.databinding.ActivityVideoStickerBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Screen for placing stickers over the video at sVideoPath and writing them into a new mp4.
 */
public class VideoStickerActivity extends BaseAc<ActivityVideoStickerBinding> {

    /**
     * Static, so the opening screen sets it before launch. The preview, the duration labels and
     * the edit all read it.
     */
    public static String sVideoPath;
    private StickerAdapter mStickerAdapter;
    /**
     * Set on the first sticker tap and never reset anywhere in this class.
     */
    private boolean mHasSticker;
    /**
     * Pixel size of the source video. Both values stay 0 until onPrepared() runs, and save()
     * stretches the overlay to this size.
     */
    private int videoHeight, videoWidth;
    private Dialog mDialogSuccess;
    private Handler mHandler;

    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoViewSticker.isPlaying()) {
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewSticker.getCurrentPosition(), "mm:ss"));
                mDataBinding.sbSize.setProgress(mDataBinding.videoViewSticker.getCurrentPosition());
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
     * Each entry holds only a drawable id, and the order of the adds is the order shown in the
     * list.
     */
    private void getStickerData() {
        List<StickerBean> list = new ArrayList<>();
        list.add(new StickerBean(R.drawable.sticker1));
        list.add(new StickerBean(R.drawable.sticker2));
        list.add(new StickerBean(R.drawable.sticker3));
        list.add(new StickerBean(R.drawable.sticker4));
        list.add(new StickerBean(R.drawable.sticker5));
        list.add(new StickerBean(R.drawable.sticker6));
        list.add(new StickerBean(R.drawable.sticker7));
        list.add(new StickerBean(R.drawable.sticker8));
        list.add(new StickerBean(R.drawable.sticker9));
        mStickerAdapter.setList(list);
    }

    /**
     * The help frame is hidden before the sticker view is captured, so it does not end up in the
     * overlay image.
     */
    private void save() {
        showDialog("正在添加贴纸中...");
        mDataBinding.ivStickerView.setShowHelpToolFlag(false);
        // Captures the sticker view at its on-screen size. PNG keeps transparency, so only the
        // stickers cover the video.
        Bitmap stickerBitmap = ImageUtils.view2Bitmap(mDataBinding.ivStickerView);
        String pngPath = FileUtil.generateFilePath("/image", ".png");
        // Saves at quality 100 without recycling the bitmap. Since PNG is lossless, the quality
        // value does not alter the pixels.
        ImageUtils.save(stickerBitmap, FileUtils.getFileByPath(pngPath), Bitmap.CompressFormat.PNG, 100, false);
        String outPath = FileUtil.generateFilePath("/videoEdit", ".mp4");
        // Draws the PNG at (0,0) at the video's width and height, which scales the view-sized
        // capture to the frame. A 1080x600 view over a 1920x1080 video is stretched by about 1.78
        // across and 1.8 down.
        EpVideo epVideo = new EpVideo(sVideoPath).addDraw(new EpDraw(pngPath, 0, 0, videoWidth, videoHeight, false));
        EpEditor.exec(epVideo, new EpEditor.OutputOption(outPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // Copies the output out of /videoEdit to public storage and to a new
                        // /appVideoAlbum file, then removes the /videoEdit file.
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
                        ToastUtils.showShort("添加贴纸失败");
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                // Repeats the same loading text, which keeps the dialog visible while the edit
                // runs.
                showDialog("正在添加贴纸中...");
            }
        });
    }

    /**
     * A fresh dialog on each success, sized to 60% of the screen width: 1080 px gives 648 px.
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
        getStickerData();
    }

    @Override
    public void initView() {
        // Must exist before initData() calls getStickerData(), which BaseAc's call order ensures.
        mStickerAdapter = new StickerAdapter();
        mDataBinding.rvSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvSticker.setAdapter(mStickerAdapter);
        mHandler = new Handler();
        mDataBinding.tvStartTime.setText("00:00");
        VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvEndTime);
        mDataBinding.itemTopStyle.tvTitle.setText("视频贴纸");
        mDataBinding.videoViewSticker.setVideoPath(sVideoPath);
        // Seeking to 1 ms gives the view a frame near the start to show under the stickers.
        mDataBinding.videoViewSticker.seekTo(1);
        mDataBinding.videoViewSticker.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvStartTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoViewSticker.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // save() reads these two values, which stay 0 until this callback runs.
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
                // Sets the bar's maximum to the duration, so bar progress equals playback position
                // in ms.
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
                // Uses the bar value directly as a ms position; for example, 30000 gives 00:30 in
                // the start label.
                mDataBinding.videoViewSticker.seekTo(seekBar.getProgress());
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewSticker.getCurrentPosition(), "mm:ss"));
            }
        });
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.itemTopStyle.ivConfirm.setOnClickListener(this);
        mStickerAdapter.setOnItemClickListener(this);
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
                if (mDataBinding.videoViewSticker.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                    mDataBinding.videoViewSticker.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                    mDataBinding.videoViewSticker.start();
                    startTime();
                }
                break;
            case R.id.ivConfirm:
                // Blocks saving until at least one sticker has been added.
                if (!mHasSticker) {
                    ToastUtils.showShort("请先添加贴纸");
                    return;
                }
                checkPermissions();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Decodes the drawable fresh on every tap and adds it as a new sticker, so tapping the
        // same item twice gives two stickers.
        mDataBinding.ivStickerView.addSticker(BitmapFactory.decodeResource(getResources(), mStickerAdapter.getItem(position).resId));
        mHasSticker = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets playback to 1 ms each time the screen is resumed.
        mDataBinding.videoViewSticker.seekTo(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending update so that no further ticks run after destroy.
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
        return R.layout.activity_video_sticker;
    }
}
