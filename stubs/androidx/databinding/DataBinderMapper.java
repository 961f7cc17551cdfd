// Stand-in for androidx.databinding DataBinderMapper: makes the binding of a layout id.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
