/*
 * One clip for VideoSplitAdapter: path is loaded into the row's image with Glide and time is shown
 * as text.
 */
package flc.ast.bean;

public class VideoSplitBean {
    public String path;
    public String time;

    public VideoSplitBean(String path, String time, boolean selected) {
        this.path = path;
        this.time = time;
    }
}
