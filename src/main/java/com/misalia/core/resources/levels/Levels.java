package com.misalia.core.resources.levels;

import com.misalia.basis.kernel.domain.MessageBundle;

/**
 * The bundles that message catalogs read their codes from.
 */
public enum Levels {

    /** The bundle that catalogs read their codes from unless told otherwise. */
    DEFAULT(MessageBundle.DEFAULT);

    private final MessageBundle bundle;

    Levels(final MessageBundle bundle) {
        this.bundle = bundle;
    }

    public MessageBundle getBundle() {
        return bundle;
    }
}
