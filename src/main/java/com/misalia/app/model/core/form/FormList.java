package com.misalia.app.model.core.form;

import com.misalia.app.api.model.form.Document;

/**
 * The id of a form list, as a client names the form list it asks for.
 */
public interface FormList extends Document {
}
