package com.misalia.app.domain.model.design;

import java.io.Serializable;

/**
 * The definition of a form as the process designer lists it.
 */
public interface FormDefinition extends Serializable {
}
