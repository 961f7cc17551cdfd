/*
 * Pairs display text with a float speed value and a selected flag, all public and mutable.
 */
package flc.ast.bean;

public class VideoSpeedBean {
    public String text;
    public float speed;
    public boolean selected;

    public VideoSpeedBean(String text, float speed, boolean selected) {
        this.text = text;
        this.speed = speed;
        this.selected = selected;
    }
}
