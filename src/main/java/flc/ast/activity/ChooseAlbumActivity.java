/*
 * Lets the user pick photos or videos from the device's media and passes the choice to a next
 * screen chosen by static mode fields. Callers set those static fields (sType, sVideoType,
 * sHasPermission and the template and music values) before starting it. initView sets up the
 * labels and two lists, initData loads the media and fills the album grid, and taps update the
 * checked state and a horizontal strip of chosen items. The confirm button then routes the
 * selection. Video mode and types 10–12 allow one item, while type 8 allows up to nine and mirrors
 * the picks into MediaSelectHelper.sSelectedMediaList, which onDestroy clears.
 */
package flc.ast.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoader;
import com.stark.picselect.utils.MediaSelectHelper;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ChooseChildAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.bean.ChooseChildBean;
import flc.ast.databinding.ActivityChooseAlbumBinding;
import flc.ast.util.VideoDurationUtil;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.RxUtil;

public class ChooseAlbumActivity extends BaseAc<ActivityChooseAlbumBinding> {
    private PhoneAlbumAdapter mPhoneAlbumAdapter;
    private ChooseChildAdapter mChooseChildAdapter;
    /**
     * Every loaded media item, in the same order as the grid, so an index into this list is also a
     * grid adapter position.
     */
    private List<SelectMediaEntity> mSelectMediaEntityList;
    /**
     * Chosen items as path beans in pick order, shown in the strip; in single-select modes it
     * holds at most one entry.
     */
    private List<ChooseChildBean> mSelectPhotoBeanList;

    /**
     * Mode switch read throughout: 1–7 are video tools, 8 is the multi-photo album and 10–12 are
     * single-photo flows; being static, it must be set before this screen starts.
     */
    public static int sType;
    public static int sTemplatePosition; //模板位置
    /**
     * Passed unchanged to FunnyCutImageActivity for types 10 and 11, null included.
     */
    public static Integer sTemplateBackground = null;//模板背景颜色

    /**
     * Both this and sMusic are handed to MusicAlbumActivity only when type 8 is confirmed.
     */
    public static int sTransfer;//音乐动画效果类型
    public static int sMusic;//音乐类型

    /**
     * True switches loading to videos, forces single-select and routes confirm by sType 1–7.
     */
    public static boolean sVideoType;

    /**
     * Read only after loading finishes: when false, every list is hidden and the no-permission
     * view is shown, whatever was loaded.
     */
    public static boolean sHasPermission = false;//是否获取了权限
    /**
     * Used only by type 7: when true, the chosen video goes back to the caller as a result instead
     * of opening VideoMergeActivity.
     */
    public static boolean sHasAgain = false;

    @Override
    public int onCreate() {
        return R.layout.activity_choose_album;
    }

    /**
     * Path of the single-select choice; null means nothing is chosen. Type 8 does not use it.
     */
    private String mChoosePath;
    /**
     * Grid position of the single selected item, used to uncheck it later and, for type 7, to read
     * its duration.
     */
    private int mCheckedPos = 0;

