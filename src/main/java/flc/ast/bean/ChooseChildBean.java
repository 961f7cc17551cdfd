/*
 * Holds a single public, mutable path string set by the constructor.
 */
package flc.ast.bean;

public class ChooseChildBean {
    public String path;

    public ChooseChildBean(String path, boolean selected) {
        this.path = path;
    }
}
