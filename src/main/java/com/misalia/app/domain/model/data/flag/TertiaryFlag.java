package com.misalia.app.domain.model.data.flag;

/**
 * The third feature bit of an application's licence permissions
 * ({@code ApplicationLicense.permissions}); the Manager's views that need it are enabled only
 * while the open application's licence has it.
 */
public final class TertiaryFlag {

    public static final int BIT = 0x04;

    private TertiaryFlag() {
    }
}
