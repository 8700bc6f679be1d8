package com.misalia.app.domain.model.data.flag;

/**
 * The first feature bit of an application's licence permissions
 * ({@code ApplicationLicense.permissions}); the Manager's views that need it are enabled only
 * while the open application's licence has it.
 */
public final class PrimaryFlag {

    public static final int BIT = 0x01;

    private PrimaryFlag() {
    }
}
