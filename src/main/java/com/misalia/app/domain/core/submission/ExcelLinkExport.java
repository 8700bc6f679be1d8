/*
 * Excel-Link export renderer that writes a ledger through the DocumentRenderer base. It keeps
 * parallel per-sheet arrays sized from the row and column lists, opens the ledger only when it is
 * not locked, and commits it in a transaction named after the source. createExecution returns an
 * ExportStepSupplier with the application and ledger locks the run needs, and the steps work on
 * the ledger field shared with this object. In incremental mode prepare opens nothing and a commit
 * resets the renderer; otherwise prepare opens the ledger and write resets after writing.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.model.ledger.LedgerLockRequest;
import com.misalia.app.domain.core.ledger.LedgerEdition;
import com.misalia.app.common.localledger.LocalLedgerSet;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.Message;
import com.misalia.basis.error.WrappedIoException;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.server.Task;
import com.misalia.basis.util.codec.Pair;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;

final class ExcelLinkExport extends DocumentRenderer
{

    // attributes
    public String[] sheetNames;
    /**
     * sheetLabels, sheetKinds, sheetFlags and sheetNames are parallel arrays: index i of each
     * describes the same sheet, and addSheet fills them in order.
     */
    String[] sheetLabels;
    ValueFormat[] sheetKinds;
    boolean[] sheetFlags;
    /**
     * Next free slot for addSheet; resolveLedger resets it to 0.
     */
    private int sheetCursor;
    /** Whether each value line carries its dimensions before the value (ValuesParser reads it). */
    boolean keyedValues;

    /**
     * Drops the sheet arrays after the base reset, so addSheet fails until resolveLedger allocates
     * them again.
     */
    @Override
    public void reset()
    {
        super.reset();
        sheetLabels = null;
        sheetKinds = null;
        sheetFlags = null;
        sheetNames = null;
    }

    /**
     * Allocates one slot per row-column pair: 3 rows and 4 columns give 12 slots, with the cursor
     * starting at 0.
     */
    void resolveLedger()
    {
        sheetNames = new String[rowList.size() *
            colList.size()];
        sheetLabels = new String[sheetNames.length];
        sheetKinds = new ValueFormat[
            sheetNames.length];
        sheetFlags = new boolean[sheetNames.length];
        sheetCursor = 0;
    }

    /**
     * Fills the slot at the cursor in all four arrays, then advances. More calls than rows ×
     * columns since the last resolveLedger overrun the arrays.
     */
    void addSheet(
        ValueFormat kind,
        boolean flag,
        String label,
        String name)
    {
        sheetKinds[sheetCursor] = kind;
        sheetFlags[sheetCursor] = flag;
        sheetLabels[sheetCursor] = label;
        sheetNames[sheetCursor] = name;
        sheetCursor++;
    }

  /**
   * An application carrying an issue aborts the export with that message wrapped in a
   * WrappedIoException.
   */
  @Override
  protected void checkApplication (
        ChangeEvent publish)
    {
        if (publish.hasIssue())
        {
            Message p = publish.getIssue();
            throw new WrappedIoException(p);
        }
    }

    @Override
    public Pair<Task,
        Map<String, Lock>> createExecution()
    {
        // The application is loaded first through a legacy session run, because both lock entries
        // are built from it.
        ApplicationLoader loader = new ApplicationLoader(sourceKey);
        DbSession.executeLegacy(loader);
        Map<String, Lock> locks =
            new HashMap<>();
        // Keys join a numbered prefix with the source and ledger. For example, source A and ledger
        // L give 01:A and 02:A:L, so the application lock and the ledger lock never share a key.
        locks.put(
            "01:" + sourceKey,
            ApplicationLocks.lockFor(
                loader.getApplication()));
        locks.put(
            "02:" + sourceKey + ":" + localLedger,
            LedgerLockRequest.create(loader.getApplication(), localLedger));
        return new Pair<>(
            new ExportStepSupplier(this), locks);
    }





    /**
     * Runs the base checkState, then refuses an already locked ledger set with CODE_073 naming the
     * ledger.
     */
    final LocalLedgerSet openWritableLedger()
    {
        checkState();
        LocalLedgerSet lg = openLedger();
        if (lg.isLocked())
        {
            throw new MessageException(
                MessageCatalog.catalog.create(
                    MessageCatalog.CODE_073,
                    localLedger));
        }
        return lg;
    }

  private void scheduleCommit(
        LocalLedgerSet lg)
    {
        // The set is locked before the commit task is scheduled, and the task gets the revision
        // read at scheduling time.
        lg.lock();
        int revision = getRevision();
        schedule(new LedgerCommitTask(this, revision, lg));
    }

    void commitLedger(
        LocalLedgerSet ledger)
    {
        // Opens and at once commits a transaction named by exportName.
        ledger.openTransaction(exportName(), true).commit();
        if (incremental)
        {
            this.reset();
        }
    }

    private void checkPage(
        LedgerEdition page,
        String rec)
    {
        // Strict mode turns the record into CODE_078, carrying the page's ledger and the record;
        // otherwise the page is only touched.
        if (strict)
        {
            throw new MessageException(MessageCatalog.catalog.create(
                MessageCatalog.CODE_078,
                page.getLocalLedger(), rec));
        }
        page.touch();
    }

    @Override
    public void prepare()
    {
        if (incremental)
        {
            return;
        }
        ledger = openLedger();
    }

    /**
     * Incremental output is the begin response followed by the body, with no reset; full output
     * uses the base write and then resets the renderer.
     */
    @Override
    public void write(Writer device)
    {
        if (incremental)
        {
            writeBeginResponse(device);
            writeBody(device);
        }
        else
        {
            super.write(device);
            this.reset();
        }
    }

    /**
     * Falls back to Excel-Link when no source name is set.
     */
    private String exportName()
    {
        if (sourceName == null)
        {
            return "Excel-Link";
        }
        return sourceName;
    }
}
