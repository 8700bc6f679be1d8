/*
 * Comparison browser panel for contributors. It passes every collaborator straight to the base
 * panel and uses the base class's key field as its header.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.ComputedStringProperty;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.browser.ComparisonBasePanel;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.Sink;

import javax.swing.JFrame;
import javax.swing.JPanel;

final class ContributorBrowserPanel extends ComparisonBasePanel {
    ContributorBrowserPanel(FormGadgetModel title, ComputedStringProperty keyLabel, FormModel uiModel,
                            JFrame frame, BundleLoader ctx, FormBuilder gadgetFactory,
                            ViewContext<Object, Object> converter, VetoChain chain,
                            Binding binding, Sink<Object> errorTracker) {
        // The trailing false and 0.0 are fixed base-class settings for this panel; they are not
        // taken from the caller.
        super(title, keyLabel, uiModel, frame, ctx, gadgetFactory, converter,
                chain, binding, errorTracker, false, 0.0);
        // Layout is triggered here, after the base constructor has taken all the collaborators.
        layoutPanels();
    }

    @Override
    protected JPanel createHeader() {
        // The header is just the base class's key field, with nothing wrapped around it.
        return createKeyField();
    }
}
