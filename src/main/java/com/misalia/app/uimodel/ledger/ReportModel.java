package com.misalia.app.uimodel.ledger;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The report of the form designer ({@code FormDesignPanel}'s): the table of its dimensions, whose
 * rows show a position chosen for a dimension, and the selection of its action table.
 */
public interface ReportModel extends BindingNode {

    /** The rows of the report's dimensions. */
    interface DimensionTable {
        /** Shows the row of the dimension again. */
        void updateRow(int dimensionId);
    }

    /** The rows of the report's action table, one of them selected. */
    interface RowSelection {
        void select(int row);
    }

    DimensionTable dimensionTable();

    RowSelection getSelection();
}
