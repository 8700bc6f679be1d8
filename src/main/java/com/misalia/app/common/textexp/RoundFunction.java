/*
 * Rounds a number to a given count of digits. The three shared instances differ only in name and
 * rounding mode: nearest, up and down. invoke reads both arguments as decimals, checks the digit
 * count, and wraps the rounded result as a numeric value.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.numeric.Rounding;

final class RoundFunction implements FunctionDef {
    public static final RoundFunction ROUND =
            new RoundFunction("ROUND", Rounding.NEAREST);

    public static final RoundFunction ROUND_UP =
            new RoundFunction("ROUND_UP", Rounding.UP);

    public static final RoundFunction ROUND_DOWN =
            new RoundFunction("ROUND_DOWN", Rounding.DOWN);

    /**
     * Label built from the constructor's string and returned by getName.
     */
    private final Label name;

    /**
     * Mode passed to Decimal.round on every call of this instance.
     */
    private final Rounding roundingMode;

    private RoundFunction(String name, Rounding roundingMode) {
        this.name = Label.of(name);
        this.roundingMode = roundingMode;
    }

    public Label getName() {
        return this.name;
    }

    @Override
    public Value invoke(Value[] args, EvalEnvironment env,
                        ExprFormatContext formatContext)
    {
        final Decimal arg0 = args[0].getStatus();
        final Decimal arg1 = args[1].getStatus();

        final Decimal result = roundValue(arg0, arg1);

        return new NumericValue(result);
    }

    /**
     * 数値を丸める。
     *
     * 第二パラメータが整数でない場合や範囲外の場合は無効値を返す。
     *
     * @param arg0 丸める値
     * @param arg1 桁数
     * @return 結果
     */
    private Decimal roundValue(Decimal arg0, Decimal arg1) {
        // Invalid inputs are returned as they are, the value first, so an invalid value wins over
        // an invalid digit count.
        if (! arg0.isValid()) {
            return arg0;
        }
        if (! arg1.isValid()) {
            return arg1;
        }

        // A count such as 1.5 has a non-zero fractional part, so the result is invalid rather than
        // the count being truncated.
        if (arg1.fractionalPart() != 0L) {
            return Decimal.INVALID;
        }

        // arg1は桁数。
        final long digits = arg1.longValue();

        // Counts outside the int range are rejected before the narrowing cast, which would
        // otherwise wrap.
        if (! Decimal.fitsInInt(digits)) {
            return Decimal.INVALID;
        }

        return Decimal.round(arg0, (int) digits, this.roundingMode);
    }

    @Override
    public ValueType returningObjectType(ExpressionContext context,
                                         ExprNode[] operands)
    {
        // 結果は数値が返る。
        return NumericValue.TYPE;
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
