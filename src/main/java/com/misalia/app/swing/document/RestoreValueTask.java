package com.misalia.app.swing.document;

/**
 * Moves the table to the position of a stored value once the panel is laid out.
 */
class RestoreValueTask implements Runnable {
    final Object value;
    final DocumentPanel owner;

    RestoreValueTask(DocumentPanel owner1, Object value) {
        this.owner = owner1;
        this.value = value;
    }

    @Override
    public void run() {
        // Runs later on the event thread, so the document lookup sees the panel's current table.
        owner.mainTable.selectValue(owner.dataSource.locate(value));
    }
}
