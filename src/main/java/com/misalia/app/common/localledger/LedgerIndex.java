/*
 * Groups ledger cells into one LocalLedgerInstance column per LedgerKey and answers reads against
 * those columns. The constructor builds the columns from base, filter and value specs. It then
 * links each column to a parent column whose key replaces the scenario with its base label and the
 * fiscal year with its alias label, when both labels exist and that column was built. populate,
 * transform and closeAll each pass over every column. read must wait until the context's scenario
 * source is populated.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.MemberIds;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.VisitDecision;
import com.misalia.basis.util.traverse.ArraySequence;
import com.misalia.basis.util.traverse.Sequence;
import com.misalia.basis.util.traverse.Traversal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LedgerIndex extends ConstraintNode
{
  final LocalLedgerContext context;

  /**
   * One column per distinct key found among the base cells and their rebound alias cells.
   */
  final Map<LedgerKey, LocalLedgerInstance> columns;

  LedgerIndex(LocalLedgerContext context, List<LedgerSpec> baseSpecs, List<LedgerSpec> filterSpecs, List<LedgerSpec> valueSpecs)
  {
    this.context = context;

    // Runs after context is assigned, because buildColumns reads its metadata, helper and
    // strictMode.
    columns = buildColumns(baseSpecs, filterSpecs, valueSpecs);
  }

  /**
   * Callers get a read-only view of the columns, so the walk can iterate them but cannot add or
   * remove any.
   */
  @Override
  Collection<LocalLedgerInstance> getChildren()
  {
    return unmodifiableColumns().values();
  }

  @Override
  VisitDecision getFlags(LedgerVisitor visitor)
  {
    return visitor.checkCell(this);
  }

  @Override
  void applyConstraint(LedgerVisitor visitor)
  {
    visitor.applyCell(this);
  }

  Set<LedgerKey> keys()
  {
    return columns.keySet();
  }

  private Map<LedgerKey, LocalLedgerInstance> unmodifiableColumns()
  {
    return Collections.unmodifiableMap(columns);
  }

  void populate(LedgerSource source, LocalLedger ledger)
  {
    // Arity is the dimension count of the root tuple; every column's binding gets the same arity
    // along with its own region and the target ledger.
    int arity = context.rootTuple.getDimensionsCopy().length;
    for (LocalLedgerInstance instance : columns.values()) {
      instance.populate(source, new LedgerSlotBinding(instance.region, ledger, arity));
    }
  }

  void transform(LocalLedger pairedLedger, LocalLedger preLedger)
  {
    int arity = context.rootTuple.getDimensionsCopy().length;
    // Columns are copied into an array so the traversal can run PairUpdater on each one, reading
    // from the paired ledger and the pre-ledger.
    LocalLedgerInstance[] array = columns.values().toArray(new LocalLedgerInstance[0]);
    Traversal traversal = new Traversal((Sequence) new ArraySequence(array));
    traversal.traverse(new PairUpdater(this, pairedLedger, arity, preLedger));
  }

  void closeAll()
  {
    for (LocalLedgerInstance column : columns.values()) {
      column.prepareRepublish();
    }
  }

  ReadResult read(LabelList labelList)
  {
    if (!context.scenarioSource.populated) {
      throw new IllegalStateException("A LocalLedger must be populated before used.");
    }

    // The label list yields both the column key and the member tuple, so a read touches only one
    // column.
    LedgerKey key = context.helper.buildTag(labelList);
    MemberIds ids = context.helper.memberTupleFrom(labelList);
    DerivedLedgerLine line = lookupCell(key, ids);
    if (line == null) {
      return null;
    }

    return line.createCell(context.helper.comparePeriods(labelList));
  }

  private DerivedLedgerLine lookupCell(LedgerKey key, MemberIds ids)
  {
    // A key with no column makes read return null instead of failing.
    LocalLedgerInstance instance = columns.get(key);
    if (instance == null) {
      return null;
    }

    // The source filter is set to true only for this lookup; the finally block restores the
    // previous value even if getLineFor throws.
    Object previous = context.sourceFilter.push(true);
    try {
      return instance.getLineFor(ids);
    } finally {
      context.sourceFilter.restore(previous);
    }
  }

  private Map<LedgerKey, LocalLedgerInstance> buildColumns(List<LedgerSpec> baseSpecs, List<LedgerSpec> filterSpecs, List<LedgerSpec> valueSpecs)
  {
    List<LedgerCell> baseCells = LedgerSpec.cellsOf(baseSpecs, context.metadata);
    List<LedgerCell> filterCells = Collections.emptyList();
    // Outside strict mode the filter specs are ignored, and every column gets an empty filter
    // bucket.
    if (context.strictMode) {
      filterCells = LedgerSpec.cellsOf(filterSpecs, context.metadata);
    }
    List<LedgerCell> derivedCells = LedgerSpec.cellsOf(valueSpecs, context.metadata);
    // Alias cells are the base cells rebound through the helper's layout; cells that cannot be
    // rebound are dropped.
    List<LedgerCell> aliasCells = rebind(baseCells, context.helper);
    List<LedgerCell> combinedCells = new ArrayList(baseCells.size() + aliasCells.size());
    combinedCells.addAll(baseCells);
    combinedCells.addAll(aliasCells);
    Map<LedgerKey, LocalLedgerInstance> output = new HashMap();
    for (LedgerCell cell : combinedCells) {
      LedgerKey key = cell.getKey();
      // Each key is built once; matchingCells gathers every base and alias cell with that key, so
      // two base cells and one alias cell keyed K all go into column K.
      if (output.containsKey(key)) {
        continue;
      }
      List<LedgerCell> matchingCells = LedgerCell.withKey(combinedCells, key);
      List<LedgerCell> derivedBucket = LedgerCell.withKey(derivedCells, key);
      List<LedgerCell> filterBucket = LedgerCell.withKey(filterCells, key);
      LocalLedgerInstance column = new LocalLedgerInstance(context, key, matchingCells, filterBucket, derivedBucket);
      output.put(key, column);
    }
    // Parents are linked only after all columns exist, so the order of the map does not matter; a
    // column whose parent key is unresolved or unbuilt keeps no parent.
    for (LocalLedgerInstance column : output.values()) {
      LedgerKey parentKey = resolveKey(column.region, context.metadata);
      if (parentKey == null) {
        continue;
      }
      LocalLedgerInstance parentColumn = output.get(parentKey);
      if (parentColumn == null) {
        continue;
      }

      column.setParent(parentColumn);
    }
    return output;
  }

  private static List<LedgerCell> rebind(List<LedgerCell> cells, LedgerLayout alias)
  {
    List<LedgerCell> result = new ArrayList(cells.size());
    for (LedgerCell cell : cells) {
      LedgerCell rewritten = cell.withSource(alias);
      if (rewritten == null) {
        continue;
      }

      result.add(rewritten);
    }

    return result;
  }

  private static LedgerKey resolveKey(LedgerKey key, LedgerRegistry metaDao)
  {
    // Both the scenario's base label and the fiscal year's alias label are needed; if either is
    // missing, the column gets no parent key.
    Label baseLabel = metaDao.getBaseOf(key.getScenario());
    if (baseLabel == null) {
      return null;
    }

    Label aliasLabel = metaDao.getAliasOf(key.getFiscalYear());
    if (aliasLabel == null) {
      return null;
    }

    return new LedgerKey(key.getLedger(), baseLabel, aliasLabel);
  }
}
