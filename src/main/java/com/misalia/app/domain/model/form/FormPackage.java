package com.misalia.app.domain.model.form;

import java.io.Serializable;

/**
 * A package of forms as the contributor's screens list it.
 */
public interface FormPackage extends Serializable {
}
