/*
 * Starts HomeActivity and checks its two pages and the screens its entries open. The video edit
 * page shows first; the cut tab switches the container to the cut page, which lists 8 templates.
 * Each entry is clicked in turn, and the next started activity must be the expected screen. The
 * music album entry must also leave ChooseAlbumActivity's statics set for a picture pick of type
 * 8.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cszy.dsxyy.lkizds.R;

import flc.ast.activity.ChooseAlbumActivity;
import flc.ast.activity.MyCutImageActivity;
import flc.ast.activity.MyProductActivity;
import flc.ast.activity.MyVideoActivity;
import flc.ast.fragment.CutPicFragment;
import flc.ast.fragment.VideoEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric, so activities and views work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void homeShowsBothPagesAndEachEntryStartsItsScreen() {
        TestSupport.device();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home opens on the video edit page, with its clips entry on screen.
        assertTrue(page(home) instanceof VideoEditFragment);
        assertTrue(home.findViewById(R.id.ivClips).isShown());

        home.findViewById(R.id.tvTabCut).performClick();
        // Runs the main looper's pending work, so the fragment swap is done before the page is
        // read.
        shadowOf(home.getMainLooper()).idle();
        assertTrue(page(home) instanceof CutPicFragment);
        assertTrue(home.findViewById(R.id.tvTabCut).isSelected());
        RecyclerView templates = home.findViewById(R.id.rvCutPic);
        // The cut page lists 8 templates.
        assertEquals(8, templates.getAdapter().getItemCount());

        assertStarts(home, R.id.tvMyVideo, MyVideoActivity.class);
        assertStarts(home, R.id.tvMyWorks, MyProductActivity.class);
        assertStarts(home, R.id.tvMyCut, MyCutImageActivity.class);
        assertStarts(home, R.id.tvMusicAlbum, ChooseAlbumActivity.class);
        // The music album entry sets the picker to type 8 and to pictures rather than videos.
        assertEquals(8, ChooseAlbumActivity.sType);
        assertTrue(!ChooseAlbumActivity.sVideoType);
    }

    private static Fragment page(HomeActivity home) {
        // The current page is whatever fragment fills R.id.flContainer.
        return home.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    private static void assertStarts(HomeActivity home, int entry, Class<?> screen) {
        home.findViewById(entry).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own click started.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
