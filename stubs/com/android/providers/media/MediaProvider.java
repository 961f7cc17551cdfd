// Stand-in for the device's media store (authority "media"): rows in memory, files under external storage.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.MediaColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MediaProvider extends ContentProvider {

    private static final String[] COLUMNS = {MediaColumns._ID, MediaColumns.DATA, MediaColumns.DISPLAY_NAME,
            MediaColumns.MIME_TYPE, MediaColumns.RELATIVE_PATH, MediaColumns.IS_PENDING, MediaColumns.DATE_ADDED,
            MediaColumns.DATE_MODIFIED, MediaColumns.SIZE, MediaColumns.DURATION};
    private static final Map<Long, ContentValues> ROWS = new TreeMap<>();
    private static long sNextId;

    @Override
    public boolean onCreate() {
        synchronized (ROWS) {
            ROWS.clear();
            sNextId = 1;
        }
        return true;
    }

    // content://media/<volume>/images|video/media[/<id>]
    private static boolean isVideo(Uri uri) {
        // Any collection other than video, such as audio or files, is treated as images here. The
        // device provider keeps audio, downloads and files as separate collections.
        return "video".equals(uri.getPathSegments().get(1));
    }

    private static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() > 3;
    }

    private static ContentValues row(Uri uri) {
        synchronized (ROWS) {
            return isItem(uri) ? ROWS.get(ContentUris.parseId(uri)) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        boolean video = isVideo(uri);
        long now = System.currentTimeMillis() / 1000;
        ContentValues row = new ContentValues(values);
        String data = row.getAsString(MediaColumns.DATA);
        File file;
        if (data != null) {
            file = new File(data);
            if (!row.containsKey(MediaColumns.DISPLAY_NAME)) {
                row.put(MediaColumns.DISPLAY_NAME, file.getName());
            }
        } else {
            String relativePath = row.getAsString(MediaColumns.RELATIVE_PATH);
            if (relativePath == null) {
                relativePath = video ? "Movies/" : "Pictures/";
            }
            File dir = new File(Environment.getExternalStorageDirectory(), relativePath);
            dir.mkdirs();
            // Like a device: a taken name gets " (n)" before its extension.
            String name = row.getAsString(MediaColumns.DISPLAY_NAME);
            int dot = name.lastIndexOf('.');
            String base = dot < 0 ? name : name.substring(0, dot);
            String ext = dot < 0 ? "" : name.substring(dot);
            file = new File(dir, name);
            for (int n = 1; file.exists(); n++) {
                file = new File(dir, base + " (" + n + ")" + ext);
            }
            row.put(MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaColumns.RELATIVE_PATH, relativePath);
            row.put(MediaColumns.DATA, file.getAbsolutePath());
        }
        if (!row.containsKey(MediaColumns.MIME_TYPE)) {
            row.put(MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        }
        if (!row.containsKey(MediaColumns.IS_PENDING)) {
            row.put(MediaColumns.IS_PENDING, 0);
        }
        row.put(MediaColumns.DATE_ADDED, now);
        row.put(MediaColumns.DATE_MODIFIED, now);
        row.put("video", video);
        long id;
        synchronized (ROWS) {
            id = sNextId++;
            row.put(MediaColumns._ID, id);
            ROWS.put(id, row);
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaColumns.DATA)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, its arguments and sortOrder are ignored: every row of the kind comes back,
        // newest first. The device provider filters and sorts by them.
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        List<ContentValues> rows = new ArrayList<>();
        boolean video = isVideo(uri);
        synchronized (ROWS) {
            if (isItem(uri)) {
                ContentValues row = row(uri);
                if (row != null) {
                    rows.add(row);
                }
            } else {
                // Newest first; pending rows are hidden from collection queries, as on a device.
                for (ContentValues row : ROWS.values()) {
                    if (row.getAsBoolean("video") == video && row.getAsInteger(MediaColumns.IS_PENDING) == 0) {
                        rows.add(0, row);
                    }
                }
            }
        }
        for (ContentValues row : rows) {
            File file = new File(row.getAsString(MediaColumns.DATA));
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (MediaColumns.SIZE.equals(columns[i])) {
                    values[i] = file.length();
                } else if (MediaColumns.DURATION.equals(columns[i])) {
                    values[i] = row.getAsBoolean("video") ? duration(file) : null;
                } else {
                    values[i] = row.get(columns[i]);
                }
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    private static Long duration(File file) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? null : Long.parseLong(duration);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only single-item URIs are updated and the selection is ignored. The device provider also
        // updates the rows of a collection URI that match a selection.
        synchronized (ROWS) {
            ContentValues row = row(uri);
            if (row == null) {
                return 0;
            }
            row.putAll(values);
            row.put(MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            return 1;
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row;
        synchronized (ROWS) {
            // Only single-item URIs delete anything and the selection is ignored. The device
            // provider also deletes the rows of a collection URI that match the selection.
            row = isItem(uri) ? ROWS.remove(ContentUris.parseId(uri)) : null;
        }
        if (row == null) {
            return 0;
        }
        new File(row.getAsString(MediaColumns.DATA)).delete();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = row(uri);
        if (row != null) {
            return row.getAsString(MediaColumns.MIME_TYPE);
        }
        return isVideo(uri) ? "vnd.android.cursor.dir/video" : "vnd.android.cursor.dir/image";
    }
}
