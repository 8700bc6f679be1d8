/*
 * Declares two edit modes, EDIT_FULL and EDIT_PASSWORD_ONLY.
 */
package com.misalia.app.uimodel.account;

public enum EditMode {
    EDIT_FULL, EDIT_PASSWORD_ONLY;
}
