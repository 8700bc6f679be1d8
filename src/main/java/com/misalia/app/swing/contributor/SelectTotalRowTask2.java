/*
 * Runnable created by BottomRowTotalSelectionListener. On run it sets the listener's selectable
 * table to a one-row selection at the model's selectable row.
 */
package com.misalia.app.swing.contributor;

class SelectTotalRowTask2 implements Runnable {

    final BottomRowTotalSelectionListener listener;
    SelectTotalRowTask2(BottomRowTotalSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {

        int index = listener.outer.model.getSelectableRow();

        listener.table
                .getSelectionModel()
                    .setSelectionInterval(index, index);
    }

}
