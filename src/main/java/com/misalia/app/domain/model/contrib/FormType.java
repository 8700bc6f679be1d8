package com.misalia.app.domain.model.contrib;

import java.io.Serializable;

/**
 * The kind of a form of a package, as the contributor chooses among a package's forms.
 */
public interface FormType extends Serializable {
}
