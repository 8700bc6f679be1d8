package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.spec.OptionList;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.basis.util.logging.Logger;

/**
 * Editor model for option list.
 */
public final class OptionsModel extends PropertyOwner {
    /** Owner class for this model. */
    private static final Class
            ownerClass =
            OptionsModel.class;
    /** Log for error. */
    private static final Logger LOG_KEY
            = new Logger(ownerClass);
    /** Name of the option list. */
    private final ObservableValue<String> nameProperty = new ImportNameProperty(this, this);
    /** First flag. */
    private final ImportFlagOption firstFlag = new ImportFlagOption(this, this);
    /** Second flag. */
    private final BooleanBinding secondFlag = new ParentToggleBinding(this, this);
    /** Third flag. */
    private final BooleanBinding thirdFlag = new ToggleOptionBinding(this, this);
    /** Fourth flag. */
    private final BooleanBinding fourthFlag = new ImportMixedOption(this, this);
    /** Option list to be edited. */
    final OptionList entry;
    /** Spec context. */
    private final LedgerRegistry context;

    /**
     * Constructor.
     *
     * @param e option list.
     * @param ctx spec context.
     * @param context model context.
     */
    OptionsModel(OptionList e, LedgerRegistry ctx, ModelContext context) {
        // The bindings were created in field initializers before entry is assigned. They read
        // entry only when asked, by which time it is set.
        super(context);
        // Package-visible so the flag and name bindings can read the option list directly.
        entry = e;
        this.context = ctx;
    }

    /**
     * @return the nameProperty
     */
    public ObservableValue<String> getNameProperty() {
        return nameProperty;
    }

    /**
     * @return the first flag
     */
    public BooleanBinding getFirstFlag() {
        // Bound to the list's enabled state, which also controls name editing and whether the
        // mixed flag applies.
        return firstFlag;
    }

    /**
     * @return the second flag
     */
    public BooleanBinding getSecondFlag() {
        return secondFlag;
    }

    /**
     * @return the third flag
     */
    public BooleanBinding getThirdFlag() {
        return thirdFlag;
    }

    /**
     * @return the fourth flag
     */
    public BooleanBinding getFourthFlag() {
        // Bound to the mixed state, which applies only while the list is enabled and not fixed.
        return fourthFlag;
    }

}
