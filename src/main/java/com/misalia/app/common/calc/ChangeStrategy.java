package com.misalia.app.common.calc;

import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;

/**
 * FLOW and BALANCE are shared single instances. startValue gives the running value the strategy
 * starts from.
 */
abstract class ChangeStrategy {

    static final ChangeStrategy FLOW = new FlowStrategy();
    static final ChangeStrategy BALANCE = new BalanceStrategy();

    abstract long startValue(CalcState state);

    /** calculate the changed value e.g. the new 'flow' change or 'balance' value */
    abstract void apply(CalcState state, int index, long diff, Label view, PeriodIndexTable periodTable);

}
