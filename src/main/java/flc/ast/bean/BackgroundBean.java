/*
 * Pairs an int resource id with a selected flag, both public and mutable.
 */
package flc.ast.bean;

public class BackgroundBean {
    public int resId;
    public boolean selected;

    public BackgroundBean(int resId, boolean selected) {
        this.resId = resId;
        this.selected = selected;
    }
}
