package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.document.DocumentModel;

/**
 * Names the file that a form's document is exported to (the browser form's open task): the name
 * that {@link CsvFileNamer} gives it.
 */
final class StorageLocator {
    private final CsvFileNamer namer;

    StorageLocator(FormGadgetModel owner) {
        this.namer = new CsvFileNamer(owner);
    }

    String locate(DocumentModel document) {
        return namer.createName(document);
    }
}
