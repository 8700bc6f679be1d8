package com.misalia.app.swing.document;

import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.resource.bundle.BundleLoader;

/**
 * The page of an editor dock that shows while the form has no document (in the workspace panel):
 * the {@link LoadingPanel}.
 */
public class DocumentPanelActivator extends LoadingPanel {

    public DocumentPanelActivator(FormGadgetModel gadget, BundleLoader bundleLoader) {
        super(gadget, bundleLoader);
    }
}
