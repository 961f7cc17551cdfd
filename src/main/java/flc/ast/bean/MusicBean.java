/*
 * Groups two int ids, rawId and imageRes, a display name and a selected flag as public mutable
 * fields.
 */
package flc.ast.bean;

public class MusicBean {
    public int rawId;
    public int imageRes;
    public String name;
    public boolean selected;

    public MusicBean(int rawId, int imageRes, String name, boolean selected) {
        this.rawId = rawId;
        this.imageRes = imageRes;
        this.name = name;
        this.selected = selected;
    }
}
