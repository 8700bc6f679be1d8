/*
 * A command that opens a publish dialog over the current ReportModel, and is enabled only while
 * the provider reports that a model is available.
 */
package com.misalia.app.swing.basicadmin;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.uimodel.scenario.ReportModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.ValueSource;

import javax.swing.JFrame;

public final class PublishAction extends AbstractCommand {

    private final JFrame frame;
    private final ValueSource<ReportModel> modelProvider;
    private final ViewContext service;
    private final BundleLoader resourceFactory;

    public PublishAction(JFrame parent, ValueSource<ReportModel> provider, ViewContext ins, BundleLoader resources) {
        this.frame = parent;
        this.modelProvider = provider;
        this.service = ins;
        this.resourceFactory = resources;
    }

    public void execute() {
        // The model is fetched each time the command runs, and a new dialog is built each time, so
        // every run sees the current model.
        PublishDialog dialog = new PublishDialog(frame, modelProvider.get(), service, resourceFactory);
        dialog.setVisible(true);
        // DialogCloseAction only hides the dialog, so this dispose is what frees it once
        // setVisible returns.
        dialog.dispose();
    }

    @Override
    public boolean isEnabled() {
        return modelProvider.isAvailable();
    }
}
