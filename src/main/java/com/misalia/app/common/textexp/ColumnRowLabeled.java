/*
 * Lets a type expose a column-row label; by default it has none and returns null.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;

public interface ColumnRowLabeled {
    default Label columnRowLabel() {
        return null;
    }
}
