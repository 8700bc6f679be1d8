package com.misalia.app.api.service.master;

/**
 * The state of the running program that the licence checks compare with the system record: its
 * version and its product edition. The program runs as a released build, never in development
 * mode.
 */
public final class SystemState {

    /** The version of this program, the schema version that its migration brings a database to. */
    private static final String CURRENT_NAME = "S135";

    /** The product edition of this program. */
    private static final int EDITION_KEY = 0;

    private SystemState() {
    }

    public static boolean isDevelopmentMode() {
        return false;
    }

    public static int getEditionKey() {
        return EDITION_KEY;
    }

    /**
     * @return the version of this program, which must equal the one that the system was set up
     *         with
     */
    public static String getCurrentName() {
        return CURRENT_NAME;
    }
}
