/*
 * Holds a public path, name and selected flag, all mutable and set once by the constructor.
 */
package flc.ast.bean;

public class FileBean {
    public String path;
    public String name;
    public boolean selected;

    public FileBean(String path, String name, String duration, boolean selected) {
        this.path = path;
        this.name = name;
        this.selected = selected;
    }
}
