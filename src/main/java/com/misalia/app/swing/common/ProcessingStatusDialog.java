/*
 * A modal dialog that shows a ProcessingStatusModel's text in a scrolling text area, with a close
 * button and a "stay when finished" checkbox. The close button is guarded by
 * ProcessingDialogCondition, which enables it only while the stayWhenFinished field is true. That
 * field comes from the constructor or setStayWhenFinished. The checkbox instead reads and writes a
 * string preference in the user preference node, so the stored preference and the field are kept
 * separately. createPanel is static so the same status view can be built without the dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mlgadgets.BarPosition;
import com.misalia.app.common.mlgadgets.ModelDialog;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.mvc.CloseCommand;
import com.misalia.app.common.binding.ViewModel;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.uimodel.editor.ProcessingStatusModel;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.prefs.UserPreferences;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.base.util.swing.PlainTextArea;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class ProcessingStatusDialog extends ModelDialog<ProcessingStatusModel> {

   public static JPanel createPanel(ProcessingStatusModel model) {

      // Defaults to a text area 120 columns wide and 10 rows high.
      return createPanel(model, 120, 10);

   }

   public static JPanel createPanel(ProcessingStatusModel model, int columns, int rowCount) {

      JPanel statusPanel = new JPanel(new BorderLayout());

      statusPanel.setBorder(BorderFactory.createEmptyBorder());

      JTextArea area = new PlainTextArea(rowCount, columns);

      Bindings.bind(model, area, model.getTextModel(), false);

      JScrollPane scroll = new JScrollPane(area);

      scroll.setBorder(BorderFactory.createEmptyBorder());

      statusPanel.add(scroll, BorderLayout.CENTER);

      // In AWT a null cursor means each component inherits its parent's cursor, so a cursor set on
      // the dialog also applies over the text area.
      statusPanel.setCursor((Cursor) null);

      area.setCursor((Cursor) null);

      scroll.setCursor((Cursor) null);

      return statusPanel;

   }

   public ProcessingStatusDialog(JFrame frame, ProcessingStatusModel model, boolean stays) {

      // Field initializers run after this super call and before the lines below, so bundle and
      // closeCondition already exist when initComponents uses them.
      super(frame, true, model, model.getBundleLoader());

      this.stayWhenFinished = stays;

      this.initComponents();

   }

   public ProcessingStatusDialog(JFrame frame, ViewModel owner, Localizer resources, boolean stays) {

      this(frame, new ProcessingStatusModel(owner, resources), stays);

   }

   public void setStayWhenFinished(boolean newValue) {

      // Setting the same value again is a no-op. A real change fires a state change on the model,
      // because the close condition reads this flag.
      if (this.stayWhenFinished == newValue) {

         return;

      }

      this.stayWhenFinished = newValue;

      this.getModel().fireStateChanged();

   }

   public boolean canClose() {

      return this.closeCondition.isCloseRequested();

   }

   private void initComponents() {

      this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);

      // The window's own close button does nothing by default; closing is left to
      // ProcessingWindowListener.
      this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

      this.addWindowListener(new ProcessingWindowListener(this));

      CaptionBundle captions = this.getLocalizer().getBundle(Captions.class);

      LabelUtil.setCaption(captions, this, "dialog.title.processing.status");

      JPanel statusPanel = createPanel(this.getModel());

      statusPanel.setBorder(BorderFactory.createLoweredBevelBorder());

      this.getContentPane().add(statusPanel, BorderLayout.CENTER);

      this.getButtonBar().addCloseButton(this.closeCondition);

      this.stayCheckBox = new JCheckBox();

      // The checkbox starts from the stored preference, not from the stayWhenFinished field.
      this.stayCheckBox.setSelected(this.isStayWhenFinished());

      this.stayCheckBox.addActionListener(e -> this.saveStayWhenFinished(this.stayCheckBox.isSelected()));

      LabelUtil.setCaption(captions, this.stayCheckBox, "title.stay.when.finished");

      this.getButtonBar().addComponent(this.stayCheckBox, BarPosition.LEADING);

      this.pack();

      CellEditApplier.apply(this);

   }

   public boolean isStayWhenFinished() {

      // The value is stored as text. A missing key falls back to "false", and any text other than
      // "true" in any case reads as false.
      return Boolean.parseBoolean(this.bundle.get("message_dialog_stays_when_finished", Boolean.FALSE.toString()));

   }

   final void saveStayWhenFinished(boolean value) {

      this.bundle.put("message_dialog_stays_when_finished", Boolean.toString(value));

   }

   /**
    * Both the read and the write use the key message_dialog_stays_when_finished under this
    * preference node.
    */
   private final UserPreferences bundle = UserPreferences.forNode("com/misalia/app");

   JCheckBox stayCheckBox;

   boolean stayWhenFinished;

   /**
    * The dialog is passed both as the status dialog that owns the flag and as the window to close.
    */
   final CloseCommand closeCondition = new ProcessingDialogCondition(this, this);

}
