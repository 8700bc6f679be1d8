/*
 * The two modes an account editor can run in: full editing or password only.
 */
package com.misalia.app.uimodel.account2;

public enum EditMode {

    EDIT_FULL,
    EDIT_PASSWORD_ONLY

}
