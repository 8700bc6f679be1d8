package com.misalia.app.service.command.design;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.common.metadata.MetadataSummary;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.model.design.FormDefinition;

/**
 * The process design page's request that opens a process definition for editing
 * ({@link LoadPackageCommand}); {@code getPackage} gives it as the page edits it, and
 * {@code getMetadata} the sections of the application's metadata that are newer than the page's.
 */
public class OpenPackageCommand extends LoadPackageCommand {
    private static final long serialVersionUID = 1L;

    public OpenPackageCommand(final ProcessDefinition application, final FormDefinition definition,
            final MetadataSummary metadata) {
        super((ApplicationId) application, (ProcessDefId) definition, metadata);
    }

    /** The metadata newer than the page's, which the page merges into what it holds. */
    public com.misalia.app.common.metadata.MetadataDocument getMetadata() {
        return getEntry();
    }
}
