package com.misalia.app.model.domain.version;

import com.misalia.app.ledger.model.BuildInfo;

/**
 * The version of the application definition schema that this build writes and reads.
 */
public final class VersionInfo {

    private VersionInfo() {
    }

    /** The build's schema name, such as S135; documents of a later one are refused. */
    public static String currentSchemaVersion() {
        return BuildInfo.getBuildName();
    }
}
