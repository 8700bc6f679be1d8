/*
 * Immutable, serializable record of one license: a timestamp in milliseconds, a start date, an
 * active flag, an integer type code and its Allowance details. All fields are public and final,
 * and the constructor stores each argument as given.
 */
package com.misalia.app.common.contract;

import com.misalia.basis.core.data.DateTime;

import java.io.Serializable;

public final class LicenseSpec implements Serializable {

    public final long timestampMillis;

    public final DateTime startDate;

    public final boolean active;

    public final int typeCode;

    public final Allowance details;

    public LicenseSpec(long timestampMillis, DateTime startDate, boolean active, int typeCode, Allowance details) {
        super();
        this.timestampMillis = timestampMillis;
        this.startDate = startDate;
        this.active = active;
        this.typeCode = typeCode;
        this.details = details;
    }

}
