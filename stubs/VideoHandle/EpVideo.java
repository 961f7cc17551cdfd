// Stand-in for EpMedia's VideoHandle.EpVideo: an input video with its filters, pictures and clip range.
package VideoHandle;

import java.util.ArrayList;
import java.util.List;

public class EpVideo {
    final String path;
    final List<EpDraw> draws = new ArrayList<>();
    final List<String> filters = new ArrayList<>();
    float clipStart = -1;
    float clipDuration;

    public EpVideo(String path) {
        this.path = path;
    }

    public EpVideo addDraw(EpDraw draw) {
        draws.add(draw);
        return this;
    }

    public EpVideo addFilter(String ffmpegFilter) {
        filters.add(ffmpegFilter);
        return this;
    }

    /** Keeps only start..start+duration seconds (upstream EpMedia's clip). */
    public EpVideo clip(float start, float duration) {
        clipStart = start;
        clipDuration = duration;
        return this;
    }
}
