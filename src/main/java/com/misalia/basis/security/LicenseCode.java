/*
 * Wraps a license code string as a serializable value whose toString gives the string back.
 */
package com.misalia.basis.security;

import java.io.Serializable;

/**
 * The code of a license.
 */
public final class LicenseCode implements Serializable {

    private final String code;

    public LicenseCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        // Two codes are equal when their strings are equal, matching hashCode.
        return obj instanceof LicenseCode && ((LicenseCode) obj).code.equals(code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }
}
