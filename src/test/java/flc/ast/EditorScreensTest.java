/*
 * Runs the filter, speed and sticker editors the way a user would and checks the videos they save.
 * Source videos come from TestSupport, and each editor gets its input either from the picker or
 * through its static sVideoPath field before it is built. save confirms the edit, waits for one
 * file in appVideoAlbum and checks the success dialog. The saved video is then measured: colour
 * saturation, duration, or the colour at the centre of a frame. The refusal test checks that
 * confirming without a filter or a sticker only shows a toast.
 */
package flc.ast;

import static flc.ast.TestSupport.next;
import static flc.ast.TestSupport.tap;
import static flc.ast.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import cszy.dsxyy.lkizds.R;

import flc.ast.activity.ChooseAlbumActivity;
import flc.ast.activity.VideoFilterActivity;
import flc.ast.activity.VideoSpeedActivity;
import flc.ast.activity.VideoStickerActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The filter, speed and sticker editors, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class EditorScreensTest {

    /** Confirms, waits for the saved video and checks the success dialog. */
    private static File save(Activity a) throws Exception {
        // Confirming starts the save; the helper waits until the album holds exactly one file and
        // returns that file.
        a.findViewById(R.id.ivConfirm).performClick();
        TestSupport.waitFor(() -> TestSupport.album("appVideoAlbum").length == 1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The success dialog shows this fixed text in tvSaveName.
        assertEquals("保存成功", ((TextView) d.findViewById(R.id.tvSaveName)).getText().toString());
        return TestSupport.album("appVideoAlbum")[0];
    }

    @Test
    public void filterFromPickerMakesGreyVideo() throws Exception {
        TestSupport.device();
        File src = TestSupport.video("f.mp4", 2, true);
        // The picker lists the media store, so the video must be added there first.
        TestSupport.addToMediaStore(src, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ivFilter).performClick();
        ChooseAlbumActivity picker = next(home, ChooseAlbumActivity.class);
        tap(picker.findViewById(R.id.rvAlbumList), 0);
        picker.findViewById(R.id.ivConfirm).performClick();
        VideoFilterActivity a = next(picker, VideoFilterActivity.class);
        // Position 1 of the filter list is the one that makes the video grey.
        tap(a.findViewById(R.id.rvFilter), 1);
        File out = save(a);
        int maxSat = TestSupport.maxSaturation(TestSupport.frame(out, 1));
        // Channel spread below 12 means no colour is left.
        assertTrue("saturation " + maxSat, maxSat < 12);
        // Filtering must keep the length to within 150 ms.
        assertEquals(TestSupport.durationMs(src), TestSupport.durationMs(out), 150);
    }

    @Test
    public void speedTwiceHalvesDuration() throws Exception {
        TestSupport.device();
        File src = TestSupport.video("s.mp4", 3, true);
        TestSupport.knowDuration(src);
        // The speed screen reads its video from this static field, so it is set before the screen
        // is built.
        VideoSpeedActivity.sVideoPath = src.getPath();
        VideoSpeedActivity a = Robolectric.buildActivity(VideoSpeedActivity.class).setup().get();
        // Position 3 of the speed list is double speed: a 3 s source must come out at about 1.5 s.
        tap(a.findViewById(R.id.rvSpeed), 3);
        assertEquals(TestSupport.durationMs(src) / 2.0, TestSupport.durationMs(save(a)), 50);
    }

    @Test
    public void stickerIsBurntIntoFrames() throws Exception {
        TestSupport.device();
        File src = TestSupport.video("k.mp4", 2, false);
        TestSupport.knowDuration(src);
        VideoStickerActivity.sVideoPath = src.getPath();
        VideoStickerActivity a = Robolectric.buildActivity(VideoStickerActivity.class).setup().get();
        tap(a.findViewById(R.id.rvSticker), 0);
        BufferedImage out = TestSupport.frame(save(a), 1), in = TestSupport.frame(src, 1);
        // A sample colour from the sticker picture.
        int sticker = BitmapFactory.decodeResource(a.getResources(), R.drawable.sticker1).getPixel(48, 48);
        int cx = out.getWidth() / 2, cy = out.getHeight() / 2;
        // The output frame's centre matches the sticker while the source frame's centre does not,
        // so the match comes from the burnt-in sticker and not from the video.
        assertTrue(close(sticker, out.getRGB(cx, cy)));
        assertFalse(close(sticker, in.getRGB(cx, cy)));
    }

    private static boolean close(int a, int b) {
        // Compares the low three bytes, blue at shift 0, green at 8 and red at 16, ignoring alpha.
        // Each may differ by up to 40: 0xFF8040 against 0xE06060 differs by 31, 32 and 32, so it
        // counts as close.
        for (int s = 0; s <= 16; s += 8) {
            if (Math.abs((a >> s & 255) - (b >> s & 255)) > 40) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void refusals() throws Exception {
        TestSupport.device();
        File src = TestSupport.video("r.mp4", 2, false);
        TestSupport.knowDuration(src);
        VideoFilterActivity.sVideoPath = src.getPath();
        Activity a = Robolectric.buildActivity(VideoFilterActivity.class).setup().get();
        // Confirming with no filter chosen must only show a toast.
        a.findViewById(R.id.ivConfirm).performClick();
        assertEquals("请先选择滤镜", toast());
        VideoStickerActivity.sVideoPath = src.getPath();
        a = Robolectric.buildActivity(VideoStickerActivity.class).setup().get();
        // Confirming with no sticker added must only show a toast.
        a.findViewById(R.id.ivConfirm).performClick();
        assertEquals("请先添加贴纸", toast());
        // Neither refusal leaves a file in the video album.
        assertEquals(0, TestSupport.album("appVideoAlbum").length);
    }
}
