package com.misalia.app.uimodel.account2;

import com.misalia.app.common.ui.ButtonAction;

import java.io.Reader;

/**
 * Loads the grant that FileLoadCommand opened into the form's contract; the frame's context runs
 * it, so that a refused grant is reported there.
 */
class ReaderTranslator extends ButtonAction {
    final FileLoadCommand owner;
    final Reader reader;

    ReaderTranslator(FileLoadCommand owner, Reader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    protected void run() {
        owner.owner.loadContract(reader);
        owner.owner.setDirty(true);
        owner.owner.fireChanged();
    }
}
