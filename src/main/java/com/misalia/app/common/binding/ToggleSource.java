package com.misalia.app.common.binding;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A flag of a document form that a check box or toggle button shows (whether a title is shown,
 * custom rules are used): a {@link BooleanBinding}.
 */
public interface ToggleSource extends BooleanBinding {
}
