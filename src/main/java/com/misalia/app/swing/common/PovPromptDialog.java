/*
 * Implements the point-of-view prompt by handing each call to one ExecutionConfirmService built in
 * the constructor, so getSelection reads from the same service that ran the last select call.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.data.Participant;
import com.misalia.app.common.dialogs.PovPrompt;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;

import java.util.List;

import javax.swing.JFrame;

/**
 * Asks for a run's point of view in the report parameter dialog ({@link ExecutionConfirmService}).
 */
public class PovPromptDialog implements PovPrompt {

    private final ExecutionConfirmService service;

    public PovPromptDialog(JFrame frame, BundleLoader captions, ViewContext translator) {
        this.service = new ExecutionConfirmService(frame, captions, translator);
    }

    @Override
    public boolean select(List<Participant> parameters, PointOfView current, boolean always) {
        // The answer and the later selection are whatever the service reports; this class checks
        // and stores nothing itself.
        return service.select(parameters, current, always);
    }

    @Override
    public PointOfView getSelection() {
        return service.getSelection();
    }
}
