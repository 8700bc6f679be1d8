/*
 * Function definition named Right that returns a tail of its first argument's text, with the
 * length set by its second argument; it is stable in every phase and always yields a string.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

final class RightFunction implements FunctionDef {
    public static final Label NAME = Label.of("Right");

    public static final RightFunction INSTANCE = new RightFunction();

    @Override
    public Value invoke(Value[] args, EvalEnvironment env,
                        ExprFormatContext formatContext)
    {
        final String text = args[0].toString();
        final int n = (int) args[1].getStatus().longValue();

        if (text.length() == 0) {
            return StringValue.EMPTY;
        }

        if (n >= 0) {
            // A count past the text length is clamped: for "abcde", n = 2 gives t = 2 and pos = 3,
            // so the result is "de", and n = 9 gives t = 5 and the whole "abcde".
            final int t = Math.min(n, text.length());
            final int pos = text.length() - t;
            return new StringValue(text.substring(pos, pos + t));
        } else {
            // 負値の場合は先頭から-n文字を除いた残りを返す。
            final int minusN = Math.max(n, -text.length());
            return new StringValue(text.substring(-minusN, text.length()));
        }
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
