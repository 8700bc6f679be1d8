package com.misalia.app.uimodel.translation;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.services.commands.tables.TableLoadCommand;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.util.lang.ObjectUtil;

/**
 * Loads the table that the user picks in the participant's table list: the participant's copy
 * where it has one. Picking the loaded table again does nothing, so no reload drops edits; no pick
 * clears the table.
 */
class ParticipantTableSelector implements SelectionListener<Choice<TableDefinition>> {
    final ParticipantTableListSource owner;

    ParticipantTableSelector(ParticipantTableListSource owner) {
        this.owner = owner;
    }

    @Override
    public void selected(int index, Choice<TableDefinition> choice) {
        final ParticipantTranslationTablesUiModel model = owner.owner.owner;
        if (choice == null && model.currentTable == null) {
            return;
        }
        if (choice != null && model.currentTable != null
                && ObjectUtil.equal(choice.getValue(), model.currentTable.getDefinition())) {
            return;
        }
        if (choice == null) {
            model.currentTable = null;
            model.tableEditable = false;
        } else {
            final TableLoadCommand command = model.executor.execute(
                    new TableLoadCommand(model.participants, choice.getValue(), model.translator, false));
            model.currentTable = command.getTable();
            model.tableEditable = command.isEditable();
            model.setModified(false);
        }
        model.fireChanged();
    }
}
