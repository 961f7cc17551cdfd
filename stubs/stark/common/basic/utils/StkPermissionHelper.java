// Stand-in for stark StkPermissionHelper: maps stark's permission names and asks through utilcode's PermissionUtils.
package stark.common.basic.utils;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class StkPermissionHelper {

    public static Builder permission(String... permissions) {
        return new Builder(permissions);
    }

    public static class Builder {
        private final String[] mPermissions;
        private String mDesc;
        private ACallback mCallback;

        Builder(String[] permissions) {
            mPermissions = permissions;
        }

        public Builder reqPermissionDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public Builder callback(ACallback callback) {
            mCallback = callback;
            return this;
        }

        public void request() {
            List<String> list = new ArrayList<>();
            for (String permission : mPermissions) {
                if ("stark.permission.ACCESS_IMAGE_VIDEO".equals(permission)) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        list.add(Manifest.permission.READ_MEDIA_IMAGES);
                        list.add(Manifest.permission.READ_MEDIA_VIDEO);
                    } else {
                        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else if (!(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30)) {
                    // From SDK 30 the app writes through the media store, so WRITE_EXTERNAL_STORAGE is dropped.
                    list.add(permission);
                }
            }
            if (list.isEmpty()) {
                mCallback.onGranted();
                return;
            }
            PermissionUtils.permission(list.toArray(new String[0])).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    mCallback.onGranted();
                }

                @Override
                public void onDenied() {
                    mCallback.onDenied();
                }
            }).request();
        }
    }

    public static abstract class ACallback {
        public abstract void onGranted();

        public void onDenied() {
        }
    }
}
