package com.misalia.app.uimodel.designform;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * The form designer models' messages, by code, from this package's catalog.
 */
final class DesignFormMessages {

    static final LocalizedName MESSAGES = new LocalizedName(DesignFormMessages.class);

    private DesignFormMessages() {
    }
}
