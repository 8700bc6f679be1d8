package com.misalia.app.data.model.form;

import java.io.Serializable;

/**
 * The definition of a form as the form editors read it.
 */
public interface FormDefinition extends Serializable {
}
