/*
 * Drives the clip, reverse, subtitle and merge screens the way a user would and checks what each
 * one saves. Each test either sets a screen's static sVideoPath and starts that screen directly,
 * or reaches it from HomeActivity through the album picker. It then clicks the views in order, and
 * saved waits for the success dialog and measures the single file in the app's album and its
 * public copy under Movies. The content of the output is checked by comparing decoded frames pixel
 * by pixel with sum and dist, and by ffprobe for the audio stream. The refusals test checks the
 * toast each screen shows when a job cannot start or fails.
 */
package flc.ast;

import static flc.ast.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.IntBinaryOperator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import cszy.dsxyy.lkizds.R;
import flc.ast.activity.*;

/** The video editor's four jobs (clip, reverse, subtitle, merge) run as a user would, and their refusals. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorJobsTest {

    @Before
    public void setUp() {
        device();
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume, so its layout is inflated and
        // its views respond to clicks.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** Leaves a screen as the user does: nothing of it keeps running on the main thread. */
    private static void leave(ActivityController<?> c) {
        c.pause().stop().destroy();
        // Destroying is not enough on its own: idling for a second runs whatever the screen
        // posted. The assertion then fails if any task, such as a repeating time update, is still
        // scheduled after the screen is gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /** Lays out and taps the view `id` (or the whole item when 0) of item `pos` of a list. */
    private static void tap(Activity a, int list, int pos, int id) throws InterruptedException {
        // When id is 0 the whole row is clicked; otherwise only the child view with that id inside
        // the row is clicked.
        View item = item(a.findViewById(list), pos);
        (id == 0 ? item : item.findViewById(id)).performClick();
        // Runs the work the click posted, so the caller can check toasts and views right
        // afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In the picker `from` started (videos loaded from the media store) taps the video at `path`, then confirm. */
    private static ChooseAlbumActivity pick(Activity from, String path) throws Exception {
        ChooseAlbumActivity p = next(from, ChooseAlbumActivity.class);
        RecyclerView rv = p.findViewById(R.id.rvAlbumList);
        // The list can still be empty when the picker opens, so the search waits until it has
        // rows.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        int pos = 0;
        // The row is found by path, not by a fixed position, because the media store lists rows
        // newest first.
        while (!((flc.ast.adapter.PhoneAlbumAdapter) rv.getAdapter()).getItem(pos).getPath().equals(path)) {
            pos++;
        }
        // The row is selected first; ivConfirm then hands the selection on to the screen that
        // opened the picker.
        tap(p, R.id.rvAlbumList, pos, 0);
        p.findViewById(R.id.ivConfirm).performClick();
        return p;
    }

    /** Waits for the success dialog; checks the private copy's length and that a public copy exists. */
    private static File saved(double seconds) throws Exception {
        // The success dialog is told apart from other dialogs by its tvSaveName view.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tvSaveName) != null;
        });
        File[] files = album("appVideoAlbum");
        assertEquals(1, files.length);
        // The allowed error is 200 ms either way. For example, a clip of 60% of a 3 s video
        // expects 1800 ms, so anything from 1600 to 2000 ms passes.
        assertEquals(seconds * 1000, durationMs(files[0]), 200);
        File[] pub = new File(Environment.getExternalStorageDirectory(), "Movies").listFiles();
        // The public copy is matched by byte size rather than by name, because the media store may
        // rename a taken name to "name (n).ext".
        assertTrue(pub != null && Arrays.stream(pub).anyMatch(f -> f.length() == files[0].length()));
        return files[0];
    }

    private static void touch(View v, float x) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, y=10 and time make one tap at that point of the view.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
        }
    }

    /** Sums f over the pixels of two pictures of the same size. */
    private static long sum(BufferedImage a, BufferedImage b, IntBinaryOperator f) {
        long n = 0;
        // Loops over a's size, so b must be at least as large as a.
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                n += f.applyAsInt(a.getRGB(x, y), b.getRGB(x, y));
            }
        }
        return n;
    }

    private static int dist(int c, int d) {
        // Sums the red, green and blue differences and ignores alpha. For example, 0xFFA1A1
        // against 0xFFFFFF gives 0 + 94 + 94 = 188.
        return Math.abs((c >> 16 & 255) - (d >> 16 & 255)) + Math.abs((c >> 8 & 255) - (d >> 8 & 255)) + Math.abs((c & 255) - (d & 255));
    }

    /** Pixels of the picture at 1 s that are close to the subtitle colour #FFA1A1. */
    private static long pink(File video) throws Exception {
        BufferedImage img = frame(video, 1);
        // Passing the same picture twice turns sum into a counter: each pixel within 60 of #FFA1A1
        // adds 1.
        return sum(img, img, (c, d) -> dist(c, 0xFFA1A1) < 60 ? 1 : 0);
    }

    @Test
    public void clipThroughThePicker() throws Exception {
        String path = addToMediaStore(video("in.mp4", 3, true), true);
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.ivClips).performClick();
        ChooseAlbumActivity picker = pick(home, path);
        Activity clips = next(picker, VideoClipsActivity.class);
        clips.findViewById(R.id.playButton).performClick();
        assertTrue(((VideoView) clips.findViewById(R.id.videoView)).isPlaying());
        View track = clips.findViewById(R.id.trackView);
        // Taps at 20% and then 80% of the track, so the expected output is 60% of the input, for
        // example 3 s giving 1.8 s.
        touch(track, track.getWidth() * 0.2f);
        touch(track, track.getWidth() * 0.8f);
        clips.findViewById(R.id.ivConfirm).performClick();
        saved(durationMs(new File(path)) * 0.6 / 1000);
    }

    @Test
    public void reverseKeepsTheLength() throws Exception {
        File in = video("in.mp4", 3, true);
        knowDuration(in);
        // The screen reads its input from this static field, so it has to be set before the
        // activity is built.
        VideoUpendActivity.sVideoPath = in.getPath();
        ActivityController<VideoUpendActivity> c = Robolectric.buildActivity(VideoUpendActivity.class).setup();
        Activity a = c.get();
        VideoView player = a.findViewById(R.id.videoView);
        a.findViewById(R.id.ivUpend).performClick();
        // Reversing switches the player to a new file; waiting until the path differs makes sure
        // the reverse has finished before confirming.
        waitFor(() -> !in.getPath().equals(shadowOf(player).getVideoPath()));
        a.findViewById(R.id.ivConfirm).performClick();
        File out = saved(durationMs(in) / 1000.0);
        BufferedImage first = frame(out, 0);
        // The first output frame must be more than three times closer to the input at 2.9 s than
        // to the input at 0 s. For example, distances of 1000 and 5000 pass, since 3000 < 5000.
        // This holds only if the video really was reversed.
        assertTrue(sum(first, frame(in, 2.9), VideoEditorJobsTest::dist) * 3 < sum(first, frame(in, 0), VideoEditorJobsTest::dist));
        leave(c);
    }

    @Test
    public void subtitleInTheChosenColour() throws Exception {
        File in = video("in.mp4", 2, true);
        knowDuration(in);
        VideoFontActivity.sVideoPath = in.getPath();
        ActivityController<VideoFontActivity> c = Robolectric.buildActivity(VideoFontActivity.class).setup();
        Activity a = c.get();
        ((TextView) a.findViewById(R.id.etSubtitleContent)).setText("字幕ABC");
        a.findViewById(R.id.ivFontConfirm).performClick();
        // The colour that pink() counts is expected at position 2 of the colour list.
        tap(a, R.id.rvColor, 2, 0);
        a.findViewById(R.id.ivConfirm).performClick();
        File out = saved(durationMs(in) / 1000.0);
        // ffprobe prints one codec_type per stream, so the subtitle pass must have kept an audio
        // stream.
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", out.getPath())
                .contains("audio"));
        // There must be at least 300 more pink pixels at 1 s than in the input, showing the text
        // was drawn in the chosen colour.
        assertTrue(pink(out) > pink(in) + 300);
        // Playback is started before leaving, so leave also checks that playback leaves no task
        // scheduled.
        a.findViewById(R.id.ivPlay).performClick();
        leave(c);
    }

    @Test
    public void mergeAddsThroughThePickerSwapsAndSums() throws Exception {
        File a2 = video("a.mp4", 2, true);
        String a = addToMediaStore(a2, true);
        String b = addToMediaStore(video("b.mp4", 3, true), true);
        ChooseAlbumActivity.sVideoType = true;
        VideoMergeActivity.sVideoPath = a;
        Activity m = start(VideoMergeActivity.class);
        // Row 1, after the single starting video, is tapped to add another video through the
        // picker.
        tap(m, R.id.rvMerge, 1, 0);
        ChooseAlbumActivity p = pick(m, b);
        assertTrue(p.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are delivered to the merge screen by hand, together with the intent it started
        // for a result.
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent,
                shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        tap(m, R.id.rvMerge, 1, R.id.ivVideoSplitChange);
        // Row 1 is now the last row, so swapping it is refused. Swapping row 0 puts the 3 s video
        // b first, and the first time label then shows 00:03.
        assertEquals("该视频为最后一个，无法替换视频顺序", toast());
        tap(m, R.id.rvMerge, 0, R.id.ivVideoSplitChange);
        assertEquals("00:03", ((TextView) m.findViewById(R.id.tvVideoSplitTime)).getText().toString());
        // Playing the 3 s clip: its length stays at the end, and shows at both ends when it is over.
        tap(m, R.id.rvMerge, 0, R.id.ivVideoSplitImage);
        VideoView player = m.findViewById(R.id.videoViewMerge);
        int length = (int) durationMs(new File(b));
        // The shadow player is given b's real length, and a second of idling lets the screen's
        // timed update show it.
        shadowOf(player).setDuration(length);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:03", text(m.findViewById(R.id.tvEndTime)));
        // ShadowMediaPlayer needs media info for a data source before prepare, so b is registered
        // with its length and a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(b), new ShadowMediaPlayer.MediaInfo(length, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(b);
        mp.prepare();
        shadowOf(player).getOnCompletionListener().onCompletion(mp);
        assertEquals("00:03", text(m.findViewById(R.id.tvStartTime)));
        m.findViewById(R.id.ivConfirm).performClick();
        // The expected length is the sum of both inputs, for example 2 s + 3 s = 5 s, give or take
        // 200 ms.
        saved((durationMs(a2) + durationMs(new File(b))) / 1000.0);
    }

    @Test
    public void refusals() throws Exception {
        File in = video("in.mp4", 2, true);
        knowDuration(in);
        VideoClipsActivity.sVideoPath = in.getPath();
        start(VideoClipsActivity.class).findViewById(R.id.ivConfirm).performClick();
        // Confirming before the clip bar has been dragged is refused with a toast.
        assertEquals("请先拖动底部裁剪条，对视频先进行裁剪", toast());

        VideoFontActivity.sVideoPath = in.getPath();
        Activity font = start(VideoFontActivity.class);
        font.findViewById(R.id.ivConfirm).performClick();
        // The toast is waited for rather than asserted at once, because it may only appear after
        // posted work has run.
        waitFor(() -> font.getString(R.string.no_add_font_text).equals(toast()));

        VideoMergeActivity.sVideoPath = in.getPath();
        Activity m = start(VideoMergeActivity.class);
        m.findViewById(R.id.ivConfirm).performClick();
        // With only one input, both merging and swapping are refused.
        assertEquals("至少拼接两个视频", toast());
        tap(m, R.id.rvMerge, 0, R.id.ivVideoSplitChange);
        assertEquals("最少要有两个视频才能替换视频顺序", toast());

        // A truncated video can't be reversed, and the user is told so.
        File cut = new File(in.getParentFile(), "cut.mp4");
        // Keeping only the first 2000 bytes leaves a file that cannot be decoded, so the reverse
        // job fails.
        java.nio.file.Files.write(cut.toPath(), Arrays.copyOf(java.nio.file.Files.readAllBytes(in.toPath()), 2000));
        VideoUpendActivity.sVideoPath = cut.getPath();
        start(VideoUpendActivity.class).findViewById(R.id.ivUpend).performClick();
        waitFor(() -> "视频倒放失败".equals(toast()));
        // The failed job must leave nothing in the app's album.
        assertEquals(0, album("appVideoAlbum").length);
    }
}
