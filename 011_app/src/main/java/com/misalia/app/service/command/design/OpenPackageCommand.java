package com.misalia.app.service.command.design;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.metadata.MetadataSummary;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.model.design.FormDefinition;

/**
 * The process design page's request that opens a process definition for editing
 * ({@link LoadPackageCommand}); {@code getPackage} gives it as the page edits it. The page's cached
 * metadata is current, so no newer metadata comes back with it.
 */
public class OpenPackageCommand extends LoadPackageCommand {
    private static final long serialVersionUID = 1L;

    public OpenPackageCommand(final ProcessDefinition application, final FormDefinition definition,
            final MetadataSummary metadata) {
        super((ApplicationId) application, (ProcessDefId) definition, null);
    }

    /** Metadata newer than the page's: none. */
    public com.misalia.app.common.metadata.MetadataDocument getMetadata() {
        return null;
    }
}
