package com.misalia.app.common.license;

/**
 * How a licence's data came into the licence dialog's model: a grant file that the user imported.
 */
public enum LoadMode {
    IMPORTED
}
