/*
 * Result holding one string, fixed at construction.
 */
package com.misalia.result;

public class StringResult implements Result {
    private final String text;

    public StringResult(final String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
