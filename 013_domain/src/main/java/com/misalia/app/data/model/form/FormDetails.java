package com.misalia.app.data.model.form;

import java.io.Serializable;

/**
 * The forms of a form list as the form list's property editor loads them.
 */
public interface FormDetails extends Serializable {
}
