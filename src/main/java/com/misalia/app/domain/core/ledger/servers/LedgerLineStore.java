/*
 * Stores and reads edition ledger lines. Generation and content rows live in the wtm.GENERATION
 * and wtm.GENERATION_CONTENT tables, reached through statements prepared on the session's
 * connection, while revision and sealed state come from the edition manager found through the
 * service locator. Writing starts at openCursor, which returns an EditionLineWriter;
 * beginConsolidation wraps that cursor in a LineTableWriter, and every line is serialized by
 * writeLine. Reading goes from replay through loadLinesWith to a GenerationCollector fed by a
 * TableSinkFactory. loadBatch copies generation and content rows from source editions into a
 * target edition with SQL built as text, and the per-application key table registry from
 * KeyTableCache is shared by every store of that application.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.common.memberset.MemberSet;
import com.misalia.app.common.data.LedgerLine;
import com.misalia.app.common.localledger.LedgerSchema;
import com.misalia.app.common.localledger.LedgerCellSink;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.RecordSerializer;
import com.misalia.app.domain.core.ledger.EditionManager;
import com.misalia.app.domain.core.ledger.GenerationContentKey;
import com.misalia.app.domain.core.ledger.GenerationDeleter;
import com.misalia.app.domain.core.ledger.LedgerEntry;
import com.misalia.app.domain.core.ledger.keytable.LedgerKeyTableCache;
import com.misalia.app.domain.core.ledger.line.LedgerCursor;
import com.misalia.app.domain.core.ledger.line.reader.LineCursorFactory;
import com.misalia.app.domain.core.ledger.line.table.ConsolidationSink;
import com.misalia.app.domain.core.ledger.line.table.EditionStore;
import com.misalia.app.domain.core.ledger.line.table.TableProvider;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.document.model.LedgerGenerationInfo;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.persistence.SqlStatement;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.label.ByteKey;
import com.misalia.basis.label.UuidValue;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.collection.Page;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.util.logging.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import lombok.SneakyThrows;

/**
 * Service for reading and writing Edition Line Tables.
 */
public final class LedgerLineStore implements LineCursorFactory, EditionStore {

    // ////////////////////////////////////////////
    //
    // static
    //
    // ////////////////////////////////////////////

    /** Own class for logger and argument checks. */
    private static final Class ownClass = LedgerLineStore.class;
    /** Logger instance. */
    static final Logger logger = new Logger(ownClass);

    /** Default number of ledger lines buffered per batch. */
    static final int BATCH_SIZE = 1024;
    /** Effective number of ledger lines buffered per batch. */
    static int batchSize = BATCH_SIZE;

    // ////////////////////////////////////////////
    //
    // instance fields
    //
    // ////////////////////////////////////////////

    /** Application this store belongs to. */
    final ApplicationId applicationId;
    /** Connection provider used to access the local ledger database. */
    final SessionLifecycle connectionProvider;
    /** Ledger key table registry used to convert signature keys and member ids. */
    final LedgerKeyTableCache keyTable;
    /** Generation limit handed to table sink factories. */
    final int generationLimit;
    /** Thread pool available to this store. */
    final ThreadPool threadPool;

    /**
     * Create the edition line store for an application.
     */
    @Inject
    public LedgerLineStore(SessionLifecycle provider,
                           ThreadPool threadPool,
                           @Assisted ApplicationId applicationId,
                           @Assisted int generationLimit) {
        // applicationId must not be null, because it keys the shared KeyTableCache and the
        // registry lookup in getAppRegistry.
        ArrayUtil.checkNotNull(applicationId, ownClass, "constructor",
                "applicationId");

        this.connectionProvider = provider;
        this.threadPool = threadPool;
        this.applicationId = applicationId;
        // The registry comes from the static KeyTableCache, so stores built for the same
        // application share one registry instance while it stays cached.
        keyTable = KeyTableCache.getInstance(applicationId).getKeyTable();
        this.generationLimit = generationLimit;
    }


    @Override
    public boolean contains(Object editionId) {
        // An edition counts as contained when the edition manager reports it as sealed; no SQL is
        // run.
        return this.getLedger().isSealed((Edition) editionId);
    }

    @Override
    public int countLines(Object editionId) {
        // The result is the edition manager's revision, not a count of stored rows;
        // EditionLineTables compares it with the generation it is asked to build.
        return this.getLedger().getRevision((Edition) editionId);
    }

