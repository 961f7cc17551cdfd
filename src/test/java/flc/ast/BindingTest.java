/*
 * Inflates every layout in R.layout and checks the binding of each layout that data binding wraps.
 * A layout counts as bound when its inflated root carries a tag starting with "layout/". Such a
 * layout is then inflated through DataBindingUtil, and the result must be the binding stored on
 * its root. Each public field of its abstract binding class must be non-null, must carry the view
 * id of its own name and must sit inside the inflated tree. Fields that are bindings themselves
 * are checked the same way.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cszy.dsxyy.lkizds.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout that has a binding inflates through it, and each field is the view of that id. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void everyBindingFieldIsTheViewWithItsId() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The app theme is set before anything is inflated, so theme attributes used by the
        // layouts resolve.
        context.setTheme(R.style.AppTheme);
        int bound = 0;
        // getFields lists every layout in R.layout, including those that come from libraries.
        for (Field layout : R.layout.class.getFields()) {
            View view;
            try {
                // Inflates with a parent but without attaching. Layouts that throw while inflating
                // are skipped and don't count.
                view = LayoutInflater.from(context).inflate(layout.getInt(null), new FrameLayout(context), false);
            } catch (RuntimeException libraryLayout) {
                continue;
            }
            // Only roots tagged "layout/..." belong to a binding class; any other tag, or no tag,
            // means a plain layout.
            if (!(view.getTag() instanceof String) || !((String) view.getTag()).startsWith("layout/")) {
                continue;
            }
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout.getInt(null),
                    new FrameLayout(context), true);
            assertNotNull(layout.getName(), binding);
            // The binding must be the one stored on its root, which the Impl constructors do
            // through setRootTag.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            check(layout.getName(), binding, binding.getRoot());
            bound++;
        }
        // 29 is the number of bound layouts; adding or removing one must change this count.
        assertEquals(29, bound);
    }

    private static void check(String layout, ViewDataBinding binding, View outerRoot) throws Exception {
        // The view fields are declared on the abstract class, which the concrete Impl extends, so
        // the fields are read from the superclass.
        for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
            if (!Modifier.isPublic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(binding);
            assertNotNull(layout + "." + field.getName(), value);
            // An included layout appears as a nested binding; its root view stands in for the
            // field here.
            View view = value instanceof ViewDataBinding ? ((ViewDataBinding) value).getRoot() : (View) value;
            // The root field has its own id rule, so only the other fields are checked against
            // their names.
            if (view != binding.getRoot()) {
                assertEquals(layout + "." + field.getName(), field.getName(),
                        view.getResources().getResourceEntryName(view.getId()));
            }
            View parent = view;
            // Climbs parents until it reaches the outer root. A view outside the tree reaches a
            // null parent and throws, so the loop also proves the view belongs to this layout.
            while (parent != outerRoot) {
                parent = (View) parent.getParent();
            }
            if (value instanceof ViewDataBinding) {
                // Nested bindings are checked against the same outer root, so their views must lie
                // in the top layout's tree too.
                check(layout + "." + field.getName(), (ViewDataBinding) value, outerRoot);
            }
        }
    }
}
