/*
 * Balance form of the change strategy: it starts from the state's last long element (0 when there
 * is no vector) and writes each change over one period, from index to index+1.
 */
package com.misalia.app.common.calc;

import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;

class BalanceStrategy extends ChangeStrategy {

    @Override
    long startValue(CalcState state) {
        LongVector vector = (LongVector) state.getVector();
        return vector == null ? 0 : vector.longAt(vector.size() - 1);
    }

    @Override
    void apply(CalcState state, int prevIndex, long balanceIndex, Label view, PeriodIndexTable periodTable) {
        state.setLong(prevIndex, prevIndex+1, balanceIndex);
    }

}
