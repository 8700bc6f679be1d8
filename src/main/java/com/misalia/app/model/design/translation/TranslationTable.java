package com.misalia.app.model.design.translation;

import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.entry.Named;

import java.io.Serializable;

/**
 * A translation table of an application as the client lists, loads and saves it: its label, name and rules.
 * The server's {@link com.misalia.app.api.ledger.translation.TranslationTableData} is one.
 */
public interface TranslationTable extends Labeled, Named, Serializable, com.misalia.basis.data.types.TranslationTable {

    /** The table's rules, as the table editor shows and edits them. */
    java.util.List<? extends com.misalia.app.common.pattern.LabelPattern> getLabelPatterns();
}
