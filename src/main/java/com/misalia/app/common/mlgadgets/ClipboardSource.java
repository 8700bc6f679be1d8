package com.misalia.app.common.mlgadgets;

import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.codec.Provider;

import java.awt.datatransfer.Clipboard;
import java.io.Reader;

/**
 * The clipboard's text as the source of an import (see {@link FormUtil#clipboardReader}).
 */
public final class ClipboardSource {

    private ClipboardSource() {
    }

    /**
     * A reader of the clipboard's text, whatever the source it is asked for; null, after a message to
     * the task service, while the clipboard holds no text.
     */
    public static Provider<Reader, Object> create(final Clipboard clipboard, final TaskService messages) {
        return FormUtil.clipboardReader(clipboard, message -> messages.show(message));
    }
}
