/*
 * Settings model for editing a list of validation rules. A table selects a rule, and the name,
 * severity, color and enabled-toggle models all act on that one selectedRule. RuleSelectHandler
 * sets selectedRule; the helpers read it on each call and give empty, null or disabled results
 * while it is null. Severity and color writes compare the new value with the current one and fire
 * a change only when it differs.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.DefaultTableSelection;
import com.misalia.app.common.binding.ListSourceValueModel;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.model.SelectionRowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.binding.TableSelection;
import com.misalia.app.common.binding.ToggleSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.document.ValidationRule;
import com.misalia.app.common.localization.LocalizedValueAccessor;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.util.collection.CollectionUtil;
import com.misalia.basis.util.collection.ObservableList;
import com.misalia.basis.util.lang.ObjectUtil;

public final class ValidationRulesPanel extends SettingsModel {
   public static final String LABEL = "Validation Rules";
   static final String[] LABELS = new String[]{"Validation Rules"};
   private final ValueSource<String> nameModel;
   private final ObservableList<ValidationRule> rules;
   private final LedgerRegistry settings;
   private final RowSource<ValidationLevel> ruleSelection;
   private final LocalizedValueAccessor<LocalizedText> colorSelector;
   private final ToggleSource buttonModel;
   private final TableSelection<ValidationRule> ruleList;
   /**
    * Package-private; the table's selection handler writes it, the helpers read it, and it is null
    * while no rule is selected.
    */
   ValidationRule selectedRule;

   public ValidationRulesPanel(ObservableList<ValidationRule> rules, LedgerRegistry settings, Condition condition) {
      super(condition);
      this.nameModel = new RuleNameModel(this, this);
      this.rules = rules;
      this.settings = settings;
      this.ruleList = new DefaultTableSelection<>(this, rules, SelectionMode.STANDARD, new DocumentItemModel(this), new RuleSelectHandler(this));
      // With an empty rule list nothing is selected, so selectedRule stays null and the
      // rule-dependent helpers stay empty or disabled.
      if (rules.size() > 0) {
         this.ruleList.select(CollectionUtil.first(rules));
      }

      // The severity choices come from RuleListSource and are registered with this panel; the row
      // source over them is gated by ApplicableRule, which requires editing enabled and a selected
      // rule.
      ListSourceValueModel severityModel = new ListSourceValueModel(new RuleListSource(this));
      this.registerModel(severityModel);
      this.ruleSelection = new SelectionRowSource<>(this, severityModel, new ApplicableRule(this));
      this.colorSelector = new RuleColorSource(this);
      this.buttonModel = new CustomRuleToggleModel(this, this, condition);
   }

   public TableSelection getRuleList() {
      return this.ruleList;
   }

   public RowSource<ValidationLevel> getRuleSelection() {
      return this.ruleSelection;
   }

   private ValidationLevel getCurrentRule() {
      return this.selectedRule == null ? null : this.selectedRule.getSeverity();
   }

   void applyRule(ValidationLevel severity) {
      // With no rule selected, severity writes are dropped.
      if (this.selectedRule == null) {
         return;
      }

      // An equal severity returns early, so re-picking the current level fires no change; for
      // example, choosing NONE for a rule already at NONE does nothing.
      if (ObjectUtil.equal(severity, this.getCurrentRule())) {
         return;
      }

      this.selectedRule.setSeverity(severity);
      this.fireChanged();
   }

   public ValueSource<String> getNameModel() {
      return this.nameModel;
   }

   public ToggleSource getButtonModel() {
      return this.buttonModel;
   }

   public LocalizedValueAccessor<LocalizedText> getColorSelector() {
      return this.colorSelector;
   }

   public LocalizedText getColor() {
      return this.selectedRule == null ? null : this.selectedRule.getLocalizedText();
   }

   public void setColor(LocalizedText value) {
      // With no rule selected, color writes are dropped; equal text returns early below, so no
      // change fires.
      if (this.selectedRule == null) {
         return;
      }

      if (ObjectUtil.equal(value, this.getColor())) {
         return;
      }

      this.selectedRule.setLocalizedText(value);
      this.fireChanged();
   }
}
