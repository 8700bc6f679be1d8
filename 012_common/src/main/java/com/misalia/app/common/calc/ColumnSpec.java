package com.misalia.app.common.calc;

import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.label.Label;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Fixed column rules: one unmodifiable SummaryType map per PeriodicalCalcMethod, built once at
 * class load.
 */
class ColumnSpec
  extends CalcRule
{
  /**
   * Declared before the static block so it is already set when createColumns runs; static
   * initializers run in textual order.
   */
  private static final List<Label> EMPTY_LIST = Collections.emptyList();
  private static final Map<PeriodicalCalcMethod, Map<SummaryType, ColumnSpec>> COLUMNS_BY_KIND;
  private final boolean direct;
  private final boolean hidden;
  private final boolean inverted;
  private final boolean active;
  /**
   * Not final: linkAll fills it only after every column of the map exists.
   */
  private List<Label> dependencies;
  private final RuleStructure policy;
  private final Label partner;
  private final List<Label> dependents;
  private final ChangeRecord link;
  
  static
  {
    Map localMap = new EnumMap(PeriodicalCalcMethod.class);
    // NON_NUMERIC and NOTE_BALANCE differ only in the second flag; NOTE_FLOW has the opposite of
    // NOTE_BALANCE in all four.
    localMap.put(PeriodicalCalcMethod.NON_NUMERIC, createColumns(true, true, true, false));
    localMap.put(PeriodicalCalcMethod.NOTE_BALANCE, createColumns(true, false, true, false));
    localMap.put(PeriodicalCalcMethod.NOTE_FLOW, createColumns(false, true, false, true));
    COLUMNS_BY_KIND = localMap;
  }
  
  static Map<SummaryType, ColumnSpec> columnsFor(PeriodicalCalcMethod paramPeriodicalCalcMethod)
  {
    // Null for any method without an entry.
    return COLUMNS_BY_KIND.get(paramPeriodicalCalcMethod);
  }
  
  /**
   * Flag 1 hides END, flag 2 disables CHG, CBAL, EDIFF and DTL, flag 3 sets NET's policy and flag
   * 4 sets END's policy.
   */
  private static Map<SummaryType, ColumnSpec> createColumns(boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4)
  {
    Map localMap = new EnumMap(SummaryType.class);
    localMap.put(SummaryType.PREV, prevColumn());
    localMap.put(SummaryType.BDIFF, namedColumn("BDIFF", BALANCE_DIFF));
    localMap.put(SummaryType.BEG, namedColumn("BEG", BEGIN));
    localMap.put(SummaryType.CHG, namedColumn("CHG", CHANGE, paramBoolean2));
    localMap.put(SummaryType.CBAL, namedColumn("CBAL", CHANGE_BALANCE, paramBoolean2));
    localMap.put(SummaryType.EDIFF, namedColumn("EDIFF", END_DIFF, paramBoolean2));
    localMap.put(SummaryType.END, endColumn(paramBoolean1, paramBoolean4));
    // This column has a null label.
    localMap.put(SummaryType.DTL, namedColumn("DTL", null, paramBoolean2));
    localMap.put(SummaryType.NET, netColumn(paramBoolean3));
    localMap.put(SummaryType.NONE, noneColumn());
    linkAll(localMap);
    return Collections.unmodifiableMap(localMap);
  }
  
  private static ColumnSpec prevColumn()
  {
    return new ColumnSpec("PREV", PREV, true, true, new ChangeRecord(END, ChangeOwner.PREV), RuleStructure.TRUE, null, EMPTY_LIST, false);
  }
  
  private static ColumnSpec endColumn(boolean paramBoolean1, boolean paramBoolean2)
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(NONE);
    localArrayList.add(NET);
    localArrayList.add(PREV);
    List localList = Collections.unmodifiableList(localArrayList);
    // END has source keys (NONE, NET, PREV) but no link, so its dependency list ends up empty.
    return new ColumnSpec("END", END, true, false, false, null, RuleStructure.of(paramBoolean2), null, localList, paramBoolean1);
  }
  
  private static ColumnSpec netColumn(boolean paramBoolean)
  {
    return new ColumnSpec("NET", NET, true, true, new ChangeRecord(END, ChangeOwner.END), RuleStructure.of(paramBoolean), END, EMPTY_LIST, false);
  }
  
  private static ColumnSpec noneColumn()
  {
    // The only column that is both direct and inverted; every other column's inverted flag is the
    // opposite of direct.
    return new ColumnSpec("NONE", NONE, true, true, true, new ChangeRecord(END, ChangeOwner.END), RuleStructure.FALSE, END, EMPTY_LIST, false);
  }
  
  private static ColumnSpec namedColumn(String paramString, Label paramLabel)
  {
    return namedColumn(paramString, paramLabel, true);
  }
  
  private static ColumnSpec namedColumn(String paramString, Label paramLabel, boolean paramBoolean)
  {
    // A disabled column gets policy TRUE, an enabled one FALSE; these columns are never direct, so
    // they read and write their own cell.
    return new ColumnSpec(paramString, paramLabel, !paramBoolean, false, null, paramBoolean ? RuleStructure.TRUE : RuleStructure.FALSE, null, EMPTY_LIST, false);
  }
  
  private ColumnSpec(String paramString, Label paramLabel1, boolean paramBoolean1, boolean paramBoolean2, ChangeRecord paramChangeRecord, RuleStructure paramRuleStructure, Label paramLabel2, List<Label> paramList, boolean paramBoolean3)
  {
    // Inverted defaults to the opposite of direct.
    this(paramString, paramLabel1, paramBoolean1, paramBoolean2, !paramBoolean2, paramChangeRecord, paramRuleStructure, paramLabel2, paramList, paramBoolean3);
  }
  
  private ColumnSpec(String paramString, Label paramLabel1, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, ChangeRecord paramChangeRecord, RuleStructure paramRuleStructure, Label paramLabel2, List<Label> paramList, boolean paramBoolean4)
  {
    super(paramString, paramLabel1);
    this.active = paramBoolean1;
    this.direct = paramBoolean2;
    this.inverted = paramBoolean3;
    this.link = paramChangeRecord;
    this.policy = paramRuleStructure;
    this.partner = paramLabel2;
    this.dependents = paramList;
    this.hidden = paramBoolean4;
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
  
  private static void linkAll(Map<SummaryType, ColumnSpec> paramMap)
  {
    for (ColumnSpec localColumnSpec : paramMap.values()) {
      // The first pass sets every column's dependencies (its link key, or empty) before the second
      // pass, so initKeys is only handed columns whose lists are set.
      if (localColumnSpec.getLink() == null)
      {
        localColumnSpec.dependencies = Collections.emptyList();
      }
      else
      {
        ArrayList localArrayList = new ArrayList(1);
        localArrayList.add(localColumnSpec.getLink().key);
        localColumnSpec.dependencies = Collections.unmodifiableList(localArrayList);
      }
    }
    for (ColumnSpec localColumnSpec : paramMap.values()) {
      localColumnSpec.initKeys(paramMap.values());
    }
  }
  
  @Override
  public final Object calculateNonNumericValue(CalcState paramCalcState, PeriodRange paramPeriodRange)
  {
    return getCellValue(paramCalcState, paramPeriodRange);
  }
  
  /**
   * Inactive columns read as null. Non-direct columns read their own cell at the range end; direct
   * ones read the linked column at the index its owner picks.
   */
  static Object getCellValue(CalcState paramCalcState, PeriodRange paramPeriodRange)
  {
    ColumnSpec localColumnSpec1 = (ColumnSpec)paramCalcState.rule();
    if (!localColumnSpec1.isActive()) {
      return null;
    }
    if (!localColumnSpec1.isNumeric()) {
      return localColumnSpec1.valueAt(paramCalcState, paramPeriodRange.getEnd());
    }
    ChangeRecord localChangeRecord = localColumnSpec1.getLink();
    if (localChangeRecord == null) {
      return null;
    }
    // A missing linked column yields null rather than an error.
    CalcState localCalcState = paramCalcState.at(localChangeRecord.key, 0);
    if (localCalcState == null) {
      return null;
    }
    int i = localChangeRecord.owner.indexIn(paramPeriodRange);
    ColumnSpec localColumnSpec2 = (ColumnSpec)localCalcState.rule();
    return localColumnSpec2.valueAt(localCalcState, i);
  }
  
  private Object valueAt(CalcState paramCalcState, int paramInt)
  {
    // -1 means the last element of the whole vector; a column without a vector reads as null.
    if (paramInt == -1)
    {
      ValueVector localValueVector = paramCalcState.getVector();
      if (localValueVector == null) {
        return null;
      }
      return localValueVector.elementAt(localValueVector.size() - 1);
    }
    return paramCalcState.getObject(paramInt);
  }
  
  @Override
  public final void updateNonNumericValue(CalcState paramCalcState, PeriodRange paramPeriodRange, Object paramObject)
  {
    setCellValue(paramCalcState, paramPeriodRange, paramObject);
  }
  
  /**
   * Non-direct columns store in their own cell at the range end; direct ones store in their target
   * column, and a direct column without a target, such as PREV, drops the value.
   */
  static final void setCellValue(CalcState paramCalcState, PeriodRange paramPeriodRange, Object paramObject)
  {
    CalcState localCalcState = resolveTarget(paramCalcState);
    if (localCalcState == null) {
      return;
    }
    localCalcState.setObject(paramPeriodRange.getEnd(), paramObject);
  }
  
  private static CalcState resolveTarget(CalcState paramCalcState)
  {
    CalcRule localCalcRule = paramCalcState.rule();
    if (!localCalcRule.isNumeric()) {
      return paramCalcState;
    }
    if (localCalcRule.getTargetKey() != null) {
      return paramCalcState.at(localCalcRule.getTargetKey(), -1);
    }
    return null;
  }
}
