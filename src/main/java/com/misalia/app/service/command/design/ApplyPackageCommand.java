package com.misalia.app.service.command.design;

import com.misalia.app.domain.entity.design.PackageData;
import com.misalia.app.form.task.UpdateProcessDefinitionCommand;

/**
 * Saves a process definition as the Manager's process definition page edited it, under the page's
 * name; {@code getPackage} gives the definition as the server holds it after the update.
 */
public class ApplyPackageCommand extends UpdateProcessDefinitionCommand {

    private static final long serialVersionUID = 1L;

    /** The page's rows are written into the definition's packages first; {@code force} updates a definition in use. */
    public ApplyPackageCommand(final PackageData definition, final boolean force) {
        super(stored(definition), force);
    }

    private static PackageData stored(final PackageData definition) {
        definition.storeForms();
        return definition;
    }

    public PackageData getPackage() {
        return new PackageData(getProcessDefinition());
    }
}
