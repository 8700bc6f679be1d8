package com.misalia.app.domain.model.form;

import java.io.Serializable;

/**
 * A form as the form import dialog lists it.
 */
public interface Form extends Serializable {
}