    @Override
    public void initView() {

        // Types that match neither branch keep the label's layout text.
        if (sType == 8) {
            mDataBinding.tvMaxCount.setText("最多可选9张");
        } else if (sType == 10 || sType == 12 || sType == 11) {
            mDataBinding.tvMaxCount.setText("最多可选1张");
        }

        if (sVideoType) {
            mDataBinding.tvTitle.setText("选择视频");
        } else {
            mDataBinding.tvTitle.setText("选择照片");
        }

        mPhoneAlbumAdapter = new PhoneAlbumAdapter();
        mChooseChildAdapter = new ChooseChildAdapter();

        mSelectMediaEntityList = new ArrayList<>();
        mSelectPhotoBeanList = new ArrayList<>();

        mDataBinding.rvAlbumList.setLayoutManager(new GridLayoutManager(this, 4));
        mDataBinding.rvAlbumList.setAdapter(mPhoneAlbumAdapter);
        mDataBinding.rvChooseList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvChooseList.setAdapter(mChooseChildAdapter);

        // Grid taps and delete-icon taps in the strip both arrive in onItemClickCallback, which
        // tells them apart by adapter type.
        mPhoneAlbumAdapter.setOnItemClickListener(this);

        // Only the delete icon is registered as a clickable child, so child clicks from the strip
        // are always deletions.
        mChooseChildAdapter.addChildClickViewIds(R.id.ivChildDelete);
        mChooseChildAdapter.setOnItemChildClickListener(this);

        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Cap for type 8 picks.
     */
    private final int INIT_MAX_PHOTO = 9;

    @Override
    public void initData() {
        // The loading happens in doBackground, and its single emitted list reaches accept, which
        // updates the views.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {

            @Override
            public void accept(List<SelectMediaEntity> list) {
                // The permission flag is checked only here, after loading has already run.
                if (sHasPermission) {
                    if (list.size() == 0) {
                        mDataBinding.rvAlbumList.setVisibility(View.GONE);
                        mDataBinding.llNoData.setVisibility(View.VISIBLE);
                    } else {
                        mDataBinding.rvAlbumList.setVisibility(View.VISIBLE);
                        // Appends to the empty list created in initView, which keeps grid
                        // positions equal to list indices.
                        mSelectMediaEntityList.addAll(list);
                        mPhoneAlbumAdapter.setList(mSelectMediaEntityList);
                        mDataBinding.llNoData.setVisibility(View.GONE);
                        mPhoneAlbumAdapter.notifyDataSetChanged();
                    }
                    mDataBinding.llNoPermission.setVisibility(View.GONE);
                } else {
                    mDataBinding.rvAlbumList.setVisibility(View.GONE);
                    mDataBinding.rvChooseList.setVisibility(View.GONE);
                    mDataBinding.llNoData.setVisibility(View.GONE);
                    mDataBinding.llNoPermission.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> mediaList;

                // 2 loads videos, 1 loads pictures
                if (sVideoType) {
                    mediaList = MediaLoader.loadMedia(mContext, 2);
                } else {
                    mediaList = MediaLoader.loadMedia(mContext, 1);
                }
                emitter.onNext(mediaList);
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared selection list is static, so it is cleared here so that picks from this
        // screen do not carry into the next launch.
        MediaSelectHelper.sSelectedMediaList.clear();
    }

    /**
     * Handles grid taps, which select, and strip delete taps, which deselect, then sets the
     * confirm button's selected state from the count: at least one in single-select modes, at
     * least two in type 8.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Video mode is single-select: mCheckedPos remembers the checked item so it can be unchecked
        // before the new one is checked. It starts at 0, so the first tap just unchecks item 0.
        if (sVideoType) {
            if (adapter instanceof PhoneAlbumAdapter) {
                // Cleared first so the strip never holds more than the one new choice.
                mSelectPhotoBeanList.clear();
                mPhoneAlbumAdapter.getItem(mCheckedPos).setChecked(false);
                mPhoneAlbumAdapter.getItem(position).setChecked(true);
                mCheckedPos = position;

                mChoosePath = mPhoneAlbumAdapter.getItem(position).getPath();
                mSelectPhotoBeanList.add(new ChooseChildBean(mPhoneAlbumAdapter.getItem(position).getPath(), false));
                mPhoneAlbumAdapter.notifyDataSetChanged();
                mChooseChildAdapter.setList(mSelectPhotoBeanList);
                mChooseChildAdapter.notifyDataSetChanged();

            } else if (adapter instanceof ChooseChildAdapter) {
                if (view.getId() == R.id.ivChildDelete) {
                    // The strip holds a single entry in this mode, so index 0 is the one being
                    // deleted.
                    mChooseChildAdapter.remove(mSelectPhotoBeanList.get(0));
                    mSelectPhotoBeanList.clear();
                    mChoosePath = null;

                    // mCheckedPos still points at the removed choice, so its grid check is cleared
                    // too.
                    mPhoneAlbumAdapter.getItem(mCheckedPos).setChecked(false);
                    mPhoneAlbumAdapter.notifyDataSetChanged();
                    mChooseChildAdapter.notifyDataSetChanged();
                }
            }
            if (mSelectPhotoBeanList.size() >= 1) {
                mDataBinding.ivConfirm.setSelected(true);
            } else {
                mDataBinding.ivConfirm.setSelected(false);
            }
        } else {
            if (sType == 8) {
                if (adapter instanceof PhoneAlbumAdapter) {
                    // A tap on an already checked picture toggles it off; the loop matches the
                    // strip entry by path and drops it from both the strip list and the shared
                    // list.
                    if (mPhoneAlbumAdapter.getItem(position).isChecked()) {
                        mPhoneAlbumAdapter.getItem(position).setChecked(false);
                        mPhoneAlbumAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mSelectPhotoBeanList.size(); i++) {
                            if (mPhoneAlbumAdapter.getItem(position).getPath().equals(mSelectPhotoBeanList.get(i).path)) {
                                mSelectPhotoBeanList.remove(i);
                                MediaSelectHelper.sSelectedMediaList.remove(mPhoneAlbumAdapter.getItem(position));
                                mChooseChildAdapter.setList(mSelectPhotoBeanList);
                                mChooseChildAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (mSelectPhotoBeanList.size() + 1 > INIT_MAX_PHOTO) {
                        // Reached when nine are already chosen: 9 + 1 > 9, so the new pick is
                        // refused and nothing changes.
                        Toast.makeText(mContext, "最多可选择9张图片", Toast.LENGTH_SHORT).show();
                    } else {
                        mPhoneAlbumAdapter.getItem(position).setChecked(true);
                        mSelectPhotoBeanList.add(new ChooseChildBean(mPhoneAlbumAdapter.getItem(position).getPath(), false));
                        // The confirm handler for type 8 builds its path list from this shared
                        // list, so adding here is what makes the pick count.
                        MediaSelectHelper.sSelectedMediaList.add(mPhoneAlbumAdapter.getItem(position));
                        mPhoneAlbumAdapter.notifyDataSetChanged();
                        mChooseChildAdapter.setList(mSelectPhotoBeanList);
                        mChooseChildAdapter.notifyDataSetChanged();
                    }
                } else if (adapter instanceof ChooseChildAdapter) {
                    if (view.getId() == R.id.ivChildDelete) {
                        // the tapped item's path, read once since the list shifts on removal
                        String deletePath = mChooseChildAdapter.getItem(position).path;
                        // Walks the grid list to find the picture with the deleted path and clear
                        // its check mark.
                        for (int i = 0; i < mSelectMediaEntityList.size(); i++) {
                            if (deletePath.equals(mPhoneAlbumAdapter.getItem(i).getPath())) {
                                mPhoneAlbumAdapter.getItem(i).setChecked(false);
                                mPhoneAlbumAdapter.notifyDataSetChanged();
                                mSelectPhotoBeanList.remove(position);
                                MediaSelectHelper.sSelectedMediaList.remove(mPhoneAlbumAdapter.getItem(i));
                            }
                        }
                        mChooseChildAdapter.setList(mSelectPhotoBeanList);
                        mChooseChildAdapter.notifyDataSetChanged();
                        mPhoneAlbumAdapter.notifyDataSetChanged();
                    }
                }
                // Two pictures are needed, matching the confirm handler, which refuses fewer than
                // two.
                if (mSelectPhotoBeanList.size() >= 2) {
                    mDataBinding.ivConfirm.setSelected(true);
                } else {
                    mDataBinding.ivConfirm.setSelected(false);
                }
            } else if (sType == 10 || sType == 11 || sType == 12) {
                // Same single-select handling as video mode, with mCheckedPos for the checked
                // picture.
                if (adapter instanceof PhoneAlbumAdapter) {
                    mSelectPhotoBeanList.clear();
                    // Unchecks the previous choice before checking the new one, so only one grid
                    // item stays checked.
                    mPhoneAlbumAdapter.getItem(mCheckedPos).setChecked(false);
                    mPhoneAlbumAdapter.getItem(position).setChecked(true);
                    mCheckedPos = position;

                    mChoosePath = mPhoneAlbumAdapter.getItem(position).getPath();
                    mSelectPhotoBeanList.add(new ChooseChildBean(mPhoneAlbumAdapter.getItem(position).getPath(), false));
                    mPhoneAlbumAdapter.notifyDataSetChanged();
                    mChooseChildAdapter.setList(mSelectPhotoBeanList);
                    mChooseChildAdapter.notifyDataSetChanged();

                } else if (adapter instanceof ChooseChildAdapter) {
                    if (view.getId() == R.id.ivChildDelete) {
                        mChooseChildAdapter.remove(mSelectPhotoBeanList.get(0));
                        mSelectPhotoBeanList.clear();
                        mChoosePath = null;

                        // Clears the check on the grid item that was just removed from the strip.
                        mPhoneAlbumAdapter.getItem(mCheckedPos).setChecked(false);
                        mPhoneAlbumAdapter.notifyDataSetChanged();
                        mChooseChildAdapter.notifyDataSetChanged();
                    }
                }
                if (mSelectPhotoBeanList.size() >= 1) {
                    mDataBinding.ivConfirm.setSelected(true);
                } else {
                    mDataBinding.ivConfirm.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivConfirm) {
            if (sVideoType) {
                // mChoosePath is set by a single-select tap and cleared when that choice is
                // removed, so null means nothing is chosen.
                if (mChoosePath != null) {
                    // Each video type stores the path in the target screen's static field before
                    // starting it; any sType outside 1–7 does nothing here.
                    switch (sType) {
                        case 1:
                            VideoClipsActivity.sVideoPath = mChoosePath;
                            startActivity(VideoClipsActivity.class);
                            break;
                        case 2:
                            VideoFilterActivity.sVideoPath = mChoosePath;
                            startActivity(VideoFilterActivity.class);
                            break;
                        case 3:
                            VideoUpendActivity.sVideoPath = mChoosePath;
                            startActivity(VideoUpendActivity.class);
                            break;
                        case 4:
                            VideoSpeedActivity.sVideoPath = mChoosePath;
                            startActivity(VideoSpeedActivity.class);
                            break;
                        case 5:
                            VideoStickerActivity.sVideoPath = mChoosePath;
                            startActivity(VideoStickerActivity.class);
                            break;
                        case 6:
                            VideoFontActivity.sVideoPath = mChoosePath;
                            startActivity(VideoFontActivity.class);
                            break;
                        case 7:
                            if (sHasAgain) {
                                Intent intent = new Intent();
                                intent.putExtra("selectVideoPath", mChoosePath);
                                // The duration comes from the grid item at mCheckedPos, the same
                                // item whose path is in mChoosePath.
                                intent.putExtra("selectVideoTime", VideoDurationUtil.format(mPhoneAlbumAdapter.getItem(mCheckedPos).getDuration()));
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                VideoMergeActivity.sVideoPath = mChoosePath;
                                startActivity(new Intent(mContext, VideoMergeActivity.class));
                            }
                            break;
                    }
                } else {
                    // Shown when no video is chosen.
                    ToastUtils.showShort(R.string.video_font);
                }
            } else {
                switch (sType) {
                    case 8:
                        ArrayList<String> pictureList = new ArrayList<>();
                        // Paths follow the order of adds to the shared list, which is the user's
                        // pick order.
                        for (SelectMediaEntity entity : MediaSelectHelper.sSelectedMediaList) {
                            pictureList.add(entity.getPath());
                        }
                        // With fewer than two pictures a tip is shown instead of moving on.
                        if (pictureList.size() < 2) {
                            Toast.makeText(mContext, getString(R.string.split_tips1), Toast.LENGTH_SHORT).show();
                        } else {
                            MusicAlbumActivity.sSelectPictureLists = pictureList;
                            MusicAlbumActivity.sTransitionPosition = sTransfer;
                            MusicAlbumActivity.sMusicPosition = sMusic;
                            startActivity(MusicAlbumActivity.class);
                        }
                        break;
                    case 10:
                    case 11:
                        if (mChoosePath != null) {
                            FunnyCutImageActivity.isTemplate = true;
                            FunnyCutImageActivity.photoUrl = mChoosePath;
                            // The target expects a position one higher than the one held here; for
                            // example, template 0 is passed as 1.
                            FunnyCutImageActivity.templatePosition = sTemplatePosition + 1;
                            FunnyCutImageActivity.templateBackground = sTemplateBackground;
                            startActivity(FunnyCutImageActivity.class);
                        } else {
                            ToastUtils.showShort(R.string.choose_photo);
                        }
                        break;
                    case 12:
                        if (mChoosePath != null) {
                            Intent intent = new Intent();
                            intent.putExtra("photoUrl", mChoosePath);
                            setResult(RESULT_OK, intent);
                            // Set the result before leaving so the caller receives the chosen path
                            // on return.
                            onBackPressed();
                        } else {
                            ToastUtils.showShort(R.string.choose_photo);
                        }
                        break;
                }
            }
        }
    }
}
