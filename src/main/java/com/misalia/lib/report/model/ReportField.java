package com.misalia.lib.report.model;

import com.misalia.basis.label.Labeled;

/**
 * A field of a ledger that a report's column reads (a translation table of its values), known by
 * its label.
 */
public interface ReportField extends Labeled {
}
