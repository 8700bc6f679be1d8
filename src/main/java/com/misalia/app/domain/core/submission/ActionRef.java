/*
 * Final UUID-based key for a submission action; both constructors pass their argument unchanged to
 * UuidValue, adding no checks of their own.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * a submission action key
 */
public final class ActionRef extends UuidValue {

    public ActionRef(UUID unfoldArg) {
        super(unfoldArg);

    }

    public ActionRef(InputStream input) {
        super(input);
    }

}
