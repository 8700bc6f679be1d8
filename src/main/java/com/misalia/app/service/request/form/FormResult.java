package com.misalia.app.service.request.form;

import com.misalia.app.command.model.edition.TextCellEditor;

/**
 * The document of a form page as the server answers the Browser form's request for it: a
 * {@link TextCellEditor}.
 */
public interface FormResult extends TextCellEditor {
}
