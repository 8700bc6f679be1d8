package com.misalia.basis.ui;

import com.misalia.basis.core.Localizable;

/**
 * A value that can be shown in the user's language.
 */
public interface Displayable extends Localizable {
}
