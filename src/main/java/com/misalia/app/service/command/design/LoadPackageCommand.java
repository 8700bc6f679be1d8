package com.misalia.app.service.command.design;

import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.common.ledger.VersionTable;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.metadata.MetadataSummary;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.submission.ManagementProcess;
import com.misalia.app.domain.entity.design.PackageData;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.form.task.RetrieveProcessDefinition;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.service.ServiceLocator;

/**
 * Reads a process definition, for the Manager's process definition page;
 * {@code getPackage} gives it as the page edits it (its snapshot, taken on the server), and
 * {@code getEntry} the application's metadata that the page's keys are chosen from.
 */
public class LoadPackageCommand extends RetrieveProcessDefinition {

    private static final long serialVersionUID = 1L;

    private PackageData packageData;

    /**
     * The context is the application whose process definition is edited (the server names it in its
     * default language); held is the versions of the application's metadata that the client holds, or null.
     */
    public LoadPackageCommand(final ApplicationId context, final ProcessDefId definition, final MetadataSummary held) {
        super(context, definition, null);
        this.held = held;
    }

    private final MetadataSummary held;

    /** The sections of the application's metadata that changed since the held version. */
    private String metadataText;

    @Override
    public void execute(final CommandContext env) {
        super.execute(env);
        packageData = new PackageData(((ManagementProcess) getDefinition()).toSnapshot());
        metadataText = ServiceLocator.get(SessionService.class).getSession(application).getApplication()
                .getMetadataStore().getApplicationMetadata().changedSince((VersionTable) held).serialize();
    }

    public PackageData getPackage() {
        return packageData;
    }

    /** The change of the application's metadata that the client merges into what it holds (see LoadFormDetailCommand). */
    public MetadataDiff getEntry() {
        return metadataText == null ? null : (MetadataDiff) Metadata.parse(metadataText);
    }
}
