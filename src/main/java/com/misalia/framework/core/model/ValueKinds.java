package com.misalia.framework.core.model;

import com.misalia.base.i18n.names.NameKind;

/**
 * The kinds of values that a typed cell editor edits.
 */
public final class ValueKinds {

    /** A plain text. */
    public static final NameKind TEXT = NameKind.TEXT;

    private ValueKinds() {
    }
}
