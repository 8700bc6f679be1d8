package com.misalia.app.common.document;

import com.misalia.app.common.submit.SubmitOptions;

/**
 * How strictly the contributor's save and submit actions check a submission (the options that the
 * server's check runs with).
 */
public enum Severity implements SubmitOptions {

    /** A plain check of the selected workspace, as the server's rules check it. */
    DEFAULT
}
