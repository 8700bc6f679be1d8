package com.misalia.app.common.dimension.expression;

/**
 * An expression that a member list or a ledger set is given for its context (a peg-member option,
 * an aggregation or a filter) and hands on unchanged to where it is evaluated; as the expression of
 * a dimension of the dimension list editor, it has the settings of a member list's expansion.
 */
public interface Expression extends ExpressionSettings {

    /**
     * A copy that later edits of this expression leave unchanged; an expression that is not edited
     * is its own.
     */
    default Expression snapshot() {
        return this;
    }
}
