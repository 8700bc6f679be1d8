package com.misalia.app.logic.command.label;

import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.services.commands.tables.TableTask;
import com.misalia.core.util.task.Operation;

import java.awt.Toolkit;

/**
 * Replaces the label patterns of a table by the lines of delimited text on the system clipboard
 * ({@link TableTask}), then runs the follow-up.
 */
public class TableImportOperation extends TableTask implements Operation {

    /**
     * @param progress the paste's indicator, which already runs around the operation
     */
    public TableImportOperation(final LabelTable table, final Object progress, final Runnable followUp) {
        super(table, Toolkit.getDefaultToolkit().getSystemClipboard(), followUp);
    }
}
