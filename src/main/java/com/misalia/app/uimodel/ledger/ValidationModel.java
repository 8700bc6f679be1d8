package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.binding.TextBinding;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.ui.Binding;
import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * The validation of a cell spec in the design editor: its rules, the level and rule text of the
 * rule selected, whether it runs on save, and the expression of its message.
 */
public interface ValidationModel extends Binding {

    RowTableModel getRules();

    ItemBinding getLevel();

    SelectableValue getOnSave();

    ValueHolder getRuleText();

    TextBinding<LocalizedText> getMessageExpression();
}
