/*
 * Lists the image files saved in the app's private "appCutAlbum" folder in a three-column grid,
 * where the user can open one or switch to an edit mode to select, delete or copy items to public
 * storage. initData rebuilds the list from disk and puts the screen back into browse mode, so it
 * runs again after every delete or copy. Selection lives in two places that must agree: the
 * selected flag on each FileBean and the mFileBeans list. The select-all label and isAll follow
 * both of them.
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
import flc.ast.databinding.ActivityMyCutImageBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.FileP2pUtil;

public class MyCutImageActivity extends BaseAc<ActivityMyCutImageBinding> {

    /**
     * Every file found by the last initData call, passed to the adapter with setList. The delete
     * loop reads the selected flags on this list.
     */
    private List<FileBean> fileBeanList;
    /**
     * A new dialog is built on each delete request. The cancel and confirm buttons dismiss
     * whichever one was built last.
     */
    private Dialog mDialogDelete;
    /**
     * True in browse mode. False in edit mode, where the manage bar with select-all, delete and
     * copy is shown.
     */
    private boolean isManage;
    /**
     * True means the next tap on tvAll selects everything; false means it clears everything.
     */
    private boolean isAll;

    /**
     * The selected beans. The delete button only checks whether this list is empty; the actual
     * removal goes by the beans' flags.
     */
    private List<FileBean> mFileBeans;

    /**
     * Selects or clears every bean and keeps mFileBeans in step with the flags.
     */
    private void clearOrAllSelector(boolean isSelAll) {
        for (FileBean bean : fileBeanList) {
            if (isSelAll) {
                // Only beans that were not selected are added, so a bean the user already ticked
                // is not put into mFileBeans a second time.
                if (!bean.selected) {
                    mFileBeans.add(bean);
                    bean.selected = true;
                }
            } else {
                if (bean.selected) {
                    bean.selected = false;
                    // Removes the same bean object that was added, so the list's equality check
                    // finds it.
                    mFileBeans.remove(bean);
                }
            }
        }
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the label and isAll from the flags after a single item is toggled. If no bean is left
     * unselected, the label offers to clear all. An empty list also lands there, because nothing
     * is unselected.
     */
    private void updateSelectAllLabel() {
        boolean hasUnselected = false;
        for (FileBean bean : fileBeanList) {
            if (!bean.selected) {//有非全选的就全选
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

    private ProductAdapter productAdapter;

    @Override
    public void initData() {
        // Both lists are emptied first, so repeated calls after a delete or copy do not add the
        // same files twice.
        mFileBeans.clear();
        fileBeanList.clear();
        ArrayList<File> files = (ArrayList<File>) FileUtils.listFilesInDir(PathUtils.getInternalAppFilesPath() + "/appCutAlbum");
        for (File file : files) {
            // The third FileBean value is the file's last-modified time formatted with the pattern
            // "mm:ss". Every bean starts unselected.
            fileBeanList.add(new FileBean(file.getAbsolutePath(), file.getName(), TimeUtils.millis2String(FileUtils.getFileLastModified(file.getPath()), "mm:ss"), false));
        }
        if (fileBeanList != null && fileBeanList.size() != 0) {
            // hideTitle and editMode are set through the class, so their values are shared by
            // every ProductAdapter. Each screen sets them again when it loads.
            ProductAdapter.hideTitle = true;
            productAdapter.setList(fileBeanList);
            mDataBinding.rvList.setVisibility(View.VISIBLE);
            mDataBinding.layoutEmpty.setVisibility(View.GONE);
        } else {
            mDataBinding.rvList.setVisibility(View.GONE);
            mDataBinding.layoutEmpty.setVisibility(View.VISIBLE);
        }
        // Whatever happened before, a reload always ends in browse mode with no selection.
        isManage = true;
        mDataBinding.titleBar.ivConfirm.setImageResource(R.drawable.aaxuanze);
        mDataBinding.tvAll.setText("全选");
        mDataBinding.layoutManage.setVisibility(View.GONE);
        initSelector();
        ProductAdapter.editMode = false;
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent5(this, mDataBinding.flContent);
        isManage = true;
        isAll = true;
        fileBeanList = new ArrayList<>();
        mFileBeans = new ArrayList<>();
        // The grid has three items per row.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(this, 3));
        productAdapter = new ProductAdapter();
        mDataBinding.rvList.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(this);
        // Taps on the rlSelector child are reported separately from whole-item taps.
        // onItemClickCallback tells the two apart by view id.
        productAdapter.addChildClickViewIds(R.id.rlSelector);
        productAdapter.setOnItemChildClickListener(this);
        mDataBinding.titleBar.tvTitle.setText(R.string.my_cutimage_font);
        mDataBinding.titleBar.ivConfirm.setImageResource(R.drawable.aaxuanze);
        mDataBinding.titleBar.ivConfirm.setOnClickListener(this);
        mDataBinding.tvAll.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);
        mDataBinding.tvDownLoad.setOnClickListener(this);
        mDataBinding.titleBar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the delete dialog's two buttons are handled here; any other id is passed to the
        // base class.
        switch (v.getId()) {
            case R.id.tvDeleteCancel:
                mDialogDelete.dismiss();
                break;
            case R.id.tvDeleteConfirm:
                // Removing at index i moves the next bean into slot i, so i is stepped back to
                // avoid skipping it.
                for (int i = 0; i < fileBeanList.size(); i++) {
                    if(fileBeanList.get(i).selected){
                        // Each selected file is deleted through the content resolver, using a Uri
                        // built from its path.
                        mContext.getContentResolver().delete(UriUtils.file2Uri(FileUtils.getFileByPath(fileBeanList.get(i).path)), null, null);
                        fileBeanList.remove(i);
                        i--;
                    }
                }
                mDialogDelete.dismiss();
                // Reloads from disk, so the grid shows what is really left and selection is reset.
                initData();
                ToastUtils.showShort(R.string.delete_success);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivConfirm:
                // An empty list cannot enter edit mode; a message is shown instead.
                if (fileBeanList != null && fileBeanList.size() != 0) {
                    if (isManage) {
                        isManage = false;
                        mDataBinding.titleBar.ivConfirm.setImageResource(R.drawable.aaquxiao);
                        // Entering edit mode always starts from an empty selection.
                        initSelector();
                        ProductAdapter.editMode = true;
                        mDataBinding.layoutManage.setVisibility(View.VISIBLE);
                    } else {
                        isManage = true;
                        mDataBinding.titleBar.ivConfirm.setImageResource(R.drawable.aaxuanze);
                        ProductAdapter.editMode = false;
                        mDataBinding.layoutManage.setVisibility(View.GONE);
                    }
                    productAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(R.string.not_data);
                }
                break;
            case R.id.tvAll:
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
                // The delete dialog opens only when at least one item is selected.
                if (mFileBeans != null && mFileBeans.size() != 0) {
                    showDeleteFile();
                } else {
                    ToastUtils.showShort(R.string.choose_video_hit);
                }
                break;
            case R.id.tvDownLoad:
                boolean hasSel = false;
                // The copy loop goes by the adapter's items and their flags, not by mFileBeans.
                for (FileBean bean : productAdapter.getData()) {
                    if (bean.selected) {
                        hasSel = true;
                        FileP2pUtil.copyPrivateImgToPublic(mContext, bean.path);
                    }
                }
                if (hasSel) {
                    // After a copy, the reload leaves edit mode and clears the selection.
                    initData();
                    ToastUtils.showShort("下载成功");
                } else {
                    ToastUtils.showShort(R.string.choose_video_hit);
                }
                break;
        }
    }

    /**
     * Clears every flag and mFileBeans and resets the label, so the next select-all tap selects
     * everything.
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

    private void showDeleteFile(){
        mDialogDelete = new Dialog(mContext, R.style.DialogStyle);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        mDialogDelete.setContentView(view);
        TextView tvDeleteCancel = view.findViewById(R.id.tvDeleteCancel);
        TextView tvDeleteConfirm = view.findViewById(R.id.tvDeleteConfirm);
        tvDeleteCancel.setOnClickListener(this);
        tvDeleteConfirm.setOnClickListener(this);
        Window dialogWindow = mDialogDelete.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is 80% of the screen width. For example, a 1080-pixel-wide display gives
        // (int)(1080 × 0.8) = 864 pixels.
        p.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(p);
        mDialogDelete.show();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // A tap anywhere but the selector opens the image. The path goes to the detail screen
        // through a static field, which is set before that screen starts.
        if (view.getId() != R.id.rlSelector) {
            CutImageDetailActivity.sCutImagePath = productAdapter.getItem(position).path;
            startActivity(CutImageDetailActivity.class);
        } else {
            if (productAdapter.getItem(position).selected) {
                productAdapter.getItem(position).selected = false;
                for (int i = 0; i < mFileBeans.size(); i++) {
                    // Finds the bean to drop by comparing paths and removes only the first match.
                    if (mFileBeans.get(i).path.equals(productAdapter.getItem(position).path)) {
                        mFileBeans.remove(i);
                        break;
                    }
                }
            } else {
                productAdapter.getItem(position).selected = true;
                mFileBeans.add(productAdapter.getItem(position));
            }
            // The label is worked out again after each toggle, so selecting the last unselected
            // item by hand changes it to the clear-all text.
            updateSelectAllLabel();
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_my_cut_image;
    }
}
