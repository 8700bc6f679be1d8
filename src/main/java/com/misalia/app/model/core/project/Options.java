package com.misalia.app.model.core.project;

import com.misalia.app.data.model.record.Document;

/**
 * An application's ledger mask text as the mask editor edits it: its value is the
 * document's text.
 */
public interface Options extends Document {

    default String getValue() {
        return getText();
    }

    default void setValue(final String value) {
        setText(value);
    }
}
