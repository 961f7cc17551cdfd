/*
 * Builds a picture from a person cut out of the photo at photoUrl, a chosen background and
 * optional stickers, then saves the result as a PNG. initData shows a blocking hint dialog and
 * sends the decoded photo to the human-segmentation API. When a cutout comes back it goes into
 * stickerView; when none does, an error dialog is shown instead. Background and sticker clicks
 * come to onItemClickCallback, and index 0 of the background list opens an album picker whose
 * result arrives in onActivityResult. The confirm button renders flContainer to a bitmap, writes
 * it to DCIM, then copies it into the app's private "/appCutAlbum" folder. The static fields are
 * read in initData, so they need values before the screen starts.
 */
package flc.ast.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import cszy.dsxyy.lkizds.R;

import flc.ast.BaseAc;
import flc.ast.adapter.BackgroundAdapter;
import flc.ast.adapter.StickerAdapter;
import flc.ast.bean.BackgroundBean;
import flc.ast.bean.StickerBean;
import flc.ast.databinding.ActivityFunnyCutImageBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stark.common.apis.ApiManager;
import stark.common.base.ResultCallback;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class FunnyCutImageActivity extends BaseAc<ActivityFunnyCutImageBinding> {

    /**
     * Path of the source photo, decoded with ImageUtils.getBitmap in getManPhoto and sent for
     * segmentation.
     */
    public static String photoUrl;

    private BackgroundAdapter backgroundAdapter;
    private StickerAdapter stickerAdapter;

    private List<BackgroundBean> backgroundBeanList;
    private List<StickerBean> stickerBeans;

    private Dialog mDialogSuccess;
    Dialog mDialogHint;
    private Dialog mDialogError;
    public static Integer templateBackground;
    /**
     * When true, initData selects templatePosition instead of the default index 1, and later
     * background clicks track their selection in templatePosition rather than mBgPosition.
     */
    public static boolean isTemplate;
    public static int templatePosition;
    /**
     * Index of the selected background outside template mode; it starts at 1 to match the only
     * bean that getBackgroundData creates as selected.
     */
    private int mBgPosition;

    /**
     * Request code that lets onActivityResult recognise the result of the album picker.
     */
    private final int ENTER_ALBUM_ADD_CODE = 200;
    @Override
    public int onCreate() {
        // Supplies the layout resource that backs mDataBinding.
        return R.layout.activity_funny_cut_image;
    }

    @Override
    public void initView() {
        // The screen opens on the background tab, with the same selected state and colour that the
        // tvBackground branch of onClickCallback sets.
        mDataBinding.tvBackground.setSelected(true);
        mDataBinding.tvBackground.setTextColor(Color.parseColor("#FF1976D2"));
        mBgPosition = 1;

        mDataBinding.includeTitle.tvTitle.setText("");


        mDataBinding.includeTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both lists must exist before getBackgroundData and getStickerData clear and refill them.
        backgroundBeanList = new ArrayList<>();
        stickerBeans = new ArrayList<>();

        //获取背景滑动
        mDataBinding.rvBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        backgroundAdapter = new BackgroundAdapter();
        mDataBinding.rvBackground.setAdapter(backgroundAdapter);
        // Both adapters send clicks to this activity, and onItemClickCallback tells them apart by
        // adapter type.
        backgroundAdapter.setOnItemClickListener(this);

        //获取贴纸滑动
        mDataBinding.rvSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerAdapter = new StickerAdapter();
        mDataBinding.rvSticker.setAdapter(stickerAdapter);

        mDataBinding.tvBackground.setOnClickListener(this);
        mDataBinding.tvSticker.setOnClickListener(this);
        stickerAdapter.setOnItemClickListener(this);
        mDataBinding.includeTitle.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current background and its selection flags unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ENTER_ALBUM_ADD_CODE) {
            // The picker hands back a path under the "photoUrl" extra, and Glide loads that path
            // into ivBackground.
            String backgroundPath = data.getStringExtra("photoUrl");
            mDataBinding.ivBackground.setVisibility(View.VISIBLE);
            Glide.with(this).load(backgroundPath).into(mDataBinding.ivBackground);

            // The picked photo matches none of the list entries, so every selection flag is
            // cleared; mBgPosition and templatePosition keep their old values, which only ever
            // clear a flag that is already false.
            for (BackgroundBean bean : backgroundAdapter.getData()) {
                bean.selected = false;
            }
            backgroundAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void initData() {
        // The hint dialog opens first so that it covers the segmentation request.
        // getBackgroundData must fill the adapter before the template block calls getItem on it.
        showHintDialog();
        getManPhoto();
        getBackgroundData();
        getStickerData();
        if (isTemplate){
            // templateBackground is unboxed here and replaces the index-1 image that
            // getBackgroundData just set.
            mDataBinding.ivBackground.setImageResource(templateBackground);
            // The default selection at mBgPosition (1) is moved to templatePosition so that the
            // highlighted list entry matches the image.
            backgroundAdapter.getItem(mBgPosition).selected = false;
            backgroundAdapter.getItem(templatePosition).selected = true;

        }

    }

    /**
     * 显示加载dialog
     */
    private void showHintDialog() {
        // The dialog cannot be cancelled, so it stays until the getManPhoto callback dismisses it
        // on either outcome.
        mDialogHint = new Dialog(mContext, R.style.DialogStyle);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_hit_file, null);
        mDialogHint.setContentView(contentView);
        Window dialogWindow = mDialogHint.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The width is 70% of the screen; on a screen 1080 px wide that is (int) 756.0 = 756 px.
        p.width = (int) (d.widthPixels * 0.7);
        dialogWindow.setAttributes(p);
        mDialogHint.setCancelable(false);
        mDialogHint.show();
    }

    /**
     * 获取人像分割图片
     */
    private void getManPhoto() {
        // The whole photo is decoded to a bitmap and passed to the segmentation call, which
        // reports back through onResult.
        ApiManager.humanApi().hmBodySegBmp(this, ImageUtils.getBitmap(photoUrl),
                new ResultCallback<Bitmap>() {
                    @Override
                    public void onResult(boolean success, String msg, @Nullable Bitmap cutout) {
                        // Only a null cutout counts as failure; the success flag and the message
                        // are not read.
                        if (cutout != null) {
                            // The cutout passes through RxUtil unchanged, and accept adds it to
                            // stickerView before dismissing the hint dialog.
                            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                                @Override
                                public void doBackground(ObservableEmitter<Bitmap> emitter) {

                                    emitter.onNext(cutout);
                                }

                                @Override
                                public void accept(Bitmap bitmap) {
                                    mDataBinding.stickerView.addSticker(bitmap);
                                    mDialogHint.dismiss();
                                }
                            });

                        } else {
                            // The hint dialog is dismissed first, then the error dialog, which can
                            // be cancelled, replaces it.
                            mDialogHint.dismiss();
                            showErrorDialog();
                        }
                    }
                });
    }


    /**
     * 显示错误dialog
     */
    private void showErrorDialog() {
        mDialogError = new Dialog(mContext, R.style.DialogStyle);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_man_erro_file, null);
        mDialogError.setContentView(contentView);
        Window dialogWindow = mDialogError.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.7);
        dialogWindow.setAttributes(p);
        mDialogError.show();
    }

    /**
     * Index 0 is the entry that opens the album picker in onItemClickCallback. Index 1 is created
     * selected and shown as the default background, matching mBgPosition = 1.
     */
    private void getBackgroundData() {
        backgroundBeanList.clear();
        backgroundBeanList.add(new BackgroundBean(R.drawable.aaxc, false));
        backgroundBeanList.add(new BackgroundBean(R.drawable.bg1, true));
        backgroundBeanList.add(new BackgroundBean(R.drawable.bg2, false));
        backgroundBeanList.add(new BackgroundBean(R.drawable.bg3, false));
        backgroundBeanList.add(new BackgroundBean(R.drawable.bg4, false));
        backgroundBeanList.add(new BackgroundBean(R.drawable.bg5, false));
        backgroundBeanList.add(new BackgroundBean(R.drawable.bg6, false));
        backgroundBeanList.add(new BackgroundBean(R.drawable.bj7, false));
        backgroundBeanList.add(new BackgroundBean(R.drawable.bj8, false));
        backgroundAdapter.setList(backgroundBeanList);
        mDataBinding.ivBackground.setImageResource(backgroundBeanList.get(1).resId);
    }

    /**
     * Sticker beans carry no selection state; each one only supplies a drawable for
     * onItemClickCallback to decode.
     */
    private void getStickerData() {
        stickerBeans.clear();
        stickerBeans.add(new StickerBean(R.drawable.sticker1));
        stickerBeans.add(new StickerBean(R.drawable.sticker2));
        stickerBeans.add(new StickerBean(R.drawable.sticker3));
        stickerBeans.add(new StickerBean(R.drawable.sticker4));
        stickerBeans.add(new StickerBean(R.drawable.sticker5));
        stickerBeans.add(new StickerBean(R.drawable.sticker6));
        stickerBeans.add(new StickerBean(R.drawable.sticker7));
        stickerBeans.add(new StickerBean(R.drawable.sticker8));
        stickerBeans.add(new StickerBean(R.drawable.sticker9));
        stickerAdapter.setList(stickerBeans);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivConfirm:
                // A progress dialog opens and the sticker view's help-tool flag is cleared before
                // flContainer is rendered in the background callback.
                showDialog("");
                mDataBinding.stickerView.setShowHelpToolFlag(false);
                RxUtil.create(new RxUtil.Callback<Bitmap>() {
                    @Override
                    public void doBackground(ObservableEmitter<Bitmap> emitter) {
                        // Renders the flContainer view, which holds everything the user arranged,
                        // into one bitmap.
                        emitter.onNext(ImageUtils.view2Bitmap
                                (mDataBinding.flContainer));
                    }

                    @Override
                    public void accept(Bitmap bitmap) {
                        try {

                            if (bitmap != null) {
                                // The name uses the time in milliseconds and the upper-case enum
                                // name; for example 1234567890123 gives "1234567890123_100.PNG".
                                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                                String dir = Utils.getApp().getPackageName();
                                String extension = format.name();
                                String name = System.currentTimeMillis() + "_100." + extension;
                                File file = null;
                                // Below Android Q the file is written directly into public DCIM.
                                // If WRITE_EXTERNAL_STORAGE is not granted, only a log line is
                                // written and file stays null.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        Log.e("ImageUtils", "save to album need storage permission");
                                    } else {
                                        // The package name and the file name are joined with no
                                        // separator, so the file sits directly in DCIM.
                                        File albumFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), dir + name);
                                        if (ImageUtils.save(bitmap, albumFile, format, 100, false)) {
                                            if (albumFile.exists()) {
                                                // The media-scanner broadcast asks the system to
                                                // index the new file so that gallery apps can list
                                                // it.
                                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                Uri uri = Uri.parse("file://" + albumFile.getAbsolutePath());
                                                intent.setData(uri);
                                                Utils.getApp().sendBroadcast(intent);
                                            }
                                            file = albumFile;
                                        }
                                    }
                                } else {
                                    // From Android Q on, the image goes through MediaStore under
                                    // DCIM/<package>. The row is inserted with IS_PENDING 1, the
                                    // bytes are written, and IS_PENDING is then reset to 0 so the
                                    // image becomes visible.
                                    ContentValues values = new ContentValues();
                                    values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                                    Uri uri = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                                            ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                            : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + dir);
                                    values.put(MediaStore.Images.Media.IS_PENDING, 1);
                                    Uri insertUri = Utils.getApp().getContentResolver().insert(uri, values);
                                    if (insertUri != null) {
                                        OutputStream os = null;
                                        try {
                                            os = Utils.getApp().getContentResolver().openOutputStream(insertUri);
                                            bitmap.compress(format, 100, os);
                                            values.clear();
                                            values.put(MediaStore.Images.Media.IS_PENDING, 0);
                                            Utils.getApp().getContentResolver().update(insertUri, values, null, null);
                                             file = UriUtils.uri2File(insertUri);
                                        } catch (Exception e) {
                                            // If writing fails, the pending row is deleted and
                                            // file stays null.
                                            Utils.getApp().getContentResolver().delete(insertUri, null, null);
                                            e.printStackTrace();
                                        } finally {
                                            if (os != null) {
                                                try {
                                                    os.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                                // A null file covers a missing permission, a failed save, a null
                                // insert URI and a write exception; each of them ends in the
                                // failure toast.
                                if (file == null) {
                                    dismissDialog();
                                    ToastUtils.showShort("保存失败");
                                    return;
                                }
                                // The saved image is copied into a new private path under
                                // "/appCutAlbum" with a .png extension, which the success dialog's
                                // text points to.
                                FileP2pUtil.copyToPrivate(UriUtils.file2Uri(file), FileUtil.generateFilePath("/appCutAlbum", ".png"));

                                dismissDialog();
                                showSuccessDialog();
                            } else {
                                dismissDialog();
                                ToastUtils.showShort("");
                            }
                        } catch (Throwable throwable) {
                            // rethrow lets any Throwable, checked or not, leave accept unchanged
                            // without wrapping it.
                            throw rethrow(throwable);
                        }
                    }

                });
                break;
            case R.id.tvBackground:
                // Switching tabs swaps which label is highlighted and which of the two lists is
                // visible; both lists keep their data.
                mDataBinding.tvBackground.setSelected(true);
                mDataBinding.tvSticker.setSelected(false);
                mDataBinding.tvBackground.setTextColor(Color.parseColor("#FF1976D2"));
                mDataBinding.tvSticker.setTextColor(Color.parseColor("#FF757575"));
                mDataBinding.rvBackground.setVisibility(View.VISIBLE);
                mDataBinding.rvSticker.setVisibility(View.GONE);
                break;
            case R.id.tvSticker:
                mDataBinding.tvSticker.setSelected(true);
                mDataBinding.tvBackground.setSelected(false);
                mDataBinding.tvSticker.setTextColor(Color.parseColor("#FF1976D2"));
                mDataBinding.tvBackground.setTextColor(Color.parseColor("#FF757575"));
                mDataBinding.rvBackground.setVisibility(View.GONE);
                mDataBinding.rvSticker.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * T is inferred as an unchecked type, so the cast lets a checked Throwable be thrown without
     * being declared. The RuntimeException return type only lets callers write "throw rethrow(x)".
     */
    private <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }


    /**
     * 保存成功弹窗
     */
    private void showSuccessDialog() {
        // The success dialog is 60% of the screen width and, unlike the hint dialog, can be
        // cancelled.
        mDialogSuccess = new Dialog(mContext, R.style.DialogStyle);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_success_save_style, null);
        TextView tvSaveName = contentView.findViewById(R.id.tvSaveName);
        tvSaveName.setText("请在「我的抠图」中查看");
        mDialogSuccess.setContentView(contentView);
        Window dialogWindow = mDialogSuccess.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.6);
        dialogWindow.setAttributes(p);
        mDialogSuccess.show();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof BackgroundAdapter) {
            // The picker is set up through ChooseAlbumActivity's static fields before it starts;
            // the chosen path comes back in onActivityResult.
            if (position == 0) {
                ChooseAlbumActivity.sType = 12;
                ChooseAlbumActivity.sHasPermission = true;
                ChooseAlbumActivity.sVideoType = false;
                Intent intent = new Intent(mContext, ChooseAlbumActivity.class);
                startActivityForResult(intent, ENTER_ALBUM_ADD_CODE);
            } else {
                // Only the tracked index is cleared before the clicked one is set. In template
                // mode the tracked index is templatePosition; for example, clicking 4 after 2
                // clears 2, sets 4 and stores 4.
                if (isTemplate){
                    backgroundAdapter.getItem(templatePosition).selected = false;
                    backgroundAdapter.getItem(position).selected = true;
                    templatePosition =position;
                }else {
                    backgroundAdapter.getItem(mBgPosition).selected = false;
                    backgroundAdapter.getItem(position).selected = true;
                    mBgPosition = position;

                }

               backgroundAdapter.notifyDataSetChanged();
               // setImageResource replaces anything Glide loaded from an album pick, so the
               // clicked resource is what shows.
               mDataBinding.ivBackground.setImageResource(backgroundAdapter.getItem(position).resId);
            }
        } else if (adapter instanceof StickerAdapter) {
            // Each click decodes the sticker's drawable and adds a new bitmap to stickerView, so
            // clicking the same sticker twice adds two copies.
            stickerAdapter.notifyDataSetChanged();

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), stickerAdapter.getItem(position).resId);
            mDataBinding.stickerView.addSticker(bitmap);

        }
    }


}
