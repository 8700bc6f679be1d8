package com.misalia.app.common.column;

import com.misalia.basis.label.Label;
import com.misalia.lib.report.model.ReportNameFormatter;

/**
 * A column of a report: its key (the label of the ledger it names, or a special key) and its name.
 */
public interface ColumnDefinition {

    Label getKey();

    ReportNameFormatter getName();
}
