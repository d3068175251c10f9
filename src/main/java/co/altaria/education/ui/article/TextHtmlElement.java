/*
 * Text kind of HtmlElement, holding its string in a public field with a getter.
 */
package co.altaria.education.ui.article;

public class TextHtmlElement extends HtmlElement {

    public String text;

    public TextHtmlElement(String text) {
        super(HtmlElement.TEXT);

        this.text = text;
    }

    public String getText() {
        return text;
    }

}
