package com.misalia.core.ui.selection;

import com.misalia.basis.model.value.Key;

/**
 * A choice that a chooser offers (an application of the application chooser), known by its key.
 */
public interface AppChoice {

    /** The key of what the choice stands for. */
    Key getKey();
}
