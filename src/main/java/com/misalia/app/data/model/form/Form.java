package com.misalia.app.data.model.form;

import java.io.Serializable;

/**
 * A form list of an application as the form list editor lists it.
 */
public interface Form extends Serializable {
}
