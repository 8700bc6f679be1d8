/*
 * Function definition named Repeat that builds a string from its first argument's text, repeated
 * the number of times given by its second argument; it is stable in every phase and always yields
 * a string.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;

final class RepeatFunction implements FunctionDef {
    public static final Label NAME = Label.of("Repeat");

    public static final RepeatFunction INSTANCE = new RepeatFunction();

    @Override
    public Value invoke(Value[] args, EvalEnvironment env,
                        ExprFormatContext formatContext)
    {
        final String s = args[0].toString();
        // The count is narrowed to int, and negative counts become 0, so -3 gives 0.
        final int times = Math.max(0, (int) args[1].getStatus().longValue());

        // Empty text gives the empty string whatever the count.
        if ((s == null) || (s.length() == 0)) {
            return StringValue.EMPTY;
        }

        return new StringValue(Charsets.repeat(s, times));
    }

    @Override
    public ValueType returningObjectType(ExpressionContext context,
                                         ExprNode[] operands)
    {
        // 結果は常に文字列が返る。
        return StringValue.TYPE;
    }

    @Override
    public int minNumberOfParameters() {
        return 2;
    }

    @Override
    public Stability stabilityInPhase(EvaluationPhase phase) {
        return Stability.STABLE;
    }
}
