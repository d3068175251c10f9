/*
 * Parses an HTML body with Jsoup and collects its img, video and audio tags into model objects
 * holding the title and source, plus the alt text for images. Each method parses the string again
 * on its own. Missing attributes come back as empty strings.
 */
package co.altaria.education.util;

import co.altaria.education.model.AudioElement;
import co.altaria.education.model.ImageElement;
import co.altaria.education.model.VideoElement;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtil {

    public static List<ImageElement> findAllImageElements(String htmlBody) {
        Document document = Jsoup.parse(htmlBody);

        Elements images = document.getElementsByTag("img");

        List<ImageElement> imageElements = new ArrayList<>();

        for (Element element : images) {
            String title = element.attr("title");
            // absUrl resolves against the document's base URI. Jsoup.parse with no base URI has
            // none, so a relative src becomes an empty string and only absolute addresses survive.
            String source = element.absUrl("src");
            String alt = element.attr("alt");

            imageElements.add(new ImageElement(title, source, alt));
        }

        return imageElements;
    }

    public static List<VideoElement> findAllVideoElements(String htmlBody) {
        Document document = Jsoup.parse(htmlBody);

        Elements videos = document.getElementsByTag("video");

        List<VideoElement> videoElements = new ArrayList<>();

        for (Element element : videos) {
            String title = element.attr("title");
            // Only the src attribute on the video tag itself is read, so sources given in nested
            // source elements are not collected.
            String source = element.absUrl("src");

            videoElements.add(new VideoElement(title, source));
        }

        return videoElements;
    }

    public static List<AudioElement> findAllAudioElements(String htmlBody) {
        Document document = Jsoup.parse(htmlBody);

        Elements audios = document.getElementsByTag("audio");

        List<AudioElement> audioElements = new ArrayList<>();

        for (Element element : audios) {
            String title = element.attr("title");
            // As with video, only the src attribute on the audio tag is read.
            String source = element.absUrl("src");

            audioElements.add(new AudioElement(title, source));
        }

        return audioElements;
    }

}
