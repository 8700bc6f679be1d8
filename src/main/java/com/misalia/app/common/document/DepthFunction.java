/*
 * Defines an expression function that takes a label name as its argument and returns that label's
 * start index from the result context as a number. With no result context it returns a
 * not-available number instead.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.EvaluationPhase;
import com.misalia.app.common.textexp.ExprFormatContext;
import com.misalia.app.common.textexp.ExprNode;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.FunctionDef;
import com.misalia.app.common.textexp.NumericValue;
import com.misalia.app.common.textexp.Stability;
import com.misalia.app.common.textexp.Value;
import com.misalia.app.common.textexp.ValueType;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;

final class DepthFunction implements FunctionDef {

    public static final Label DEPTH_KEY = Label.of("depth");

    public static final DepthFunction INSTANCE
            = new DepthFunction();

    @Override
    public Value invoke(final Value[] params,
            final EvalEnvironment referrerContext,
            ExprFormatContext resultContext) {
        final Value target;
        int result;
        // The one required parameter is read as text and turned into a label; a non-null result
        // context must be a RangeIndexer, or the cast fails.
        target = params[0];
        if (resultContext == null) {
            return new NumericValue(Decimal.NOT_AVAILABLE);
        }
        result = ((RangeIndexer) resultContext).getStartIndex(Label.of(target
                .toString()));
        return new NumericValue(new Decimal(result));
    }

    @Override
    public ValueType returningObjectType(
            final ExpressionContext referrerContext,
            final ExprNode[] params) {
        return NumericValue.TYPE;
    }

    @Override
    public int minNumberOfParameters() {
        return 1;
    }

    /**
     * Marked transient in every phase because the result depends on the result context at each
     * call.
     */
    @Override
    public Stability stabilityInPhase(EvaluationPhase phase) {
        return Stability.TRANSIENT;
    }

}
