package com.misalia.app.common.model;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag of a model under the name that the document form screens use for {@link BooleanBinding}.
 */
public interface ToggleProperty extends BooleanBinding, com.misalia.app.common.binding.BooleanSource {
}
