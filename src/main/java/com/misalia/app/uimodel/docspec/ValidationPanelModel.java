/*
 * UI model for a validation-rule panel: a single-select table over a pool of rules plus editors
 * for the selected rule's name, type, enabled state and format. The table's RuleSelectionListener
 * writes the package-visible selectedRule field, and each editor model reads that field on every
 * call, so all of them follow the table selection. The panel's own setters do nothing with no rule
 * selected and fire a change only when the value actually differs.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.config.ConfigRegistry;
import com.misalia.app.common.format.FormatEditorModel;
import com.misalia.app.common.spec.RuleType;
import com.misalia.app.common.spec.ValidationRule;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ChoiceState;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.DefaultChoiceState;
import com.misalia.app.common.ui.DynamicListSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.text.Strings;

public final class ValidationPanelModel extends PropertyOwner {

    public static final String          DEFAULT_TITLE = "Validation Rules";
    /**
     * Column titles for RuleRowModel; the single entry gives the rule table one column.
     */
    static final String[]               DEFAULT_TITLES = new String[] { DEFAULT_TITLE };

    private final ObservableValue<String> nameField;

    /**
     * Pool of rules shown in the table; the same pool backs the list source.
     */
    private final Pool<ValidationRule>            rules;

    private final ConfigRegistry              config;

    private final ChoiceState<RuleType>         typeState;

    private final FormatEditorModel<BaseLocalizedText>      formatProvider;

    private final BooleanBinding        ruleToggle;

    private final DataSource<ValidationRule> rulesModel;

    /**
     * Currently selected rule or null; written by RuleSelectionListener and read by the helper
     * models.
     */
    ValidationRule selectedRule;

    public ValidationPanelModel(Pool<ValidationRule> r,
        ConfigRegistry c, ModelContext x) {
        super(x);

        // Built before the other fields are set; the field only keeps this model and reads
        // selectedRule later.
        this.nameField = new ValidationNameField(this, this);
        
        rules = r;
        config = c;

        // Single-select table of the pool; RuleSelectionListener keeps selectedRule in step with
        // it.
        rulesModel = (DataSource) new ListDataSource(
            this, r, SelectionMode.SINGLE,
            new RuleRowModel(this), 
            new RuleSelectionListener(this));
        
        // A non-empty pool starts with its first rule selected; an empty pool leaves nothing
        // selected.
        if (r.size() > 0) {
            rulesModel.setSelected(CollectionUtils.getFirst(r));
        }

        // Type choices come from a dynamic source keyed by selectedRule and registered with this
        // owner, and are enabled only through ValidationEnabledState.
        DynamicListSource typeListSource = new DynamicListSource(
            new RuleListProvider(this));
        registerListSource(typeListSource);
        typeState = new DefaultChoiceState(
            this, typeListSource, new ValidationEnabledState(this));

        formatProvider = new ValidationFormatProvider(this);
        // The toggle is given this model's context x as well.
        ruleToggle = new RuleToggleAction(this, this, x);
    }

    public DataSource getRulesModel() {
        return rulesModel;
    }
    
    public ChoiceState<RuleType> getTypeState() {
        return typeState;
    }

    private RuleType readType() {
        if (selectedRule == null) {
            return null;
        }

        return selectedRule.getType();
    }

    /**
     * Does nothing without a selection, and Strings.equal skips the write and the change event
     * when the type is unchanged.
     */
    void setType(RuleType t) {
        if (selectedRule == null) {
            return;
        }
        if (Strings.equal(t, readType())) {
            return;
        }
        selectedRule.setType(t);
        fireChanged();
    }

    public ObservableValue<String> getNameField() {
        return nameField;
        
    }

    public BooleanBinding getRuleToggle() {
        return ruleToggle;
    }

    public FormatEditorModel<BaseLocalizedText> getFormatProvider() {
        return formatProvider;
    }

    /**
     * Null when no rule is selected.
     */
    public BaseLocalizedText readFormat() {
        if (selectedRule == null) {
            return null;
        }

        return selectedRule.getFormat();
    }

    /**
     * Same guard as setType: no selection or an equal format means no write and no event.
     */
    public void setFormat(BaseLocalizedText f) {
        if (selectedRule == null) {
            return;
        }
        if (Strings.equal(f, readFormat())) {
            return;
        }
        selectedRule.setFormat(f);
        fireChanged();
    }
}
