package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.ui.Binding;

/**
 * The formula of a cell spec in the design editor: where its data comes from, the formula with its
 * expression and sign type, and its flags.
 */
public interface FormulaModel extends Binding {

    /** The data sources to choose from. */
    ItemBinding getDataSource();

    ValueHolder getFormula();

    SelectableValue getReflectCalc();

    SelectableValue getProtected();

    ExpressionSettings getExpressionSettings();

    ItemBinding getSignType();

    SelectableValue getFormatWithMarkup();
}
