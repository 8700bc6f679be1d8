package com.misalia.app.domain.model.data.flag;

/**
 * The second feature bit of an application's licence permissions
 * ({@code ApplicationLicense.permissions}); the Manager's views that need it are enabled only
 * while the open application's licence has it.
 */
public final class SecondaryFlag {

    public static final int BIT = 0x02;

    private SecondaryFlag() {
    }
}
