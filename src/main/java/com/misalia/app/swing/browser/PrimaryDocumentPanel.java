/*
 * The comparison view whose header places the edition type selector for the ledger model at its
 * right edge. It passes no session property, uses the comparative model for the footer key, turns
 * compare on and sets the split ratio to 0.6.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.Sink;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

final class PrimaryDocumentPanel extends ComparisonBasePanel {

  private final FormModel ledgerModel;
  private final CaptionBundle editionCaptions;

  PrimaryDocumentPanel(FormGadgetModel gadgetModel, FormModel ledger, FormModel comparative,
    JFrame jf, BundleLoader bf, FormBuilder fc,
    ViewContext<Object, Object> viewContext, VetoChain mc, Binding ui,
    Sink<Object> sink) {
    super(gadgetModel, null, comparative, jf, bf, fc, viewContext, mc, ui, sink, true, 0.6);
    ledgerModel = ledger;
    editionCaptions = bf.getBundle(Captions.class);
    // Runs last, since createHeader is called during layout and reads ledgerModel and
    // editionCaptions.
    layoutPanels();
  }

  @Override
  protected JPanel createHeader() {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new SizedCaptionPanel(
      this, frame, uiContext, ledgerModel.getListSource(),
      editionCaptions,
      Captions.CAPTION_EDITION_TYPE), BorderLayout.EAST);
    return panel;
  }
}
