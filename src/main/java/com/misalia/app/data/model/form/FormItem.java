package com.misalia.app.data.model.form;

import java.io.Serializable;

/**
 * A form of a form list as the form selection offers it.
 */
public interface FormItem extends Serializable {
}
