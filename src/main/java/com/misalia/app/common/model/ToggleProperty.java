package com.misalia.app.common.model;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag of a model of the document form screens: a {@link BooleanBinding}.
 */
public interface ToggleProperty extends BooleanBinding, com.misalia.app.common.binding.BooleanSource {
}
