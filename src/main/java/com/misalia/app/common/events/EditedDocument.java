package com.misalia.app.common.events;

/**
 * The document whose cells an edit changed, as a {@link DocumentChangeListener} hears of it.
 */
public interface EditedDocument extends ChangeSource {
}
