package com.misalia.app.domain.model.forms;

import java.io.Serializable;

/**
 * A form of an application as a form browser lists it under its form list.
 */
public interface Form extends Serializable {
}
