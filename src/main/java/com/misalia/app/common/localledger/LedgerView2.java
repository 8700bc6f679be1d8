/*
 * Declares the operations on one view of a ledger: managing its lines (adding, replacing,
 * removing, pending and all), loading, refreshing and flushing, batches, commit and rollback, cell
 * lookup, imports, reports and transactions. It also sets flags such as read-only, sorted, hidden
 * and frozen. Changes are reported as a ChangeSource, and LedgerUpdater listeners are registered
 * on it.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.value.Sign;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.progress.ProgressListener;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.codec.Task;
import java.util.Collection;
import java.util.List;

public interface LedgerView2 extends com.misalia.app.common.events.ChangeSource {

   void addLines(Collection<LedgerSpec> lines);

   void reset();

   boolean isModified();

   void replaceLines(List<LedgerSpec> lines);

   List<LedgerSpec> getLines();

   void removeLines(List<LedgerSpec> lines);

   List<LedgerSpec> getPendingLines();

   void flush();

   boolean isLoaded();

   void bindContext(TextExpression2 expression, LabelList tuple);

   void refresh();

   void setReadOnly(boolean readOnly);

   BalanceSet getSnapshot();

   void startBatch();

   void endBatch();

   void copyFrom(LocalLedger ledger);

   void rollback();

   void setAutoCommit(boolean autoCommit);

   void commit();

   void setSilent(boolean silent);

   void discard();

   LocalLedger getLedger();

   /**
    * LedgerDataHolder is the form that LocalLedger.snapshotState copies a ledger into.
    */
   LedgerDataHolder getState();

   LedgerRegistry getSource();

   LedgerView lookupCell(LedgerCellId cellId);

   /**
    * Takes the ledger label and member tuple that a LedgerCellId combines, passed as separate
    * arguments.
    */
   LedgerView lookupCellByLabel(Label label, LabelList tuple);

   void addListener(LedgerUpdater listener);

   void removeListener(LedgerUpdater listener);

   void validate();

   void importLedger(String name, LedgerSource source, ProgressListener options);

   void applyTag(LedgerSource source);

   Task createReport(LedgerView2 view, String name);

   /**
    * Same as createReport, with ProgressListener and a flag added.
    */
   Task createReportWithOptions(LedgerView2 view, String name, ProgressListener options, boolean option);

   /**
    * The three openTransaction variants share the name and first flag; the longer ones add
    * ProgressListener and then a second flag.
    */
   LedgerTransaction openTransaction(String name, boolean option);

   /**
    * A returned LedgerTransaction has no-op defaults for load, prepare, commit, commitReplacing
    * and cancel, unless its class overrides them.
    */
   LedgerTransaction openTransactionWithOptions(String name, ProgressListener options, boolean option);

   LedgerTransaction openTransactionFull(String name, ProgressListener options, boolean option, boolean secondOption);

   Sign resolveSubtotal(LabelList tuple);

   TextExpression2 getTextFormat();

   TextExpression2 getTextStyle();

   LabelList getDimensionTuple();

   LedgerPath getPartition();

   Label getLabel();

   List<LedgerSpec> getAllLines();

   void assignOwner(Label label, ProgressListener options);

   int size();

   boolean isEmpty();

   void setFrozen(boolean frozen);

   boolean isSorted();

   void setSorted(boolean sorted);

   void setHidden(boolean hidden);

   boolean isHidden();

   void compact();

   void sort();

   void setOptions(CellConstants options);
}
