package com.misalia.app.common.model;

/**
 * A dialog or model that tells whether what the user entered is complete enough to be applied.
 */
public interface ReadyCheck {

    boolean isReady();
}
