package com.misalia.app.service.command.design;

import com.misalia.app.domain.entity.design.PackageData;
import com.misalia.app.domain.model.design.PackageInfo;

/**
 * The process design page's request that saves the definition it edited ({@link ApplyPackageCommand});
 * {@code getPackage} gives the definition as the server holds it afterwards.
 */
public class ReloadPackageCommand extends ApplyPackageCommand {
    private static final long serialVersionUID = 1L;

    /** {@code force} updates a definition in use. */
    public ReloadPackageCommand(final PackageInfo definition, final boolean force) {
        super((PackageData) definition, force);
    }
}
