package com.misalia.app.logic.command.label;

import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.entity.label.LabelCategory;
import com.misalia.app.services.commands.tables.ListTablesCommand;
import com.misalia.basis.data.choice.Choice;

import java.util.List;

/**
 * Lists the label categories of the application, for the label pattern screen:
 * its translation tables ({@link ListTablesCommand}), each a choice of its definition.
 */
public class LoadCategoriesCommand extends ListTablesCommand {
    private static final long serialVersionUID = 1L;

    public LoadCategoriesCommand(final RecordRepository application) {
        super(new LabelParticipant(application, null));
    }

    /** The categories in the server's order; each table's definition is its id, a category. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<Choice<LabelCategory>> getResult() {
        return (List) getTables();
    }
}
