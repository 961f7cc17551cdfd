/*
 * Lets the user overlay a coloured text caption on a video and save the result as a new clip. The
 * video path comes from the static sVideoPath, which the view setup and the save step both read.
 * Typed text is kept in mContent and copied into a sticker view when the user confirms it, and a
 * horizontal colour list sets that text's colour. On the final confirm, storage permission is
 * requested, the sticker view is rendered to a PNG and drawn over the video with EpEditor, and the
 * output is copied into the album. A Handler task updates the time label and seek bar while the
 * video plays.
 */
package flc.ast.activity;

import VideoHandle.EpDraw;
import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoSubtitleAdapter;
import flc.ast.bean.SubtitleColor;
import flc.ast.databinding.ActivityVideoFontBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.StkPermissionHelper;

public class VideoFontActivity extends BaseAc<ActivityVideoFontBinding> {

    /**
     * Source video path; it has to be set before this activity starts, since initView reads it
     * straight away.
     */
    public static String sVideoPath;
    private List<SubtitleColor> mSubtitleBeans;
    private VideoSubtitleAdapter mVideoFontAdapter;
    /**
     * Index of the selected colour; it starts at 0 to match the first entry, which getColorData
     * marks as selected.
     */
    private int mFontPos = 0;
    private Dialog mDialogSuccess;
    /**
     * Latest text from the caption field; it stays null until the user first edits it.
     */
    private String mContent;
    private Handler mHandler;
    /**
     * Zero until onPrepared fills them, and save uses them as the size of the overlay.
     */
    private int videoHeight, videoWidth;

