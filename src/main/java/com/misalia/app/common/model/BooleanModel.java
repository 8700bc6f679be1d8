package com.misalia.app.common.model;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag of a model that a check box shows and changes (a {@link BooleanBinding}).
 */
public interface BooleanModel extends BooleanBinding {
}
