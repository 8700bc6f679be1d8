package com.misalia.app.uimodel.translationtable;

import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.uimodel.toolbar.ToolbarModel;
import com.misalia.framework.ui.command.Command;

/**
 * The model of the translation table management dialog: a {@link ToolbarModel} (the tables of the
 * application, the participant's custom table of the chosen one, its rules and their clipboard and
 * save commands), as the dialog calls it.
 */
public abstract class ManageTranslationTablesModel extends ToolbarModel {

    public ButtonAction getCreateCustomTableAction() {
        return getCreateCustomTableCommand();
    }

    public ButtonAction getDeleteCustomTableAction() {
        return getDeleteCustomTableCommand();
    }

    public SelectableValue getDefaultTableSelection() {
        return getUseDefaultTable();
    }

    public SelectableValue getCustomTableSelection() {
        return getUseCustomTable();
    }

    public ButtonAction getCopyToClipboardAction() {
        return getCopyToClipboardCommand();
    }

    public ButtonAction getPasteFromClipboardAction() {
        return getPasteFromClipboardCommand();
    }

    /** The rules of the table shown, a row a rule. */
    public RowTableModel getPatternTableModel() {
        return getRuleTable();
    }

    /** Saves the rules: runs while the save action may. */
    public Command getSaveCommand() {
        final ButtonAction save = getSaveAction();
        return new Command() {
            @Override
            public boolean isExecutable() {
                return save.canExecute();
            }

            @Override
            public void execute() {
                save.execute();
            }
        };
    }
}
