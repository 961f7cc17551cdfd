/*
 * Builds the home screen under Robolectric and prints each visible text and image view with its
 * resource name. Text views show their text, images print as image buttons, and selected views are
 * marked. It asserts nothing.
 */
package flc.ast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The program's start under Robolectric: `mvn -q test -Dtest=Start` prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void home() {
        TestSupport.device();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        View root = c.get().getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        // Visible TextViews first, then ImageViews, each group in tree order.
        TestSupport.collect(root, TextView.class, views);
        TestSupport.collect(root, ImageView.class, views);
        System.out.println("Home screen:");
        for (View v : views) {
            // Views without an id print an empty name.
            String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            String what = v instanceof TextView ? "text \"" + ((TextView) v).getText() + "\"" : "image button";
            System.out.println("  " + id + ": " + what + (v.isSelected() ? " (selected)" : ""));
        }
    }
}
