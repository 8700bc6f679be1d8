/*
 * Moves ledger content from LEDGER_CONTENT into chunked, LZ4-compressed blobs and reshapes
 * GENERATION, one step per migrate call. The steps run in the order 0, 1, 2, 3, 9, 99; each
 * returns this, and the last returns the result step. Step 1 assigns one random blob id to each
 * distinct ledger instance and content id pair, records it in GENERATION_CONTENT_TEMP, and streams
 * that pair's values through BlobChunkWriter. Steps 2 and 3 build GENERATION_CONTENT and
 * GENERATION_TEMP from the old GENERATION and the temp mapping. Step 9 drops the old tables and
 * renames GENERATION_TEMP into place, so it must come after both reads.
 */
package com.misalia.app.domain.core.persistence;

import com.misalia.app.domain.core.ledger.BlobLocator;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.data.BlobLimits;
import com.misalia.app.domain.core.persistence.MigrationStep;

import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import lombok.SneakyThrows;
import net.jpountz.lz4.LZ4BlockOutputStream;

public final class LedgerContentMigration extends H2Migration {
   private int step = 0;
   private final MigrationStep result;

   @Override
   protected MigrationStep migrate(Connection conn) {
      // The step order matters: steps 2 and 3 read GENERATION and GENERATION_CONTENT_TEMP, which
      // step 9 drops.
      switch(this.step) {
      case 0:
         return this.createSchema(conn);
      case 1:
         return this.copyContentToBlobs(conn);
      case 2:
         return this.fillGenerationContent(conn);
      case 3:
         return this.fillGenerationTemp(conn);
      case 9:
         return this.swapGenerationTables(conn);
      case 99:
         this.step = 0;
         return this.result;
      default:
         throw new IllegalStateException("Undefined step = " + this.step);
      }
   }

   @SneakyThrows
   private MigrationStep createSchema(Connection conn) {

      // Each new GENERATION_CONTENT row ties an edition, a generation number and a ledger instance
      // to one blob id.
      PreparedStatement stmt = this.prepare(conn, "CREATE TABLE wtm.GENERATION_CONTENT( VERSION INTEGER NOT NULL, EDITION_ID BYTEA NOT NULL, GENERATION_NO INTEGER NOT NULL, LEDGER_INSTANCE_ID BYTEA NOT NULL, GENERATION_CONTENT_BLOB_ID BYTEA NOT NULL, PRIMARY KEY (EDITION_ID,GENERATION_NO,LEDGER_INSTANCE_ID));");

      stmt.executeUpdate();
      stmt.close();
      stmt = this.prepare(conn, "ALTER TABLE wtm.GENERATION_CONTENT ADD FOREIGN KEY (EDITION_ID) REFERENCES wtm.LEDGER_EDITION(id);\n");

      stmt.executeUpdate();
      stmt.close();
      // The unique index repeats the primary key columns but leads with LEDGER_INSTANCE_ID, for
      // lookups by instance.
      stmt = this.prepare(conn, "CREATE UNIQUE INDEX GENERATION_CONTENT_IX1 ON wtm.GENERATION_CONTENT(LEDGER_INSTANCE_ID,EDITION_ID,GENERATION_NO);");

      stmt.executeUpdate();
      stmt.close();
      stmt = this.prepare(conn, "CREATE INDEX GENERATION_CONTENT_IX2 ON wtm.GENERATION_CONTENT(GENERATION_CONTENT_BLOB_ID);");

      stmt.executeUpdate();
      stmt.close();
      // This mapping table holds one blob id per content id and ledger instance pair;
      // copyContentToBlobs fills it and fillGenerationContent joins against it.
      stmt = this.prepare(conn, "CREATE TABLE wtm.GENERATION_CONTENT_TEMP( CONTENT_ID BYTEA NOT NULL, LEDGER_INSTANCE_ID BYTEA NOT NULL, GENERATION_CONTENT_BLOB_ID BYTEA NOT NULL, PRIMARY KEY (CONTENT_ID,LEDGER_INSTANCE_ID));");

      stmt.executeUpdate();
      stmt.close();
      // GENERATION_TEMP has no CONTENT_ID, SCENARIO_ID or FISCAL_YEAR_ID, the columns
      // fillGenerationContent uses to join the old GENERATION.
      stmt = this.prepare(conn, "CREATE TABLE wtm.GENERATION_TEMP( VERSION INTEGER NOT NULL, GENERATION_NO INTEGER NOT NULL, CREATION_TIME TIMESTAMP NOT NULL, CREATOR_NAME VARCHAR(50), CREATION_METHOD VARCHAR, EDITION_ID BYTEA NOT NULL, PRIMARY KEY (EDITION_ID,GENERATION_NO));");

      stmt.executeUpdate();
      stmt.close();
      // These are the chunk rows written by BlobChunkWriter; (BLOB_ID, SEQ) identifies each chunk.
      stmt = this.prepare(conn, "CREATE TABLE wtm.GENERATION_CONTENT_BLOB\n(  BLOB_ID BYTEA NOT NULL,  SEQ INTEGER NOT NULL,  CHUNK BLOB NOT NULL,  PRIMARY KEY (BLOB_ID,SEQ));");
       stmt.executeUpdate();
       stmt.close();
      // The index matches the ORDER BY in copyContentToBlobs, and it goes away when step 9 drops
      // LEDGER_CONTENT.
      stmt = this.prepare(conn, "CREATE INDEX LEDGER_CONTENT_IX2_TEMP ON wtm.LEDGER_CONTENT(LEDGER_INSTANCE_ID,CONTENT_ID,SEQUENCE);");

      stmt.executeUpdate();
      stmt.close();
      this.step = 1;
      return this;
   }

