/*
 * Serves as the common base of the app's screens. It binds a layout, sends click events to
 * callbacks that subclasses may override, and owns one loading dialog that it builds only when
 * first needed. Subclasses depend on the order of setup: the binding exists before initView(), and
 * initView() runs before initData(). VideoFilterActivity, for example, fills in initData() the
 * adapter it created in initView().
 */
package flc.ast;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import cszy.dsxyy.lkizds.R;

/**
 * Base of the app's activities: binds the layout of onCreate(), then calls initView() and initData().
 */
public abstract class BaseAc<DB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener, OnItemClickListener, OnItemChildClickListener {
    /**
     * Null until setContentView runs in onCreate(Bundle); it is non-null from initView() onward.
     */
    protected DB mDataBinding;
    protected Context mContext;
    private Dialog mLoadingDialog;
    private TextView mLoadingText;

    /**
     * Returns a layout id and is not a lifecycle hook; it shares the framework onCreate(Bundle)
     * name only. The id it returns has to be one that DataBinderMapperImpl maps.
     */
    protected abstract int onCreate();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass code, so ToastUtils, FileUtils and the other utilcode helpers
        // used later already have the application set.
        Utils.init(getApplication());
        mContext = this;
        mDataBinding = DataBindingUtil.setContentView(this, onCreate());
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
        onClickCallback(v);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClickCallback(adapter, view, position);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Child-view clicks go to the same callback as whole-item clicks; the view argument tells
        // which one was tapped.
        onItemClickCallback(adapter, view, position);
    }

    public void onClickCallback(View v) {
    }

    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
    }

    /**
     * Starts another screen with an explicit intent that carries no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    // Shows a loading dialog with the message, or only changes its text while it shows. Any thread.
    public void showDialog(String msg) {
        runOnUiThread(() -> {
            // Does nothing once the activity is finishing, so no dialog appears on a screen that
            // is closing.
            if (isFinishing()) return;
            // Built on the first call and reused afterwards, so later calls only swap the text. It
            // can't be cancelled by the user, so only dismissDialog() closes it.
            if (mLoadingDialog == null) {
                mLoadingText = new TextView(this);
                mLoadingText.setPadding(48, 32, 48, 32);
                mLoadingText.setTextColor(Color.WHITE);
                mLoadingText.setBackgroundColor(0xCC000000);
                mLoadingDialog = new Dialog(this, R.style.DialogStyle);
                mLoadingDialog.setContentView(mLoadingText);
                mLoadingDialog.setCancelable(false);
            }
            mLoadingText.setText(msg);
            if (!mLoadingDialog.isShowing()) mLoadingDialog.show();
        });
    }

    public void dismissDialog() {
        // Posted to the UI thread like showDialog(), so a dismiss queued after a show runs after
        // it. It does nothing if the dialog was never built or is already hidden.
        runOnUiThread(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        });
    }
}
