// Stand-in for stark FileUtil: unique file paths under the app's internal files folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    private static long sLastTime;

    public static String generateFilePath(String dir, String ext) {
        return generateFilePathByName(dir, uniqueName() + ext);
    }

    public static String generateFilePathByName(String dir, String name) {
        File folder = new File(PathUtils.getInternalAppFilesPath() + dir);
        folder.mkdirs();
        return folder.getPath() + "/" + name;
    }

    // Time-based name; a later millisecond is taken when one is already used, so names never repeat.
    static synchronized String uniqueName() {
        sLastTime = Math.max(System.currentTimeMillis(), sLastTime + 1);
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(sLastTime));
    }
}
