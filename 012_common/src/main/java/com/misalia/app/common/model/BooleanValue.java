package com.misalia.app.common.model;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag of a model under the name that the options screens use for {@link BooleanBinding}.
 */
public interface BooleanValue extends BooleanBinding {
}
