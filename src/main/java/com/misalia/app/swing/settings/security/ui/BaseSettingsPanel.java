package com.misalia.app.swing.settings.security.ui;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.message.FormMessage;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.prefs.PreferenceStore2;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.SettingsListModel;
import com.misalia.app.swing.common.SwingCommand;
import com.misalia.client.session.AppSettings;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.model.MenuHost;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** Base implementation of user settings UI panel. */
public abstract class BaseSettingsPanel implements SwingCommand {
  protected final PreferenceStore2 context;
  protected final CaptionBundle translations;
  protected AppSettings model;
  protected JFrame frame;
  protected JComponent container;
  private JPanel buttonPanel;
  private static final Dimension BUTTON_SIZE = new Dimension(100, 30);

  /**
   * Initialize.
   */
  public BaseSettingsPanel(PreferenceStore2 context,
                           CaptionBundle translations) {
    this.context = context;
    this.translations = translations;
  }

  /**
   * container must be set before rebuildPanel. validateData may throw before anything is drawn.
   */
  @Override
  public void perform(JComponent frame, Object... objects) {
    container = frame;
    validateData(objects);
    rebuildPanel();
  }

  /**
   * Expects [JFrame, SettingsListModel] in that order. Any type mismatch throws the one prepared
   * RuntimeException.
   */
  private void validateData(Object... objects) {
    RuntimeException objectError =
        new RuntimeException("Error at " + this.getClass().getName()
            + ": data parameter must be a "
            + "ArrayList instance which has values: [JFrame, UserSettingsUiModel]!");
    if (objects.length == 0) {
      throw objectError;
    }
    if (!(objects[0] instanceof JFrame)) {
      throw objectError;
    }
    if (!(objects[1] instanceof SettingsListModel)) {
      throw objectError;
    }
    frame = (JFrame) objects[0];
    model = ((SettingsListModel) objects[1]).getSettings();
    // initUi runs only for a logged-in session. Otherwise subclass models stay unset and
    // rebuildPanel shows the login label instead.
    if (!model.isLoggedIn()) {
      return;
    }

    initUi();
  }

  /**
   * Initializes UI data.
   */
  protected abstract void initUi();

  /**
   * Rebuilds the user settings UI.
   */
  protected void rebuildPanel() {
    // Clearing first keeps repeated rebuilds from stacking copies of the content.
    container.removeAll();
    // model is null when validateData threw before assigning it.
    if (model == null || !model.isLoggedIn()) {
      container.add(createLoginLabel());
      return;
    }

    //noinspection MagicConstant
    container.setLayout(new GridLayout(1, 1));
    // A 1x1 grid makes the single content panel fill the container.
    container.add(createContent());
  }

  /** Creates a model for menu selection. */
  protected abstract MenuHost createSettingsModel();

  /**
   * Creates the settings content panel.
   *
   * @return Settings content panel.
   */
  protected abstract JPanel createContent();

  /**
   * Create Ok action.
   *
   * @return Ok action command.
   */
  protected abstract Action2 createOkAction();

  /**
   * Create Cancel action.
   *
   * @return Cancel action command.
   */
  protected abstract Action2 createCancelAction();

  /**
   * Creates a button with an icon.
   *
   * @param path path to a icon
   * @return Button with the icon.
   */
  protected JButton createButton(String path) {
    JButton button = new JButton(loadIcon(path));
    button.setPreferredSize(BUTTON_SIZE);
    return button;
  }

  /**
   * Loads an icon from svg.
   *
   * @param path path to a icon
   * @return icon.
   */
  protected Icon loadIcon(String path) {
    // Loaded from the classpath and scaled to 16x16 for the 100x30 buttons.
    return new FlatSVGIcon(getClass().getClassLoader().getResource(path))
        .derive(16, 16);
  }

  /**
   * User login component.
   *
   * @return User login prompt.
   */
  protected JLabel createLoginLabel() {
    return new JLabel("Please login.");
  }

  /**
   * Creates a Ok and Cancel button panel.
   *
   * @return Button panel.
   */
  protected JPanel getButtonPanel() {
    // Built once and cached. Later calls return the same panel with its first bindings, and
    // createSettingsModel runs only on the first build.
    if (buttonPanel != null) {
      return buttonPanel;
    }

    buttonPanel = new JPanel();
    //noinspection MagicConstant
    buttonPanel.setLayout(new GridLayout(1, 2));
    // Leaves 20 pixels of empty space on every side of the two buttons.
    buttonPanel.setBorder(BorderFactory
        .createEmptyBorder(20, 20, 20, 20));

    JButton okButton = createButton("icons/ok.svg");
    JButton cancelButton = createButton("icons/cancel.svg");

    MenuHost menuModel = createSettingsModel();

    CaptionBinder.bind(translations, okButton, Captions.KEY_BUTTON_APPLY);
    ComponentBinder.bind(menuModel, okButton, createOkAction());
    buttonPanel.add(okButton);

    CaptionBinder.bind(translations, cancelButton, Captions.KEY_BUTTON_CANCEL);
    ComponentBinder.bind(menuModel, cancelButton, createCancelAction());
    buttonPanel.add(cancelButton);

    return buttonPanel;
  }

  /**
   * Get User Settings context.
   *
   * @return User settings view context.
   */
  protected AppContext getUserSettingsModel() {
    return translations.getContext();
  }

  /**
   * Shows a warning dialog with the message.
   *
   * @param message FormMessage
   *                to show.
   */
  protected void showError(FormMessage message) {
    // The message is formatted in the context's locale. The title is this panel's translated
    // label.
    JOptionPane.showMessageDialog(frame, message.format(getUserSettingsModel().getLocale()),
        translations.translate(getLabel()), JOptionPane.WARNING_MESSAGE);
  }

}
