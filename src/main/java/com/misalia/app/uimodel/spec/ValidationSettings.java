package com.misalia.app.uimodel.spec;

import com.misalia.app.common.format.FormatEditorModel;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * The model of a document's validation rules that the validation panel is bound to: the rules, and
 * for the selected one its level, whether it is checked on saving, its text and its message.
 */
public abstract class ValidationSettings extends FormGadgetBase {

    protected ValidationSettings(FormGadgetBase parent) {
        super(parent);
    }

    /** The rules, a row a rule. */
    public abstract RowTableModel getRuleTable();

    public abstract ItemBinding getValidationLevel();

    public abstract SelectableValue getCheckOnSave();

    public abstract ValueHolder getRuleText();

    /** The expression of the message that a broken rule shows. */
    public abstract FormatEditorModel<BaseLocalizedText> getMessageExpression();
}
