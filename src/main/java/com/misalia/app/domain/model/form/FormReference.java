package com.misalia.app.domain.model.form;

import java.io.Serializable;

/**
 * A form list of an application by its key, as the form designer lists, opens and deletes it;
 * the domain's key ({@code DocumentBytes}) is one.
 */
public interface FormReference extends Serializable, com.misalia.app.data.model.form.Form {
}
