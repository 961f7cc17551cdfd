/*
 * Builds an ordered list of video clips that starts with sVideoPath, lets the user preview, add
 * and reorder them, and joins them into one video in list order. Clips are added through a picker
 * opened for result with request code 100, and list taps come back through onViewClick. Confirm
 * asks for storage permission and then calls save, which passes the paths to the editor's
 * mergeVideos; on success the output is copied to public storage and to a private album folder in
 * the background, then deleted. A Runnable that reposts itself every 500 ms on mHandler keeps the
 * time labels and seek bar in step with playback, and startTime and stopTime add and remove it.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.stark.ve.VideoEditor;
import com.stark.ve.core.IVideoEditorListener;
import com.stark.ve.core.epeditor.EpVideoEditor;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.VideoSplitAdapter;
import flc.ast.bean.VideoSplitBean;
import flc.ast.databinding.ActivityVideoMergeBinding;
import flc.ast.util.VideoDurationUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Merge screen: the list starts out with sVideoPath and holds the clips in the order they are
 * joined.
 */
public class VideoMergeActivity extends BaseAc<ActivityVideoMergeBinding> implements VideoSplitAdapter.OnVideoSplitClickListener {

    /**
     * Shares the same list object as mVideoSplitBeanList, so changing that list and then calling
     * notifyDataSetChanged is what updates the track.
     */
    private VideoSplitAdapter mVideoSplitAdapter;
    /**
     * Clip order here is the merge order, because save copies the paths in list order.
     */
    private List<VideoSplitBean> mVideoSplitBeanList;
    /**
     * Must be set by the caller before launch; initView reads it once for the first clip, the end
     * label and the initial preview.
     */
    public static String sVideoPath;
    private Handler mHandler;
    /**
     * Index of the clip last tapped for preview; it is set and then read right away in
     * onViewClick.
     */
    private int mCurrentPlayPosition;
    private Dialog mDialogSuccess;

    @Override
    public int onCreate() {
        return R.layout.activity_video_merge;
    }