    boolean hasGenerations(Edition edition) {
        // This counts rows in wtm.GENERATION through latestGeneration, whereas getLatestGeneration
        // reads the manager's revision. COUNT gives 0, never NULL, so an edition without stored
        // generations yields false.
        return this.latestGeneration(edition) > 0;
    }

    /**
     * The source is the same as for countLines: the edition manager's revision, not the SQL
     * tables.
     */
    int getLatestGeneration(Edition edition) {
        return this.getLedger().getRevision(
                edition);
    }

    @Override
    public Map parents() {
        return this.getLedger().getParents();
    }

    @Override
    public void release(Object editionId) {
        // The SQL tables are not touched; the only effect is bumpRevision on the edition manager
        // for this edition.
        this.getLedger().bumpRevision((Edition) editionId);
    }

    /**
     * Deletes every generation numbered at or below the given one: content rows first, then
     * generation rows, in two statements. With generation 5, rows numbered 5 or lower go and 6
     * onward stay.
     */
    @Override
    public void setGeneration(Object editionId, int generation) {

        // Remove Line Content Entries
        final String removeLineSQL =
                "DELETE FROM wtm.GENERATION_CONTENT "
                        + " WHERE EDITION_ID = ? AND "
                        + " GENERATION_NO <= ? ";

        final String removeGenerationsSQL = "DELETE FROM wtm.GENERATION "
                + " WHERE EDITION_ID = ? AND "
                + " GENERATION_NO <= ? ";

        // Delete Lines
        try (PreparedStatement ps = this.prepare(removeLineSQL)) {
            // Parameters are bound by a running index: first the edition id as bytes, so editionId
            // must be a LedgerEntry, then the generation bound.
            int hashId = 1;

            ps.setBytes(hashId++, ((LedgerEntry) editionId).toBytes());
            ps.setInt(hashId, generation);

            ps.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();
            // A failure is printed and rethrown unchecked. When the content delete fails, the
            // generation delete never runs.
            throw new IllegalStateException(e);
        }

        // Delete Generation
        try (PreparedStatement ps = this.prepare(removeGenerationsSQL)) {

            int hashId = 1;
            ps.setBytes(hashId++, ((LedgerEntry) editionId).toBytes());
            ps.setInt(hashId, generation);

            ps.executeUpdate();

        } catch (SQLException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }

    }

