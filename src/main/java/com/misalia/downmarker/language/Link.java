package com.misalia.downmarker.language;

/**
 * A link's text and the target it points to. An image is rendered from the same two values.
 */
public class Link {

    private final String text;

    private final String target;

    public Link(String text, String target) {
        this.text = text;
        this.target = target;
    }

    public String getText() {
        return text;
    }

    public String getTarget() {
        return target;
    }
}
