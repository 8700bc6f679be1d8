/*
 * Shows a centred "processing" message while a form gadget is busy and reports when its document
 * has changed or the gadget is idle. buildPanel must run before isDone, since it takes the
 * snapshot that isDone compares against. The panel always accepts and returns no result.
 */
package com.misalia.app.swing.document;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;

public class LoadingPanel extends DimensionNavigator {
   private final FormGadgetModel gadget;
   private final CaptionBundle captions;
   private Object snapshot;

   public LoadingPanel(FormGadgetModel gadget, BundleLoader bundleLoader) {
      this.gadget = gadget;
      this.captions = new CaptionBundle(Captions.class, bundleLoader);
   }

   protected JPanel buildPanel() {
      // The document value when the panel opens, which isDone compares against.
      this.snapshot = this.gadget.getDocumentValue();
      JPanel panel = new JPanel(new BorderLayout());
      JLabel label = new JLabel();
      LabelBinder.bind(this.captions, label, "msg.processing");
      // 0 is SwingConstants.CENTER.
      label.setHorizontalAlignment(0);
      panel.add(label, "Center");
      return panel;
   }

   protected OperationResult getResult(JPanel panel) {
      return null;
   }

   protected boolean isWaiting() {
      return this.gadget.isBusy();
   }

   protected boolean isDone() {
      // Done once the document value differs from the snapshot. While it still matches, done only
      // when the gadget is no longer busy.
      return !Strings.isDifferent(this.snapshot, this.gadget.getDocumentValue()) ? !this.gadget.isBusy() : true;
   }

   protected boolean accept(JPanel panel, Object oldValue, Object newValue) {
      return true;
   }
}
