/*
 * Defines numeric column rules and two fixed tables of ten each, a base set and a flow set, keyed
 * by SummaryType and chosen with mapFor. Flow columns copy most settings from a base column, so
 * the static block configures each base before creating its flow counterpart, then links each map
 * separately. Linking turns each column's change steps into its dependency keys. At calculation
 * time updateNumericValue pushes a nonzero change into the column's own state and into its
 * target's state, each through the ChangeStrategy of the column that owns that state.
 */
package com.misalia.app.common.calc;

import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.app.common.period.PeriodIndexTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.NumberUtil;
import com.misalia.basis.util.logging.LocalizedName;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class StandardColumn
  extends CalcRule
{
  private static final boolean ENABLED = true;
  private static final boolean DISABLED = false;
  /**
   * Declared ahead of the static block, so the stepsTemplate default is already set when the block
   * creates columns.
   */
  private static final ChangeRecord[] NO_STEPS = new ChangeRecord[0];
  private static final LocalizedName LOG = new LocalizedName(StandardColumn.class);
  private static final StandardColumn PREV_BASE;
  private static final StandardColumn BDIFF_BASE;
  private static final StandardColumn BEG_BASE;
  private static final StandardColumn CHG_BASE;
  private static final StandardColumn CBAL_BASE;
  private static final StandardColumn EDIFF_BASE;
  private static final StandardColumn END_BASE;
  private static final StandardColumn DTL_BASE;
  private static final StandardColumn NET_BASE;
  private static final StandardColumn NONE_BASE;
  private static final StandardColumn PREV_FLOW;
  private static final StandardColumn BDIFF_FLOW;
  private static final StandardColumn BEG_FLOW;
  private static final StandardColumn CHG_FLOW;
  private static final StandardColumn CBAL_FLOW;
  private static final StandardColumn EDIFF_FLOW;
  private static final StandardColumn END_FLOW;
  private static final StandardColumn DTL_FLOW;
  private static final StandardColumn NET_FLOW;
  private static final StandardColumn NONE_FLOW;
  static final Map<SummaryType, StandardColumn> BASE_BY_KIND;
  static final Map<SummaryType, StandardColumn> FLOW_BY_KIND;
  final ChangeStrategy scope;
  protected List<Label> dependencies;
  List<Label> dependentsList = Collections.emptyList();
  RuleStructure policy = RuleStructure.TRUE;
  final boolean isBase;
  /**
   * Read by isComputed, while reverseFlag backs isNoteBased and completed backs isPending.
   */
  boolean inverted = false;
  boolean reverseFlag;
  boolean completed;
  /**
   * Passed by reference to copies made by the copying constructor and to activeSteps.
   */
  ChangeRecord[] stepsTemplate = NO_STEPS;
  ChangeRecord[] activeSteps;
  Label target;
  final ChangeOwner kind;
  
  static Map<SummaryType, StandardColumn> mapFor(boolean flow)
  {
    return flow ? FLOW_BY_KIND : BASE_BY_KIND;
  }
  
  @Override
  public void updateNumericValue(CalcState state, PeriodRange range, long value, Label changePoint, PeriodIndexTable periodTable)
  {
    // A zero change is ignored before any logging or state lookup.
    if (value == 0L) {
      return;
    }
    if (LOG.isEnabled()) {
      LOG.log("newValue,diff =", NumberUtil.scale(value, 4), NumberUtil.scale(value, 4));
    }
    CalcRule rule = state.rule();
    // Only a non-numeric rule (for a StandardColumn, one with a scope) applies the change to its
    // own state. A rule with a target key also applies it to the target's state, so both can
    // happen for one call.
    CalcState own = rule.isNumeric() ? null : state;
    Label targetKey = rule.getTargetKey();
    CalcState target = targetKey == null ? null : state.at(targetKey, -1);
    if (own != null) {
      applyTo(own, range, changePoint, periodTable, value);
    }
    if (target != null) {
      applyTo(target, range, changePoint, periodTable, value);
    }
  }
  
  private static void applyTo(CalcState state, PeriodRange range, Label changePoint, PeriodIndexTable periodTable, long value)
  {
    StandardColumn column = (StandardColumn)state.rule();
    // Uses the scope of the column that owns the given state, which for a target differs from the
    // calling column's scope.
    column.getScope().apply(state, range.getEnd(), value, changePoint, periodTable);
  }
  
  private static void linkAll(Map<SummaryType, StandardColumn> columns)
  {
    for (StandardColumn column : columns.values()) {
      column.buildDependencies();
    }
    // Runs as a second pass, so every column has its dependencies built before initKeys runs for
    // any of them.
    for (StandardColumn column : columns.values()) {
      column.initKeys(columns.values());
    }
  }
  
  StandardColumn(String name, StandardColumn base)
  {
    // The copying constructors chain down to the six-argument form; any key, scope, kind or policy
    // not given is taken from base.
    this(name, base, base.policy);
  }
  
  StandardColumn(String name, StandardColumn base, ChangeStrategy scope, ChangeOwner kind)
  {
    this(name, base, scope, kind, base.policy);
  }
  
  StandardColumn(String name, StandardColumn base, RuleStructure policy)
  {
    this(name, base, base.scope, base.kind, policy);
  }
  
  StandardColumn(String name, StandardColumn base, ChangeStrategy scope, ChangeOwner kind, RuleStructure policy)
  {
    this(name, base.key, base, scope, kind, policy);
  }
  
  StandardColumn(String name, Label key, StandardColumn base, ChangeStrategy scope, ChangeOwner kind, RuleStructure policy)
  {
    this(name, key, scope, kind);
    // These assignments overwrite the defaults set by the four-argument constructor, so
    // reverseFlag comes from base rather than from this column's scope; completed is not copied.
    this.inverted = base.inverted;
    this.reverseFlag = base.reverseFlag;
    this.policy = policy;
    this.target = base.target;
    this.dependentsList = base.dependentsList;
    this.stepsTemplate = base.stepsTemplate;
  }
  
  StandardColumn(String name, Label key, ChangeStrategy scope, ChangeOwner kind)
  {
    super(name, key);
    this.scope = scope;
    this.kind = kind;
    // No scope marks a base numeric column; columns with a scope default to reverse true.
    this.isBase = (scope == null);
    this.reverseFlag = (!this.isBase ? true : false);
  }
  
  @Override
  public final boolean isNumeric()
  {
    return this.isBase;
  }
  
  private void setCompleted(boolean completed)
  {
    this.completed = completed;
  }
  
  @Override
  public final boolean isPending()
  {
    return this.completed;
  }
  
  private void setReverse(boolean reverse)
  {
    this.reverseFlag = reverse;
  }
  
  @Override
  public final boolean isNoteBased()
  {
    return this.reverseFlag;
  }
  
  void setInverted(boolean inverted)
  {
    this.inverted = inverted;
  }
  
  @Override
  public final boolean isComputed()
  {
    return this.inverted;
  }
  
  @Override
  public final RuleStructure getStrategy()
  {
    return this.policy;
  }
  
  @Override
  public final List<Label> getDependencies()
  {
    return this.dependencies;
  }
  
  @Override
  public final List<Label> getSourceKeys()
  {
    return this.dependentsList;
  }
  
  void setTarget(Label target)
  {
    this.target = target;
  }
  
  @Override
  public final Label getTargetKey()
  {
    return this.target;
  }
  
  @Override
  public final String toString()
  {
    return this.name;
  }
  
  final ChangeStrategy getScope()
  {
    return this.scope;
  }
  
  final ChangeRecord[] getSteps()
  {
    return this.stepsTemplate;
  }
  
  private void buildDependencies()
  {
    this.activeSteps = getSteps();
    // Dependencies are the step keys in step order; for example, steps for CHANGE_BALANCE, CHANGE
    // and END give [CHANGE_BALANCE, CHANGE, END].
    List keys = new ArrayList(this.activeSteps.length);
    for (ChangeRecord step : this.activeSteps) {
      keys.add(step.key);
    }
    this.dependencies = Collections.unmodifiableList(keys);
  }
  
  static
  {
    PREV_BASE = new SumFormula("B_PREV", PREV, new ChangeRecord[] { new ChangeRecord(END, true, ChangeOwner.PREV) });
    
    BDIFF_BASE = new SumFormula("B_BDIFF", BALANCE_DIFF, new ChangeRecord[] { new ChangeRecord(CHANGE_BALANCE, true, ChangeOwner.END), new ChangeRecord(CHANGE, false, ChangeOwner.NET), new ChangeRecord(END, false, ChangeOwner.PREV) });
    
    BEG_BASE = new SumFormula("B_BEG", BEGIN, RuleStructure.FALSE, new ChangeRecord[] { new ChangeRecord(CHANGE_BALANCE, true, ChangeOwner.END), new ChangeRecord(CHANGE, false, ChangeOwner.NET) });
    
    // Base settings must be applied before the flow copy is built, because copies take target,
    // reverse, inverted and steps at construction time.
    BEG_BASE.setTarget(CHANGE_BALANCE);
    
    CHG_BASE = new SingleFormula("B_CHG", CHANGE, ChangeStrategy.FLOW, ChangeOwner.NET, new Label[] { BALANCE_DIFF, BEGIN });
    
    CBAL_BASE = new SingleFormula("B_CBAL", CHANGE_BALANCE, ChangeStrategy.BALANCE, ChangeOwner.END, new Label[] { BALANCE_DIFF, BEGIN, END_DIFF });
    
    EDIFF_BASE = new SumFormula("B_EDIFF", END_DIFF, RuleStructure.TRUE, new ChangeRecord[] { new ChangeRecord(END, true, ChangeOwner.END), new ChangeRecord(CHANGE_BALANCE, false, ChangeOwner.END) });
    
    END_BASE = new SingleFormula("B_END", END, ChangeStrategy.BALANCE, ChangeOwner.END, RuleStructure.FALSE, new Label[] { NONE, NET, PREV, BALANCE_DIFF, END_DIFF });
    
    END_BASE.setInverted(true);
    END_BASE.setReverse(false);
    
    // DTL has no key of its own and sends its values to CHANGE_BALANCE.
    DTL_BASE = new SingleFormula("B_DTL", (Label)null, ChangeStrategy.FLOW, ChangeOwner.NET, RuleStructure.FALSE);
    
    DTL_BASE.setTarget(CHANGE_BALANCE);
    DTL_BASE.setCompleted(true);
    
    NET_BASE = new SumFormula("B_NET", NET, RuleStructure.DEPENDS, new ChangeRecord[] { new ChangeRecord(END, true, ChangeOwner.NET) });
    
    NET_BASE.setTarget(END);
    NET_BASE.setCompleted(true);
    
    NONE_BASE = new SumFormula("B_NONE", NONE, RuleStructure.FALSE, new ChangeRecord[] { new ChangeRecord(END, true, ChangeOwner.END) });
    
    NONE_BASE.setTarget(END);
    NONE_BASE.setReverse(true);
    
    PREV_FLOW = new SumFormula("F_PREV", PREV_BASE);
    
    BDIFF_FLOW = new SumFormula("F_BDIFF", BDIFF_BASE);
    
    BEG_FLOW = new SumFormula("F_BEG", BEG_BASE, RuleStructure.TRUE);
    
    CHG_FLOW = new SingleFormula("F_CHG", CHG_BASE);
    CHG_FLOW.setCompleted(true);
    
    CBAL_FLOW = new SingleFormula("F_CBAL", CBAL_BASE);
    
    EDIFF_FLOW = new SumFormula("F_EDIFF", EDIFF_BASE);
    
    END_FLOW = new SingleFormula("F_END", END_BASE, ChangeStrategy.FLOW, ChangeOwner.END, RuleStructure.DEPENDS);
    
    // END_FLOW inherits inverted = true from END_BASE, so it is reset here.
    END_FLOW.setInverted(false);
    DTL_FLOW = new SingleFormula("F_DTL", DTL_BASE, RuleStructure.TRUE);
    // completed is not inherited, so each flow column sets it itself.
    DTL_FLOW.setCompleted(true);
    
    NET_FLOW = new SumFormula("F_NET", NET_BASE, RuleStructure.FALSE);
    NET_FLOW.setCompleted(true);
    
    // Takes its settings from NET_BASE but uses the NONE key, and is then set to reverse like
    // NONE_BASE.
    NONE_FLOW = new SumFormula("F_NONE", NONE, NET_BASE, RuleStructure.FALSE);
    NONE_FLOW.setReverse(true);
    NONE_FLOW.setCompleted(true);
    
    EnumMap columns = new EnumMap(SummaryType.class);
    columns.put(SummaryType.PREV, PREV_BASE);
    columns.put(SummaryType.BDIFF, BDIFF_BASE);
    columns.put(SummaryType.BEG, BEG_BASE);
    columns.put(SummaryType.CHG, CHG_BASE);
    columns.put(SummaryType.CBAL, CBAL_BASE);
    columns.put(SummaryType.EDIFF, EDIFF_BASE);
    columns.put(SummaryType.END, END_BASE);
    columns.put(SummaryType.DTL, DTL_BASE);
    columns.put(SummaryType.NET, NET_BASE);
    columns.put(SummaryType.NONE, NONE_BASE);
    // Each map is linked on its own, so flow columns build their dependencies from their own
    // inherited steps.
    linkAll(columns);
    BASE_BY_KIND = Collections.unmodifiableMap(columns);
    columns = new EnumMap(SummaryType.class);
    columns.put(SummaryType.PREV, PREV_FLOW);
    columns.put(SummaryType.BDIFF, BDIFF_FLOW);
    columns.put(SummaryType.BEG, BEG_FLOW);
    columns.put(SummaryType.CHG, CHG_FLOW);
    columns.put(SummaryType.CBAL, CBAL_FLOW);
    columns.put(SummaryType.EDIFF, EDIFF_FLOW);
    columns.put(SummaryType.END, END_FLOW);
    columns.put(SummaryType.DTL, DTL_FLOW);
    columns.put(SummaryType.NET, NET_FLOW);
    columns.put(SummaryType.NONE, NONE_FLOW);
    linkAll(columns);
    FLOW_BY_KIND = Collections.unmodifiableMap(columns);
  }
}
