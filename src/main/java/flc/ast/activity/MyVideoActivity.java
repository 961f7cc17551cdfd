/*
 * Lists the videos in the app's internal files folder "/appVideoAlbum" in a three-column grid,
 * newest first. It also offers a selection mode for deleting or exporting chosen videos. initData
 * rebuilds fileBeanList from disk and resets all selection state, and the delete and export paths
 * call it again, so no selection survives those actions. Selection is tracked twice, in each
 * FileBean's selected flag and in mFileBeans; item taps, select-all and initSelector keep both in
 * step. Tapping a video outside its selector passes name and path to VideoDetailActivity through
 * static fields, then starts it.
 */
package flc.ast.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.ProductAdapter;
import flc.ast.bean.FileBean;
import flc.ast.databinding.ActivityMyVideoBinding;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.MediaUtil;

public class MyVideoActivity extends BaseAc<ActivityMyVideoBinding> {

    /**
     * True means the next tap on tvAll selects everything. False means it clears the selection.
     * updateSelectAllLabel and initSelector keep it matching the label.
     */
    private boolean isAll;
    /**
     * Beans built from the album folder by initData and handed to the adapter; the delete,
     * select-all and label loops walk this list.
     */
    private List<FileBean> fileBeanList;
    /**
     * Beans currently selected, in the order they were picked; the delete button only checks that
     * it is non-empty.
     */
    private List<FileBean> mFileBeans;
    private ProductAdapter productAdapter;
    /**
     * True means the next ivConfirm tap enters selection mode (select icon shown); false means
     * selection mode is on (cancel icon shown).
     */
    private boolean isManage;
    /**
     * Rebuilt by each showDeleteFile call; its cancel and confirm buttons route to onClick.
     */
    private Dialog mDialogDelete;

