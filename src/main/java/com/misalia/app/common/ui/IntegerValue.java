package com.misalia.app.common.ui;

import com.misalia.app.common.model.NumberProperty;

/**
 * A whole number of a model that a spinner or field binds (see {@link NumberProperty}).
 */
public interface IntegerValue extends NumberProperty {
}
