/*
 * Commits a batch of ledger lines as a generation of one edition. commit prepares every linker and
 * releases the edition in the line accessor. It then uses the line count as the new generation
 * number, inserts a GENERATION row, links each ledger blob through GENERATION_CONTENT and commits.
 * commitReplacing instead requires the generation to exist already, deletes its content rows and
 * links them again. Both end by committing the session and releasing the blob store. cancel only
 * releases the blob store.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.domain.core.ledger.line.reader.LineAccessor;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.server.LedgerServerException;
import com.misalia.basis.util.context.RequestContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

record LineCommitterImpl(
        SessionLifecycle sessionLifecycle,
        LineAccessor generationSource,
        Edition editionId,
        String saverName,
        ProgressListener transactor,
        BlobStore fpBlobTable,
        List<GenerationLinker> linkers
) implements LedgerTransaction {

    @Override
    public void prepare() {
        // Stops at the first failing linker, so later linkers are not prepared. The failure
        // becomes a LedgerServerException formatted with the package's message code and that
        // linker's tag.
        for (GenerationLinker link : linkers) {
            try {
                link.prepareLink();
            } catch (Exception ex) {
                ex.printStackTrace();
                throw new LedgerServerException(com.misalia.app.domain.core.ledger.servers.LedgerConstants.messages.format(com.misalia.app.domain.core.ledger.servers.LedgerConstants.code, new Object[] { link.ledgerTag }));
            }
        }

    }

    @Override
    public void commit() {
        this.prepare();
        this.generationSource.release(this.editionId);
        // The line count after release becomes the generation number. For example, 5 lines give
        // generation 5.
        int maxGeneration = this.generationSource.countLines(this.editionId);
        this.initializeGeneration(maxGeneration);
        // Content rows are written after the generation row they belong to, and the session
        // commits only after every link succeeds.
        this.link(maxGeneration);
        this.commitTransaction();
    }

    @Override
    public void commitReplacing(int maxGeneration) {
        this.prepare();

        try {
            // A missing generation throws IllegalStateException before the delete, so nothing is
            // removed or linked.
            this.checkGenerationExistence(maxGeneration);
            this.deleteGenerationContents(maxGeneration);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        this.link(maxGeneration);
        this.commitTransaction();
    }

    private void initializeGeneration(int maxGeneration) {
        try {
            this.insertGeneration(maxGeneration);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private void insertGeneration(int maxGeneration) throws SQLException {
        try (
                PreparedStatement statement = this.getPreparedStatement("INSERT INTO " + "wtm" + "." + "GENERATION" + "(" + "VERSION" + ", " + "GENERATION_NO" + ", " + "EDITION_ID" + ", " + "CREATION_TIME" + ", " + "CREATOR_NAME" + ", " + "CREATION_METHOD" + ") VALUES(0,?,?,?,?,?)")
        ) {
            // The placeholders take the generation number, the edition bytes, the current time,
            // the user name and the saver name, in that order. VERSION is fixed at 0.
            statement.setInt(1, maxGeneration);
            statement.setBytes(2, this.editionId.toBytes());
            statement.setTimestamp(3, TimestampValue.now().toTimestamp());
            // The account name of the current user, or null when there is no current user.
            statement.setString(4, getCurrentUserName());
            statement.setString(5, this.saverName);
            statement.executeUpdate();
        } catch (Throwable e) {
            // Any failure propagates unchanged, including a checked SQLException.
            throw rethrow(e);
        }

    }

    private void checkGenerationExistence(int generationNo) throws SQLException {
        try (
                PreparedStatement statement = this.getPreparedStatement("SELECT * FROM " + "wtm" + "." + "GENERATION" + " WHERE " + "EDITION_ID" + " = ? AND " + "GENERATION_NO" + " = ?")
        ) {
            statement.setBytes(1, this.editionId.toBytes());
            statement.setInt(2, generationNo);

            try (ResultSet queryResult = statement.executeQuery()) {
                if (!queryResult.next())
                    throw new IllegalStateException("Generation expected to exist, but not.");
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    private void deleteGenerationContents(int generationNo) {
        try (
                PreparedStatement statement = this.getPreparedStatement("DELETE FROM " + "wtm" + "." + "GENERATION_CONTENT" + " WHERE " + "EDITION_ID" + " = ? AND " + "GENERATION_NO" + " = ?")
        ) {
            statement.setBytes(1, this.editionId.toBytes());
            statement.setInt(2, generationNo);
            statement.executeUpdate();
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    private void link(int maxGeneration) {

        for (GenerationLinker element : this.linkers) {
            element.link(this.editionId, maxGeneration);
        }

    }

    @Override
    public void cancel() {
        // Leaves the session uncommitted and only releases the blob store.
        this.fpBlobTable.release();
    }

    private void commitTransaction() {
        // The session commits before the blob store is released.
        this.session().commit();
        this.fpBlobTable.release();
    }

    private static String getCurrentUserName() {
        // The signed-in account of the request that writes the generation.
        return RequestContext.currentPlaceId();
    }

    private PreparedStatement getPreparedStatement(String sql) {
        try {
            return this.session().getConnection().prepareStatement(sql);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private DbSession session() {
        return this.sessionLifecycle.requireSession();
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
