package com.misalia.app.common.data.entity;

import com.misalia.basis.label.Label;
import com.misalia.lib.report.model.ReportNameFormatter;

/**
 * A ledger of the application as a report's settings find it: its key and its name.
 */
public interface LedgerEntry {

    Label getKey();

    ReportNameFormatter getName();
}
