package com.misalia.app.common.binding;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * A choice that a radio button shows and sets: selected while it is the one chosen.
 */
public interface ToggleValue extends BooleanBinding {
}
