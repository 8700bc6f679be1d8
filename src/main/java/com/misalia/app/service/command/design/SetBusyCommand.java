package com.misalia.app.service.command.design;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.model.design.FormDefinition;

/**
 * The process design page's request that deletes a process definition ({@link DeletePackageCommand}).
 */
public class SetBusyCommand extends DeletePackageCommand {
    private static final long serialVersionUID = 1L;

    /** {@code referenced} deletes a definition that others refer to. */
    public SetBusyCommand(final ProcessDefinition application, final FormDefinition definition,
            final boolean referenced) {
        super((ApplicationId) application, (ProcessDefId) definition, referenced);
    }
}