    /**
     * Reschedules itself every 500 ms whether or not the video is playing, so it keeps running
     * until stopTime removes it from mHandler.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoViewFont.isPlaying()) {
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewFont.getCurrentPosition(), "mm:ss"));
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvEndTime);
                // The seek bar max is the duration in milliseconds (set in onPrepared), so the
                // current position in milliseconds maps straight onto it.
                mDataBinding.sbSize.setProgress(mDataBinding.videoViewFont.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * save runs only from the granted callback, so nothing is written if permission is refused.
     */
    private void checkPermissions() {
        StkPermissionHelper.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .reqPermissionDesc("保存图片需要申请存储权限才能使用，是否相关申请权限")
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        save();
                    }
                }).request();
    }

    /**
     * Adds twelve colour entries with only the first one selected, which matches mFontPos starting
     * at 0. It needs mSubtitleBeans and mVideoFontAdapter, both created in initView.
     */
    private void getColorData() {
        mSubtitleBeans.add(new SubtitleColor("#FFFFFF", true));
        mSubtitleBeans.add(new SubtitleColor("#000000", false));
        mSubtitleBeans.add(new SubtitleColor("#FFA1A1", false));
        mSubtitleBeans.add(new SubtitleColor("#FFC055", false));
        mSubtitleBeans.add(new SubtitleColor("#F9F746", false));
        mSubtitleBeans.add(new SubtitleColor("#94C087", false));
        mSubtitleBeans.add(new SubtitleColor("#6DDAD9", false));
        mSubtitleBeans.add(new SubtitleColor("#4475CF", false));
        mSubtitleBeans.add(new SubtitleColor("#3664B2", false));
        mSubtitleBeans.add(new SubtitleColor("#7432C1", false));
        mSubtitleBeans.add(new SubtitleColor("#871B92", false));
        mSubtitleBeans.add(new SubtitleColor("#C3C3C3", false));
        mVideoFontAdapter.setList(mSubtitleBeans);
    }

    private void save() {
        showDialog("正在添加字幕中...");
        // Hides the sticker's helper box before capture so it doesn't show up in the rendered
        // bitmap.
        mDataBinding.txtStickerView.setShowHelpBox(false);
        Bitmap stickerBitmap = ImageUtils.view2Bitmap(mDataBinding.txtStickerView);
        //将图片存到本地
        String pngPath = FileUtil.generateFilePath("/image", ".png");
        ImageUtils.save(stickerBitmap, FileUtils.getFileByPath(pngPath),
                Bitmap.CompressFormat.PNG, 100, false);
        // Draws the PNG at offset 0,0 using the video's width and height from onPrepared, so the
        // caption image is laid over the whole frame.
        EpDraw epDraw = new EpDraw(pngPath, 0, 0, videoWidth, videoHeight, false);
        epDraw.setRotate(0d);
        String outPath = FileUtil.generateFilePath("/videoEdit", ".mp4");
        EpVideo epVideo = new EpVideo(sVideoPath);
        epVideo.addDraw(epDraw);
        // The editor reports back off the UI thread, which is why each callback posts its UI work
        // through runOnUiThread.
        EpEditor.exec(epVideo, new EpEditor.OutputOption(outPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The output is copied to public storage, and the result of that copy is
                        // then copied to a new appVideoAlbum path. After that the temporary MP4
                        // and PNG are deleted.
                        FileP2pUtil.copyToPrivate(FileP2pUtil.copyPrivateVideoToPublic(mContext, outPath), FileUtil.generateFilePath("/appVideoAlbum", ".mp4"));
                        FileUtils.delete(outPath);
                        FileUtils.delete(pngPath);
                        showSuccessDialog();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(R.string.video_subtitle_fail);
                        // On failure only the PNG is removed, because no output file is expected.
                        FileUtils.delete(pngPath);
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                // Re-shows the progress dialog on each progress report and does not use the
                // progress value.
                showDialog("正在添加字幕中...");
            }
        });
    }

    private void showSuccessDialog() {
        mDialogSuccess = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_success_save_style, null);
        mDialogSuccess.setContentView(inflate);
        Window dialogWindow = mDialogSuccess.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = this.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 60% of the screen width, so a 1080-pixel-wide display gives a 648-pixel
        // dialog.
        p.width = (int) (d.widthPixels * 0.6);
        dialogWindow.setAttributes(p);
        mDialogSuccess.show();
    }

    @Override
    public void initData() {
        getColorData();
        mDataBinding.etSubtitleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only stores the text; the sticker changes only when ivFontConfirm is pressed.
                mContent = editable.toString();
            }
        });
    }

    @Override
    public void initView() {
        mSubtitleBeans = new ArrayList<>();
        mVideoFontAdapter = new VideoSubtitleAdapter();
        mDataBinding.rvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvColor.setAdapter(mVideoFontAdapter);
        // The no-argument Handler uses the calling thread's Looper, so the update task runs on the
        // same thread as these views.
        mHandler = new Handler();
        mDataBinding.tvStartTime.setText("00:00");
        VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvEndTime);
        mDataBinding.itemTopStyle.tvTitle.setText("视频字幕");
        mDataBinding.videoViewFont.setVideoPath(sVideoPath);
        // Seeks to 1 ms so the preview sits at the very start of the clip before playback begins.
        mDataBinding.videoViewFont.seekTo(1);
        mDataBinding.videoViewFont.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // When playback ends, both labels show the full duration, the icon goes back to
                // play, and the update task stops.
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvStartTime);
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvEndTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoViewFont.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // The video size is only known once the player is prepared, so save depends on
                // this callback having run.
                videoWidth = mediaPlayer.getVideoWidth();
                videoHeight = mediaPlayer.getVideoHeight();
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
                // Seeks only when the user lets go of the thumb, so dragging doesn't trigger a
                // seek on every progress change.
                mDataBinding.videoViewFont.seekTo(seekBar.getProgress());
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewFont.getCurrentPosition(), "mm:ss"));
            }
        });
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivFontConfirm.setOnClickListener(this);
        mDataBinding.itemTopStyle.ivConfirm.setOnClickListener(this);
        mVideoFontAdapter.setOnItemClickListener(this);
        // The sticker stays hidden until the user confirms some text.
        mDataBinding.txtStickerView.setVisibility(View.GONE);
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
                // Toggles playback and starts or stops the update task with it, so ticks run only
                // between start and pause or completion.
                if (mDataBinding.videoViewFont.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                    mDataBinding.videoViewFont.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                    mDataBinding.videoViewFont.start();
                    startTime();
                }
                break;
            case R.id.ivFontConfirm:
                mDataBinding.txtStickerView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mContent)) {
                    // Empty input is replaced with three spaces, which gives the sticker non-empty
                    // text and so lets the ivConfirm check pass.
                    mContent = "   ";
                }
                mDataBinding.txtStickerView.setText(mContent);
                break;
            case R.id.ivConfirm:
                // Checks the sticker's text, not mContent, so save is refused until ivFontConfirm
                // has set text on it.
                if (TextUtils.isEmpty(mDataBinding.txtStickerView.getText())) {
                    ToastUtils.showShort(R.string.no_add_font_text);
                    return;
                }
                checkPermissions();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old selection before marking the new one. Clicking the current item clears it
        // and sets it again, so it stays selected.
        mVideoFontAdapter.getItem(mFontPos).selected = false;
        mVideoFontAdapter.getItem(position).selected = true;
        mFontPos = position;
        // Redraws every row so both the old and the new selection states show.
        mVideoFontAdapter.notifyDataSetChanged();
        mDataBinding.txtStickerView.setTextColor(Color.parseColor(mVideoFontAdapter.getItem(position).color));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the activity resumes, the preview is moved back to the start.
        mDataBinding.videoViewFont.seekTo(1);
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending update task so it can't run against views after the activity is
        // destroyed.
        stopTime();
    }

    @Override
    public int onCreate() {
        // The base class inflates this layout into mDataBinding.
        return R.layout.activity_video_font;
    }

}
