/*
 * A color string that VideoSubtitleAdapter parses with Color.parseColor, plus whether its
 * selection mark shows.
 */
package flc.ast.bean;

public class SubtitleColor {
    public String color;
    public boolean selected;

    public SubtitleColor(String color, boolean selected) {
        this.color = color;
        this.selected = selected;
    }
}
