package com.misalia.app.uimodel.editor;

/**
 * Access to a document and whether it has pending changes.
 */
public interface DocumentHolder {
    /**
     * Check whether the held document has pending changes.
     *
     * @return true if a change is pending
     */
    boolean hasChanges();


    /**
     * Get the underlying document.
     *
     * @return the document
     */
    com.misalia.app.common.document.DocumentModel getDocument();
}
