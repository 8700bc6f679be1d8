package com.misalia.lib.report.model;

import com.misalia.basis.label.Labeled;

/**
 * A ledger that a report's settings may name, as a choice list shows it, known by its label.
 */
public interface LedgerChoice extends Labeled {
}
