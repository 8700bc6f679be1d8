package com.misalia.basis.kernel.data;

/**
 * Holds a display text.
 */
public interface DisplayTextHolder {
    DisplayText getDisplayText();
}
