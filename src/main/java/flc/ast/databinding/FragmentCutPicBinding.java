/*
 * Holds typed references to the cut-picture fragment's image view, container layout and list. The
 * constructor stores the three views passed by the subclass, which casts them from the mapped
 * slots.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRecycleView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class FragmentCutPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCutPic;

  @NonNull
  public final StkRelativeLayout rlContainer;

  @NonNull
  public final StkRecycleView rvCutPic;

  public FragmentCutPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCutPic, StkRelativeLayout rlContainer, StkRecycleView rvCutPic) {
    // The base class stores the component, root and local field count before the three view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCutPic = ivCutPic;
    this.rlContainer = rlContainer;
    this.rvCutPic = rvCutPic;
  }
}
