package com.misalia.app.common.binding;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag of a model that a check box shows and sets (a {@link BooleanBinding}).
 */
public interface BooleanSource extends BooleanBinding {
}
