package com.misalia.app.common.source;

/**
 * The source text of an expression.
 */
public interface ExpressionSource {

    String getValue();
}
