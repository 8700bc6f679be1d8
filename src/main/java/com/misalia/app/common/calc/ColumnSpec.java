/*
 * Holds fixed tables of non-numeric column rules: one map from SummaryType to ColumnSpec for each
 * of three PeriodicalCalcMethod values. All of them are built and linked once during class
 * initialization. The flags passed to createColumns decide, per method, which columns are active,
 * whether END is hidden, and what policy END and NET carry. At calculation time getCellValue and
 * setCellValue route reads and writes. A non-direct column uses its own state at the range end,
 * while a direct column reads through its link to END and writes through its partner key.
 */
package com.misalia.app.common.calc;

import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.label.Label;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

class ColumnSpec
  extends CalcRule
{
  /**
   * Declared before the static block, so it is already set when the block builds the columns.
   */
  private static final List<Label> EMPTY_LIST = Collections.emptyList();
  private static final Map<PeriodicalCalcMethod, Map<SummaryType, ColumnSpec>> COLUMNS_BY_KIND;
  private final boolean direct;
  private final boolean hidden;
  private final boolean inverted;
  private final boolean active;
  /**
   * Not final because linkAll fills it in after every column in a map has been constructed.
   */
  private List<Label> dependencies;
  private final RuleStructure policy;
  private final Label partner;
  private final List<Label> dependents;
  private final ChangeRecord link;
  
  static
  {
    // NON_NUMERIC hides END and disables the change columns, NOTE_BALANCE keeps END visible and
    // enables them, and NOTE_FLOW keeps END visible but leaves them disabled.
    Map columns = new EnumMap(PeriodicalCalcMethod.class);
    columns.put(PeriodicalCalcMethod.NON_NUMERIC, createColumns(true, true, true, false));
    columns.put(PeriodicalCalcMethod.NOTE_BALANCE, createColumns(true, false, true, false));
    columns.put(PeriodicalCalcMethod.NOTE_FLOW, createColumns(false, true, false, true));
    COLUMNS_BY_KIND = columns;
  }
  
  static Map<SummaryType, ColumnSpec> columnsFor(PeriodicalCalcMethod method)
  {
    return COLUMNS_BY_KIND.get(method);
  }
  
  private static Map<SummaryType, ColumnSpec> createColumns(boolean endHidden, boolean changesDisabled, boolean netPolicy, boolean endPolicy)
  {
    Map columns = new EnumMap(SummaryType.class);
    columns.put(SummaryType.PREV, prevColumn());
    // BDIFF and BEG use the two-argument form, so they are inactive under every method.
    columns.put(SummaryType.BDIFF, namedColumn("BDIFF", BALANCE_DIFF));
    columns.put(SummaryType.BEG, namedColumn("BEG", BEGIN));
    columns.put(SummaryType.CHG, namedColumn("CHG", CHANGE, changesDisabled));
    columns.put(SummaryType.CBAL, namedColumn("CBAL", CHANGE_BALANCE, changesDisabled));
    columns.put(SummaryType.EDIFF, namedColumn("EDIFF", END_DIFF, changesDisabled));
    columns.put(SummaryType.END, endColumn(endHidden, endPolicy));
    columns.put(SummaryType.DTL, namedColumn("DTL", null, changesDisabled));
    columns.put(SummaryType.NET, netColumn(netPolicy));
    columns.put(SummaryType.NONE, noneColumn());
    linkAll(columns);
    return Collections.unmodifiableMap(columns);
  }
  
  private static ColumnSpec prevColumn()
  {
    // A direct column that reads END through a link owned by PREV; it has no partner, so
    // resolveTarget drops writes to it.
    return new ColumnSpec("PREV", PREV, true, true, new ChangeRecord(END, ChangeOwner.PREV), RuleStructure.TRUE, null, EMPTY_LIST, false);
  }
  
  private static ColumnSpec endColumn(boolean hidden, boolean policy)
  {
    ArrayList keys = new ArrayList();
    keys.add(NONE);
    keys.add(NET);
    keys.add(PREV);
    List sourceKeys = Collections.unmodifiableList(keys);
    // Uses the ten-argument form: not direct, not inverted and without a link, with source keys
    // NONE, NET and PREV.
    return new ColumnSpec("END", END, true, false, false, null, RuleStructure.of(policy), null, sourceKeys, hidden);
  }
  
  private static ColumnSpec netColumn(boolean policy)
  {
    return new ColumnSpec("NET", NET, true, true, new ChangeRecord(END, ChangeOwner.END), RuleStructure.of(policy), END, EMPTY_LIST, false);
  }
  
  private static ColumnSpec noneColumn()
  {
    // Unlike NET, this passes inverted = true explicitly; both columns write through their END
    // partner.
    return new ColumnSpec("NONE", NONE, true, true, true, new ChangeRecord(END, ChangeOwner.END), RuleStructure.FALSE, END, EMPTY_LIST, false);
  }
  
  private static ColumnSpec namedColumn(String name, Label key)
  {
    return namedColumn(name, key, true);
  }
  
  private static ColumnSpec namedColumn(String name, Label key, boolean disabled)
  {
    // A disabled column is inactive with policy TRUE, and an enabled one is active with policy
    // FALSE; inverted follows from !direct and so is true.
    return new ColumnSpec(name, key, !disabled, false, null, disabled ? RuleStructure.TRUE : RuleStructure.FALSE, null, EMPTY_LIST, false);
  }
  
  private ColumnSpec(String name, Label key, boolean active, boolean direct, ChangeRecord link, RuleStructure policy, Label partner, List<Label> dependents, boolean hidden)
  {
    // Derives inverted as the negation of direct.
    this(name, key, active, direct, !direct, link, policy, partner, dependents, hidden);
  }
  
  private ColumnSpec(String name, Label key, boolean active, boolean direct, boolean inverted, ChangeRecord link, RuleStructure policy, Label partner, List<Label> dependents, boolean hidden)
  {
    super(name, key);
    this.active = active;
    this.direct = direct;
    this.inverted = inverted;
    this.link = link;
    this.policy = policy;
    this.partner = partner;
    this.dependents = dependents;
    this.hidden = hidden;
  }
  
  @Override
  public boolean isNumeric()
  {
    return this.direct;
  }
  
  @Override
  public boolean isNoteBased()
  {
    return this.inverted;
  }
  
  @Override
  public boolean isComputed()
  {
    return this.hidden;
  }
  
  @Override
  public RuleStructure getStrategy()
  {
    return this.policy;
  }
  
  @Override
  public final List<Label> getDependencies()
  {
    return this.dependencies;
  }
  
  @Override
  public List<Label> getSourceKeys()
  {
    return this.dependents;
  }
  
  @Override
  public Label getTargetKey()
  {
    return this.partner;
  }
  
  @Override
  public final String toString()
  {
    return this.name;
  }
  
  ChangeRecord getLink()
  {
    return this.link;
  }
  
  boolean isActive()
  {
    return this.active;
  }
  
  private static void linkAll(Map<SummaryType, ColumnSpec> columns)
  {
    for (ColumnSpec column : columns.values()) {
      if (column.getLink() == null)
      {
        column.dependencies = Collections.emptyList();
      }
      else
      {
        ArrayList keys = new ArrayList(1);
        keys.add(column.getLink().key);
        column.dependencies = Collections.unmodifiableList(keys);
      }
    }
    // Runs as a separate pass, so every column already has its dependencies list when initKeys
    // runs for any of them.
    for (ColumnSpec column : columns.values()) {
      column.initKeys(columns.values());
    }
  }
  
  @Override
  public final Object calculateNonNumericValue(CalcState state, PeriodRange range)
  {
    return getCellValue(state, range);
  }
  
  static Object getCellValue(CalcState state, PeriodRange range)
  {
    // The state's rule must be a ColumnSpec, or the cast fails.
    ColumnSpec column = (ColumnSpec)state.rule();
    if (!column.isActive()) {
      return null;
    }
    if (!column.isNumeric()) {
      return column.valueAt(state, range.getEnd());
    }
    ChangeRecord link = column.getLink();
    if (link == null) {
      return null;
    }
    CalcState linkedState = state.at(link.key, 0);
    if (linkedState == null) {
      return null;
    }
    // The link owner turns the range into an index, and valueAt treats -1 as the last element of
    // the linked vector.
    int i = link.owner.indexIn(range);
    ColumnSpec linked = (ColumnSpec)linkedState.rule();
    return linked.valueAt(linkedState, i);
  }
  
  private Object valueAt(CalcState state, int index)
  {
    // -1 selects the last element of the vector, or null when the state has no vector.
    if (index == -1)
    {
      ValueVector vector = state.getVector();
      if (vector == null) {
        return null;
      }
      return vector.elementAt(vector.size() - 1);
    }
    return state.getObject(index);
  }
  
  @Override
  public final void updateNonNumericValue(CalcState state, PeriodRange range, Object value)
  {
    setCellValue(state, range, value);
  }
  
  static final void setCellValue(CalcState state, PeriodRange range, Object value)
  {
    // Writes land at the range end; a rule that has neither a non-numeric own value nor a target
    // key drops the write.
    CalcState target = resolveTarget(state);
    if (target == null) {
      return;
    }
    target.setObject(range.getEnd(), value);
  }
  
  private static CalcState resolveTarget(CalcState state)
  {
    CalcRule rule = state.rule();
    if (!rule.isNumeric()) {
      return state;
    }
    // Numeric rules redirect the write to their target's state, for example NET and NONE to END.
    if (rule.getTargetKey() != null) {
      return state.at(rule.getTargetKey(), -1);
    }
    return null;
  }
}
