package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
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
