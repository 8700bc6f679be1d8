/*
 * Expression node that joins the string forms of all its operands, in operand order, into one
 * string value; it is stable in every phase and always typed as string.
 */
package com.misalia.app.common.textexp;

import java.util.List;

final class ConcatFunction2 extends AbstractExpressionNode {
    ConcatFunction2(List<ExprNode> operands) {
        // Copies the operand list into the array the base node stores.
        super(operands.toArray(new ExprNode[operands.size()]));
    }

    private ConcatFunction2(ExprNode[] children) {
        super(children);
    }

    @Override
    boolean isStableAt(ExpressionContext context, EvaluationPhase phase) {
        return true;
    }

    @Override
    protected ExprNode rebuild(ExpressionContext context,
                               EvalEnvironment env, ExprNode[] children)
    {
        // Keeps the same node type over the rebuilt children, so the rebuilt node still
        // concatenates.
        return new ConcatFunction2(children);
    }

    @Override
    public ValueType getReturnType(ExpressionContext context) {
        return StringValue.TYPE;
    }

    @Override
    Value evaluateWith(ExpressionContext context, EvalEnvironment env,
                       ExprFormatContext formatContext, Value[] args)
    {
        final StringBuilder sb = new StringBuilder();

        // Each value contributes its toString form in order; zero arguments produce an empty
        // string value.
        for (Value v: args) {
            sb.append(v.toString());
        }

        return new StringValue(sb.toString());
    }
}
