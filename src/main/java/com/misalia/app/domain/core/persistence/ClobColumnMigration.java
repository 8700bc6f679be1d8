/*
 * Rebuilds one CLOB column of a table in small steps: non-empty values are copied one row at a
 * time into a side table, the column is dropped and re-added, the values are copied back, and the
 * side table is dropped. Each migrate call runs exactly one step, sets step to the next one and
 * returns this; only the final step returns the result step. So the caller must keep calling
 * migrate on the same connection until something other than this comes back. The step, keyValue
 * and clobValue fields carry the current row from one call to the next.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.core.persistence.MigrationStep;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import lombok.SneakyThrows;

public final class ClobColumnMigration extends H2Migration {
   @Override
   protected MigrationStep migrate(Connection conn) {
      // Steps 1-3 loop until no non-empty value remains, 11-12 rebuild the column, 21-23 loop
      // until the side table is empty, and 31-32 tidy up.
      switch(this.step) {
      case 0:
         return this.createClobTable(conn);
      case 1:
         return this.selectClobValue(conn);
      case 2:
         return this.insertClobValue(conn);
      case 3:
         return this.clearClobValue(conn);
      case 11:
         return this.dropClobColumn(conn);
      case 12:
         return this.addClobColumn(conn);
      case 21:
         return this.selectClobRow(conn);
      case 22:
         return this.updateClobValue(conn);
      case 23:
         return this.deleteClobRow(conn);
      case 31:
         return this.dropClobTable(conn);
      case 32:
         return this.restoreNotNull(conn);
      case 99:
         // Resetting step and the carried row values lets the same instance run again from the
         // start.
         this.step = 0;
         this.keyValue = null;
         this.clobValue = null;
         return this.result;
      default:
         throw new IllegalStateException("Undefined step = " + this.step);
      }
   }

    @SneakyThrows
    private MigrationStep createClobTable(Connection conn) {
        // The side table is keyed on the row key, so each row's value can be copied there once and
        // found again by key.
        try (PreparedStatement stmt = prepare(conn, "CREATE TABLE " + this.clobTableName()
                + " (" + this.keyColumn
                + " BYTEA NOT NULL, " + this.clobColumn
                + " CLOB, PRIMARY KEY (" + this.keyColumn + "));")) {
            stmt.executeUpdate();
        }
        this.step = 1;
        return this;
    }

    @SneakyThrows
    private MigrationStep selectClobValue(Connection conn) {
        // Moved rows are set to '' by clearClobValue, so this query finds a new row each time.
        // Rows holding NULL are never selected either, because NOT(NULL = '') is not true in SQL.
        try (PreparedStatement selectFrom = prepare(conn, "SELECT " + this.keyColumn + "," + this.clobColumn + " FROM " + this.cacheSize() + " WHERE NOT(" + this.clobColumn + " = '');")) {
            selectFrom.setMaxRows(1);
            try (ResultSet r = selectFrom.executeQuery()) {
                if (r.next()) {
                    this.keyValue = r.getBytes(this.keyColumn);
                    this.clobValue = r.getString(this.clobColumn);
                    this.step = 2;
                    return this;
                } else {
                    // When no non-empty value is left, the flow moves on to dropping the column.
                    this.step = 11;
                    return this;
                }
            }
        }
   }

    @SneakyThrows
    private MigrationStep insertClobValue(Connection conn) {
        try (PreparedStatement insertInto = prepare(conn, "INSERT INTO " + this.clobTableName() + "(" + this.keyColumn + "," + this.clobColumn + ") VALUES(?,?);")) {
            insertInto.setBytes(1, this.keyValue);
            insertInto.setString(2, this.clobValue);
            insertInto.executeUpdate();
            // Only the value is released here; keyValue is still needed by clearClobValue in step
            // 3.
            this.clobValue = null;
            this.step = 3;
            return this;
        }
    }

    @SneakyThrows
    private MigrationStep clearClobValue(Connection conn) {
        try (PreparedStatement deleteFrom = prepare(conn, "UPDATE " + this.cacheSize() + " SET " + this.clobColumn + "='' WHERE " + this.keyColumn + " = ?;")) {
            deleteFrom.setBytes(1, this.keyValue);
            deleteFrom.executeUpdate();
            this.keyValue = null;
            // Back to step 1 to look for the next row that still holds a value.
            this.step = 1;
            return this;
        }
    }

    @SneakyThrows
    private MigrationStep dropClobColumn(Connection conn) {
        // After the drop in step 11 and the re-add in step 12, every row's column is NULL until
        // step 22 writes its saved value back.
        try (PreparedStatement alterTable = prepare(conn, "ALTER TABLE " + this.cacheSize() + " DROP COLUMN " + this.clobColumn + ";")) {
            alterTable.executeUpdate();
            this.step = 12;
            return this;
        }
    }

    @SneakyThrows
    private MigrationStep addClobColumn(Connection conn) {
        try (PreparedStatement alterTable = prepare(conn, "ALTER TABLE " + this.cacheSize() + " ADD COLUMN " + this.clobColumn + " CLOB;")) {
            alterTable.executeUpdate();
            this.step = 21;
            return this;
        }
    }

    @SneakyThrows
    private MigrationStep selectClobRow(Connection conn) {
        // There is no filter because each copied row is deleted in step 23, so the loop ends once
        // the side table is empty.
        try (PreparedStatement selectFrom = prepare(conn, "SELECT " + this.keyColumn + "," + this.clobColumn + " FROM " + this.clobTableName() + ";")) {
            selectFrom.setMaxRows(1);
            try (ResultSet r = selectFrom.executeQuery()) {
                if (r.next()) {
                    this.keyValue = r.getBytes(this.keyColumn);
                    this.clobValue = r.getString(this.clobColumn);
                    this.step = 22;
                    return this;
                } else {
                    this.step = 31;
                    return this;
                }
            }
        }
   }

    @SneakyThrows
    private MigrationStep updateClobValue(Connection conn) {
        // Rows whose value was NULL or '' before the move were never copied, so they keep the NULL
        // left by the re-added column.
        try (PreparedStatement insertInto = prepare(conn, "UPDATE " + this.cacheSize() + " SET " + this.clobColumn + "= ? WHERE " + this.keyColumn + " = ? ;")) {
            insertInto.setString(1, this.clobValue);
            insertInto.setBytes(2, this.keyValue);
            insertInto.executeUpdate();
            this.clobValue = null;
            this.step = 23;
            return this;
        }
    }

    @SneakyThrows
    private MigrationStep deleteClobRow(Connection conn) {
        try (PreparedStatement deleteFrom = prepare(conn, "DELETE FROM " + this.clobTableName() + " WHERE " + this.keyColumn + " = ?;")) {
            deleteFrom.setBytes(1, this.keyValue);
            deleteFrom.executeUpdate();
            this.keyValue = null;
            // Back to step 21 to pick the next remaining side-table row.
            this.step = 21;
            return this;
        }
    }

    @SneakyThrows
    private MigrationStep dropClobTable(Connection conn) {
        try (PreparedStatement clobTable = prepare(conn, "DROP TABLE " + this.clobTableName() + ";")) {
            clobTable.executeUpdate();
            this.step = 32;
            return this;
        }
    }

    @SneakyThrows
    private MigrationStep restoreNotNull(Connection conn) {
        // SET NOT NULL needs every row to hold a value, including rows that were NULL or '' before
        // the move; passing skipNotNull as true leaves the column nullable instead.
        if (!this.skipNotNull) {
            try (PreparedStatement alterTable = prepare(conn, "ALTER TABLE " + this.cacheSize() + " ALTER COLUMN " + this.clobColumn + " SET NOT NULL;")) {
                alterTable.executeUpdate();
            }
         }

         this.step = 99;
         return this;
   }

   private PreparedStatement prepare(Connection c, String sql) throws SQLException {
      return c.prepareStatement(sql);
   }

   /**
    * Despite its name, this returns the schema-qualified name of the table being migrated.
    */
   private String cacheSize() {
      return "wtm." + this.baseName;
   }

   /**
    * The side table name is the migrated table's name plus "_CLOB", in the same schema.
    */
   private String clobTableName() {
      return "wtm." + this.baseName + "_CLOB";
   }

   ClobColumnMigration(String identifier, String cacheTableName, String keyColumn, String clobColumn, MigrationStep resultQ) {
      // With this constructor, NOT NULL is restored at the end.
      this(identifier, cacheTableName, keyColumn, clobColumn, false, resultQ);
   }

   ClobColumnMigration(String identifier, String cacheTableName, String keyColumn, String clobColumn, boolean skipNotNull, MigrationStep resultQ) {
      super(identifier, identifier, resultQ);
      this.baseName = cacheTableName;
      this.keyColumn = keyColumn;
      this.clobColumn = clobColumn;
      this.skipNotNull = skipNotNull;
      this.result = resultQ;
   }

   private int step = 0;
   private final boolean skipNotNull;
   private final MigrationStep result;
   private final String baseName;
   private final String keyColumn;
   private final String clobColumn;
   /**
    * The key and value of the row being moved are kept here between steps and set back to null
    * once they have been used.
    */
   private byte[] keyValue;
   private String clobValue;
}