    private MigrationStep fillGenerationContent(Connection conn) {
        try {
            // A generation gets one row for each ledger instance with the same scenario and fiscal
            // year whose content was copied. For example, a generation matched by two such
            // instances yields two rows, each carrying its own blob id.
            PreparedStatement stmt = prepare(conn, "SELECT g.EDITION_ID, g.GENERATION_NO, t.LEDGER_INSTANCE_ID, t.GENERATION_CONTENT_BLOB_ID "
                    + " FROM wtm.GENERATION AS g, wtm.GENERATION_CONTENT_TEMP AS t, wtm.LEDGER_INSTANCE AS l "
                    + " WHERE "
                    + "      t.LEDGER_INSTANCE_ID = l.ID "
                    + "  AND g.CONTENT_ID = t.CONTENT_ID "
                    + "  AND g.SCENARIO_ID = l.SCENARIO_ID "
                    + "  AND g.FISCAL_YEAR_ID = l.FISCAL_YEAR_ID");
            ResultSet selectFrom = stmt.executeQuery();
            PreparedStatement insertInto = prepare(conn, "INSERT INTO wtm.GENERATION_CONTENT (VERSION, EDITION_ID, GENERATION_NO, LEDGER_INSTANCE_ID, GENERATION_CONTENT_BLOB_ID) "
                    + " VALUES(?, ?, ?, ?, ?)");
            while (selectFrom.next()) {
                insertInto.setInt(1, 0);                    // version
                insertInto.setBytes(2, selectFrom.getBytes(1));     // edition_id
                insertInto.setInt(3, selectFrom.getInt(2));         // generation_no
                insertInto.setBytes(4, selectFrom.getBytes(3));     // ledger_instance_id
                insertInto.setBytes(5, selectFrom.getBytes(4)); // generation_content_blob_id
                insertInto.executeUpdate();
            }
            // All inserts of this step are committed together at the end.
            conn.commit();
            stmt.close();
            insertInto.close();
            this.step = 3;
            return this;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    private MigrationStep fillGenerationTemp(Connection conn) {
        try {
            // The grouping collapses old GENERATION rows sharing an edition and generation number
            // into one. MAX is applied per column, so each value can come from a different row;
            // for example, creation times t1 < t2 give t2.
            PreparedStatement stmt = prepare(conn, "SELECT EDITION_ID, GENERATION_NO, MAX(CREATION_TIME), MAX(CREATOR_NAME), MAX(CREATION_METHOD) "
                    + " FROM wtm.GENERATION "
                    + " GROUP BY EDITION_ID, GENERATION_NO");
            ResultSet selectFrom = stmt.executeQuery();
            PreparedStatement insertInto = prepare(conn, "INSERT INTO wtm.GENERATION_TEMP (VERSION, EDITION_ID, GENERATION_NO, CREATION_TIME, CREATOR_NAME, CREATION_METHOD) "
                    + " VALUES(?, ?, ?, ?, ?, ?)");
            while (selectFrom.next()) {
                insertInto.setInt(1, 0);                    // version
                insertInto.setBytes(2, selectFrom.getBytes(1));     // edition_id
                insertInto.setInt(3, selectFrom.getInt(2));         // generation_no
                insertInto.setTimestamp(4, selectFrom.getTimestamp(3)); // creation_time
                insertInto.setString(5, selectFrom.getString(4));   // creator_name
                insertInto.setString(6, selectFrom.getString(5)); // creation_method
                insertInto.executeUpdate();
            }
            conn.commit();
           stmt.close();
            insertInto.close();
            // Step 9 follows directly; the step numbers between 3 and 9 are not used.
            this.step = 9;
            return this;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    private MigrationStep copyContentToBlobs(Connection conn) {
        // The read buffer is sized to the chunk size and reused for every value.
        byte[] inBuffer = new byte[BlobLimits.chunkSize()];
        try {
            // Ordering makes all rows of one instance and content pair adjacent and in SEQUENCE
            // order, which the group-change check below depends on.
            try (PreparedStatement selectFrom = prepare(conn, "SELECT LEDGER_INSTANCE_ID, CONTENT_ID, SEQUENCE, VALUE"
                    + " FROM wtm.LEDGER_CONTENT"
                    + " ORDER BY LEDGER_INSTANCE_ID, CONTENT_ID, SEQUENCE")) {

                // The previous row's pair starts as null, so the first row always opens a new
                // group.
                BlobLocator ledgerInstanceKey = null;
                UuidValue cacheKey = null;

                ResultSet r = selectFrom.executeQuery();

                // baout collects compressed bytes between hand-offs to the writer and is cleared
                // after each one, so it is reused across all groups.
                com.misalia.basis.util.io.ReusableByteOutputStream baout = new com.misalia.basis.util.io.ReusableByteOutputStream(8192);
                OutputStream out = null;
                BlobChunkWriter storage = null;

                int counter = 0;
                while (r.next()) {
                    BlobLocator instanceKey = new BlobLocator(r.getBinaryStream(1));
                    UuidValue contentKey = new UuidValue(r.getBinaryStream(2));

                    // A change in either key ends the current blob and starts a new one.
                    if (!instanceKey.equals(ledgerInstanceKey)
                            || !contentKey.equals(cacheKey)) {
                        if (storage != null) {
                            // flush remaining content
                            out.close();

                            // out was closed first so the LZ4 stream writes its remaining data
                            // into baout. Those bytes are passed on, and flush writes the blob's
                            // last, possibly short, chunk.
                            baout.close();
                            storage.writeStream(baout.toInputStream());
                            baout.clear();

                            storage.flush();

                        }
                        ledgerInstanceKey = instanceKey;
                        cacheKey = contentKey;
                        // Every instance and content group gets its own random blob id.
                        UuidValue blobKey = new UuidValue(UUID.randomUUID());
                        // The mapping row is inserted and committed before any chunk of the blob
                        // is written.
                        this.insertContentTemp(conn, contentKey, instanceKey, blobKey);
                        storage = new BlobChunkWriter(conn, blobKey);
                        // A fresh LZ4 stream per group makes each blob a separate compressed
                        // stream, though all of them share the same baout.
                        out = new LZ4BlockOutputStream(baout);
                    }

                    InputStream x = r.getBinaryStream(4);
                    int l = 0;
                    // After each read, out.flush pushes the buffered data as a compressed block
                    // into baout, and the writer then takes those bytes. The writer stores rows
                    // only when its own buffer reaches a full chunk.
                    while ((l = x.read(inBuffer, 0, inBuffer.length)) > 0) {
                        out.write(inBuffer, 0, l);
                        out.flush();

                        baout.close();

                        storage.writeStream(baout.toInputStream());
                        baout.clear();

                    }
                    x.close();
                    // The counter counts LEDGER_CONTENT rows, not blobs, and progress is logged
                    // with message code 113 every 1000 rows.
                    counter++;
                    if (counter % 1000 == 0) {
                        logger.info(PersistenceMessages.LOG.format("113", new Object[]{"wtm.LEDGER_CONTENT", counter}));
                    }

                }
                // After the last row, the final group is closed and flushed the same way as at a
                // group change.
                if (out != null) {
                    out.close();
                }
                if (storage != null) {
                    baout.close();
                    storage.writeStream(baout.toInputStream());
                    baout.clear();
                    storage.flush();
                }

                r.close();

                // Step 2 comes next.
                this.step = 2;
                return this;
            }
        } catch (Exception e) {
            e.printStackTrace();
         throw new RuntimeException(e);
      }
   }

   @SneakyThrows
   private MigrationStep swapGenerationTables(Connection conn) {
      // The old GENERATION must be dropped before GENERATION_TEMP can be renamed to that name.
      PreparedStatement stmt = this.prepare(conn, "DROP TABLE wtm.LEDGER_CONTENT;");

      stmt.executeUpdate();
      stmt.close();
      stmt = this.prepare(conn, "DROP TABLE wtm.GENERATION;");

      stmt.executeUpdate();
      stmt.close();

      stmt = this.prepare(conn, "DROP TABLE wtm.GENERATION_CONTENT_TEMP;");

      stmt.executeUpdate();
      stmt.close();
      
      stmt = this.prepare(conn, "ALTER TABLE wtm.GENERATION_TEMP RENAME TO wtm.GENERATION;");

      stmt.executeUpdate();
      stmt.close();

      // The foreign key to LEDGER_EDITION is added again on the renamed table.
      stmt = this.prepare(conn, "ALTER TABLE wtm.GENERATION ADD FOREIGN KEY (EDITION_ID) REFERENCES wtm.LEDGER_EDITION(id);");

      stmt.executeUpdate();
      stmt.close();
      this.step = 99;
      return this;
   }

    /**
     * Each mapping row is committed as soon as it is inserted.
     */
    private void insertContentTemp(Connection conn, UuidValue contentKey, BlobLocator instanceKey, UuidValue blobKey) {
        try (PreparedStatement insertStmt = conn.prepareStatement("INSERT INTO wtm.GENERATION_CONTENT_TEMP(CONTENT_ID,LEDGER_INSTANCE_ID, GENERATION_CONTENT_BLOB_ID) "
                    + "VALUES(?,?,?)")) {
            insertStmt.setBytes(1, contentKey.toBytes());
            insertStmt.setBytes(2, instanceKey.toBytes());
            insertStmt.setBytes(3, blobKey.toBytes());
            insertStmt.executeUpdate();
            conn.commit();
        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

   private PreparedStatement prepare(Connection conn, String sql) throws SQLException {
      return conn.prepareStatement(sql);
   }

   LedgerContentMigration(String identifier, MigrationStep result) {
      super(identifier, identifier, result);
      this.result = result;
   }
}
