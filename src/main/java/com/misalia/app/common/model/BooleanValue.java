package com.misalia.app.common.model;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag of a model of the options screens: a {@link BooleanBinding}.
 */
public interface BooleanValue extends BooleanBinding {
}
