/*
 * Compare controls for the browser: a participant area on the left, and on the right the edition
 * type selector beside a compare button. Two constructors build it. One works over an edition
 * model and also shows the panel; the other works over a browser edition form and only lays it
 * out. Both take the compare action from the import-on pipeline, created against this panel's own
 * contentCache sink.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.common.mlgadgets.ParticipantSelector;
import com.misalia.app.common.widgets.FieldSize;
import com.misalia.app.uimodel.browser.BrowserEditionForm;
import com.misalia.app.uimodel.edition.EditionModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.model.view.PointOfView;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.Sink;
import com.misalia.app.common.layout.ColumnLayout;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

final class ComparePanel extends AbstractBrowserPanel {
  
  /**
   * One sink per panel; the compare action is created against it before any button is bound.
   */
  private final Sink<Object> contentCache = new Sink<>();
  private final ButtonAction cachedIcon;
  
  ComparePanel(JFrame jf,
    EditionModel editionModel, BundleLoader f, ViewContext viewContext) {
    super(jf, f, viewContext, editionModel);
    cachedIcon = editionModel.getEditionForm().getImportOnPipeline().create(contentCache);
    // Layout happens only after cachedIcon is set, because the compare button binds to it.
    createVerticalPanel();
  }
  
  /**
   * The compare panel, over a browser edition form: the participant row on the left, and the
   * edition type selector with the compare button on the right, on top.
   */
  ComparePanel(JFrame jf, BrowserEditionForm form, AppContext gadgetContext,
    PointOfView translator) {
    super(jf, gadgetContext, translator);
    // The compare action of the form's gadget, as over an edition model.
    cachedIcon = form.getFormGadget().getImportOnPipeline().create(contentCache);
    setLayout(new BorderLayout());
    add(createButtonsPanel(form), BorderLayout.NORTH);
  }

  private JPanel createButtonsPanel(BrowserEditionForm form) {
    JPanel bp = new JPanel(new BorderLayout());
    JPanel participants = new JPanel(new ColumnLayout(0));
    // Uses the frame, translatorFactory and translator held by the base class, at field size 20 by
    // 2.
    ParticipantSelector participant = new ParticipantSelector(frame, form,
      form.getParticipantsModel(), translatorFactory, new FieldSize(20, 2), translator);
    // A 5-pixel strut comes before the label.
    participants.add(Box.createHorizontalStrut(5));
    participants.add(LabelBinder.createLabel(participant, captions, "field.caption.participant"));
    participants.add(participant);
    bp.add(participants, BorderLayout.WEST);
    // Holds the edition type selector and the compare button.
    JPanel ep = new JPanel(new ColumnLayout(2));
    ep.add(new SelectorPanel(frame, form, form.getCurrentTarget(), captions,
      Captions.CAPTION_EDITION_TYPE));
    JButton jb = new JButton();
    // The button is bound to the form and the compare action, then given its icon and a bound
    // caption.
    ComponentBinder.bindButton(form, jb, cachedIcon);
    jb.setIcon(Icons.DIFF_ICON);
    LabelBinder.bindButtonText(captions, jb, Captions.BUTTON_COMPARE);
    JPanel cp = new JPanel(new BorderLayout());
    cp.add(jb, BorderLayout.CENTER);
    ep.add(cp);
    // Added without a constraint, so BorderLayout places the selector area in the center.
    bp.add(ep);
    return bp;
  }

  private void createVerticalPanel() {
    setLayout(new BorderLayout());
    add(createButtonsPanel(), BorderLayout.NORTH);
    // Unlike the form constructor, this path also shows the panel through the base class.
    showPanel(this);
  }
  
  private JPanel createButtonsPanel() {
    JPanel bp = new JPanel(new BorderLayout());
    // In this path the participant area comes from the base class.
    bp.add(createParticipantPanel(), BorderLayout.WEST);
    JPanel ep = new JPanel(new ColumnLayout(2));
    ep.add(new CaptionedPanel(
      frame, model, model.getListSource(), captions,
      Captions.CAPTION_EDITION_TYPE),
      BorderLayout.EAST);
    ep.add(createCompareButtonPanel());
    bp.add(ep);
    return bp;
  }
  
  private JComponent createCompareButtonPanel() {
    JButton jb = new JButton();
    ComponentBinder.bindButton(model, jb, cachedIcon);
    jb.setIcon(Icons.DIFF_ICON);
    LabelBinder.bindButtonText(captions, jb, Captions.BUTTON_COMPARE);
    JPanel ep = new JPanel(new BorderLayout());
    ep.add(jb, BorderLayout.CENTER);
    return ep;
  }
}
