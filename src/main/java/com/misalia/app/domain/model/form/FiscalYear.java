package com.misalia.app.domain.model.form;

import java.io.Serializable;

/**
 * A fiscal year as the form designer's period lists offer it.
 */
public interface FiscalYear extends Serializable {
}
