/*
 * Abstract base that records an integer kind, TEXT, IMAGE, AUDIO or VIDEO, fixed by the subclass
 * constructor.
 */
package co.altaria.education.ui.article;

public abstract class  HtmlElement {

    static final int TEXT = 0;
    static final int IMAGE = 1;
    static final int AUDIO = 2;
    static final int VIDEO = 3;

    private int type;

    public HtmlElement(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
