package com.misalia.app.model.form.template;

import com.misalia.app.common.layout.FieldLayout;
import com.misalia.app.common.layout.FormOptions;

/**
 * The template of a form as an import reads rows into it: the layout of its fields in a row under
 * the options, and which field each column fills.
 */
public interface FormTemplate {

    FieldLayout getLayout(FormOptions options);

    Object getMapping(FieldLayout layout);
}
