/*
 * Flow form of the change strategy: it always starts from 0 and writes each change from index to
 * the next period, or to the table's end when that next period equals its view's size.
 */
package com.misalia.app.common.calc;

import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;

class FlowStrategy extends ChangeStrategy {

    @Override
    long startValue(CalcState state) {
        return 0;
    }

    @Override
    void apply(CalcState state, int index, long diff, Label view, PeriodIndexTable periodTable) {
        int size = periodTable.size3();
        int nextIndex = index + 1;
        if (nextIndex == size)
            state.setLong(index, nextIndex, diff);
        else if (nextIndex == periodTable.viewOf(nextIndex, view).size3())
            state.setLong(index, size, diff);
        else
            state.setLong(index, nextIndex, diff);
    }

}
