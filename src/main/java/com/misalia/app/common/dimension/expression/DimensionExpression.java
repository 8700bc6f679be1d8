package com.misalia.app.common.dimension.expression;

import java.io.Serializable;

/**
 * An expression over the dimensions of a document.
 */
public final class DimensionExpression implements Serializable, Expression {

    private final String text;

    public DimensionExpression(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
