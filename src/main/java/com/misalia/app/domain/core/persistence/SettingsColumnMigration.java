/*
 * Adds a SETTINGS column to wtm.APPLICATION whose default is the encoded form of a new
 * DimensionSettings, so existing rows get those settings. The whole migration runs in one call and
 * returns next.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.core.persistence.MigrationStep;
import com.misalia.app.domain.settings.DimensionSettings;

import java.sql.Connection;
import java.sql.SQLException;

class SettingsColumnMigration extends H2Migration {

   private final MigrationStep next;
   private final SettingsEncoder encoder = new SettingsEncoder();

   SettingsColumnMigration(String from, String to, MigrationStep next) {
      super(from, to, next);
      this.next = next;
   }

   @Override
   MigrationStep migrate(Connection c) {
      try {
         try (var s = c.createStatement()) {
            // The encoded settings are placed inside single quotes as the column's literal
            // default.
            s.executeUpdate(
                  "ALTER TABLE wtm.APPLICATION ADD COLUMN SETTINGS CLOB NOT NULL DEFAULT '"
                        + encoder.encode(settings()) + "'");
         } catch (SQLException exc) {
            // The column may already exist.
            if (!exc.getMessage().contains("Duplicate column name")) {
               // Any other SQL error is rethrown and reaches rethrow below unwrapped.
               throw exc;
            }
         }

         return next;
      } catch (Throwable exc) {
         // Lets checked exceptions leave migrate without a throws clause.
         throw rethrow(exc);
      }
   }

   /**
    * The settings of an application that has none yet.
    */
   private static DimensionSettings settings() {
      return new DimensionSettings();
   }

   // Rethrows any exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
