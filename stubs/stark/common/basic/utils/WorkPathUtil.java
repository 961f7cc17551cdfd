// Stand-in for stark WorkPathUtil: unique work file paths under the app's internal cache folder.
package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class WorkPathUtil {

    public static String generateVideoFilePath(String srcPath) {
        File folder = new File(PathUtils.getInternalAppCachePath() + "/work");
        folder.mkdirs();
        return folder.getPath() + "/" + FileUtil.uniqueName() + ".mp4";
    }
}
