/*
 * Builds a slideshow video from pictures handed over in a static path list. The user picks a music
 * track, a filter and a transition, previews the result in a GL texture view, and saves it.
 * initView creates the presenter, adapters and a copy of the paths; initData depends on those, so
 * it must run afterwards to fill the three option lists and configure the presenter. Tab clicks
 * show one option list at a time, and item clicks push the choice to the presenter or its
 * renderer. The chosen music and transition indexes are static, so they carry over to the next
 * instance.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.photomovie.PhotoMovieFactory;
import com.stark.photomovie.render.GLMovieRenderer;
import com.stark.photomovie.render.GLTextureView;
import com.stark.pmu.IPhotoMovieView;
import com.stark.pmu.PhotoMoviePresenter;
import com.stark.pmu.bean.FilterItem;
import com.stark.pmu.bean.FilterType;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.MusicAdapter;
import flc.ast.adapter.MusicFilterAdapter;
import flc.ast.adapter.TransitionAdapter;
import flc.ast.bean.MusicBean;
import flc.ast.bean.TransitionBean;
import flc.ast.databinding.ActivityMusicAlbumBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class MusicAlbumActivity extends BaseAc<ActivityMusicAlbumBinding> implements IPhotoMovieView {

    /**
     * Paths set before this screen starts; initView iterates it, so it must not be null then, and
     * onDestroy clears it.
     */
    public static List<String> sSelectPictureLists;

    /**
     * Replaced by a new Dialog on every call to showSuccessDialog.
     */
    private Dialog mDialogSuccess;

    /**
     * Private copy of sSelectPictureLists handed to the presenter in initData, so it outlives the
     * static list being cleared.
     */
    private List<String> mPathList;
    /**
     * Index into the eleven music entries, valid range 0..10; the default 0 is the first entry,
     * whose rawId is 0.
     */
    public static int sMusicPosition;

    /**
     * Index into the five transitions, valid range 0..4; the default 4 selects the last entry,
     * HORIZONTAL_TRANS.
     */
    public static int sTransitionPosition = 4;

    private TransitionAdapter mTransitionAdapter;
    private List<TransitionBean> mTransitionBeanList;
    private MusicFilterAdapter mFilterAdapter;
    private List<FilterItem> mFilterBeanList;
    private MusicAdapter mMusicAdapter;
    private List<MusicBean> mMusicBeanList;
    /**
     * Per-instance index of the highlighted filter, so it starts at 0 on every new screen, unlike
     * the static music and transition indexes.
     */
    private int mFilterPosition = 0;
    private PhotoMoviePresenter mMoviePresenter;

    @Override
    public int onCreate() {
        return R.layout.activity_music_album;
    }

    /**
     * Leaves no tab selected and every list hidden; each caller then selects exactly one tab and
     * shows its list.
     */
    private void clearSelector() {
        mDataBinding.tvMusic.setSelected(false);
        mDataBinding.tvFilter.setSelected(false);
        mDataBinding.tvTransfer.setSelected(false);

        mDataBinding.rvMusic.setVisibility(View.GONE);
        mDataBinding.rvFilter.setVisibility(View.GONE);
        mDataBinding.rvTransfer.setVisibility(View.GONE);
    }

    /**
     * Positions matter, because mFilterPosition and click positions index this list directly.
     */
    private void getFilterData() {
        mFilterBeanList.clear();
        mFilterBeanList.add(new FilterItem(R.drawable.aayuantu, "无", FilterType.NONE));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_gray, "黑白", FilterType.GRAY));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_snow, "下雪", FilterType.SNOW));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_kuwahara, "水彩", FilterType.KUWAHARA));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_l1, "复古", FilterType.LUT1));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_l2, "油墨", FilterType.LUT2));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_cameo, "石雕", FilterType.CAMEO));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_l3, "浓烈", FilterType.LUT3));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_l5, "淡雅", FilterType.LUT5));
        mFilterBeanList.add(new FilterItem(R.drawable.ic_pmu_filter_l4, "减色", FilterType.LUT4));
        mFilterAdapter.setList(mFilterBeanList);
    }

    /**
     * The first entry carries rawId 0 and no raw resource, unlike the ten bundled tracks.
     */
    private void getMusicData() {
        mMusicBeanList.clear();
        mMusicBeanList.add(new MusicBean(0, R.drawable.aayuansheng, "原声", false));
        mMusicBeanList.add(new MusicBean(R.raw.music1, R.drawable.aayy1, "安静温柔", false));
        mMusicBeanList.add(new MusicBean(R.raw.music2, R.drawable.aayy2, "欢快明亮", false));
        mMusicBeanList.add(new MusicBean(R.raw.music3, R.drawable.aayy3, "活泼夏日", false));
        mMusicBeanList.add(new MusicBean(R.raw.music4, R.drawable.aayy4, "浪漫萨克斯", false));
        mMusicBeanList.add(new MusicBean(R.raw.music5, R.drawable.aayy5, "轻松哼唱", false));
        mMusicBeanList.add(new MusicBean(R.raw.music6, R.drawable.aayy6, "清晨之光", false));
        mMusicBeanList.add(new MusicBean(R.raw.music7, R.drawable.aayy7, "趣味小调", false));
        mMusicBeanList.add(new MusicBean(R.raw.music8, R.drawable.aayy8, "抒情浪漫", false));
        mMusicBeanList.add(new MusicBean(R.raw.music9, R.drawable.aayy9, "小清新", false));
        mMusicBeanList.add(new MusicBean(R.raw.music10, R.drawable.aayy10, "心情愉悦", false));
        // Restores the remembered choice; an sMusicPosition outside 0..10 would throw
        // IndexOutOfBoundsException here.
        mMusicBeanList.get(sMusicPosition).selected = true;
        mMusicAdapter.setList(mMusicBeanList);
    }

    @Override
    public void initData() {
        getFilterData();
        getMusicData();
        getTransferData();

        // Builds an android.resource URI of the form scheme, package name, then the raw resource
        // id in decimal, so the presenter can open the bundled track.
        mMoviePresenter.setMusic(Uri.parse("android.resource://" + getPackageName() + "/" + mMusicAdapter.getItem(sMusicPosition).rawId));
        // Music and movie type are set before the photos, so preparing the photos happens with
        // both already configured.
        mMoviePresenter.setMovieType(mTransitionBeanList.get(sTransitionPosition).movieType);

        mMoviePresenter.setPhotos(mPathList);
    }

    @Override
    public void initView() {
        mDataBinding.titleBar.tvTitle.setText(R.string.music_album_font);
        // The filter tab starts highlighted, but no list is shown by this code until a tab is
        // clicked.
        mDataBinding.tvFilter.setSelected(true);
        // The presenter is created only if absent, then attached to this view either way.
        if (mMoviePresenter == null) {
            mMoviePresenter = new PhotoMoviePresenter(mContext, this);
        }
        mMoviePresenter.attach(this);

        // Copies element by element, so later changes to the static list do not reach the
        // presenter's input.
        mPathList = new ArrayList<>();
        for (String path : sSelectPictureLists) {
            mPathList.add(path);
        }

        mTransitionBeanList = new ArrayList<>();
        mFilterBeanList = new ArrayList<>();
        mMusicBeanList = new ArrayList<>();
        mTransitionAdapter = new TransitionAdapter();
        mFilterAdapter = new MusicFilterAdapter();
        mMusicAdapter = new MusicAdapter();
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvFilter.setAdapter(mFilterAdapter);
        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvMusic.setAdapter(mMusicAdapter);
        // Five columns fit all five transitions in one row.
        mDataBinding.rvTransfer.setLayoutManager(new GridLayoutManager(this, 5));
        mDataBinding.rvTransfer.setAdapter(mTransitionAdapter);

        // The activity itself is registered for item clicks on all three lists and for the tab and
        // confirm clicks.
        mTransitionAdapter.setOnItemClickListener(this);
        mFilterAdapter.setOnItemClickListener(this);
        mMusicAdapter.setOnItemClickListener(this);
        mDataBinding.tvFilter.setOnClickListener(this);
        mDataBinding.tvMusic.setOnClickListener(this);
        mDataBinding.tvTransfer.setOnClickListener(this);
        mDataBinding.titleBar.ivConfirm.setOnClickListener(this);
        mDataBinding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    @NonNull
    public GLTextureView getGLTextureView() {
        // The presenter renders the preview into this view.
        return mDataBinding.textureView;
    }

    @Override
    public void onPreparingPhoto(float progress) {
        // Every progress report re-shows the dialog; the progress value itself is not used.
        showDialog(getString(R.string.loadding_pic));
    }

    @Override
    public void onPreparedPhoto(int prepared, int total) {
        // The dialog is dismissed once the photos are prepared, whatever the counts are.
        dismissDialog();
    }

    @Override
    public void onClickCallback(@NonNull View v) {
        switch (v.getId()) {
            case R.id.ivConfirm:
                // The callbacks drive the dialog in order: onStart shows 0%, onProgress updates
                // the percentage, and onFinish dismisses it.
                mMoviePresenter.saveVideo(new PhotoMoviePresenter.SaveCallback() {
                    @Override
                    public void onFinish(boolean success, String path) {
                        dismissDialog();
                        if (success) {
                            // At 14:05:30 on 1 March 2024 the name becomes "20240301140530".
                            String timeName = TimeUtils.getSafeDateFormat("yyyyMMddHHmmss").format(new Date());
                            // The rendered video is first copied to public storage, before the
                            // private album copy is made.
                            FileP2pUtil.copyPrivateVideoToPublic(mContext, path);
                            // If the appMusicAlbum folder cannot be created, the private copy, the
                            // success dialog and the playback restart are all skipped, with no
                            // message.
                            if (FileUtils.createOrExistsDir(FileUtils.getFileByPath(PathUtils.getInternalAppFilesPath() + "/appMusicAlbum"))) {
                                String albumPath = FileUtil.generateFilePathByName("/appMusicAlbum", timeName + ".mp4");
                                File file = FileUtils.getFileByPath(path);
                                File albumFile = FileUtils.getFileByPath(albumPath);
                                // getFileByPath returns null for a blank path, in which case only
                                // the copy is skipped.
                                if (file != null) {
                                    FileUtils.copy(file, albumFile);
                                }
                                showSuccessDialog();
                                // Restarts the preview after a successful save.
                                mMoviePresenter.restartPlay();
                            }
                            // Returning here keeps the failure toast for the unsuccessful case
                            // only.
                            return;
                        }
                        ToastUtils.showShort("音乐视频保存失败，请检查网络状况");
                    }

                    @Override
                    public void onProgress(int progress) {
                        // For example, a progress of 37 shows "音乐视频制作37%".
                        showDialog("音乐视频制作" + progress + "%");
                    }

                    @Override
                    public void onStart() {
                        showDialog("音乐视频制作0%");
                    }
                });
                return;
            case R.id.tvFilter:
                clearSelector();
                mDataBinding.tvFilter.setSelected(true);
                mDataBinding.rvFilter.setVisibility(View.VISIBLE);
                return;
            case R.id.tvMusic:
                clearSelector();
                mDataBinding.tvMusic.setSelected(true);
                mDataBinding.rvMusic.setVisibility(View.VISIBLE);
                return;
            case R.id.tvTransfer:
                clearSelector();
                mDataBinding.tvTransfer.setSelected(true);
                mDataBinding.rvTransfer.setVisibility(View.VISIBLE);
                return;
            default:
                break;
        }
    }

    /**
     * 成功弹窗
     */
    private void showSuccessDialog() {
        // A fresh dialog is built on each call and replaces the one held in mDialogSuccess.
        mDialogSuccess = new Dialog(this, R.style.DialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_success_save_style, null);
        TextView tvSaveName = contentView.findViewById(R.id.tvSaveName);
        tvSaveName.setText("请在「我的作品」中查看");
        mDialogSuccess.setContentView(contentView);
        Window dialogWindow = mDialogSuccess.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 60% of the screen width; on a 1080-pixel-wide screen that is 648 pixels.
        p.width = (int) (d.widthPixels * 0.6);
        dialogWindow.setAttributes(p);
        mDialogSuccess.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static picture list is cleared only when a presenter exists, together with
        // destroying that presenter.
        if (mMoviePresenter != null) {
            mMoviePresenter.destroy();
            sSelectPictureLists = null;
        }
    }

    @Override
    public void onPreparedError() {
        ToastUtils.showShort("音乐视频加载失败，请重试...");
        dismissDialog();
    }

    /**
     * A null URI is ignored; otherwise the loading dialog stays up until the presenter has
     * switched tracks.
     */
    public void setMusic(Uri uri) {
        if (uri == null) {
            return;
        }
        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // re-apply the current transition after the music has changed
                mMoviePresenter.setMovieType(mMoviePresenter.movieType);
                dismissDialog();
            }

            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Runs the presenter's track change inside doBackground, then emits true so that
                // accept can finish the job.
                mMoviePresenter.setMusic(uri);
                emitter.onNext(Boolean.TRUE);
            }
        });
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Each branch unselects the item at the old index, selects the clicked one, stores the new
        // index and refreshes the whole list before applying the choice.
        if (adapter instanceof TransitionAdapter) {
            mTransitionAdapter.getItem(sTransitionPosition).selected = false;
            mTransitionAdapter.getItem(position).selected = true;
            sTransitionPosition = position;
            mTransitionAdapter.notifyDataSetChanged();
            // The transition takes effect in the preview at once through the presenter.
            mMoviePresenter.setMovieType(mTransitionAdapter.getItem(position).movieType);
        }else if(adapter instanceof MusicFilterAdapter){
            // Filter choices go to the renderer instead of the presenter.
            mFilterAdapter.getItem(mFilterPosition).setSelected(false);
            mFilterAdapter.getItem(position).setSelected(true);
            mFilterPosition = position;
            mFilterAdapter.notifyDataSetChanged();
            FilterItem item = mFilterAdapter.getItem(position);
            if (item != null) {
                GLMovieRenderer renderer = mMoviePresenter.movieRenderer;
                // Without a renderer, the highlight still moves but the preview filter does not
                // change.
                if (renderer != null) {
                    renderer.setMovieFilter(item.initFilter());
                }
            }
        }else {
            // Any adapter other than the transition and filter adapters is treated as the music
            // list.
            mMusicAdapter.getItem(sMusicPosition).selected = false;
            mMusicAdapter.getItem(position).selected = true;
            sMusicPosition = position;
            mMusicAdapter.notifyDataSetChanged();
            // The track is switched through setMusic, which shows the loading dialog and
            // re-applies the current movie type afterward.
            setMusic(Uri.parse("android.resource://" + getPackageName() + "/" + mMusicAdapter.getItem(position).rawId));
        }
    }

    /**
     * Five transitions, matching the five grid columns; the default index 4 selects the last one,
     * "左右".
     */
    private void getTransferData() {
        mTransitionBeanList.clear();
        mTransitionBeanList.add(new TransitionBean( R.drawable.aazhuanh, "转换", PhotoMovieFactory.PhotoMovieType.SCALE_TRANS, false));
        mTransitionBeanList.add(new TransitionBean( R.drawable.aachuangk, "窗口", PhotoMovieFactory.PhotoMovieType.WINDOW, false));
        mTransitionBeanList.add(new TransitionBean( R.drawable.aadiejia, "叠加", PhotoMovieFactory.PhotoMovieType.GRADIENT, false));
        mTransitionBeanList.add(new TransitionBean( R.drawable.aashangx, "上下", PhotoMovieFactory.PhotoMovieType.VERTICAL_TRANS, false));
        mTransitionBeanList.add(new TransitionBean( R.drawable.aazuoyou, "左右", PhotoMovieFactory.PhotoMovieType.HORIZONTAL_TRANS, false));
        // An sTransitionPosition outside 0..4 would throw IndexOutOfBoundsException here.
        mTransitionBeanList.get(sTransitionPosition).selected = true;
        mTransitionAdapter.setList(mTransitionBeanList);
    }
}
