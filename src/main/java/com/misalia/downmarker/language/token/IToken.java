/*
 * Pairs a token's TokenType kind with its string value.
 */
package com.misalia.downmarker.language.token;

public interface IToken {

    TokenType getType();

    String getValue();
}
