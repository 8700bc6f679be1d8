package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.Logger;

/**
 * The messages of the form gadgets' import, export and load commands, by code, from this
 * package's bundle.
 */
final class ExportMessage {
    static final Logger messages = new Logger(ExportMessage.class);

    /** The messages that the form import and export report through. */
    static final ExportMessage INSTANCE = new ExportMessage();

    private ExportMessage() {
    }

    Message create(String code, Object... args) {
        return messages.format(code, args);
    }
}
