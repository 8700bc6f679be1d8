package com.misalia.app.services.commands.tables;

import com.misalia.app.command.design.translation.SelectTranslationTableCommand;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.basis.data.choice.Choice;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.text.label.Language;

import java.util.List;

/**
 * The design table page's request that adds a translation table with the label, named in the
 * language ({@link SelectTranslationTableCommand}): it answers the tables as they are now and the
 * one added.
 */
public class TableSelectCommand extends SelectTranslationTableCommand {
    private static final long serialVersionUID = 1L;

    public TableSelectCommand(final ParticipantList participants, final Label label, final Language language) {
        super((RecordRepository) participants.getApplicationId(), label,
                language == null ? null : LocalizedString.fromString(language.toString()));
    }

    /** The tables after the addition. */
    public interface TableList {
        List<Choice<TableDefinition>> getTables();
    }

    /** The answer as the page reads it: the tables after the addition. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public TableList getTableList() {
        return () -> (List) getItems();
    }

    /** The table added. */
    public Object getSelected() {
        return getSelection();
    }
}