    @Override
    public void initView() {
        //创建视频拼接列表
        mVideoSplitBeanList = new ArrayList<>();
        //创建拼接轨道适配器
        mVideoSplitAdapter = new VideoSplitAdapter(mContext, (ArrayList<VideoSplitBean>) mVideoSplitBeanList);
        // For the first clip the duration is read from the file and formatted here, while picked
        // clips arrive with their time already formatted.
        mVideoSplitBeanList.add(new VideoSplitBean(sVideoPath, VideoDurationUtil.format(VideoDurationUtil.getDuration(sVideoPath)), false));
        mDataBinding.rvMerge.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvMerge.setAdapter(mVideoSplitAdapter);

        // A Handler made without a looper uses the looper of the thread that creates it, and
        // mTaskUpdateTime runs there.
        mHandler = new Handler();

        mDataBinding.tvStartTime.setText("00:00");
        VideoTimeHelper.setDurationText(sVideoPath, "mm:ss", mDataBinding.tvEndTime);
        mDataBinding.itemTopStyle.tvTitle.setText("视频拼接");
        mDataBinding.videoViewMerge.setVideoPath(sVideoPath);
        // Seeking to 1 ms before playback shows the opening frame instead of an empty view.
        mDataBinding.videoViewMerge.seekTo(1);
        mDataBinding.videoViewMerge.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // On completion both labels show the full duration, and the update task stops
                // reposting until play is pressed again.
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewMerge.getDuration(), "mm:ss"));
                mDataBinding.tvEndTime.setText(TimeUtils.millis2String(mDataBinding.videoViewMerge.getDuration(), "mm:ss"));
                mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                mp.seekTo(1);
                stopTime();
            }
        });
        mDataBinding.videoViewMerge.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The seek bar range equals the duration in milliseconds, so progress values can
                // be passed straight to seekTo.
                mDataBinding.sbSize.setMax(mp.getDuration());
                mDataBinding.sbSize.setProgress(mp.getCurrentPosition());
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
                // Seeking happens only when the drag is released, not on every progress change.
                mDataBinding.videoViewMerge.seekTo(seekBar.getProgress());
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewMerge.getCurrentPosition(), "mm:ss"));
            }
        });
        // Taps on list items, including the add button, are delivered to onViewClick.
        mVideoSplitAdapter.onVideoSplitClickListener = this;

        // Confirm and play taps are handled in onClickCallback, which tells them apart by view id.
        mDataBinding.itemTopStyle.ivConfirm.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.itemTopStyle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening the picker, so only a
        // completed pick appends a clip.
        if (resultCode == RESULT_OK && requestCode == 100) {
            // The picker returns the path and the formatted time as extras, and the new clip is
            // appended at the end of the list.
            String selectVideoPath = data.getStringExtra("selectVideoPath");
            String selectVideoTime = data.getStringExtra("selectVideoTime");
            mVideoSplitBeanList.add(new VideoSplitBean(selectVideoPath, selectVideoTime, false));
            mVideoSplitAdapter.notifyDataSetChanged();
        }
    }

    private void checkPermissions() {
        // save runs only after the permission is granted.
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
        // A single clip leaves nothing to merge. initView adds the first clip and no code here
        // removes items, so the list never holds fewer than one clip.
        if (mVideoSplitBeanList.size() == 1) {
            Toast.makeText(mContext, "至少拼接两个视频", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> videoList = new ArrayList<>();
        for (VideoSplitBean videoSplitBean : mVideoSplitBeanList) {
            videoList.add(videoSplitBean.path);
        }
        // The dialog opens at 0% and onProgress shows it again with each new percentage.
        showDialog("正在拼接视频0%");
        ((EpVideoEditor) VideoEditor.editor).mergeVideos(videoList, new IVideoEditorListener() {
            @Override
            public void onSuccess(String path) {
                // Both copies are made in the background; the private copy under /appVideoAlbum
                // gets a generated .mp4 name.
                RxUtil.create(new RxUtil.Callback<Uri>() {
                    @Override
                    public void doBackground(ObservableEmitter<Uri> emitter) {
                        // The Uri of the public copy is the source for the private copy, and
                        // emitting it hands control to accept.
                        Uri uri = FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                        FileP2pUtil.copyToPrivate(uri, FileUtil.generateFilePath("/appVideoAlbum", ".mp4"));
                        emitter.onNext(uri);
                    }

                    @Override
                    public void accept(Uri uri) {
                        dismissDialog();
                        showSuccessDialog();
                        // The temporary merge output is deleted only after both copies exist.
                        FileUtils.delete(path);
                    }
                });
            }

            @Override
            public void onError(String reason) {
                // On failure the list is kept unchanged, so the user can reorder or swap clips and
                // confirm again.
                dismissDialog();
                ToastUtils utils = new ToastUtils();
                utils.setGravity(Gravity.CENTER, 0, 0);
                utils.show("视频拼接失败，请换个视频尝试");
            }

            @Override
            public void onProgress(int progress) {
                showDialog("正在拼接视频" + progress + "%");
            }
        });

    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivConfirm) {
            checkPermissions();
        } else if (id == R.id.ivPlay) {
            // The play icon swaps between aabofang when paused and aazanting when playing, and the
            // update task follows the same state.
            if (mDataBinding.videoViewMerge.isPlaying()) {
                mDataBinding.ivPlay.setImageResource(R.drawable.aabofang);
                mDataBinding.videoViewMerge.pause();
                stopTime();
            } else {
                mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                mDataBinding.videoViewMerge.start();
                startTime();
            }
        }
    }

    @Override
    public void onViewClick(int type, View view, int pos, List<VideoSplitBean> list) {
        // Type 1 is the add button and type 2 is a tap inside a clip item, which is then told
        // apart by the view id.
        if (type == 1) {
            // These static fields set up the picker before launch, and request code 100 is the one
            // onActivityResult checks.
            ChooseAlbumActivity.sType = 7;
            ChooseAlbumActivity.sHasPermission = true;
            ChooseAlbumActivity.sHasAgain = true;
            startActivityForResult(new Intent(mContext, ChooseAlbumActivity.class), 100);
        } else if (type == 2) {
            if (view.getId() == R.id.ivVideoSplitImage) {
                // The end label uses the stored formatted time, because the new duration is not
                // known until the new source is prepared.
                stopTime();
                mCurrentPlayPosition = pos;
                mDataBinding.ivPlay.setImageResource(R.drawable.aazanting);
                mDataBinding.tvStartTime.setText("00:00");
                mDataBinding.tvEndTime.setText(mVideoSplitBeanList.get(mCurrentPlayPosition).time);
                mDataBinding.videoViewMerge.setVideoPath(mVideoSplitBeanList.get(mCurrentPlayPosition).path);
                mDataBinding.videoViewMerge.start();
                startTime();
            } else if (view.getId() == R.id.ivVideoSplitChange) {
                if (mVideoSplitBeanList.size() <= 1) {
                    Toast.makeText(mContext, "最少要有两个视频才能替换视频顺序", Toast.LENGTH_SHORT).show();
                } else {
                    // A clip swaps with the one after it. With [A,B,C], tapping change on B (pos
                    // 1) gives [A,C,B], and tapping it on C (pos 2) only shows the toast.
                    if (pos == mVideoSplitBeanList.size() - 1) {
                        Toast.makeText(mContext, "该视频为最后一个，无法替换视频顺序", Toast.LENGTH_SHORT).show();
                    } else {
                        Collections.swap(mVideoSplitBeanList, pos, pos + 1);
                        mVideoSplitAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


    private void showSuccessDialog() {
        // Each successful save creates a new dialog and replaces the reference.
        mDialogSuccess = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_success_save_style, null);
        mDialogSuccess.setContentView(view);

        Window window = mDialogSuccess.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 60% of the screen, so a 1080 px wide screen gives 648 px.
        lp.width = (int) (dm.widthPixels * 0.6);
        window.setAttributes(lp);

        mDialogSuccess.show();
    }

    private final Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself every 500 ms whether or not the video is playing, but it
            // updates the labels and seek bar only during playback.
            if (mDataBinding.videoViewMerge.isPlaying()) {
                mDataBinding.tvStartTime.setText(TimeUtils.millis2String(mDataBinding.videoViewMerge.getCurrentPosition(), "mm:ss"));
                mDataBinding.tvEndTime.setText(TimeUtils.millis2String(mDataBinding.videoViewMerge.getDuration(), "mm:ss"));
                mDataBinding.sbSize.setProgress(mDataBinding.videoViewMerge.getCurrentPosition());
            }
            mHandler.postDelayed(this, 500);
        }
    };

    private void startTime() {
        // The task is posted to run at once, and after that it keeps itself going until stopTime
        // runs.
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        // This removes the pending repost, which ends the update loop.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the task keeps it from reposting after the activity is destroyed.
        stopTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume moves playback back to 1 ms, so the opening frame shows again.
        mDataBinding.videoViewMerge.seekTo(1);
    }
}