    /**
     * Returns one page of generation metadata, newest first, for the edition.
     */
    Page<LedgerGenerationInfo> loadGenerations(Object editionId,
                                         int requestedOffset,
                                         int requestedLimit) {

        int offset = requestedOffset;
        int limit = requestedLimit;

        try {
            // latestGeneration is the row count, and it also becomes the page's total.
            int latest = this.latestGeneration(editionId);

            // With no generations, an empty page with offset and total zero is returned without
            // running the select.
            if (latest == 0) {
                List<LedgerGenerationInfo> generations =
                        Collections.emptyList();

                return new Page<LedgerGenerationInfo>(generations, 0, 0);
            }

            // The offset is clamped so a full page fits. With 10 generations and a limit of 4,
            // offset 8 becomes min(8, 6) = 6; in descending order that skips the six newest and
            // returns the four oldest. A limit above the total gives a negative value, which is
            // lifted to 0.
            offset = Math.max(0, Math.min(offset, latest
                    - limit));

            String sql = "SELECT GENERATION_NO, "
                    + "CREATION_TIME, "
                    + "CREATOR_NAME,"
                    + "CREATION_METHOD, " + "EDITION_ID FROM wtm.GENERATION "
                    + " WHERE  EDITION_ID = ? "
                    + " ORDER BY EDITION_ID, GENERATION_NO DESC "
                    + "LIMIT ? OFFSET ?";

            try (PreparedStatement ps = this.prepare(sql)) {

                int hashId = 1;
                // Binding order follows the placeholders: edition id bytes, then LIMIT, then
                // OFFSET.
                ps.setBytes(hashId++, ((LedgerEntry) editionId).toBytes());
                ps.setInt(hashId++, limit);
                ps.setInt(hashId, offset);

                // Initial capacity is capped at 1000, so a large limit does not preallocate a
                // large list.
                List<LedgerGenerationInfo> generationList =
                        new ArrayList<LedgerGenerationInfo>(Math.min(1000, limit));

                try (ResultSet rs = ps.executeQuery()) {

                    while (rs.next()) {
                        int number = rs.getInt("GENERATION_NO");
                        TimestampValue timestamp =
                                TimestampValue.fromDate(rs.getTimestamp("CREATION_TIME"));
                        UserAccountName creator =
                                UserAccountName
                                        .of(rs.getString("CREATOR_NAME"));
                        String method = rs.getString("CREATION_METHOD");

                        // Each info is built with the caller's editionId rather than the
                        // EDITION_ID column of the row.
                        LedgerGenerationInfo generation =
                                new LedgerGenerationInfo((LedgerEntry) editionId, number, timestamp, creator, method);
                        generationList.add(generation);
                    }
                }

                // The page records the clamped offset and the total row count.
                return new Page<LedgerGenerationInfo>(generationList, offset, latest);
            }

        } catch (SQLException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Counts the edition's generation rows rather than taking the highest number, so once
     * setGeneration has removed low numbers the two values can differ.
     */
    @Override
    public int latestGeneration(Object editionId) {
        String sql = "SELECT COUNT(*) FROM wtm.GENERATION "
                + " WHERE  EDITION_ID = ? ";

        return executeIntQuery(sql, editionId);

    }

    /**
     * Takes the MIN or MAX of GENERATION_NO. With no rows the aggregate is NULL, which
     * executeIntQuery turns into -1.
     */
    @Override
    public int storedGeneration(Object editionId, boolean getFirstGeneration) {
        String sql = "SELECT "
                + (getFirstGeneration ? "MIN" : "MAX")
                + "(GENERATION_NO) FROM wtm.GENERATION "
                + " WHERE  EDITION_ID = ? ";

        return executeIntQuery(sql, editionId);

    }


    /**
     * Runs a one-column query bound to the edition id bytes. rs.getInt returns 0 for SQL NULL, so
     * wasNull tells a real 0 from a NULL aggregate; only NULL becomes -1.
     */
    private int executeIntQuery(String sql, Object editionId) {
        try {
            try (PreparedStatement ps = this.prepare(sql)) {

                int hashId = 1;
                ps.setBytes(hashId, ((LedgerEntry) editionId).toBytes());

                try (ResultSet rs = ps.executeQuery()) {
                    // An aggregate without GROUP BY returns one row, so the result of next() is
                    // not checked.
                    rs.next();

                    int result = rs.getInt(1);

                    if (result == 0 && rs.wasNull()) {
                        return -1;
                    }

                    return result;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Copies the generations of the source editions in ids into editionId, shifting each number by
     * deltaLeft, with generation rows before content rows. An empty ids array returns early, so no
     * empty IN list is ever built.
     */
    @Override
    public void loadBatch(
            Object[] ids,
            Object editionId,
            int deltaLeft,
            boolean useOnOthers,
            Set<KeyValuePair<EditionScope, EditionRole>>
                    versionsPredicate,
            int modulo,
            int reminder) {

        if (ids.length == 0) {
            return;
        }

        // Copy generation rows
        String firstVersionGenerationSQL =
                buildInsertGenerationSql(ids, editionId, deltaLeft, modulo, reminder);

        // Values are already written into the text, so the statement runs through SqlStatement on
        // the session rather than as a prepared statement.
        executeStatement(firstVersionGenerationSQL);

        // Copy generation content rows
        String firstVersionContentSQL =
                buildInsertContentSql(ids, editionId, deltaLeft, useOnOthers,
                        versionsPredicate, modulo, reminder);

        executeStatement(firstVersionContentSQL);

    }


    @Override
    public void storeLine(Object editionId, EditionScope versions) {
        GenerationDeleter.deleteContentByEditionExcludingScenario(
                (Edition) editionId, versions);
    }

    private void executeStatement(String sql) {
        SqlStatement stmt =
                new SqlStatement(sql);

        stmt.execute(connectionProvider.requireSession());

    }

    /**
     * Builds INSERT ... SELECT text with all values inlined. toId must be a UuidValue, since it is
     * written as hex, and the source ids are written as a hex list. With deltaLeft 3, a source
     * generation 2 is inserted as 5.
     */
    static String buildInsertGenerationSql(
            Object[] ids,
            Object toId, int deltaLeft, int modulo, int reminder) {

        try {

            StringBuilder sql = new StringBuilder();

            sql.append(
                    "INSERT INTO wtm.GENERATION (")
                    .append("VERSION,")
                    .append("GENERATION_NO,")
                    .append("EDITION_ID,")
                    .append("CREATION_TIME,")
                    .append("CREATOR_NAME,")
                    .append("CREATION_METHOD) ")
                    .append("SELECT ").append("0,")
                    .append("G.GENERATION_NO + "
                            + Integer.toString(deltaLeft))
                    .append(',');

            UuidValue.appendHex(sql, ((UuidValue) toId));

            sql.append(",G.CREATION_TIME,")
                    .append("G.CREATOR_NAME,")
                    .append("G.CREATION_METHOD ")
                    .append("FROM wtm.GENERATION AS G ")
                    .append("WHERE ")
                    .append("G.EDITION_ID IN (");

            UuidValue.appendHexList(sql, (List) Arrays.asList(ids));

            sql.append(")");

            // GENERATION_NO - (GENERATION_NO / m) * m is the remainder under integer division.
            // With modulo 3 and reminder 1, generations 1, 4 and 7 are copied. A modulo of 0 or
            // less adds no filter.
            if (modulo > 0) {

                sql.append(" AND G.GENERATION_NO - ("
                        + "G.GENERATION_NO / " + modulo + ") * " + modulo + " = ");
                sql.append(reminder);
            }


            sql.append(";");

            return sql.toString();

        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    /**
     * Joins the content to wtm.LEDGER_INSTANCE so rows can be filtered by scenario and fiscal
     * year. Every optional clause ends with AND, so the WHERE always closes with the predicate
     * built below.
     */
    static String buildInsertContentSql(
            Object[] ids,
            Object toId, int deltaLeft, boolean useOnOthers,
            Set<KeyValuePair<EditionScope, EditionRole>> versionsPredicate,
            int modulo, int reminder) {

        try {
            StringBuilder sql = new StringBuilder();

            sql.append(
                    "INSERT INTO wtm.GENERATION_CONTENT (")
                    .append("VERSION,")
                    .append("GENERATION_NO,")
                    .append("EDITION_ID,")
                    .append("LEDGER_INSTANCE_ID,")
                    .append("GENERATION_CONTENT_BLOB_ID) ")
                    .append("SELECT ").append("0,")
                    .append("C.GENERATION_NO + "
                            + Integer.toString(deltaLeft))
                    .append(',');

            UuidValue.appendHex(sql, ((UuidValue) toId));

            sql.append(",C.LEDGER_INSTANCE_ID,")
                    .append("C.GENERATION_CONTENT_BLOB_ID ")
                    .append("FROM wtm.GENERATION_CONTENT AS C, wtm.LEDGER_INSTANCE AS L ")
                    .append("WHERE ")
                    .append("C.LEDGER_INSTANCE_ID = L.ID AND ")
                    .append("C.EDITION_ID IN (");

            UuidValue.appendHexList(sql, (List) Arrays.asList(ids));

            sql.append(") AND");

            if (modulo > 0) {

                sql.append(" (C.GENERATION_NO - ("
                        + "C.GENERATION_NO / " + modulo + ") * " + modulo + " = ");
                sql.append(reminder);
                sql.append(") AND ");
            }

            // useOnOthers negates the whole predicate, so content matching any pair is excluded
            // instead of included.
            sql.append(useOnOthers ? " NOT" : "");

            if (versionsPredicate == null) {
                // Without a predicate all content is copied, or none when useOnOthers turns it
                // into NOT TRUE.
                sql.append(" TRUE");
            } else {
                // Starting from FALSE lets each pair append "OR (...)", and an empty set stays
                // FALSE. Pairs with both parts null are skipped. For {(S, null), (S2, Y)} the text
                // is (FALSE OR (L.SCENARIO_ID=S) OR (L.SCENARIO_ID=S2 AND L.FISCAL_YEAR_ID=Y)).
                sql.append(" (FALSE ");

                for (KeyValuePair<EditionScope, EditionRole> pair : versionsPredicate) {

                    if (pair.key == null && pair.value == null) {
                        continue;
                    }

                    sql.append(" OR (");

                    if (pair.key != null) {
                        sql.append("L.SCENARIO_ID=");

                        UuidValue.appendHex(sql, (ByteKey) pair.key);
                    }

                    if (pair.key != null && pair.value != null) {
                        sql.append(" AND ");
                    }

                    if (pair.value != null) {
                        sql.append("L.FISCAL_YEAR_ID=");

                        UuidValue.appendHex(sql, (ByteKey) pair.value);
                    }

                    sql.append(")");

                }
                sql.append(")");
            }

            return sql.toString();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }


    @Override
    public ConsolidationSink
    beginConsolidation(Object editionId, String tag, ProgressListener progressListener) {
        // LineTableWriter buffers up to batchSize lines and converts member ids to signature keys
        // before handing them to this cursor. Its finish returns the cursor's transaction.
        LedgerCellSink gen = openCursor(editionId, tag, progressListener);
        LineTableWriter writer =
                new LineTableWriter(this, gen, batchSize);
        return writer;
    }


    /**
     * Opens a writer that stores the lines handed to it as a new generation of the edition.
     */
    @Override
    public LedgerCursor openCursor(Object editionId, String tag, ProgressListener listener) {
        EditionLineWriter writer = new EditionLineWriter(this, editionId, tag, listener);
        // open() acquires the blob store, so it must run before the first registerTag.
        writer.open();

        return writer;
    }


    static BlobStore getLedgerContext() {
        // EditionLineWriter fetches the blob store from here when opened and again when building
        // its transaction.
        return GenerationContentKey.getBlobTable();
    }


    /**
     * Writes each line's member key, with the value at the same index, into a byte array in the
     * record format writeLine uses for blob streams. values must have at least as many entries as
     * lines.
     */
    public static byte[] serialize(LedgerLine[] lines, LedgerValue[] values) {

        try {
            ByteArrayOutputStream stream =
                    new ByteArrayOutputStream(1024);

            RecordSerializer
                    buffer =
                    new RecordSerializer(1024);

            for (int id = 0; id < lines.length; id++) {
                LedgerLine ledgerLine = lines[id];
                int[] memberKey = ledgerLine.getMemberKey();
                writeLine(memberKey, values[id], stream, buffer);
            }

            stream.flush();
            return stream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Write a single line into an output stream.
     */
    static void writeLine(int[] memberKey,
                          LedgerValue
                                  value,
                          OutputStream stream,
                          RecordSerializer
                                  buffer)
    {
        try {

            // A record is an int holding the key's byte length (member count shifted left by 2, so
            // a 3-member key starts with 12), then the key ints, then the value written by the
            // value itself.
            ArrayUtil.writeInt(memberKey.length << 2, stream);
            ArrayUtil.writeInts(memberKey, stream);
            value.writeTo(stream, buffer);

        } catch (UncheckedIOException e) {
            e.printStackTrace();
            // Only UncheckedIOException is caught here, and it is rethrown as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }


    @Override
    public void replay(Object editionId, int fromGeneration,
                       int toGeneration,
                       TableProvider tab, LedgerSchema tags,
                       Map<Label, MemberSet> dimensionsMap)
    {


        // Reads generations fromGeneration through toGeneration into the given table provider via
        // a TableSinkFactory that carries this store's generationLimit.
        loadLinesWith(editionId, fromGeneration, toGeneration,
                new TableSinkFactory(keyTable,
                        tab, generationLimit), tags, dimensionsMap);
    }


    void loadLinesWith(
            Object editionId, int fromGeneration, int toGeneration,
            LedgerSinkFactory factory,
            LedgerSchema tags,
            Map<Label, MemberSet> dimensionsMap) {
        ArrayUtil.checkNotNull(editionId, ownClass, "loadLines2",
                "edition");

        // GenerationCollector does all the reading; this method only checks the edition and passes
        // the parameters on.
        GenerationCollector
                collector =
                new GenerationCollector(this, editionId, fromGeneration,
                        toGeneration, factory, tags, dimensionsMap);

        collector.collect();
    }


    // ////////////////////////////////////////////
    //
    // Helper methods
    //
    // ////////////////////////////////////////////


    /**
     * Obtain the edition manager from the application context.
     */
    private EditionManager getLedger() {
        // The edition manager is looked up again on every call, and the cast requires the
        // registry's edition service to be an EditionManager.
        ChangeEvent registry = getAppRegistry();
        return (EditionManager) registry.getEditionService();
    }


    /**
     * Obtain the application registry scoped to this service.
     */
    final ChangeEvent getAppRegistry() {
        EditionInterceptor instance =
                ServiceLocator.get(EditionInterceptor.class);
        // The registry entry is found by this store's applicationId each time; nothing is cached.
        return instance.findApplication(applicationId);
    }


    /**
     * Prepare a SQL statement for execution.
     */
    @SneakyThrows
    private PreparedStatement prepare(String sql) {
        logger.debug(sql);
        // Each statement is prepared on the current session's connection; callers close it with
        // try-with-resources.
        return connectionProvider.requireSession().getConnection()
                .prepareStatement(sql);
    }

}
