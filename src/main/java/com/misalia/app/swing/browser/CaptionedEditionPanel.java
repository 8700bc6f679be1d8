package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.lang.Sink;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The viewer of an edition (the viewer tab): the primary document panel of the edition's form, over
 * its ledger and comparative models. Released when the tab closes.
 */
final class CaptionedEditionPanel extends JPanel {

	private final PrimaryDocumentPanel documentPanel;

	CaptionedEditionPanel(FormGadgetModel gadgetModel, FormModel ledger, FormModel comparative,
		JFrame frame, BundleLoader bundleLoader, FormBuilder gadgets,
		ViewContext<Object, Object> viewContext, VetoChain dispatcher, Binding uiContext,
		Sink<Object> selectionTracker) {
		super(new BorderLayout());
		documentPanel = new PrimaryDocumentPanel(gadgetModel, ledger, comparative, frame,
			bundleLoader, gadgets, viewContext, dispatcher, uiContext, selectionTracker);
		add(documentPanel, BorderLayout.CENTER);
	}

	/** Stops the panes of the document panel from following the edition. */
	void release() {
		documentPanel.detach();
	}
}
