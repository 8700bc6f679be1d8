package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.logging.Logger;

/**
 * The messages of the form gadgets' import, export and load commands, by code, from this
 * package's bundle.
 */
final class ExportMessage {
    static final Logger messages = new Logger(ExportMessage.class);

    private ExportMessage() {
    }
}
