package com.misalia.app.swing.appauth;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.security.access.power.POWER;
import com.misalia.app.security.access.power.PowerSet;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.message.Message;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class implements the invocation of the authorized users dialog.
 */
public final class AppAuthMenuAction extends ActionBase {
  private final JFrame frame;
  private final TaskFactory license;
  private final ApplicationModel session;
  private final Translator translator;
  private final LocaleContext context;
  private final CaptionBundle messages;

  /**
   * Constructs an AppAuthMenuAction instance.
   *
   * @param owner     the action owner.
   * @param session   the UI session model.
   * @param context   the UI context.
   * @param translator used to translate locale objects.
  */
  public AppAuthMenuAction(JFrame owner, ApplicationModel session,
                           LocaleContext context, Translator translator) {
    frame = owner;
    // The license is read from the session once, here, and used for every later check.
    license = (TaskFactory) session.getCommandBus();

    this.session = session;
    this.context = context;
    this.translator = translator;
    this.messages = CaptionBundles.forClass(Captions.class);
  }

  /**
   * Displays a user selection dialog for authorizing other users to run the launching application.
   */
  public void performAction() {
    // canExecute() checks only the license and the session. Access rights are checked here, so a
    // user without them gets a warning instead of the dialog.
    if (hasRequiredAccess()) {
      AppAuthDialog dialog = new AppAuthDialog(frame, license,
          session.getCurrentAppModel(), session.getModelContext(), context, translator);
      // reload() must run before the dialog is shown, because it loads the data and builds the
      // dialog's components.
      dialog.reload();
      dialog.setVisible(true);
      // Each run uses a new dialog, disposed once setVisible returns.
      dialog.dispose();
    } else {
      showError(AppAuthMessages.errors.createMessage(
          AppAuthMessages.errorCode, new Object[]{license.getName()}));
    }
  }

  private void showError(Message msg) {
    JOptionPane.showMessageDialog(
        frame, msg.getText(context.getLocale()), messages.getString("dialog.title.app.auth"),
        JOptionPane.WARNING_MESSAGE);
  }

  @Override
  public boolean canExecute() {
    // The action is enabled only with a valid license and an active session.
    return hasLicense() && session.isSessionActive();
  }
  
  private boolean hasLicense() {
    return license.isValid();
  }

  private boolean hasRequiredAccess() {
    PowerSet access =
        PowerSet.from(license.getAccessCode());
    // An access code that yields no AccessRights is treated as having no authorization access.
    return access != null && access.has(POWER.DESIGN);

  }
}
