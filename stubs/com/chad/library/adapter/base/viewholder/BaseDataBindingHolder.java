// Stand-in for BaseRecyclerViewAdapterHelper 3.x: view holder of a data binding item.
package com.chad.library.adapter.base.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {
    private final BD dataBinding;

    public BaseDataBindingHolder(@NonNull View view) {
        super(view);
        // Null if unbound, unlike the library, which calls bind.
        dataBinding = DataBindingUtil.getBinding(view);
    }

    public BD getDataBinding() {
        return dataBinding;
    }
}
