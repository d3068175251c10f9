/*
 * Holds the source address of an audio element, tagged with HtmlElement's AUDIO kind.
 */
package co.altaria.education.ui.article;

public class AudioHtmlElement extends HtmlElement {
  public String src;

  public AudioHtmlElement(String src) {
    super(HtmlElement.AUDIO);
    this.src = src;
  }

  public String getSrc() {
    return src;
  }
}
