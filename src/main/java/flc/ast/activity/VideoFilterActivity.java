/*
 * Previews a video in a VideoView with play/pause and a seek bar, and lets the user pick one entry
 * from a horizontal filter list. EpEditor then renders the chosen effect into a new mp4.
 * sVideoPath has to be set before this screen starts, because initView() reads it for the preview
 * and save() reads it as the source. Confirm checks the choice, asks for storage write permission,
 * and on grant save() runs the edit, copies the output and shows a success dialog. A Handler
 * runnable refreshes the time label and the seek bar every 500 ms while the video plays.
 */
package flc.ast.activity;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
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
import com.stark.pmu.bean.FilterItem;
import com.stark.pmu.bean.FilterType;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.MusicFilterAdapter;
import flc.ast.databinding.ActivityVideoFilterBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Screen for writing the video at sVideoPath through one of the filters into a new mp4.
 */
public class VideoFilterActivity extends BaseAc<ActivityVideoFilterBinding> {

    /**
     * Static and shared with whichever screen opens this one. It is read in initView() and save()
     * and never written here.
     */
    public static String sVideoPath;
    private MusicFilterAdapter mFilterAdapter;
    /**
     * Index of the selected filter item. It starts at 0 to match the item marked selected in
     * getFilterData().
     */
    private int mFilterPos = 0;
    private Dialog mDialogSuccess;
    private Handler mHandler;

