/*
 * Shared builder for the concatenation syntax. Evaluation appends each argument's string form in
 * order, and validation reports the first issue found among a node's operands.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;

/**
 * 連結式構文を表す。
 */
final class ConcatOperator extends ExpressionBuilder {
    final static ConcatOperator INSTANCE = new ConcatOperator();

    @Override
    boolean isApplicable(ExpressionContext context) {
        return true;
    }

    @Override
    public ValueType returnType(ExpressionContext context) {
        return StringValue.TYPE;
    }

    @Override
    Value evaluate(ExpressionContext context, EvalEnvironment env,
                   ExprFormatContext formatContext, Value[] args)
    {
        final StringBuilder sb = new StringBuilder();

        for (Value v: args) {
            sb.append(v.toString());
        }

        return new StringValue(sb.toString());
    }

    @Override
    Message toElement(ExprNode node) {
        // Operands are checked in order and the first non-null issue wins; null means every
        // operand passed.
        for (ExprNode child : node.getOperands()) {
            final Message e = child.getValidationIssue();
            if (e != null) {
                return e;
            }
        }
        return null;
    }

}
