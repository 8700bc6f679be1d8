package com.misalia.app.service.command.design;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.core.submission.ManagementProcess;
import com.misalia.app.domain.entity.design.PackageData;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.form.task.RetrieveProcessDefinition;
import com.misalia.basis.auth.UserContext;
import com.misalia.basis.common.CommandContext;

/**
 * Reads a process definition, for the Manager's process definition page;
 * {@code getPackage} gives it as the page edits it (its snapshot, taken on the server).
 */
public class LoadPackageCommand extends RetrieveProcessDefinition {

    private static final long serialVersionUID = 1L;

    private PackageData packageData;

    /** The context is the application whose process definition is edited, in the user's language. */
    public LoadPackageCommand(final ApplicationId context, final ProcessDefId definition, final UserContext user) {
        super(context, definition, user);
    }

    @Override
    public void execute(final CommandContext env) {
        super.execute(env);
        packageData = new PackageData(((ManagementProcess) getDefinition()).toSnapshot());
    }

    public PackageData getPackage() {
        return packageData;
    }
}
