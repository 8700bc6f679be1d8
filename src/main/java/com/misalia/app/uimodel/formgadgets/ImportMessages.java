package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.message.Message;

/**
 * The messages of the form import's progress, by code, from the bundle of this package's
 * messages (see {@link ExportMessage}).
 */
final class ImportMessages {

    static final ImportMessages INSTANCE = new ImportMessages();

    private ImportMessages() {
    }

    Message create(String code, Object... args) {
        return ExportMessage.messages.format(code, args);
    }
}
