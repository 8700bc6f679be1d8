package com.misalia.app.common.document;

/**
 * A row of a form's table, as the document finds its index (see {@link DocumentModel#getRowIndex}).
 */
public interface FormRow {
}
