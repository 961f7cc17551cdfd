/*
 * Holds the image resource id that StickerAdapter shows for one sticker row.
 */
package flc.ast.bean;

public class StickerBean {
    public int resId;

    public StickerBean(int resId) {
        this.resId = resId;
    }
}
