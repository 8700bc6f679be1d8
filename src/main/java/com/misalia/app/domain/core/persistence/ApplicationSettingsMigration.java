/*
 * Migration step that adds a non-null SETTINGS text column to wtm.APPLICATION. The column's SQL
 * default is the encoded form of a new DimensionSettings, so existing rows receive that value. It
 * then returns the step it was built with.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.settings.DimensionSettings;
import com.misalia.basis.persistence.UpgradeStep;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

class ApplicationSettingsMigration extends MigrationBase {

    private final SettingsEncoder settingsEncoder;
    private final UpgradeStep nextStep;

    ApplicationSettingsMigration(String currentVersion, String nextVersion, UpgradeStep nextStep) {
        super(currentVersion, nextVersion, nextStep);
        settingsEncoder = new SettingsEncoder();
        this.nextStep = nextStep;
    }

    @Override
    UpgradeStep migrate(Connection connection) throws SQLException {
        try (Statement statement = connection.createStatement()) {
            statement.executeUpdate("ALTER TABLE wtm.APPLICATION ADD COLUMN SETTINGS LONGTEXT NOT NULL DEFAULT (" +
                    "'" + settingsEncoder.encode(defaultSettings()) + "'" +
                    ")");
        } catch (SQLException x) {
            // A rerun after the column exists fails with a duplicate-column error. Only that
            // message is swallowed so the step can repeat; any other failure propagates.
            if (!x.getMessage().contains("Duplicate column name"))
                throw x;
        }

        return nextStep;
    }

    /**
     * The settings of an application that has none yet.
     */
    private static DimensionSettings defaultSettings() {
        return new DimensionSettings();
    }
}
