package com.misalia.app.model.core.form;

import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * A form list's data as it is sent to a client: its label, name and forms
 * ({@link com.misalia.app.api.model.form.DocumentInfo}).
 */
public interface FormListData extends Labeled, Serializable, com.misalia.app.domain.model.form.FormData {
}
