package com.misalia.app.common.binding;

import com.misalia.app.common.ui.BooleanBinding;

/**
 * One of a group of radio buttons: selected while its choice is the one made.
 */
public interface RadioSource extends ToggleValue {
}
