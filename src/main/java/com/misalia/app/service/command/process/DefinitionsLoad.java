package com.misalia.app.service.command.process;

import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.entity.process.Definitions;
import com.misalia.app.logic.process.commands.LoadCatalogCommand;

/**
 * Loads an application's process definitions, for the process administration screen: the
 * process catalog's load; {@code getDefinitions} gives the catalog (null before the
 * server ran the command).
 */
public class DefinitionsLoad extends LoadCatalogCommand {
    private static final long serialVersionUID = 1L;

    public DefinitionsLoad(final RecordRepository application) {
        super(application, null);
    }

    public Definitions getDefinitions() {
        return getResult();
    }
}
