/*
 * A tab page that shows a centred "processing" caption while a form gadget works. createPanel
 * records the gadget's state. isDone reports true once that state differs from the recorded one or
 * the gadget is no longer processing, while isRunning reports the processing flag alone. The page
 * yields no result and accepts whatever it is given.
 */
package com.misalia.app.swing.document;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.base.dialogs.PanelResult;
import com.misalia.basis.util.lang.Equality;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.view.TabPage;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;

public class ProcessingPanel extends TabPage {

  private final FormGadgetsAccess formGadget;
  private final CaptionBundle captions;
  private Object snapshot;

  public ProcessingPanel(
    final FormGadgetsAccess formGadget,
    final Localizer localizer)
  {
    this.formGadget = formGadget;
    this.captions = new CaptionBundle(Captions.class, localizer);
  }

  protected JPanel createPanel() {
    // isDone compares against this snapshot, so createPanel has to run before isDone is asked.
    snapshot = formGadget.getState();
    final JPanel tabPanel = new JPanel(new BorderLayout());

    final JLabel label = new JLabel();
    LabelUtil.setCaption(captions, label, "msg.processing");
    label.setHorizontalAlignment(SwingConstants.CENTER);
    tabPanel.add(label, "Center");

    return tabPanel;
  }

  protected PanelResult createResult(final JPanel data) {
    return null;
  }

  protected boolean isRunning() {
    return formGadget.isProcessing();
  }

  protected boolean isDone() {
    return Equality.notEqual(snapshot, formGadget.getState()) || !formGadget.isProcessing();
  }

  protected boolean acceptResult(final JPanel tabPanel,
                                 final Object result,
                                 final Object context)
  {
    return true;
  }

}
