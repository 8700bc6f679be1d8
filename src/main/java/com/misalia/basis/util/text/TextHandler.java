package com.misalia.basis.util.text;

/**
 * Receives a text stream as {@link TextStreamParser} splits it: the start, each message (the text
 * between two separators), then the end.
 */
public interface TextHandler {

    void onStart();

    void onMessage(String line);

    void onComplete();
}
