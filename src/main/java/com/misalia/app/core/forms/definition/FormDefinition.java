package com.misalia.app.core.forms.definition;

import java.io.Serializable;

/**
 * A form that the form selection offers and hands on once it is chosen.
 */
public interface FormDefinition extends Serializable {
}
