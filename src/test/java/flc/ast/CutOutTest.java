/*
 * Drives the cut-out feature through its screens under Robolectric and checks the pictures it
 * writes. Test pictures are drawn with ImageIO and added to the media store; the picker started by
 * an entry has its first item chosen, and each test waits for the cut screen's wait dialog to
 * close before going on. Saved results are checked by pixel colour within a small tolerance, by
 * the count of public images, and by the files in the app's appCutAlbum directory. The refusal
 * test covers an unreadable photo, a photo with no figure, a media store that takes no entry, and
 * an action with nothing selected.
 */
package flc.ast;

import static flc.ast.TestSupport.item;
import static flc.ast.TestSupport.mediaCount;
import static flc.ast.TestSupport.next;
import static flc.ast.TestSupport.tap;
import static flc.ast.TestSupport.text;
import static flc.ast.TestSupport.toast;
import static flc.ast.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cszy.dsxyy.lkizds.R;
import flc.ast.activity.ChooseAlbumActivity;
import flc.ast.activity.CutImageDetailActivity;
import flc.ast.activity.FunnyCutImageActivity;
import flc.ast.activity.MyCutImageActivity;
import flc.ast.databinding.ActivityFunnyCutImageBinding;
import flc.ast.databinding.ActivityMyCutImageBinding;

