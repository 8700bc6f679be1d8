package com.misalia.app.common.dimension.expression;

/**
 * What a member list is built under besides its dimension and point of view: the context that its
 * criteria are read in ({@link com.misalia.app.common.textexp.ExpressionContext} is one) or a
 * peg-member option.
 */
public interface OptionValue {
}
