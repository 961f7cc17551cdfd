// Stand-in for stark FileP2pUtil: copies app files into the public media store (Movies/, Pictures/) and back.
package stark.common.basic.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileP2pUtil {

    public static Uri copyPrivateVideoToPublic(Context context, String path) {
        return copyToPublic(context, path, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4",
                Environment.DIRECTORY_MOVIES);
    }

    public static Uri copyPrivateImgToPublic(Context context, String path) {
        String mime = path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        return copyToPublic(context, path, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mime,
                Environment.DIRECTORY_PICTURES);
    }

    private static Uri copyToPublic(Context context, String path, Uri collection, String mime, String dir) {
        File file = new File(path);
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir + "/");
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = null;
        try {
            uri = resolver.insert(collection, values);
            try (OutputStream out = resolver.openOutputStream(uri)) {
                Files.copy(file.toPath(), out);
            }
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return null;
        }
    }

    public static boolean copyToPrivate(Uri uri, String destPath) {
        if (uri == null) {
            return false;
        }
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(uri)) {
            Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
