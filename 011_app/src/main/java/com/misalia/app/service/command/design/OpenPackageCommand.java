package com.misalia.app.service.command.design;

import com.misalia.app.api.model.process.ProcessDefinition;
import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.ledger.VersionTable;
import com.misalia.app.common.metadata.MetadataSummary;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.model.design.FormDefinition;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * The process design page's request that opens a process definition for editing
 * ({@link LoadPackageCommand}); {@code getPackage} gives it as the page edits it, and
 * {@code getMetadata} the sections of the application's metadata that are newer than the page's.
 */
public class OpenPackageCommand extends LoadPackageCommand {
    private static final long serialVersionUID = 1L;

    /** The versions of the metadata that the page holds; null when it holds none. */
    private final MetadataSummary held;

    /** The sections of the application's metadata that changed since the held versions, as text. */
    private String metadataText;

    public OpenPackageCommand(final ProcessDefinition application, final FormDefinition definition,
            final MetadataSummary metadata) {
        super((ApplicationId) application, (ProcessDefId) definition, null);
        this.held = metadata;
    }

    @Override
    public void execute(final CommandContext env) {
        super.execute(env);
        metadataText = ServiceLocator.get(SessionService.class).getSession(application).getApplication()
                .getMetadataStore().getApplicationMetadata().changedSince((VersionTable) held).serialize();
    }

    /** The metadata newer than the page's, which the page merges into what it holds. */
    public com.misalia.app.common.metadata.MetadataDocument getMetadata() {
        return MetadataDiff.fromString(metadataText);
    }
}
