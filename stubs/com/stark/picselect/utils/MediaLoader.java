// Stand-in for the private com.stark.picselect MediaLoader: reads pictures (type 1) or videos (type 2) from the media store.
package com.stark.picselect.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.stark.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaLoader {
    public static List<SelectMediaEntity> loadMedia(Context context, int type) {
        List<SelectMediaEntity> list = new ArrayList<>();
        Uri uri = type == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            long duration = type == 2 ? cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)) : 0;
            if (path != null && new File(path).exists()) {
                list.add(new SelectMediaEntity(path, duration));
            }
        }
        cursor.close();
        return list;
    }
}