/** The cut-out (template, picker, segmentation, background, sticker, save) and my cut-outs. */
@RunWith(RobolectricTestRunner.class)
public class CutOutTest {
    /**
     * An opaque dark grey for the figure, dark enough to stand out from the white and grey
     * backgrounds used below.
     */
    private static final int FIGURE = 0xFF202020;

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from the same setup.
        TestSupport.device();
    }

    /** A plain picture, with a dark 40x100 "person" in the middle when figure is true. */
    private static String picture(String name, int bg, boolean figure) throws Exception {
        // The figure is centred: (160 - 40) / 2 = 60 and (200 - 100) / 2 = 50 give its left and
        // top edges.
        BufferedImage img = new BufferedImage(160, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 200; y++) {
                boolean in = figure && x >= 60 && x < 100 && y >= 50 && y < 150;
                img.setRGB(x, y, in ? FIGURE : bg);
            }
        }
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        // The returned string is used later as a file path, both as photoUrl and through new File.
        return TestSupport.addToMediaStore(f, false);
    }

    /** The picker lists the media store's pictures; the user taps the first and confirms. */
    private static ChooseAlbumActivity pick(Activity from, int type) throws Exception {
        // next returns the picker that `from` started. The asserted sType is the value the opening
        // entry set: 10 for the button, 11 for a template and 12 for an own background.
        ChooseAlbumActivity picker = next(from, ChooseAlbumActivity.class);
        assertEquals(type, ChooseAlbumActivity.sType);
        // Position 0 is the picker's first listed picture.
        tap(picker.findViewById(R.id.rvAlbumList), 0);
        picker.findViewById(R.id.ivConfirm).performClick();
        return picker;
    }

    private static FunnyCutImageActivity cutOut(Activity picker) throws Exception {
        FunnyCutImageActivity a = next(picker, FunnyCutImageActivity.class);
        // Takes the latest dialog to be the wait dialog the cut screen opened. The helper returns
        // only after that dialog hides, so every later step sees the finished cut-out.
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        return a;
    }

    private static int shown(View v) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Returns only the centre pixel of what the view draws.
        return b.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    private static void near(int want, int got) {
        // Each of red, green and blue may differ by at most 7, and alpha is ignored; 0xFF1E88E5
        // against 0xFF2088E0 passes (differences 2, 0, 5). The failure message shows the actual
        // colour in hex.
        assertTrue(Integer.toHexString(got), Math.abs(Color.red(want) - Color.red(got)) < 8
                && Math.abs(Color.green(want) - Color.green(got)) < 8 && Math.abs(Color.blue(want) - Color.blue(got)) < 8);
    }

    private static int publicImages() {
        // Counts the media store's public images, so a save or an export shows up as a count one
        // higher.
        return mediaCount(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Test
    public void templateCutOutWithStickerIsSaved() throws Exception {
        // A white picture with the dark figure; it is the only picture the picker lists.
        picture("person.png", Color.WHITE, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvTabCut).performClick();
        waitFor(() -> home.findViewById(R.id.rvCutPic) != null);
        tap(home.findViewById(R.id.rvCutPic), 2); // template 3: background bg3
        // Type 11 proves the picker was opened from a template.
        FunnyCutImageActivity a = cutOut(pick(home, 11));
        ActivityFunnyCutImageBinding b = a.mDataBinding;
        b.tvSticker.performClick();
        tap(b.rvSticker, 0); // sticker1: a red circle, placed 30 px right and down of the centre
        // Counted just before saving, so the check below sees only what the save added.
        int before = publicImages();
        b.includeTitle.ivConfirm.performClick();
        // Waits for both the saved file in the private album and the success dialog, since either
        // can come first.
        waitFor(() -> TestSupport.album("appCutAlbum").length == 1 && ShadowDialog.getLatestDialog().isShowing());
        // Saving also publishes exactly one copy to the media store.
        assertEquals(before + 1, publicImages());
        TextView msg = ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveName);
        // The success dialog shows this fixed message after a cut-out is saved.
        assertEquals("请在「我的抠图」中查看", msg.getText().toString());
        Bitmap saved = BitmapFactory.decodeFile(TestSupport.album("appCutAlbum")[0].getPath());
        // At the picture's own scale the figure spans 20 px either side of centre and 50 px above
        // and below. (cx, cy - 30) falls inside it, while (cx - 60, cy) and (cx + 30, cy + 30)
        // fall outside it.
        int cx = saved.getWidth() / 2, cy = saved.getHeight() / 2;
        near(0xFF1E88E5, saved.getPixel(5, 5));          // template background
        near(0xFF1E88E5, saved.getPixel(cx - 60, cy));   // where the picture's white background was
        near(FIGURE, saved.getPixel(cx, cy - 30));       // the person
        near(0xFFFF1744, saved.getPixel(cx + 30, cy + 30)); // the sticker
    }

    @Test
    public void buttonPathAndOtherBackgrounds() throws Exception {
        // The same figure picture as in the template test, reached this time through the plain cut
        // button.
        picture("person.png", Color.WHITE, true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvTabCut).performClick();
        waitFor(() -> home.findViewById(R.id.ivCutPic) != null);
        home.findViewById(R.id.ivCutPic).performClick();
        // Type 10 is the button path, which has no template.
        FunnyCutImageActivity a = cutOut(pick(home, 10));
        ActivityFunnyCutImageBinding b = a.mDataBinding;
        near(0xFFE53935, shown(b.ivBackground)); // template 1: bg1
        // Position 2 of the background list shows bg2.
        tap(b.rvBackground, 2);
        near(0xFF43A047, shown(b.ivBackground)); // bg2
        // Pure green with no figure; it is added after person.png, and the assertion below needs
        // it to be the picker's first entry.
        picture("own.png", 0xFF00FF00, false);
        // Position 0 of the background list opens the picker for an own background rather than
        // setting a colour.
        tap(b.rvBackground, 0);
        ChooseAlbumActivity picker = pick(a, 12);
        // The picker finishes right after confirming and leaves the chosen path in its result as
        // "photoUrl".
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertTrue(result.getStringExtra("photoUrl").endsWith("own.png"));
        // Robolectric does not deliver activity results by itself, so the result is handed to the
        // cut screen along with the intent it started for that result.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), result);
        // A green channel of 255 can only come from own.png, so the chosen background is shown.
        waitFor(() -> Color.green(shown(b.ivBackground)) == 255);
    }

    @Test
    public void myCutOutsListOpenExportDelete() throws Exception {
        // Puts a cut-out straight into the private appCutAlbum directory, so My Cut-outs lists it
        // without a cut ever being made.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "appCutAlbum");
        dir.mkdirs();
        File cut = new File(dir, "cut.png");
        // The file is a copy of a figure picture, so the detail screen can show the figure's
        // colour.
        Files.copy(new File(picture("p.png", Color.WHITE, true)).toPath(), cut.toPath());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tvMyCut).performClick();
        MyCutImageActivity my = next(home, MyCutImageActivity.class);
        ActivityMyCutImageBinding b = my.mDataBinding;
        assertEquals(1, b.rvList.getAdapter().getItemCount());
        tap(b.rvList, 0);
        CutImageDetailActivity detail = next(my, CutImageDetailActivity.class);
        ImageView iv = detail.findViewById(R.id.ivImage);
        // The detail picture loads after the screen starts, so the test waits for a drawable
        // before reading pixels.
        waitFor(() -> iv.getDrawable() != null);
        near(FIGURE, shown(iv));
        int before = publicImages();
        // First export, then delete: each pass enters manage mode from the title bar, selects item
        // 0 through its selector and presses the action.
        for (int id : new int[]{R.id.tvDownLoad, R.id.tvDelete}) {
            b.titleBar.ivConfirm.performClick();
            waitFor(() -> b.layoutManage.getVisibility() == View.VISIBLE);
            item(b.rvList, 0).findViewById(R.id.rlSelector).performClick();
            my.findViewById(id).performClick();
        }
        // The export added exactly one public image.
        assertEquals(before + 1, publicImages());
        // Delete asks for confirmation first; the file goes only after the confirm button is
        // pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDeleteConfirm).performClick();
        waitFor(() -> !cut.exists());
        // With its only entry gone, the list screen shows its empty layout.
        assertEquals(View.VISIBLE, b.layoutEmpty.getVisibility());
    }

    /** The media store of a device whose storage is full: it takes no new entry. */
    public static class FullStore extends MediaProvider {
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Returns null for every insert, so nothing saved through the media store gets an
            // entry back.
            return null;
        }
    }

    @Test
    public void refusals() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.png");
        // Three bytes that no image decoder accepts.
        Files.write(bad.toPath(), new byte[]{1, 2, 3});
        // An unreadable picture, and a plain one in which no person stands out.
        for (String photo : new String[]{bad.getPath(), picture("grey.png", 0xFF808080, false)}) {
            // Remembers the previous dialog so that the wait needs a new one.
            Dialog before = ShadowDialog.getLatestDialog();
            // The cut screen reads these static fields, so they are set before the screen is
            // built.
            FunnyCutImageActivity.photoUrl = photo;
            FunnyCutImageActivity.isTemplate = false;
            Robolectric.buildActivity(FunnyCutImageActivity.class).setup();
            // The screen must show a new dialog with the refusal text, both for the unreadable
            // file and for the grey picture with no figure.
            waitFor(() -> ShadowDialog.getLatestDialog() != before
                    && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("未识别到人像"));
        }
        // A full storage takes no picture: nothing is saved, and the user is told.
        FunnyCutImageActivity.photoUrl = picture("person.png", Color.WHITE, true);
        // From here on, media store calls for the "media" authority go to FullStore. isTemplate is
        // still false from the loop.
        Robolectric.setupContentProvider(FullStore.class, "media");
        Activity cut = Robolectric.buildActivity(FunnyCutImageActivity.class).setup().get();
        Dialog wait = ShadowDialog.getLatestDialog();
        waitFor(() -> !wait.isShowing());
        cut.findViewById(R.id.ivConfirm).performClick();
        // Also stops on a success dialog, so a wrong success fails at the assertion rather than
        // hanging in the wait.
        waitFor(() -> ShadowToast.getLatestToast() != null || ShadowDialog.getLatestDialog().findViewById(R.id.tvSaveName) != null);
        assertEquals("保存失败", toast());
        // The failed insert leaves no file in the private album either.
        assertEquals(0, TestSupport.album("appCutAlbum").length);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "appCutAlbum");
        dir.mkdirs();
        // An unreadable file in the album still gives the list one entry to manage.
        Files.copy(bad.toPath(), new File(dir, "cut.png").toPath());
        MyCutImageActivity my = Robolectric.buildActivity(MyCutImageActivity.class).setup().get();
        // Manage mode with nothing selected; delete must refuse with a toast instead of opening
        // its dialog.
        my.mDataBinding.titleBar.ivConfirm.performClick(); // manage, nothing selected
        assertEquals(View.VISIBLE, my.mDataBinding.layoutManage.getVisibility());
        my.mDataBinding.tvDelete.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先选择要操作的文件", toast());
    }
}
