package com.misalia.app.common.core;

import com.misalia.app.common.submit.SubmitOptions;

/**
 * The submission modes that the contributor's save and submit actions use.
 */
public enum SubmitMode implements SubmitOptions {

    /** A plain submission of the selected package, checked as the server's rules check it. */
    STANDARD
}
