/*
 * Video kind of HtmlElement, holding a source string in a public field with a getter.
 */
package co.altaria.education.ui.article;

public class VideoHtmlElement extends HtmlElement {

    public String src;

    public VideoHtmlElement(String src) {
        super(HtmlElement.VIDEO);

        this.src = src;
    }

    public String getSrc() {
        return src;
    }

}
