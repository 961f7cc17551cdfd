// Stand-in for stark MediaUtil: reads a media file's duration with MediaMetadataRetriever.
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

public class MediaUtil {

    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        MediaMetadataInfo info = new MediaMetadataInfo();
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                info.duration = Long.parseLong(duration);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static class MediaMetadataInfo {
        private long duration;

        public long getDuration() {
            return duration;
        }
    }
}
