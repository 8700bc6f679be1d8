/*
 * Moves the text held in one column of a wtm table into a separate chunked blob table, leaving
 * each parent row with a reference to its blob id. Each migrate call runs one step chosen by the
 * step field: create the blob table and id column, copy every non-empty value as chunks, drop the
 * old column, optionally make the id column NOT NULL, then reset step and hand over to next. Every
 * step except the last returns this, so the same object is migrated again for the following step.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.basis.data.BlobLimits;
import com.misalia.app.domain.core.persistence.MigrationStep;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.util.collections.Translator;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.UUID;

public final class BlobColumnMigration extends H2Migration {

   private final MigrationStep next;
   private final String parentName;
   private final String dataColumn;
   private final String keyColumn;
   private final String blobName;
   private final Translator<Reader, InputStream> converter;
   /**
    * Selects whether the key column is read and bound as an int or as raw bytes.
    */
   private final boolean keyIsInt;
   private final boolean skipNotNull;
   /**
    * Current step, taking 0, 1, 11, 12 and 99 in that order; any other value makes migrate throw.
    */
   private int step = 0;

   BlobColumnMigration(
         String version, String parent, String key, String data, String name, Translator<Reader, InputStream> c,
         MigrationStep next) {
      // Defaults to byte keys and to making the blob id column NOT NULL.
      this(version, parent, key, data, name, c, false, false, next);
   }

   BlobColumnMigration(
         String version, String parent, String key, String data, String blob, Translator<Reader, InputStream> c,
         boolean skipNotNull, boolean keyIsInt, MigrationStep next) {
      // The same version is passed as both the from and the to version.
      super(version, version, next);
      this.parentName = parent;
      this.keyColumn = key;
      this.dataColumn = data;
      this.blobName = blob;
      this.converter = c;
      this.skipNotNull = skipNotNull;
      this.keyIsInt = keyIsInt;
      this.next = next;
   }

   @Override
   protected MigrationStep migrate(Connection c) {
      switch (step) {
         case 0:
            return createBlobTable(c);
         case 1:
            return copyBlobs(c);
         case 11:
            return dropDataColumn(c);
         case 12:
            return restrictNotNull(c);
         case 99:
            step = 0;
            return next;
         default:
            throw new IllegalStateException("Undefined step = " + step);
      }
   }

   private MigrationStep createBlobTable(Connection c) {
      try {
         try (var stmt = prepare(c,
               "CREATE TABLE " + blobTable() +
               "(BLOB_ID BYTEA NOT NULL,  SEQ INTEGER NOT NULL, CHUNK BLOB NOT NULL, PRIMARY KEY (BLOB_ID,SEQ));")
         ) {
            stmt.executeUpdate();
         }

         // Added as nullable because existing rows get their ids only during the copy; NOT NULL is
         // set in a later step.
         try (var stmt = prepare(c,
               "ALTER TABLE " + parentTable() + " ADD " + blobIdColumn() + " BYTEA;")
         ) {
            stmt.executeUpdate();
         }

         step = 1;
         return this;
      } catch (Throwable exc) {
         throw rethrow(exc);
      }
   }

   private MigrationStep copyBlobs(Connection c) {
      // One buffer is reused for every row and chunk, so each chunk row holds at most chunkSize
      // bytes.
      var buffer = new byte[BlobLimits.chunkSize()];
      var sql = "INSERT INTO " + blobTable() + "(BLOB_ID, SEQ, CHUNK) VALUES(?,?,?)";
      // The read skips rows whose data is the empty string, and the update empties each copied
      // row, so rows already copied are not selected again.
      try (
            var insert = c.prepareStatement(sql);
            var read = prepare(c, "SELECT " + keyColumn + "," + dataColumn + " FROM " + parentTable() + " WHERE NOT(" + dataColumn + " = '');");
            var update = prepare(c,
                  "UPDATE " + parentTable() + " SET " + dataColumn + "='', " + blobIdColumn() + "= ? WHERE " + keyColumn + " = ?;")
      ) {
         var count = 0;

         try (var rs = read.executeQuery()) {
            while (rs.next()) {
               byte[] bin_id = null;
               int int_id = 0;

               if (keyIsInt) {
                  int_id = rs.getInt(keyColumn);
               } else {
                  bin_id = rs.getBytes(keyColumn);
               }

               var source = rs.getCharacterStream(dataColumn);
               var in = converter.translate(source);
               // Every row gets a fresh random blob id, which is used for all its chunk rows and
               // stored in the parent row.
               var id = new UuidValue(UUID.randomUUID());

               // Copies the data in chunks of the buffer's size.
               int seq = 0;
               int got = 0;
               // The buffer fills completely before each write and resets when full, so the
               // requested length is never zero. With chunkSize 4 and 10 bytes, chunks of 4, 4 and
               // 2 bytes get seq 0, 1 and 2.
               for (int output; (output = in.read(buffer, got, buffer.length - got)) > 0; ) {
                  got += output;

                  if (got == buffer.length) {
                     writeChunk(insert, id, seq++, buffer, got);
                     got = 0;
                  }
               }
               // Save final chunk
               if (got > 0) {
                  // seq already points past the last full chunk, so no increment is needed here;
                  // an empty value writes no chunk but still gets an id.
                  writeChunk(insert, id, seq, buffer, got);
               }

               in.close();
               source.close();

               update.setBytes(1, id.toBytes());

               if (keyIsInt) {
                  update.setInt(2, int_id);
               } else {
                  update.setBytes(2, bin_id);
               }
               update.executeUpdate();

               if (++count % 1000 == 0) {
                  logger.info(PersistenceMessages.LOG.format("113", new Object[]{parentTable(), count}));
               }
            }
         }

         step = 11;
         return this;
      } catch (Exception exc) {
         exc.printStackTrace();
         throw new RuntimeException(exc);
      }
   }

   private void writeChunk(PreparedStatement insert, UuidValue id, int seq, byte[] chunk, int size) {
      try {
         insert.setBytes(1, id.toBytes());
         insert.setInt(2, seq);
         // The length limits the insert to the first size bytes of the shared buffer.
         insert.setBinaryStream(3, new ByteArrayInputStream(chunk, 0, size), size);
         insert.executeUpdate();
      } catch (Throwable exc) {
         throw rethrow(exc);
      }
   }

   private MigrationStep dropDataColumn(Connection c) {
      try {
         try (var stmt = prepare(c, "ALTER TABLE " + parentTable() + " DROP COLUMN " + dataColumn + ";")) {
            stmt.executeUpdate();
            step = 12;
            return this;
         }
      } catch (Throwable exc) {
         throw rethrow(exc);
      }
   }

   private MigrationStep restrictNotNull(Connection c) {
      try {
         // With skipNotNull, the id column stays nullable and the step goes straight to 99.
         if (skipNotNull) {
            step = 99;
            return this;
         }

         try (var stmt = prepare(c,
               "ALTER TABLE " + parentTable() + " ALTER COLUMN " + blobIdColumn() + " SET NOT NULL;")
         ) {
            stmt.executeUpdate();
            step = 99;
            return this;
         }
      } catch (Throwable exc) {
         throw rethrow(exc);
      }
   }

   private String parentTable() {
      return "wtm." + parentName;
   }

   private String blobTable() {
      return "wtm." + blobName;
   }

   private String blobIdColumn() {
      // For example, blobName DOC gives table wtm.DOC and column DOC_ID in the parent table.
      return blobName + "_ID";
   }

   private PreparedStatement prepare(Connection c, String sql) throws SQLException {
      return c.prepareStatement(sql);
   }

   // Rethrows any exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T is erased, so checked exceptions pass through unwrapped; the
      // return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
