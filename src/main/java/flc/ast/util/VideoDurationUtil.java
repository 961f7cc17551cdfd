package flc.ast.util;

import android.media.MediaMetadataRetriever;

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
}
