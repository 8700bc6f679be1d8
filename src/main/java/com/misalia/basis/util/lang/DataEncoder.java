package com.misalia.basis.util.lang;

/**
 * Receives the compact text form of values, piece by piece.
 */
public interface DataEncoder {

    void appendChar(char ch);

    void appendInt(int value);

    void appendLong(long value);

    void write(String text);

    default void write(char ch) {
        appendChar(ch);
    }
}
