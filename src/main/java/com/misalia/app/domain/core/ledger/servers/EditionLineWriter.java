package com.misalia.app.domain.core.ledger.servers;

import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LedgerTransaction;
import com.misalia.app.domain.core.ledger.line.LedgerCursor;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.RecordSerializer;
import com.misalia.app.api.core.model.Edition;
import com.misalia.basis.blob.BlobStore;
import com.misalia.basis.platform.BlobWriter;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.util.lang.Charsets;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/*
 * Writes the serialized ledger lines of an edition into blob streams, one per tag.
 */
class EditionLineWriter implements LedgerCursor {
    /** Target edition receiving new line content. */
    private final Edition edition;
    /** Tag for the newly written lines. */
    private final String tag;
    /** Progress listener handed to the committer. */
    private final ProgressListener timeSource;
    /** Scratch buffer used when serializing values. */
    private final RecordSerializer
            buffer;
    /** Blob store the tag streams are written to. */
    private BlobStore
            connection;
    /** Open output stream for serialized tag payloads. */
    private OutputStream stream;
    /** Generation linkers for each begun tag. */
    private final List<GenerationLinker> committers;
    /** Owning ledger line store. */
    final LedgerLineStore store;

    /**
     * Create a writer for the specified ledger line store.
     */
    EditionLineWriter(LedgerLineStore store,
                      Object editionId, String tag,
                      ProgressListener timeSource) {
        // The stream stays null until the first registerTag, and the blob store stays null until
        // open().
        this.store = store;
        this.buffer =
                new RecordSerializer(
                        1024);

        this.committers =
                new ArrayList<GenerationLinker>();

        this.edition = (Edition) editionId;
        this.tag = tag;
        this.timeSource = timeSource;

    }

    /**
     * Acquire the blob store for subsequent writes.
     */
    final void open() {
        this.connection =
                LedgerLineStore
                        .getLedgerContext();
    }

    /**
     * Start a new tag, closing the previous {@link OutputStream} before
     * opening the next one.
     */
    @Override
    public void registerTag(LedgerKey dimension) {
        // Each tag gets its own blob. The previous stream is closed first so its blob is complete.
        // One linker per tag is kept in tag order, together with the blob id.
        LedgerLineStore.logger.debug("Begin Ledger Tag:",
                dimension);
        try {

            closeStream();
            BlobWriter writerStage = this.connection.newWriter();
            this.stream = writerStage.getStream();
            GenerationLinker committer =
                    new GenerationLinker(store.connectionProvider, this.store.applicationId, dimension,
                            writerStage.getBlobId());

            this.committers.add(
                    committer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Write a single line tuple to the underlying stream.
     */
    @Override
    public void visitCell(int[] memberMap,
                          LedgerValue value) {

        // The text of the member ids is costly, so it is only built when debug logging is on.
        if (LedgerLineStore.logger.isDebugEnabled()) {
            LedgerLineStore.logger.debug("Saving line:",
                    java.util.Arrays.toString(memberMap), value);
        }

        // Lines go to the blob of the most recently begun tag. A line written before any registerTag
        // has no stream.
        LedgerLineStore.writeLine(memberMap,
                value, this.stream,
                this.buffer);
    }

    /**
     * Finalize the current tag stream and return a committer capable of linking
     * all outstanding work.
     */
    @Override
    public LedgerTransaction getTransaction() {
        LedgerLineStore.logger
                .debug("Ended saving lines");
        try {

            // The last tag's stream is closed before the committer is built. Linking the blobs to
            // the edition is left to the returned committer.
            closeStream();

            return new LineCommitterImpl(
                    this.store.connectionProvider, this.store, this.edition, this.tag,
                    this.timeSource, LedgerLineStore
                    .getLedgerContext(),
                    this.committers);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Close the open {@link OutputStream} if present.
     */
    private void closeStream() throws IOException {
        if (this.stream != null) {
            this.stream.close();
        }
    }

}
