/*
 * Builds a dialog around a criteria model. The constructor stores the caption bundle and
 * translator, then lays out one criteria panel that shares the dialog's owner frame, context and
 * model. The window title comes from the caption bundle, and a lifecycle listener tied to this
 * dialog is attached to its controls.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.DialogLifecycleListener;
import com.misalia.app.common.labels.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.ui.components.FormLayouts;
import com.misalia.app.uimodel.dialog.CriteriaModel;
import com.misalia.basis.core.context.LocaleContext;
import com.misalia.basis.util.convert.Translator;
import com.misalia.text.resources.captions.CaptionBundle;
import com.misalia.text.resources.captions.CaptionBundles;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * Allows to pick value that may serve as a search criteria.
 */
@SuppressWarnings("serial")
final class SpecifyCriteriaDialog extends BaseDialog<CriteriaModel> {

    private final CaptionBundle captions;

    private final Translator tableSource;

    SpecifyCriteriaDialog(JFrame owner, CriteriaModel model, LocaleContext context,
        Translator tableSource) {

        super(owner, true, model, context);
        this.captions = CaptionBundles.forClass(Captions.class);
        this.tableSource = tableSource;

        // Runs last because the panel reads the translator field, so the field must be set first.
        buildContent();
    }

    private void buildContent() {
        CaptionBinder.bindTitle(captions, this, "dialog.title.specify.criteria");

        // The model is read back from the base dialog and cast, so the panel edits the same
        // instance passed to the constructor.
        CriteriaPanel valuePanel = new CriteriaPanel(getOwnerFrame(), getContext(),
                tableSource, (CriteriaModel) getModel());
        getContentPane().add(valuePanel, BorderLayout.CENTER);

        getControls().addLifecycleListener(new DialogLifecycleListener(this));

        // Packing first lets the window be positioned by its final size.
        pack();
        FormLayouts.position(this);
    }
}
