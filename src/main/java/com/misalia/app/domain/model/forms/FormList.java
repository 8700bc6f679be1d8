package com.misalia.app.domain.model.forms;

import java.io.Serializable;

/**
 * A form list of an application as a form browser shows it, with its forms under it.
 */
public interface FormList extends Serializable {
}
