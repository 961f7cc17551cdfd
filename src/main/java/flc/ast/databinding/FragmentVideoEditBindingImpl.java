/*
 * Finds ten id'd views in a layout with no includes, two FrameLayouts and eight ImageViews, and
 * passes them to the parent as typed fields. The static table fixes each view's slot in an
 * eleven-element array. The private constructor reorders those slots to the parent's parameter
 * list.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cszy.dsxyy.lkizds.R;

public class FragmentVideoEditBindingImpl extends FragmentVideoEditBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 follow this table, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event1Container, 1);
        sViewsWithIds.put(R.id.ivClips, 2);
        sViewsWithIds.put(R.id.ivUpend, 3);
        sViewsWithIds.put(R.id.ivSticker, 4);
        sViewsWithIds.put(R.id.ivFilter, 5);
        sViewsWithIds.put(R.id.ivSpeed, 6);
        sViewsWithIds.put(R.id.ivFont, 7);
        sViewsWithIds.put(R.id.ivMerge, 8);
        sViewsWithIds.put(R.id.ivShoot, 9);
        sViewsWithIds.put(R.id.event5Container, 10);
    }

    public FragmentVideoEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover the root plus ten ids, and null means nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentVideoEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameters. For example, event5Container is slot 10
        // but is passed second, and ivUpend is slot 3 but is passed last.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[10],
                (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[6],
                (ImageView) bindings[4], (ImageView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }
}
