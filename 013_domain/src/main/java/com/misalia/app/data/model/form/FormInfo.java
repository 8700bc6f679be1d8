package com.misalia.app.data.model.form;

import java.io.Serializable;

/**
 * What the form list of an application tells of one form.
 */
public interface FormInfo extends Serializable {
}