    /**
     * Re-posts itself every 500 ms even while the video is paused, in which case it updates
     * nothing. Only stopTime() ends the loop.
     */
    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            if (mDataBinding.videoViewFilter.isPlaying()) {
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewFilter.getCurrentPosition(), "mm:ss"));
                mDataBinding.sbSize.setProgress(mDataBinding.videoViewFilter.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    /**
     * save() runs only from onGranted, so if the permission is refused no edit starts.
     */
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
     * Order matters here. Index 0 must be NONE, because mFilterPos starts at 0 and the confirm
     * check rejects NONE until the user picks another item.
     */
    private void getFilterData() {
        List<FilterItem> list = new ArrayList<>();
        list.add(new FilterItem(R.drawable.aayuantu, "无", FilterType.NONE));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_gray, "黑白", FilterType.GRAY));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_snow, "下雪", FilterType.SNOW));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_kuwahara, "水彩", FilterType.KUWAHARA));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_l1, "复古", FilterType.LUT1));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_l2, "油墨", FilterType.LUT2));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_cameo, "石雕", FilterType.CAMEO));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_l3, "浓烈", FilterType.LUT3));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_l5, "淡雅", FilterType.LUT5));
        list.add(new FilterItem(R.drawable.ic_pmu_filter_l4, "减色", FilterType.LUT4));
        // Exactly one item is marked selected; onItemClickCallback keeps it that way.
        list.get(0).setSelected(true);
        mFilterAdapter.setList(list);
    }

    // The ffmpeg filter for each FilterType (NONE is refused before saving).
    private String getFfmpegFilter(FilterType type) {
        // Returns ffmpeg filter strings that go through EpVideo.addFilter. The default branch
        // serves LUT4. Its lutrgb rounds each channel down to a multiple of 64, so 200 becomes
        // floor(3.125)*64 = 192, leaving four levels per channel.
        switch (type) {
            case GRAY:
                // hue=s=0 sets saturation to zero, which gives grayscale.
                return "hue=s=0";
            case SNOW:
                return "noise=alls=40:allf=t+u";
            case KUWAHARA:
                return "median=radius=3";
            case LUT1:
                return "curves=preset=vintage";
            case LUT2:
                return "edgedetect=mode=colormix";
            case CAMEO:
                // The same 3x3 kernel is listed once per plane, four times in all.
                return "convolution=-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2";
            case LUT3:
                return "eq=saturation=2:contrast=1.3";
            case LUT5:
                return "eq=saturation=0.6:brightness=0.06";
            default:
                return "lutrgb=r=floor(val/64)*64:g=floor(val/64)*64:b=floor(val/64)*64";
        }
    }

    /**
     * Output first goes to a fresh /videoEdit path. The success and failure callbacks post to the
     * UI thread before they touch any views or dialogs.
     */
    private void save() {
        showDialog("正在添加滤镜中...");
        String outPath = FileUtil.generateFilePath("/videoEdit", ".mp4");
        // Reads the filter at mFilterPos at the moment of the call, so picking another item while
        // the edit runs does not change this edit.
        EpVideo epVideo = new EpVideo(sVideoPath).addFilter(getFfmpegFilter(mFilterAdapter.getItem(mFilterPos).type));
        EpEditor.exec(epVideo, new EpEditor.OutputOption(outPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // Hands outPath to FileP2pUtil to be copied into public storage, and
                        // passes the result on to a fresh /appVideoAlbum path. The temporary
                        // /videoEdit file is deleted only after both copies.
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
                        ToastUtils.showShort("添加滤镜失败");
                        dismissDialog();
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                // Called repeatedly during the run. If the dialog is already showing, this only
                // sets the same text again.
                showDialog("正在添加滤镜中...");
            }
        });
    }

    /**
     * Builds a new Dialog on each success. Its width is 60% of the screen width, so a 1080 px
     * screen gives 648 px.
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
        getFilterData();
    }

    @Override
    public void initView() {
        // Created here so that getFilterData(), which runs later from initData(), has an adapter
        // to fill.
        mFilterAdapter = new MusicFilterAdapter();
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvFilter.setAdapter(mFilterAdapter);
        mHandler = new Handler();
        mDataBinding.tvStartTime.setText("00:00");
        // The start label begins at 00:00, and the end label takes the source video's duration.
        VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvEndTime);
        mDataBinding.itemTopStyle.tvTitle.setText("视频滤镜");
        mDataBinding.videoViewFilter.setVideoPath(sVideoPath);
        // Moves to 1 ms so the view has a frame near the start to show before play is pressed.
        mDataBinding.videoViewFilter.seekTo(1);
        mDataBinding.videoViewFilter.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On completion the start label shows the full duration, the icon returns to play,
                // playback goes back to 1 ms and the timer stops.
                VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvStartTime);
                mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                mediaPlayer.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoViewFilter.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Sets the seek bar maximum to the duration in ms, so progress values are
                // positions in ms. For a 90000 ms clip, a thumb at half gives seekTo(45000) and a
                // label of 00:45.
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
                // Seeks only when the drag ends, not on every change of progress.
                mDataBinding.videoViewFilter.seekTo(seekBar.getProgress());
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewFilter.getCurrentPosition(), "mm:ss"));
            }
        });
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.itemTopStyle.ivConfirm.setOnClickListener(this);
        mFilterAdapter.setOnItemClickListener(this);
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
                if (mDataBinding.videoViewFilter.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                    mDataBinding.videoViewFilter.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                    mDataBinding.videoViewFilter.start();
                    startTime();
                }
                break;
            case R.id.ivConfirm:
                // Rejects the NONE item with a toast before any permission is asked for.
                if (mFilterAdapter.getItem(mFilterPos).type == FilterType.NONE) {
                    ToastUtils.showShort("请先选择滤镜");
                    return;
                }
                checkPermissions();
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old selection before setting the new one, so tapping the current item leaves
        // it selected. notifyDataSetChanged() then redraws every row.
        mFilterAdapter.getItem(mFilterPos).setSelected(false);
        mFilterAdapter.getItem(position).setSelected(true);
        mFilterPos = position;
        mFilterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns playback to 1 ms whenever the screen comes back to the foreground.
        mDataBinding.videoViewFilter.seekTo(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so that no tick touches views after the screen is
        // destroyed.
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
        return R.layout.activity_video_filter;
    }
}
