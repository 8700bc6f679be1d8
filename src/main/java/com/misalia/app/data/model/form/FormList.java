package com.misalia.app.data.model.form;

import java.io.Serializable;

/**
 * The form lists of an application as the form selection loads them.
 */
public interface FormList extends Serializable {
}
