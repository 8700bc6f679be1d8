package com.misalia.app.common.contract;

import com.misalia.basis.util.lang.Charsets;

public enum DistributionMode {

    HIGH_CONCURRENCY,

    MASTER_DISTRIBUTION;

    /**
     * Returns the mode whose name matches the normalized text, or <code>null</code> if none does.
     */
    DistributionMode parse(
        String string) {

        if (string == null) {

            return null;
        }

        // Matching compares the normalized input against the constant names. Input that matches
        // none, including null, returns null.
        string = Charsets.normalize(string);

        for (final DistributionMode mode : values()) {

            if (mode.toString().equals(string)) {

                return mode;
            }
        }

        return null;
    }

}
