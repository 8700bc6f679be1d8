/*
 * Shows application messages as modal information dialogs over the owner frame, titled with that
 * frame's title. setModel must run before show, since it supplies the model used for the reminder
 * setting and the locale, and it loads the captions. Suppressed messages show nothing.
 * Reminder-type messages gain a check box bound to the model's reminder property, unless reminders
 * are already disabled.
 */
package com.misalia.app.swing.common;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.swingkit.layout.AlignedLayout;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

public final class MessageDialogPresenter implements MessageSink {

  private final JFrame owner;
  private CaptionBundle captions;
  private ApplicationModel model;

  public MessageDialogPresenter(JFrame owner) {
    this.owner = owner;
  }

  public void setModel(ApplicationModel model) {
    this.model = model;
    captions = CaptionBundles.forClass(Captions.class);
  }

  @Override
  public void show(Message message) {

    boolean isWithNoNotify = false;

    // A kind with no case here falls through and is shown as a plain message.
    switch (message.getKind()) {
    case SUPPRESSED: {
      return;
    }

    case WITH_NO_NOTIFY: {
      if (model.isLicenseReminderDisabled()) {
        return;
      }
      isWithNoNotify = true;
      break;
    }

    case PLAIN: {
      isWithNoNotify = false;
      break;
    }
    }

    JOptionPane.showMessageDialog(owner, createMessageComponent(
        message.getText(model.getBundleLoader().getLocale()),
        isWithNoNotify), owner.getTitle(), JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * Plain messages return the rendered text alone; otherwise the text is wrapped in a panel with
   * the check box row below it.
   */
  private JComponent createMessageComponent(String msgText,
      boolean isWithNoNotify) {

    JComponent renderedComponent = FormLayouts.apply(msgText);

    if (!isWithNoNotify) {
      return renderedComponent;
    }

    JPanel panel = new JPanel(new BorderLayout());
    panel.add(renderedComponent, BorderLayout.CENTER);
    panel.add(createNoNotifyPanel(), BorderLayout.SOUTH);
    return panel;
  }

  private JPanel createNoNotifyPanel() {

    JPanel panel = new JPanel(new AlignedLayout(2));
    JCheckBox chkBox = new JCheckBox();
    CaptionBinder.bind(captions, chkBox, "title.no.notify");
    ActionBinder.bind(model, chkBox, model.getReminderProperty());
    panel.add(chkBox);
    return panel;
  }

}
