package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** What a device and a user give the app in the tests: permissions, the media store, files, waiting. */
final class TestSupport {
    private TestSupport() {
    }

    /** Grants what a user grants and registers the media store stand-in. */
    static Application device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return app;
    }

    /** Runs a command (ffmpeg, ffprobe) and returns its standard output. */
    static String run(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IllegalStateException("failed: " + String.join(" ", cmd));
            }
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A test video of the given length made by ffmpeg, with or without a tone. */
    static File video(String name, int seconds, boolean audio) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        String len = String.valueOf(seconds);
        if (audio) {
            run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25", "-f", "lavfi",
                    "-i", "sine=frequency=440", "-t", len, "-pix_fmt", "yuv420p", "-shortest", f.getPath());
        } else {
            run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25", "-t", len,
                    "-pix_fmt", "yuv420p", f.getPath());
        }
        return f;
    }

    /** Puts a file into the device's media store, as a camera or download would, and returns its path there. */
    static String addToMediaStore(File file, boolean video) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        if (video) {
            knowDuration(file);
        }
        return file.getAbsolutePath();
    }

    /** The device's media framework reads a video's length; Robolectric's needs to be told it. */
    static void knowDuration(File video) {
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs(video)));
    }

    static long durationMs(File media) {
        return Math.round(1000 * Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "csv=p=0", media.getPath())));
    }

    /** Idles the main looper until the condition holds (background work posts back to it). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** The picture of a video at a time (seconds), as ffmpeg decodes it. */
    static BufferedImage frame(File video, double at) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), video.getName() + "@" + at + ".png");
        run("ffmpeg", "-y", "-ss", String.valueOf(at), "-i", video.getPath(), "-frames:v", "1", png.getPath());
        return ImageIO.read(png);
    }

    /** The largest difference between a pixel's strongest and weakest colour channel: 0 for a grey picture. */
    static int maxSaturation(BufferedImage img) {
        int max = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int p = img.getRGB(x, y), r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255;
                max = Math.max(max, Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)));
            }
        }
        return max;
    }

    /** The number of rows of a media store collection. */
    static int mediaCount(Uri collection) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(collection, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** The intent of the screen `from` started, checked to be for `cls`. */
    static Intent started(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that `from` started, started as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The view of item `pos` of a list, scrolled to and laid out. */
    static View item(RecyclerView rv, int pos) throws InterruptedException {
        rv.scrollToPosition(pos);
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the items at the positions in turn. */
    static void tap(RecyclerView rv, int... positions) throws InterruptedException {
        for (int pos : positions) {
            item(rv, pos).performClick();
        }
    }

    /** The first shown text of a view or under it ("" if none): a dialog's message, a toast view's text. */
    static String text(View root) {
        List<View> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        return texts.isEmpty() ? "" : ((TextView) texts.get(0)).getText().toString();
    }

    /** The latest toast's text, also for utilcode's ToastUtils (its text is in the toast's own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : text(t.getView());
    }

    /** The files in one of the app's album folders. */
    static File[] album(String dir) {
        File[] files = new File(RuntimeEnvironment.getApplication().getFilesDir(), dir).listFiles();
        return files == null ? new File[0] : files;
    }

    static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
