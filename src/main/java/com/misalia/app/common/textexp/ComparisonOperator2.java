/*
 * Builds comparison expressions. Each of the six shared instances wraps one ComparisonOperator, is
 * applicable in any context, types its result as boolean, and evaluates by testing its first two
 * argument values.
 */
package com.misalia.app.common.textexp;

/**
 * 比較式構文を表す。
 */
final class ComparisonOperator2 extends ExpressionBuilder {
    final static ComparisonOperator2 EQUAL =
            new ComparisonOperator2(ComparisonOperator.EQ);

    final static ComparisonOperator2 NOT_EQUAL =
            new ComparisonOperator2(ComparisonOperator.NE);

    final static ComparisonOperator2 GREATER =
            new ComparisonOperator2(ComparisonOperator.GT);

    final static ComparisonOperator2 LESS =
            new ComparisonOperator2(ComparisonOperator.LT);

    final static ComparisonOperator2 GREATER_EQUAL =
            new ComparisonOperator2(ComparisonOperator.GE);

    final static ComparisonOperator2 LESS_EQUAL =
            new ComparisonOperator2(ComparisonOperator.LE);

    /**
     * The comparison applied by evaluate, fixed at construction; the constructor is private, so
     * only the six constants exist.
     */
    private final ComparisonOperator operator;

    private ComparisonOperator2(ComparisonOperator operator) {
        this.operator = operator;
    }

    @Override
    boolean isApplicable(ExpressionContext context) {
        return true;
    }

    @Override
    public ValueType returnType(ExpressionContext context) {
        return BooleanValue.type;
    }

    @Override
    Value evaluate(ExpressionContext context, EvalEnvironment env,
                   ExprFormatContext formatContext, Value[] args)
    {
        // Reads args[0] as the left side and args[1] as the right side; further arguments are
        // ignored, and fewer than two throw ArrayIndexOutOfBoundsException.
        final boolean result = this.operator.test(args[0], args[1]);
        return BooleanValue.of(result);
    }
}
