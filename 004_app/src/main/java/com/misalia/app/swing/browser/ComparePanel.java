package com.misalia.app.swing.browser;

import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.edition.EditionModel;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.lang.Sink;
import com.misalia.app.common.layout.ColumnLayout;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Header row with the participant panel on the left, and the edition selector with a compare
 * button on the right.
 */
final class ComparePanel extends AbstractBrowserPanel {
  
  /**
   * Field initialisers run after the super constructor returns, so this is non-null when the
   * constructor body passes it to find.
   */
  private final Sink<Object> contentCache = new Sink<>();
  private final ButtonAction cachedIcon;
  
  ComparePanel(JFrame jf,
    EditionModel editionModel, BundleLoader f, ViewContext viewContext) {
    super(jf, f, viewContext, editionModel);
    // The action found must be a ButtonAction; otherwise construction fails with
    // ClassCastException.
    cachedIcon = (ButtonAction)editionModel.getEditionForm().getImportOnPipeline().create(contentCache);
    // Must follow the assignment above, because the compare button binds cachedIcon.
    createVerticalPanel();
  }
  
  private void createVerticalPanel() {
    setLayout(new BorderLayout());
    add(createButtonsPanel(), BorderLayout.NORTH);
    showPanel(this);
  }
  
  private JPanel createButtonsPanel() {
    JPanel bp = new JPanel(new BorderLayout());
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
  
  /**
   * The button's enabled state and action come from cachedIcon through the model binding; the text
   * and icon are set separately.
   */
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
