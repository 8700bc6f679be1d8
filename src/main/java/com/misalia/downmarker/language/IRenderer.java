/*
 * Turns links, images, plain text and paragraph content into rendered output strings.
 */
package com.misalia.downmarker.language;

public interface IRenderer {

    String renderLink(Link link);

    String renderImage(Link link);

    String renderText(String text);

    String renderParagraph(String paragraphContent);
}
