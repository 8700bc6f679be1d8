package com.misalia.app.common.document;

/**
 * A trigger of a document spec, as the action tab finds it by its row (the same as
 * {@link ActionSlot}).
 */
public interface DocumentAction extends ActionSlot {
}
