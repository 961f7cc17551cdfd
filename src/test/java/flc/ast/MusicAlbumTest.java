/*
 * Walks the music album flow from home through the picker to the album editor and then checks the
 * video in My Works. Three half-and-half pictures go into the media store. All three are picked,
 * then one entry is chosen from each of the music, transition and filter tabs, and the mp4 is
 * checked for length, an audio stream, no colour and a mid-transition blend. My Works then plays,
 * exports and deletes it. Every screen is started through start, which records its controller, and
 * the @After method destroys them all. The refusal test covers a single picture and the My Works
 * actions with nothing selected.
 */
package flc.ast;

import static flc.ast.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cszy.dsxyy.lkizds.R;

import flc.ast.activity.ChooseAlbumActivity;
import flc.ast.activity.MusicAlbumActivity;
import flc.ast.activity.MyProductActivity;
import flc.ast.activity.VideoDetailActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The music album (home -> picker -> album screen -> mp4) and my works (list, export, delete, play). */
@RunWith(RobolectricTestRunner.class)
public class MusicAlbumTest {
    /**
     * Controllers of every screen the test started, in start order; leave destroys them.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** The user leaves the app: every screen is destroyed, which clears the statics they share. */
    @After
    public void leave() {
        // Destroys newest first, the order in which a user leaving would close the screens.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume before it is used.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private static void picture(String name, int rgb) throws Exception {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                // The left half has the colour and the right half its bitwise complement; for
                // 0xFF0000, ~rgb is 0xFF00FFFF, and TYPE_INT_RGB drops the top byte, leaving cyan
                // 0x00FFFF.
                img.setRGB(x, y, x < 160 ? rgb : ~rgb);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        TestSupport.addToMediaStore(f, false);
    }

