/*
 * Evaluates a text expression as a yes/no condition over a ledger label and a member tuple.
 * Construction checks the expression for errors against an evaluation environment built from the
 * metadata, scenario and point-of-view tuple; with errors the instance stays constant and returns
 * the supplied result, otherwise the expression is compiled once into a source. Each isSatisfiedBy
 * call rebinds one CellBinding held by the instance to the ledger and tuple, then evaluates,
 * taking a non-blank result as true.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.MemberSet;

import java.util.List;

/**
 * A LedgerLine criteria or condition.
 */
public final class LineCriteria {

    static final boolean DEBUG = false;

    private static final Class ownerClass = LineCriteria.class;

    private final com.misalia.app.common.textexp.TextExpression2 expression;

    private final boolean constantResult;

    private final boolean isConstant;

    private final com.misalia.app.common.textexp.ExpressionContext context;

    private final com.misalia.app.common.textexp.EvalEnvironment environment;

    private final com.misalia.app.common.meta.CellBinding text;

    private final com.misalia.app.common.textexp.ExpressionSource source;

    /**
     * Gets errors of a given expression evaluated against the metadata.
     *
     * @param ec         Evaluation context.
     * @param metadata   Metadata.
     * @param expression Expression to be checked.
     */
    public static List<com.misalia.basis.message.Message> errors(
            com.misalia.app.common.textexp.ExpressionContext ec,
            com.misalia.app.common.ledger.LedgerRegistry metadata,
            com.misalia.app.common.textexp.TextExpression2 expression) {
        // The environment here is built from the metadata alone, without the scenario or point of
        // view that instances use.
        return expression.collectErrors(
                ec, new SimpleEvalContext(metadata));
    }

    static LineCriteria create(com.misalia.app.common.ledger.LedgerRegistry metadata,
            com.misalia.app.common.textexp.ExpressionContext ec,
            com.misalia.app.common.textexp.TextExpression2 expression,
            boolean result) {
        return new LineCriteria(metadata, ec, expression, result);
    }

    static LineCriteria create(com.misalia.app.common.ledger.LedgerRegistry metadata,
            com.misalia.app.common.textexp.ExpressionContext ec,
            com.misalia.app.common.textexp.TextExpression2 expression,
            com.misalia.app.common.dimension.model.LabelList tuple, LedgerPath ledger,
            com.misalia.basis.label.Label scenario,
            com.misalia.app.common.dimension.model.LabelList povInput, boolean result) {
        return new LineCriteria(metadata, ec, expression, tuple, ledger,
                scenario, povInput, result);
    }

    /**
     * The tuple serves as both the cell tuple and the point-of-view input; unlike the overload
     * above, ledger and scenario come before the tuple.
     */
    static LineCriteria create(com.misalia.app.common.ledger.LedgerRegistry metadata,
            com.misalia.app.common.textexp.ExpressionContext ec,
            com.misalia.app.common.textexp.TextExpression2 expression, LedgerPath ledger,
            com.misalia.basis.label.Label scenario,
            com.misalia.app.common.dimension.model.LabelList tuple, boolean result) {
        return create(metadata, ec, expression, tuple, ledger,
                scenario, tuple, result);
    }

    private LineCriteria(com.misalia.app.common.ledger.LedgerRegistry metadata,
            com.misalia.app.common.textexp.ExpressionContext ec,
            com.misalia.app.common.textexp.TextExpression2 expression, boolean result) {
        // Uses empty tuples for the cell and point of view, and null ledger and scenario.
        this(metadata, ec, expression, com.misalia.app.common.memberset.SortedTuple.EMPTY, null, null,
                com.misalia.app.common.memberset.SortedTuple.EMPTY, result);
    }

    private LineCriteria(com.misalia.app.common.ledger.LedgerRegistry metadata,
            com.misalia.app.common.textexp.ExpressionContext ec,
            com.misalia.app.common.textexp.TextExpression2 expression,
            com.misalia.app.common.dimension.model.LabelList tuple, LedgerPath ledger,
            com.misalia.basis.label.Label scenario,
            com.misalia.app.common.dimension.model.LabelList povInput, boolean result) {
        // Metadata, expression and point of view must be non-null; tuple, ledger and scenario are
        // not checked, and a null ledger gives the binding a null name.
        com.misalia.basis.util.lang.ArrayUtil.checkNotNull(metadata, ownerClass,
                "LineCriteria", "metadata");
        com.misalia.basis.util.lang.ArrayUtil.checkNotNull(expression, ownerClass,
                "LineCriteria", "expression");
        com.misalia.basis.util.lang.ArrayUtil.checkNotNull(povInput, ownerClass,
                "LineCriteria", "pov");
        this.expression = expression;
        this.constantResult = result;
        this.context = ec;
        this.environment = new SimpleEvalContext(metadata,
                scenario, povInput);
        this.text = new com.misalia.app.common.meta.CellBinding(tuple,
                (ledger == null) ? null : ledger.toString());
        // An expression with errors is not compiled; the constant result is used instead.
        this.isConstant = expression.collectErrors(ec, environment).size() > 0;
        // source stays null for a constant instance; isSatisfiedBy tests isConstant before using
        // it.
        this.source =
                isConstant ? null : expression.compile(ec, environment);
    }

    /**
     * Gets errors associated with evaluation of the expression.
     *
     * @return Error list.
     */
    public List<com.misalia.basis.message.Message> getErrors() {
        // Errors are collected again on each call, with the same context and environment used at
        // construction.
        return expression.collectErrors(context, environment);
    }

    /**
     * Evaluates the condition for the given pair of ledger and member tuple.
     *
     * @param ledger Ledger label.
     * @param tuple  Tuple of cell coordinates.
     * @return {@code true} if the condition holds; {@code false} otherwise.
     */
    boolean isSatisfiedBy(com.misalia.basis.label.Label ledger,
            com.misalia.app.common.dimension.model.LabelList tuple) {
        com.misalia.basis.util.lang.ArrayUtil.checkNotNull(ledger, ownerClass,
                "isSatisfiedBy", "ledgerLabel");
        com.misalia.basis.util.lang.ArrayUtil.checkNotNull(tuple, ownerClass,
                "isSatisfiedBy", "memberTuple");
        // Example: an expression with errors built with result true returns true for every
        // non-null ledger and tuple.
        if (isConstant) {
            return constantResult;
        }
        // Binding rewrites the instance's CellBinding before evaluation, so the compiled source
        // sees this call's ledger and tuple.
        text.bind(ledger, tuple);
        return source.evaluate(text).isNonBlank();
    }

}
