package com.misalia.app.uimodel.editor;

import com.misalia.app.common.journal.Journal;
import com.misalia.app.common.selector.Selector;
import com.misalia.app.common.ui.ModelContext;

/**
 * The entry list of a form view: the ledger that the entries' selector names, chosen from the
 * journal's ledgers, with a form over the selector's parameters (the {@link ParameterEditorUiModel}
 * of the settings tab's form view).
 */
public final class EntryListModel extends ParameterEditorUiModel {

    public EntryListModel(Selector entries, Journal journal, ModelContext context) {
        super(entries, journal, context);
    }
}
