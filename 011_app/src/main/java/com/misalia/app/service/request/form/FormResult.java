package com.misalia.app.service.request.form;

import com.misalia.app.command.model.edition.TextCellEditor;

/**
 * The document of a form page as the server answers the browser form's request for it (009's
 * browser): a {@link TextCellEditor} under that name.
 */
public interface FormResult extends TextCellEditor {
}
