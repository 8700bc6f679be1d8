package com.misalia.basis.util.text;

/**
 * Splits a text, given character by character, into the messages between its separators, and
 * hands them to a {@link TextHandler}: {@link #begin()}, then {@link #append(char)} for each
 * character, then {@link #end()}, which hands on the last message when the text does not end with
 * a separator. A carriage return before a line separator is dropped.
 */
public final class TextStreamParser {

    private final TextHandler handler;

    private final char separator;

    private final StringBuilder message = new StringBuilder();

    public TextStreamParser(TextHandler handler, char separator) {
        this.handler = handler;
        this.separator = separator;
    }

    public void begin() {
        message.setLength(0);
        handler.onStart();
    }

    public void append(char c) {
        if (c != separator) {
            message.append(c);
            return;
        }
        if (separator == '\n' && message.length() > 0 && message.charAt(message.length() - 1) == '\r') {
            message.setLength(message.length() - 1);
        }
        handler.onMessage(message.toString());
        message.setLength(0);
    }

    public void end() {
        if (message.length() > 0) {
            handler.onMessage(message.toString());
            message.setLength(0);
        }
        handler.onComplete();
    }
}