    /** The screen that `from` started, started as the system would and destroyed when the user leaves. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Rebuilds the screen from the intent `from` started and records it, so it is destroyed
        // after the test.
        return start(type, TestSupport.started(from, type));
    }

    private static View item(Activity a, int rvId, int position) throws InterruptedException {
        return TestSupport.item(a.findViewById(rvId), position);
    }

    private static int count(Activity a, int rvId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) a.findViewById(rvId)).getAdapter();
        // A list with no adapter yet counts as 0, so the wait loops can poll it before it loads.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * With markId 0 it counts children at full alpha; otherwise it counts children whose markId
     * view is visible. Only attached children are counted.
     */
    private static int marked(Activity a, int rvId, int markId) {
        RecyclerView rv = a.findViewById(rvId);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            n += markId == 0 ? (v.getAlpha() == 1f ? 1 : 0) : (v.findViewById(markId).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return n;
    }

    private static int publicVideos() {
        return TestSupport.mediaCount(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void musicAlbumThenMyWorks() throws Exception {
        TestSupport.device();
        picture("a.png", 0xFF0000);
        picture("b.png", 0x00FF00);
        picture("c.png", 0x0000FF);
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tvMusicAlbum).performClick();
        ChooseAlbumActivity picker = next(home, ChooseAlbumActivity.class);
        // The picker fills its list after it starts, so the test waits for all three pictures.
        TestSupport.waitFor(() -> count(picker, R.id.rvAlbumList) == 3);
        for (int i = 0; i < 3; i++) {
            // Each tap selects one more picture, in list order.
            item(picker, R.id.rvAlbumList, i).performClick();
        }
        picker.findViewById(R.id.ivConfirm).performClick();
        MusicAlbumActivity album = next(picker, MusicAlbumActivity.class);
        // All three picks reach the album screen through its static list.
        assertEquals(3, MusicAlbumActivity.sSelectPictureLists.size());

        // The tabs switch the lists.
        int[] tabs = {R.id.tvFilter, R.id.tvMusic, R.id.tvTransfer};
        int[] lists = {R.id.rvFilter, R.id.rvMusic, R.id.rvTransfer};
        // After each tab click, only that tab is selected and only its list is VISIBLE; the other
        // two are GONE.
        for (int t = 0; t < 3; t++) {
            album.findViewById(tabs[t]).performClick();
            for (int l = 0; l < 3; l++) {
                assertEquals(t == l, album.findViewById(tabs[l]).isSelected());
                assertEquals(t == l ? View.VISIBLE : View.GONE, album.findViewById(lists[l]).getVisibility());
            }
        }
        album.findViewById(R.id.tvMusic).performClick();
        // Choosing music position 2 opens a dialog; the test waits for it to close before checking
        // the marks.
        item(album, R.id.rvMusic, 2).performClick();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Exactly one music item shows its selection mark, and it is item 2.
        assertEquals(1, marked(album, R.id.rvMusic, R.id.ivSelected));
        assertEquals(View.VISIBLE, item(album, R.id.rvMusic, 2).findViewById(R.id.ivSelected).getVisibility());
        album.findViewById(R.id.tvTransfer).performClick();
        item(album, R.id.rvTransfer, 2).performClick();
        // Runs pending main-looper work, so the alpha changes are applied before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the chosen transition stays at full alpha.
        assertEquals(1, marked(album, R.id.rvTransfer, 0));
        assertEquals(1f, item(album, R.id.rvTransfer, 2).getAlpha(), 0f);
        album.findViewById(R.id.tvFilter).performClick();
        // Position 1 of the filter list is 黑白.
        item(album, R.id.rvFilter, 1).performClick();

        album.findViewById(R.id.ivConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming shows a progress dialog whose text starts with 音乐视频制作 while the video is
        // made.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(text(progress.getWindow().getDecorView()).startsWith("音乐视频制作"));
        // Done means one file in appMusicAlbum and a newer dialog than the progress one.
        TestSupport.waitFor(() -> TestSupport.album("appMusicAlbum").length == 1
                && ShadowDialog.getLatestDialog() != progress);
        assertFalse(progress.isShowing());
        assertEquals("请在「我的作品」中查看", text(ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveName)));
        File mp4 = TestSupport.album("appMusicAlbum")[0];
        // Three pictures give about 6 s, within 500 ms.
        assertEquals(6000, TestSupport.durationMs(mp4), 500);
        // ffprobe prints one codec_type line per audio stream, so "audio" means exactly one audio
        // stream.
        assertEquals("audio", TestSupport.run("ffprobe", "-v", "error", "-select_streams", "a",
                "-show_entries", "stream=codec_type", "-of", "csv=p=0", mp4.getPath()));

        // 黑白 leaves no colour; halfway through the 叠加 transition (at 2.2 s) the first two pictures mix.
        int[] grey = new int[3];
        double[] at = {1, 2.2, 3};
        for (int k = 0; k < 3; k++) {
            BufferedImage frame = TestSupport.frame(mp4, at[k]);
            // Channel spread under 24 at each sample time shows the grey filter was applied.
            assertTrue(TestSupport.maxSaturation(frame) < 24);
            // In a grey frame all channels match, so the low byte is enough as the brightness.
            grey[k] = frame.getRGB(180, 640) & 0xFF;
        }
        // The samples at 1 s and 3 s must show different pictures, at least 50 levels apart.
        assertTrue(Math.abs(grey[0] - grey[2]) > 50);
        // At 2.2 s the sample must be within 12 of the mean of the other two, which is the
        // expected half-and-half mix.
        assertEquals((grey[0] + grey[2]) / 2.0, grey[1], 12);

        // My works lists it, plays it, exports it and deletes it.
        TestSupport.knowDuration(mp4);
        home.findViewById(R.id.tvMyWorks).performClick();
        MyProductActivity works = next(home, MyProductActivity.class);
        assertEquals(1, count(works, R.id.rvList));
        item(works, R.id.rvList, 0).performClick();
        next(works, VideoDetailActivity.class);
        // Opening the item passes the work's absolute path to the detail screen.
        assertEquals(mp4.getAbsolutePath(), VideoDetailActivity.videoPreviewUrl);

        int before = publicVideos();
        // The title confirm enters manage mode; the item's selector then marks it for the action.
        works.findViewById(R.id.ivConfirm).performClick();
        item(works, R.id.rvList, 0).findViewById(R.id.rlSelector).performClick();
        works.findViewById(R.id.tvDownLoad).performClick();
        // The export adds exactly one public video.
        assertEquals(before + 1, publicVideos());
        works.findViewById(R.id.ivConfirm).performClick();
        item(works, R.id.rvList, 0).findViewById(R.id.rlSelector).performClick();
        works.findViewById(R.id.tvDelete).performClick();
        // The delete confirmation dialog only removes the file after its confirm button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, TestSupport.album("appMusicAlbum").length);
        // With the work gone, My Works shows its empty layout.
        assertEquals(View.VISIBLE, works.findViewById(R.id.layoutEmpty).getVisibility());
    }

    @Test
    public void refusals() throws Exception {
        TestSupport.device();
        picture("a.png", 0xFF0000);
        picture("b.png", 0x00FF00);
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.tvMusicAlbum).performClick();
        ChooseAlbumActivity picker = next(home, ChooseAlbumActivity.class);
        TestSupport.waitFor(() -> count(picker, R.id.rvAlbumList) == 2);
        item(picker, R.id.rvAlbumList, 0).performClick();
        picker.findViewById(R.id.ivConfirm).performClick();
        // One picked picture is refused with the split_tips1 toast, and the picker starts nothing.
        assertEquals(home.getString(R.string.split_tips1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        // My works with one work and nothing selected: delete and export refuse.
        File work = new File(home.getFilesDir(), "appMusicAlbum/w.mp4");
        // Puts a work straight into the album directory, so My Works lists it without a video
        // being made.
        work.getParentFile().mkdirs();
        Files.copy(TestSupport.video("w.mp4", 2, false).toPath(), work.toPath());
        home.findViewById(R.id.tvMyWorks).performClick();
        MyProductActivity works = next(home, MyProductActivity.class);
        // Enters manage mode but selects nothing.
        works.findViewById(R.id.ivConfirm).performClick();
        int videos = publicVideos();
        for (int id : new int[]{R.id.tvDelete, R.id.tvDownLoad}) {
            int toasts = ShadowToast.shownToastCount();
            // Each action must show exactly one new toast with the choose_video_hit text.
            works.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals(home.getString(R.string.choose_video_hit), TestSupport.toast());
        }
        // No dialog was ever opened, so delete did not ask for confirmation.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(work.exists());
        // The work is still there and no public video was added.
        assertEquals(videos, publicVideos());
    }
}
