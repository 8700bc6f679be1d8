/*
 * Names the three kinds a token can have: space, paragraph, text.
 */
package com.misalia.downmarker.language.token;

public enum TokenType {

    SPACE,
    PARAGRAPH,
    TEXT
}
