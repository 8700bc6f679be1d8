package com.misalia.app.common.dimension.expression;

/**
 * An expression that a member list or a ledger set is given for its context (a peg-member option,
 * an aggregation or a filter) and hands on unchanged to where it is evaluated.
 */
public interface Expression {
}
