package com.misalia.app.services.commands.tables;

import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.form.task.RetrieveTranslationTableListTask;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the translation tables of the participant's application, for the translation table
 * editor: each table as a choice whose value is the table's definition.
 */
public class ListTablesCommand extends RetrieveTranslationTableListTask {
    private static final long serialVersionUID = 1L;

    public ListTablesCommand(final ParticipantList participants) {
        super(participants.getApplicationId());
    }

    /** The tables, in the server's order; empty before the server ran the command. */
    public List<Choice<TableDefinition>> getTables() {
        final List<Choice<TableDefinition>> tables = new ArrayList<Choice<TableDefinition>>();
        if (getTranslationTables() != null) {
            for (final LabeledValue<TranslationTableId> table : getTranslationTables()) {
                tables.add(new TableChoice(table));
            }
        }
        return tables;
    }

    /** A listed table as a choice. */
    private static final class TableChoice implements Choice<TableDefinition> {

        private final LabeledValue<TranslationTableId> table;

        TableChoice(final LabeledValue<TranslationTableId> table) {
            this.table = table;
        }

        @Override
        public TableDefinition getValue() {
            return table.getValue();
        }

        @Override
        public LocalizedString getSource() {
            return table.getSource();
        }

        @Override
        public com.misalia.basis.label.Label label() {
            return table.label();
        }

        @Override
        public String toString() {
            return String.valueOf(table);
        }
    }
}
