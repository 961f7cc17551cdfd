/*
 * Finds five views by id in a layout with nothing included, using a static id-to-slot table, and
 * passes them to the parent constructor as typed fields. After that it records itself on the root
 * and marks everything dirty.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.otaliastudios.cameraview.CameraView;

import cszy.dsxyy.lkizds.R;

public class ActivityShootVideoBindingImpl extends ActivityShootVideoBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 follow the table below. Slot 0 is the root, so the array needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cameraView, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.ivPicVideo, 4);
        sViewsWithIds.put(R.id.layoutContent, 5);
    }

    public ActivityShootVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // null stands in for the include table because this layout includes no other binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityShootVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvTime is stored in slot 3 but passed last, after layoutContent from slot 5, to match
        // the parent's parameters. The local field count is 0 since nothing is included.
        super(bindingComponent, root, 0, (CameraView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[4], (FrameLayout) bindings[5], (TextView) bindings[3]);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }
}
