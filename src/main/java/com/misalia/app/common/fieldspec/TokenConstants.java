/*
 * Token kind numbers shared by lexer and parser; each kind indexes tokenImage,
 * TokenManager.literalImages and the bit masks, so these must keep the same order.
 */
package com.misalia.app.common.fieldspec;

public interface TokenConstants {

    int EOF = 0;

    int WHITE_SPACE = 1;

    int DIGIT = 2;

    int LETTER = 3;

    int IDENTIFIER = 4;

    int STRING_LITERAL = 5;

    int AMPERSAND = 6;

    int UNDEFINED_TOKEN = 7;

    int DEFAULT_STATE = 0;

    String[] tokenImage = {
            "<EOF>",
            "<WHITE_SPACE>",
            "<DIGIT>",
            "<LETTER>",
            "<IDENTIFIER>",
            "<STRING_LITERAL>",
            "\"&\"",
            "<UNDEFINED_TOKEN>",
    };
}
