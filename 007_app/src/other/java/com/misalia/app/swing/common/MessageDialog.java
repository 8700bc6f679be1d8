/*
 * Shows processing messages from a LogModel in a scrolling text area, with a guarded close button
 * and a "stay when finished" check box. The constructor calls init, which builds the panel through
 * the static createPanel. init also switches the window's close box to
 * MessageDialogWindowListener, which closes only when closeGuard is available. The check box takes
 * its start state from a preference. StayCheckBoxListener writes each click back to that
 * preference through persistStaysWhenFinished. The static createPanel can also be used on its own
 * to embed a message area in other containers.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import com.misalia.app.common.actions.ActionBinder;
import com.misalia.app.common.actions.DialogLifecycleListener;
import com.misalia.app.common.actions.SettingsModel;
import com.misalia.app.common.i18n.CaptionBinder;
import com.misalia.app.common.mlgadgets.BarPlacement;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.ui.widgets.FormLayouts;
import com.misalia.app.common.ui.widgets.MessageTextArea;
import com.misalia.app.uimodel.editor.LogModel;
import com.misalia.basis.meta.locale.LocaleContext;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.framework.core.captions.CaptionBundle;
import com.misalia.framework.core.captions.CaptionBundles;

/**
Dialog which displays processing status messages. The dialog also features a user option to stay
on screen when processing is finished.
**/

public class MessageDialog extends BaseDialog<LogModel>
{
   /**
    * The preference value is stored as the text "true" or "false" under one key in this node.
    */
   private final Preferences preferences=Preferences.forNode("com/misalia/app");

   public static JPanel createPanel(LogModel plainTextModel)
   {
      // The defaults are 120 columns and 10 rows.
      return createPanel(plainTextModel,120,10);
   }

   public static JPanel createPanel(LogModel plainTextModel,int columns,int rows)
   {
      JPanel panel=new JPanel(new BorderLayout());
      // MessageTextArea takes rows first and columns second, the reverse of this method's
      // parameter order.
      JTextArea textArea=new MessageTextArea(rows,columns);

      ActionBinder.bind(plainTextModel,textArea,plainTextModel.getMessages(),false);

      JScrollPane scrollPane=new JScrollPane(textArea);
      // The compound border adds 5 pixels of empty space above the scroll pane's existing border
      // and keeps that border inside it.
      scrollPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5,0,0,0),scrollPane.getBorder()));

      panel.add(scrollPane,java.awt.BorderLayout.CENTER);
      /*-**
      ** Reset the cursors of all components to the default.
      **-*/
      panel.setCursor(null);
      textArea.setCursor(null);
      scrollPane.setCursor(null);

      return panel;
   }

   /**
    * The field is package-private and stays null until init runs; StayCheckBoxListener reads it
    * and checks for null first.
    */
   JCheckBox stayCheckBox;
   boolean staysWhenFinished;

   public MessageDialog(JFrame frame,SettingsModel settingsModel,LocaleContext localeContext,boolean completionAutomaticallyClosesDialog)
   {
      this(frame,new LogModel(settingsModel,localeContext),completionAutomaticallyClosesDialog);
   }

   public MessageDialog(JFrame frame,LogModel logModel,boolean completionAutomaticallyClosesDialog)
   {
      super(frame,true,logModel,logModel.getLocaleContext());

      // The constructor argument only seeds the in-memory flag; isStaysWhenFinished reads the
      // stored preference, not this field.
      staysWhenFinished=completionAutomaticallyClosesDialog;
      init();
   }

   public void setStaysWhenFinished(boolean flag)
   {
      // Returning early when nothing changes keeps model listeners from being notified for a no-op
      // update.
      if (staysWhenFinished==flag) return;

      staysWhenFinished=flag;
      getModel().fireChanged();
   }

   /*-**
   ** Close action; it is only available while the flag above is set.
   **-*/
   final DialogLifecycleListener closeGuard=new MessageDialogCloseGuard(this,this);

   /**
    * Reports closeGuard.isComplete(), so the result is whatever the guard's lifecycle state is at
    * call time.
    */
   public boolean canClose()
   {
      return closeGuard.isComplete();
   }

   private void init()
   {
      enableEvents(java.awt.AWTEvent.WINDOW_EVENT_MASK);
      // With DO_NOTHING_ON_CLOSE, the window's close box does nothing by itself; the window
      // listener added next decides whether to trigger closeGuard.
      setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      addWindowListener(new MessageDialogWindowListener(this));

      CaptionBundle captionBundle=CaptionBundles.forClass(Captions.class);
      CaptionBinder.bind(captionBundle,this,"dialog.title.processing.status");

      JPanel messagePanel=createPanel(getModel());

      getContentPane().add(messagePanel,java.awt.BorderLayout.CENTER);

      getButtonBar().addCloseAction(closeGuard);

      /*-**
      ** Check box row
      **-*/
      stayCheckBox=new JCheckBox();
      // With no stored preference the default "false" applies, so the box starts unchecked.
      stayCheckBox.setSelected(isStaysWhenFinished());
      stayCheckBox.addActionListener(new StayCheckBoxListener(this));
      CaptionBinder.bind(captionBundle,stayCheckBox,"title.stay.when.finished");

      getButtonBar().add(stayCheckBox,BarPlacement.LEADING);
      // pack sizes the dialog to its contents before FormLayouts.adjust runs on the packed result.
      pack();

      FormLayouts.adjust(this);
   }

   public boolean isStaysWhenFinished()
   {
      // Boolean.parseBoolean returns true only for "true" in any letter case; any other stored
      // text reads as false.
      return Boolean.parseBoolean(preferences.get("message_dialog_stays_when_finished",Boolean.FALSE.toString()));
   }

   /**
    * This is package-private so StayCheckBoxListener can write the preference without a public
    * setter.
    */
   final void persistStaysWhenFinished(boolean newValue)
   {
      preferences.put("message_dialog_stays_when_finished",Boolean.toString(newValue));
   }
}
