package com.misalia.app.api.domain.operation;

import com.misalia.app.domain.model.data.flag.PrimaryFlag;
import com.misalia.app.domain.model.data.flag.SecondaryFlag;
import com.misalia.app.domain.model.data.flag.TertiaryFlag;

/**
 * The scopes that an application's licence permissions open, each one bit of them: the data, the
 * editions and the shared workspace. A view of the Manager is shown only in the scopes its mask
 * names.
 */
public enum DataScope {

    DATA(PrimaryFlag.BIT),
    EDITION(SecondaryFlag.BIT),
    WORKSPACE(TertiaryFlag.BIT);

    /** The bit of the licence permissions that opens this scope. */
    public final int mask;

    DataScope(int mask) {
        this.mask = mask;
    }
}
