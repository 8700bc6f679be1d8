/*
 * Runnable given to the model by BottomRowSelectionListener. When run, it reads the model's
 * enabling row and makes it the only selected row of that listener's table.
 */
package com.misalia.app.swing.contributor;

class SelectLastRowTask implements Runnable {

    final BottomRowSelectionListener listener;
    SelectLastRowTask(BottomRowSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int index = listener.outer.model.getEnablingRow();

        listener.table
                .getSelectionModel()
                    .setSelectionInterval(index, index);
    }

}
