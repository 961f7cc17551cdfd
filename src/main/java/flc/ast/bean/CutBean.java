/*
 * Keeps two public int values, imageRes and background, set by the constructor.
 */
package flc.ast.bean;

public class CutBean {
    public int imageRes;
    public int background;

    public CutBean(int imageRes, int background, int index) {
        this.imageRes = imageRes;
        this.background = background;
    }
}
