/*
 * Links one ledger tag's stored blob to a generation of an edition by inserting a row into the
 * GENERATION_CONTENT table. prepareLink resolves the ledger instance locator for the tag once.
 * link then writes the row with that locator, so prepareLink must have run first, as
 * LineCommitterImpl.prepare arranges. Each statement is prepared on the connection of the session
 * that the lifecycle returns at that moment.
 */
package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.domain.core.ledger.BlobLocator;
import com.misalia.app.domain.core.ledger.LedgerInstance;
import com.misalia.basis.blob.BlobId;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.blob.SessionLifecycle;

import java.sql.PreparedStatement;
import java.sql.SQLException;

final class GenerationLinker {
    private final SessionLifecycle provider;
    private final ApplicationId applicationId;
    /**
     * Public so that the committer can name the tag in its error message when preparing fails.
     */
    public final LedgerKey ledgerTag;
    private final BlobId blobRef;
    /**
     * Null until prepareLink runs. link reads it without a check.
     */
    private BlobLocator blobLocator;

    public GenerationLinker(SessionLifecycle provider, ApplicationId applicationId, LedgerKey ledgerTag, BlobId blobRef) {
        this.provider = provider;
        this.applicationId = applicationId;
        this.ledgerTag = ledgerTag;
        this.blobRef = blobRef;
    }

    /**
     * Resolves the ledger instance locator for the ledger tag once.
     */
    void prepareLink() {
        // A second call, such as from a repeated prepare, reuses the locator found the first time.
        if (this.blobLocator != null)
            return;

        this.blobLocator = LedgerInstance.findOrCreate(this.applicationId, this.ledgerTag).getLocator();
    }

    /**
     * Records the generation content row linking the edition's generation to this ledger instance.
     */
    void link(Edition editionId, int maxGeneration) {
        insertContent(editionId, maxGeneration, this.blobLocator, this.blobRef);
    }

    private void insertContent(Edition editionId, int generation, BlobLocator locator, BlobId blobRef) {
        try {
            // VERSION is written as 0. The four placeholders take, in order, the generation
            // number, the edition bytes, the locator bytes and the blob id bytes.
            try (PreparedStatement statement = prepare("INSERT INTO " + "wtm" + "." + "GENERATION_CONTENT" + "(" + "VERSION" + ", " + "GENERATION_NO" + ", " + "EDITION_ID" + ", " + "LEDGER_INSTANCE_ID" + ", " + "GENERATION_CONTENT_BLOB_ID" + ") VALUES(0,?,?,?,?)")) {
                statement.setInt(1, generation);
                statement.setBytes(2, editionId.toBytes());
                statement.setBytes(3, locator.toBytes());
                statement.setBytes(4, blobRef.toBytes());
                statement.executeUpdate();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private PreparedStatement prepare(String sql) {
        try {
            return this.getSession().getConnection().prepareStatement(sql);
        } catch (Throwable e) {
            // Lets any throwable from getting the session or preparing the statement, checked
            // SQLException included, propagate unchanged and unwrapped.
            throw rethrow(e);
        }
    }

    private DbSession getSession() {
        return provider.requireSession();
    }

    // Rethrows the given throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
