package com.misalia.app.common.defaults;

import com.misalia.app.common.dimension.model.MemberTuple;

import java.util.Collections;

/**
 * Shared empty values.
 */
public final class Defaults {

    /** The point of view with no member. */
    public static final MemberTuple EMPTY_TUPLE = new MemberTuple(Collections.emptyList());

    private Defaults() {
    }
}
