package com.misalia.app.domain.model.form;

import java.io.Serializable;

/**
 * The period of a form page as the contributor's form view loads it.
 */
public interface FormPeriod extends Serializable {
}
