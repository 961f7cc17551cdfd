/*
 * Drives the app's screens under Robolectric the way a user would. Each test starts HomeActivity,
 * taps views, and builds the screen named by the intent that was fired. It then checks toasts,
 * result intents, files and the static fields the picker fills. Media comes from TestSupport:
 * ffmpeg-made videos and generated PNGs registered in the media store, and files copied into the
 * app's appVideoAlbum folder. Every controller built goes into one shared list, which the @After
 * step tears down. The recording test swaps in a MediaRecorder shadow that writes a prepared clip
 * when recording stops.
 */
package flc.ast;

import static flc.ast.TestSupport.item;
import static flc.ast.TestSupport.tap;
import static flc.ast.TestSupport.text;
import static flc.ast.TestSupport.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Preview;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import cszy.dsxyy.lkizds.R;

import flc.ast.activity.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;

/** The media picker, shooting, my videos and the player, run as a user would. */
@RunWith(RobolectricTestRunner.class)
public class PickerAndVideosTest {
    /**
     * Every controller made by build, in build order; a test that destroys one itself must remove
     * it from here first, or leave would destroy it a second time.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void device() {
        // Must run before any activity is built: it grants camera, audio and storage permissions
        // and registers the media provider that the pickers query.
        TestSupport.device();
    }

    @After
    public void leave() {
        // Runs even after a failed assertion, so screens a test left open are still torn down.
        for (ActivityController<?> c : open) {
            c.pause().stop().destroy();
        }
    }

    /**
     * Registers the controller before returning it, so it is cleaned up even if the test fails
     * before using it.
     */
    private <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        open.add(c);
        return c;
    }

    /** Taps views of the home screen in turn, then starts the screen the last one opened. */
    private Activity home(int... ids) throws Exception {
        // The ids are clicked in order on one home screen, but follow takes the first intent still
        // queued, so earlier ids must only change what home shows and not start a screen.
        Activity home = build(HomeActivity.class, null).setup().get();
        for (int id : ids) {
            click(home, id);
        }
        return follow(home);
    }

    @SuppressWarnings("unchecked")
    private Activity follow(Activity from) throws Exception {
        // Consumes the queued intent; if nothing was started it is null and the next line throws.
        Intent i = shadowOf(from).getNextStartedActivity();
        // Builds the class named in the intent's component with that same intent, so its extras
        // reach the new screen.
        return build((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs work the click posted, so toasts, started intents and view changes are visible to
        // the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView list(Activity a, int id) throws Exception {
        RecyclerView rv = a.findViewById(id);
        // Rows come from background loading that posts back to the main looper; waits until at
        // least one row is laid out.
        TestSupport.waitFor(() -> rv.getChildCount() > 0);
        return rv;
    }

    private static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Null when nothing was started, which refused relies on; otherwise the intent is
        // consumed.
        return i == null ? null : i.getComponent().getClassName();
    }

    private static String[] pictures(int n) throws Exception {
        String[] paths = new String[n];
        for (int i = 0; i < n; i++) {
            // Files p0.png, p1.png and so on, inserted into the store in index order, so the
            // returned paths follow insertion order.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".png");
            ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "png", f);
            paths[i] = TestSupport.addToMediaStore(f, false);
        }
        return paths;
    }

    @Test
    public void pickerHandsOnTheChoice() throws Exception {
        // a is inserted before b, and the picker lists newest first, so position 0 is b and
        // position 1 is a.
        String a = TestSupport.addToMediaStore(TestSupport.video("a.mp4", 2, false), true);
        String b = TestSupport.addToMediaStore(TestSupport.video("b.mp4", 3, false), true);
        String[] pics = pictures(3);

        // a video tool from the video page: the store's videos, newest first
        Activity p = home(R.id.ivClips);
        RecyclerView rv = list(p, R.id.rvAlbumList);
        // Tapping position 1 picks a, the earlier video.
        tap(rv, 1);
        assertEquals(View.VISIBLE, item(rv, 1).findViewById(R.id.ivSelect).getVisibility());
        assertTrue(p.findViewById(R.id.ivConfirm).isSelected());
        click(p, R.id.ivConfirm);
        assertEquals(VideoClipsActivity.class.getName(), started(p));
        // The path reaches the clip screen through its static field, not through the intent.
        assertEquals(a, VideoClipsActivity.sVideoPath);

        // merge asks for one more clip (the statics it sets): its path and mm:ss go back
        ChooseAlbumActivity.sType = 7;
        ChooseAlbumActivity.sHasAgain = true;
        p = build(ChooseAlbumActivity.class, null).setup().get();
        tap(list(p, R.id.rvAlbumList), 0);
        click(p, R.id.ivConfirm);
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // The result carries a path and a duration, as extras on the result intent.
        assertEquals(b, shadowOf(p).getResultIntent().getStringExtra("selectVideoPath"));
        // b was made 3 seconds long and knowDuration registered that length, so the time reads
        // 00:03.
        assertEquals("00:03", shadowOf(p).getResultIntent().getStringExtra("selectVideoTime"));

        // the music album from home: pictures in the order picked
        p = home(R.id.tvMusicAlbum);
        // With three pictures listed newest first, position 2 is pics[0] and position 0 is
        // pics[2]. Tapping 2 and then 0 must give [pics[0], pics[2]], in the order they were
        // picked.
        tap(list(p, R.id.rvAlbumList), 2, 0);
        ImageView thumb = item(list(p, R.id.rvChooseList), 1).findViewById(R.id.ivImage);
        // Waits for the chosen strip's second thumbnail to load before confirming.
        TestSupport.waitFor(() -> thumb.getDrawable() != null);
        click(p, R.id.ivConfirm);
        assertEquals(MusicAlbumActivity.class.getName(), started(p));
        assertEquals(Arrays.asList(pics[0], pics[2]), MusicAlbumActivity.sSelectPictureLists);

        // a cut-out from the cut page's button: one picture
        p = home(R.id.tvTabCut, R.id.ivCutPic);
        // Position 1 of three is pics[1], whichever end the order starts from.
        tap(list(p, R.id.rvAlbumList), 1);
        click(p, R.id.ivConfirm);
        assertEquals(FunnyCutImageActivity.class.getName(), started(p));
        assertEquals(pics[1], FunnyCutImageActivity.photoUrl);

        // the cut-out screen asks for a picture: "photoUrl" goes back
        ChooseAlbumActivity.sType = 12;
        p = build(ChooseAlbumActivity.class, null).setup().get();
        tap(list(p, R.id.rvAlbumList), 2);
        click(p, R.id.ivConfirm);
        // Position 2 is the oldest picture, pics[0], returned under the "photoUrl" extra.
        assertEquals(pics[0], shadowOf(p).getResultIntent().getStringExtra("photoUrl"));
    }

    @Test
    public void pickerRefusals() throws Exception {
        // Ten pictures, one more than the music album's cap; the video gives the filter picker
        // something to choose in chooseAndRemove.
        pictures(10);
        TestSupport.addToMediaStore(TestSupport.video("a.mp4", 2, false), true);

        Activity p = home(R.id.tvMusicAlbum);
        RecyclerView rv = list(p, R.id.rvAlbumList);
        // The tenth tap is refused with a toast, and the chosen strip keeps nine.
        tap(rv, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        assertEquals("最多可选择9张图片", toast());
        assertEquals(9, list(p, R.id.rvChooseList).getAdapter().getItemCount());
        // Closes this picker now and removes it from open, so leave does not destroy it again.
        open.remove(open.size() - 1).pause().stop().destroy();

        // A single picture is below the music album's minimum of two.
        tap(list(p = home(R.id.tvMusicAlbum), R.id.rvAlbumList), 0);
        assertEquals("请至少选择两张图片", refused(p));
        list(p = home(R.id.ivFilter), R.id.rvAlbumList);
        assertEquals("请先选择视频", refused(p));
        // Choosing and then removing must leave confirm refusing exactly as when nothing was
        // chosen.
        chooseAndRemove(p);
        assertEquals("请先选择视频", refused(p));
        list(p = home(R.id.tvTabCut, R.id.ivCutPic), R.id.rvAlbumList);
        assertEquals("请先选择图片", refused(p));
        chooseAndRemove(p);
        assertEquals("请先选择图片", refused(p));
    }

    /** Taps the first picture or video, then removes it again from the strip of chosen ones. */
    private static void chooseAndRemove(Activity p) throws Exception {
        tap(list(p, R.id.rvAlbumList), 0);
        item(list(p, R.id.rvChooseList), 0).findViewById(R.id.ivChildDelete).performClick();
    }

    private static String refused(Activity p) {
        // Confirm must start no screen; the toast it raised is returned for the caller to compare.
        click(p, R.id.ivConfirm);
        assertNull(started(p));
        return toast();
    }

    /** The device's encoder: when the camera stops, it has written this clip. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {
        static File clip;

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            // super.stop runs first so the shadow's own stop handling still happens, then the
            // prepared clip is copied to the path the app gave the recorder.
            FileUtils.copy(clip.getPath(), getOutputPath());
        }
    }

    @Test
    @Config(shadows = Recorder.class)
    public void shootingSavesTheRecording() throws Exception {
        // the device: a back camera (facing 0) and a size it records
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // A camera info entry and a camcorder profile let the camera library open a camera and
        // choose a video size.
        ShadowCamcorderProfile.addProfile(0, 0, ShadowCamcorderProfile.createProfile(3, 0, 2, 2, 500000, 25, 320, 240, 3, 64000, 44100, 1));
        Recorder.clip = TestSupport.video("rec.mp4", 2, true);
        Activity home = build(HomeActivity.class, null).setup().get();
        click(home, R.id.ivShoot);
        // Only create here, so the preview type can be changed before the camera view starts.
        ActivityController<?> c = build(ShootVideoActivity.class, shadowOf(home).getNextStartedActivity()).create();
        Activity s = c.get();
        CameraView cv = s.findViewById(R.id.cameraView);
        // no GL here for the default preview: a SurfaceView preview, whose surface the display gives
        cv.setPreview(Preview.SURFACE);
        c.start().postCreate(null).resume().visible();
        SurfaceView sv = cv.findViewById(com.otaliastudios.cameraview.R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(sv).getFakeSurfaceHolder();
        // The fake holder fires no callbacks by itself; the test reports the surface created and
        // sized 320x240, matching the profile.
        for (SurfaceHolder.Callback cb : holder.getCallbacks()) {
            cb.surfaceCreated(holder);
            cb.surfaceChanged(holder, 0, 320, 240);
        }
        // The video size is set once the camera has opened and bound to the surface.
        TestSupport.waitFor(() -> cv.getVideoSize() != null);

        TextView time = s.findViewById(R.id.tvTime);
        click(s, R.id.ivPicVideo);
        TestSupport.waitFor(() -> time.getVisibility() == View.VISIBLE);
        assertEquals("00:00", text(time));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Two one-second idles advance the clock by 2 s, so the timer reads 00:02.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("00:02", text(time));

        // The second tap stops recording; the saved file then appears in appVideoAlbum.
        click(s, R.id.ivPicVideo);
        TestSupport.waitFor(() -> TestSupport.album("appVideoAlbum").length == 1);
        assertEquals(View.GONE, time.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Equal durations show the whole clip was saved.
        assertEquals(TestSupport.durationMs(Recorder.clip), TestSupport.durationMs(TestSupport.album("appVideoAlbum")[0]));
    }

    private static File saved(String name, long modified) throws Exception {
        // My Videos lists this folder; setLastModified gives the time the list sorts by, and
        // knowDuration registers the clip's length.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "appVideoAlbum/" + name);
        FileUtils.copy(TestSupport.video(name, 2, false).getPath(), f.getPath());
        f.setLastModified(modified);
        TestSupport.knowDuration(f);
        return f;
    }

    private static void delete(Activity a) {
        click(a, R.id.tvDelete);
        // Deleting takes a confirmation in a dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteConfirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void myVideosExportAndDelete() throws Exception {
        // old is a minute older, so it is listed second.
        File old = saved("old.mp4", System.currentTimeMillis() - 60_000);
        File neu = saved("new.mp4", System.currentTimeMillis());
        Activity a = home(R.id.tvMyVideo);
        RecyclerView rv = list(a, R.id.rvVideo);
        assertEquals("new.mp4", text(item(rv, 0).findViewById(R.id.tvName)));
        assertEquals("old.mp4", text(item(rv, 1).findViewById(R.id.tvName)));

        click(a, R.id.ivConfirm);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutBottom).getVisibility());
        // With nothing selected, both export and delete refuse with the same toast.
        click(a, R.id.tvDownLoad);
        assertEquals("请先选择要操作的文件", toast());
        click(a, R.id.tvDelete);
        assertEquals("请先选择要操作的文件", toast());

        // select all and export: a public copy of each in the media store
        click(a, R.id.tvAll);
        assertEquals(View.VISIBLE, item(rv, 1).findViewById(R.id.ivSelected).getVisibility());
        click(a, R.id.tvDownLoad);
        assertEquals("下载成功", toast());
        Cursor cur = a.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // One store row per exported video, since the store held none before.
        assertEquals(2, cur.getCount());
        cur.moveToFirst();
        assertEquals(neu.length(), new File(cur.getString(0)).length());

        click(a, R.id.ivConfirm);
        // Selects only row 1, old.mp4, so only it is deleted.
        item(rv, 1).findViewById(R.id.rlSelector).performClick();
        delete(a);
        assertEquals("删除成功", toast());
        assertFalse(old.exists());
        assertTrue(neu.exists());
        assertEquals(1, rv.getAdapter().getItemCount());

        click(a, R.id.ivConfirm);
        click(a, R.id.tvAll);
        delete(a);
        assertFalse(neu.exists());
        // With every video deleted the empty view shows, and edit mode then refuses with a toast.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutEmpty).getVisibility());
        click(a, R.id.ivConfirm);
        assertEquals("暂无数据", toast());

        // Many videos saved within the same few seconds: still listed, newest first.
        long now = System.currentTimeMillis() / 1000 * 1000;
        // A fixed seed gives the same spread of times on each run; many of the 64 files share a
        // time.
        Random r = new Random(1);
        for (int i = 0; i < 64; i++) {
            File f = new File(neu.getParentFile(), "v" + i + ".mp4");
            f.createNewFile();
            f.setLastModified(now - r.nextInt(3) * 1000);
        }
        rv = list(a = home(R.id.tvMyVideo), R.id.rvVideo);
        // Row 0 must hold a file stamped now and row 63 one stamped now - 2000, so the 64 files
        // stay sorted despite ties.
        assertEquals(now, new File(neu.getParentFile(), text(item(rv, 0).findViewById(R.id.tvName))).lastModified());
        assertEquals(now - 2000, new File(neu.getParentFile(), text(item(rv, 63).findViewById(R.id.tvName))).lastModified());
    }

    @Test
    public void savedVideoPlays() throws Exception {
        File f = saved("clip.mp4", System.currentTimeMillis());
        Activity a = home(R.id.tvMyVideo);
        tap(list(a, R.id.rvVideo), 0);
        Activity d = follow(a);
        StandardGSYVideoPlayer player = d.findViewById(R.id.videoPlayer);
        assertEquals("clip.mp4", text(player.getTitleTextView()));
        List<View> views = new ArrayList<>();
        TestSupport.collect(player, VideoView.class, views);
        // The player's first visible VideoView, found by walking its view tree.
        ShadowVideoView v = shadowOf((VideoView) views.get(0));
        assertEquals(f.getAbsolutePath(), v.getVideoPath());
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
        // An error from playback raises the failure toast.
        v.getOnErrorListener().onError(null, 1, 0);
        assertEquals("播放失败，请重试", toast());
        open.remove(open.size() - 1).pause().stop().destroy();
        // Destroying the player screen stops playback.
        assertEquals(ShadowVideoView.STOP, v.getCurrentVideoState());
    }
}
