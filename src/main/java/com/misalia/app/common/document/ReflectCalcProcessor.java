/*
 * Array callback that refreshes each cell in turn and checks for cancellation every RESET_INTERVAL
 * cells.
 */
package com.misalia.app.common.document;

import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.flow.Cancellation;

class ReflectCalcProcessor implements ArrayCallback<AbstractCell> {
    private static final int RESET_INTERVAL = 10000;
    int counter;
    final CellMatrix matrix;

    ReflectCalcProcessor(CellMatrix matrix) {
        this.matrix = matrix;
        this.counter = 0;
    }

    public void calculate(AbstractCell cell) {
        cell.refresh();
        // checkpoint once every RESET_INTERVAL cells
        if (this.counter == 0) {
            Cancellation.check("CellMatrix.runReflectCalc");
            this.counter = RESET_INTERVAL;
        }
        --this.counter;
    }

    @Override
    public void process(AbstractCell e) {
        this.calculate(e);
    }
}