    @Override
    public int onCreate() {
        return R.layout.activity_my_video;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.layoutContent);
        // Starts outside selection mode, with the select-all toggle set to select.
        isManage = true;
        isAll = true;
        fileBeanList = new ArrayList<>();
        mFileBeans = new ArrayList<>();
        mDataBinding.rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        productAdapter = new ProductAdapter();
        mDataBinding.rvVideo.setAdapter(productAdapter);
        // Whole-item taps and rlSelector child taps both end in onItemClickCallback, which tells
        // them apart by the view id.
        productAdapter.setOnItemClickListener(this);
        productAdapter.addChildClickViewIds(R.id.rlSelector);
        productAdapter.setOnItemChildClickListener(this);
        mDataBinding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDataBinding.layoutTitle.tvTitle.setText("我的视频");
        // These ids are not handled in onClick, so they fall through to super.onClick and are
        // handled by onClickCallback.
        mDataBinding.layoutTitle.ivConfirm.setOnClickListener(this);
        mDataBinding.tvAll.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvDownLoad.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both lists are emptied so that reloads after delete or export reflect only what is on
        // disk now.
        mFileBeans.clear();
        fileBeanList.clear();
        // Each file directly in the album folder becomes an unselected bean, its duration
        // formatted with minute and second fields only.
        ArrayList<File> files = (ArrayList<File>) FileUtils.listFilesInDir
                (PathUtils.getInternalAppFilesPath() + "/appVideoAlbum");
        for (File file : files) {
            fileBeanList.add(new FileBean(file.getAbsolutePath(), file.getName(),
                    TimeUtils.millis2String(MediaUtil.getMediaMetadataInfo(file.getPath()).getDuration(),
                            "mm:ss"), false));
        }
        // An empty folder hides the grid and shows the empty layout instead.
        if (fileBeanList != null && fileBeanList.size() != 0) {
            // Static flags on ProductAdapter are shared by every adapter instance, not just this
            // one.
            ProductAdapter.hideTitle = false;
            sortLatestFirst(fileBeanList);
            productAdapter.setList(fileBeanList);
            mDataBinding.rvVideo.setVisibility(View.VISIBLE);
            mDataBinding.layoutEmpty.setVisibility(View.GONE);
        } else {
            mDataBinding.rvVideo.setVisibility(View.GONE);
            mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
        }
        // Each reload also leaves selection mode: select icon, bottom bar hidden, adapter out of
        // edit mode.
        isManage = true;
        mDataBinding.layoutTitle.ivConfirm.setImageResource(R.drawable.aaxuanze);
        mDataBinding.tvAll.setText("全选");
        mDataBinding.layoutBottom.setVisibility(View.GONE);
        initSelector();
        ProductAdapter.editMode = false;
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDeleteCancel:
                mDialogDelete.dismiss();
                break;
            // Deletes each flagged file through the content resolver and drops its bean; the
            // rebuilt list comes from initData afterwards.
            case R.id.tvDeleteConfirm:
                for (int i = 0; i < fileBeanList.size(); i++) {
                    if (fileBeanList.get(i).selected) {
                        mContext.getContentResolver().delete(UriUtils.file2Uri
                                (FileUtils.getFileByPath(fileBeanList.get(i).path)), null,
                                null);
                        fileBeanList.remove(i);
                        // Stepping back keeps the bean shifted into slot i from being skipped;
                        // with indexes 0 and 1 flagged, removing 0 moves the old 1 into 0, and i
                        // returns to 0 to check it.
                        i--;
                    }
                }
                mDialogDelete.dismiss();
                initData();
                ToastUtils.showShort(R.string.delete_success);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View
            view, int position) {
        // A selector tap toggles the bean; deselecting removes the first mFileBeans entry with the
        // same path.
        if (view.getId() == R.id.rlSelector) {
            if (productAdapter.getItem(position).selected) {
                productAdapter.getItem(position).selected = false;
                for (int i = 0; i < mFileBeans.size(); i++) {
                    if (mFileBeans.get(i).path.equals
                            (productAdapter.getItem(position).path)) {
                        mFileBeans.remove(i);
                        break;
                    }
                }
            } else {
                productAdapter.getItem(position).selected = true;
                mFileBeans.add(productAdapter.getItem(position));
            }
            // Recomputes the toggle label and isAll, so selecting the last unselected video by
            // hand flips the toggle to "取消全选".
            updateSelectAllLabel();
            productAdapter.notifyDataSetChanged();
        } else {
            // VideoDetailActivity reads these static fields, so they must be set before it starts.
            VideoDetailActivity.videoPlayTitle = productAdapter.getItem(position).name;
            VideoDetailActivity.videoPreviewUrl = productAdapter.getItem(position).path;
            startActivity(VideoDetailActivity.class);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                // The mode toggle needs at least one video; with none, only a toast is shown.
                if (fileBeanList != null && fileBeanList.size() != 0) {
                    if (isManage) {
                        isManage = false;
                        mDataBinding.layoutTitle.ivConfirm.setImageResource(R.drawable.aaquxiao);
                        // Entering selection mode clears any old selection first; leaving it keeps
                        // flags and mFileBeans until the next entry or reload.
                        initSelector();
                        ProductAdapter.editMode = true;
                        mDataBinding.layoutBottom.setVisibility(View.VISIBLE);
                    } else {
                        isManage = true;
                        mDataBinding.layoutTitle.ivConfirm.setImageResource(R.drawable.aaxuanze);
                        ProductAdapter.editMode = false;
                        mDataBinding.layoutBottom.setVisibility(View.GONE);
                    }
                    productAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(R.string.not_data);
                }
                break;
            case R.id.tvAll:
                // isAll true selects everything and flips the label; the next tap clears and flips
                // back.
                if (isAll) {
                    mDataBinding.tvAll.setText("取消全选");
                    clearOrAllSelector(true);
                    isAll = false;
                } else {
                    mDataBinding.tvAll.setText("全选");
                    clearOrAllSelector(false);
                    isAll = true;
                }
                break;
            case R.id.tvDelete:
                // The dialog only opens when mFileBeans is non-empty. Confirming then deletes by
                // the selected flags in fileBeanList.
                if (mFileBeans == null || mFileBeans.size() == 0) {
                    ToastUtils.showShort(R.string.choose_video_hit);
                } else {
                    showDeleteFile();
                }
                break;
            case R.id.tvDownLoad:
                // Export goes by the adapter's selected flags, not by mFileBeans.
                boolean hasSelected = false;
                for (FileBean fileBean : productAdapter.getData()) {
                    if (fileBean.selected) {
                        // Copies each selected private file out to public storage.
                        FileP2pUtil.copyPrivateVideoToPublic(mContext, fileBean.path);
                        hasSelected = true;
                    }
                }
                if (hasSelected) {
                    // The reload clears the selection and leaves selection mode after export.
                    initData();
                    ToastUtils.showShort("下载成功");
                } else {
                    ToastUtils.showShort(R.string.choose_video_hit);
                }
                break;
        }
    }

    /**
     * Each comparison rounds both last-modified times to whole seconds by formatting and reparsing
     * them, so files changed in the same second compare equal. When bean1 is older the result is
     * 1, which places it after bean2, giving newest first.
     */
    private void sortLatestFirst(List<FileBean> list) {
        Collections.sort(list, new Comparator<FileBean>() {
            @Override
            public int compare(FileBean bean1, FileBean bean2) {
                // 比较两个文件的修改时间
                String time1 = TimeUtils.millis2String(FileUtils.getFileLastModified(bean1.path), "yyyy-MM-dd HH:mm:ss");
                Date date1 = stringToDate(time1, "yyyy-MM-dd HH:mm:ss");
                String time2 = TimeUtils.millis2String(FileUtils.getFileLastModified(bean2.path), "yyyy-MM-dd HH:mm:ss");
                Date date2 = stringToDate(time2, "yyyy-MM-dd HH:mm:ss");
                // 最后创建的排在最上面
                if (date1.before(date2)) {
                    return 1;
                } else {
                    return date1.equals(date2) ? 0 : -1;
                }
            }
        });
    }

    public static Date stringToDate(String text, String pattern) {
        // SimpleDateFormat.parse with a ParsePosition returns null on failure rather than
        // throwing.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.parse(text, pos);
    }

    /**
     * If selectAll is true, every unmarked bean is marked and appended to mFileBeans. If false, only
     * marked beans are unmarked and removed.
     */
    private void clearOrAllSelector(boolean selectAll) {
        // Checking the flag before adding keeps already-selected beans from being added to
        // mFileBeans twice.
        for (FileBean bean : fileBeanList) {
            if (selectAll) {
                if (!bean.selected) {
                    mFileBeans.add(bean);
                    bean.selected = true;
                }
            } else {
                if (bean.selected) {
                    bean.selected = false;
                    mFileBeans.remove(bean);
                }
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Clears every selected flag, empties mFileBeans and resets the toggle to its select state.
     */
    private void initSelector() {
        if (fileBeanList != null && fileBeanList.size() != 0) {
            for (int i = 0; i < fileBeanList.size(); i++) {
                if (fileBeanList.get(i).selected) {
                    fileBeanList.get(i).selected = false;
                }
            }
        }
        mFileBeans.clear();
        isAll = true;
        mDataBinding.tvAll.setText("全选");
    }

    private void updateSelectAllLabel() {
        // Stays false on an empty list, which sets the label to "取消全选" and isAll to false.
        boolean hasUnselected = false;
        for (FileBean bean : fileBeanList) {
            if (!bean.selected) {
                hasUnselected = true;
            }
        }
        if (hasUnselected) {
            mDataBinding.tvAll.setText("全选");
            isAll = true;
        } else {
            mDataBinding.tvAll.setText("取消全选");
            isAll = false;
        }
    }

    private void showDeleteFile() {
        // A fresh dialog is built on each call.
        mDialogDelete = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        TextView cancel = view.findViewById(R.id.tvDeleteCancel);
        TextView confirm = view.findViewById(R.id.tvDeleteConfirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        mDialogDelete.setContentView(view);
        Window window = mDialogDelete.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen, e.g. 1080 px gives 864.
        params.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(params);
        mDialogDelete.show();
    }
}
