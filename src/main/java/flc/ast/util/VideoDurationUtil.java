package flc.ast.util;

import android.media.MediaMetadataRetriever;

import java.util.Locale;

public class VideoDurationUtil {

    /**
     * The video's duration in milliseconds, 0 when it cannot be read.
     */
    public static long getDuration(String path) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A length in milliseconds as minutes and seconds, e.g. 75000 gives "01:15"; the minutes go
     * past 59 for an hour or more.
     */
    public static String format(long duration) {
        return String.format(Locale.US, "%02d:%02d", duration / 60000, duration / 1000 % 60);
    }
}
