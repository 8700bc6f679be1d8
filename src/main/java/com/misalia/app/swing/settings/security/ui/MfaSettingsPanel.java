/*
 * Lets a logged-in user switch MFA on or off. initUi creates and loads the MfaModel, and
 * createContent binds an enable checkbox to the model's toggle. Below it sit a details area with
 * the secret key, QR image and description, and then the shared buttons. MfaRefreshListener
 * decides which of those show after each model change, calling renderQrCode to draw the image. OK
 * wraps MfaToggleAction, which verifies a code before saving or else disables MFA, and Cancel runs
 * MfaCheckAction.
 */
package com.misalia.app.swing.settings.security.ui;

import com.google.zxing.WriterException;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.prefs.PreferenceStore2;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.ImagePanel;
import com.misalia.app.swing.settings.security.model.MfaModel;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.model.MenuHost;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 多要素認証パネル。
 */
public class MfaSettingsPanel extends BaseSettingsPanel {

  /**
   * Null until initUi; MfaCheckAction, MfaToggleAction and MfaRefreshListener all read this field
   * directly.
   */
  MfaModel mfaModel;

  /**
   * Initializes component.
   *
   * @param context      System storage.
   * @param translations UI captions and messages.
   */
  public MfaSettingsPanel(PreferenceStore2 context, CaptionBundle translations) {
    super(context, translations);
  }

  /**
   * Package-visible so MfaCheckAction can read the checkbox's current selection.
   */
  final JCheckBox enableCheckBox = new JCheckBox();
  private JTextField secretKeyField = new JTextField(30);
  private ImagePanel qrCodePanel = new ImagePanel();

  @Override
  public String getLabel() {
    return Captions.KEY_MFA;
  }

  @Override
  public String getTooltip() {
    return Captions.KEY_MFA_INFO;
  }

  @Override
  protected void initUi() {
    mfaModel = new MfaModel(model);
    // load fetches the config and secret, then sets the toggle to whether a secret exists, so the
    // widgets bound afterwards start from the saved state.
    mfaModel.load();
  }

  @Override
  protected JPanel createContent() {
    JPanel panel = new JPanel();

    panel.setLayout(new javax.swing.BoxLayout(panel, javax.swing.BoxLayout.Y_AXIS));
    panel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
    panel.add(createEnableRow());
    panel.add(createDetailsRow());
    return panel;
  }

  private JPanel createEnableRow() {
    ComponentBinder.bind(mfaModel, enableCheckBox, mfaModel.getEnabledState());
    JPanel panel = new JPanel(new WrapLayout(FlowLayout.LEFT));
    panel.add(enableCheckBox);
    panel.add(CaptionBinder.bind(enableCheckBox, translations, Captions.KEY_MFA_ENABLE));
    return panel;
  }

  private JPanel createDetailsRow() {
    JPanel detailsPanel = new JPanel(new BorderLayout());
    detailsPanel.add(createSecretKeyRow(), BorderLayout.NORTH);
    detailsPanel.add(qrCodePanel, BorderLayout.CENTER);
    detailsPanel.add(createDescriptionRow(), BorderLayout.SOUTH);
    // Starts hidden; only the refresh listener makes it visible.
    detailsPanel.setVisible(false);

    // The first call to getButtonPanel builds the OK and Cancel actions from mfaModel, so initUi
    // must have run.
    JPanel buttonPanel = getButtonPanel();

    JPanel detailsWithBottom = new JPanel(new BorderLayout());
    detailsWithBottom.add(detailsPanel, BorderLayout.CENTER);
    detailsWithBottom.add(buttonPanel, BorderLayout.SOUTH);

    // The details panel is passed as the listener's first panel and the button panel as its
    // second. Details therefore show only when canEnable holds, and the buttons show only while
    // isChanged.
    mfaModel.addSelectionObserver(new MfaRefreshListener(this, detailsPanel, buttonPanel));

    return detailsWithBottom;
  }

  private JPanel createSecretKeyRow() {
    // Display-only: the user copies the secret but cannot edit it here, although the bound
    // SecretKeyValue reports itself as writable.
    secretKeyField.setEditable(false);
    secretKeyField.setBorder(null);
    ComponentBinder.bind(mfaModel, secretKeyField, mfaModel.getSecretKey());

    JPanel panel = new JPanel(new WrapLayout(FlowLayout.CENTER));
    panel.add(CaptionBinder.bind(secretKeyField, translations, Captions.KEY_MFA_SECRET_KEY));
    panel.add(secretKeyField);
    return panel;
  }

  private JPanel createDescriptionRow() {
    JLabel labelForDescription = new JLabel();
    JPanel panelForDescription = new JPanel(new WrapLayout(FlowLayout.CENTER));
    CaptionBinder.bind(translations, labelForDescription, Captions.KEY_MFA_DESCRIPTION);
    panelForDescription.add(labelForDescription);
    return panelForDescription;
  }

  /**
   * Returns true once the image is set. On a WriterException it shows a warning titled with the
   * MFA caption, returns false and leaves the previous image in place.
   */
  final boolean renderQrCode() {
    try {
      qrCodePanel.setImage(mfaModel.getQrCode());
      return true;
    } catch (WriterException error) {
      error.printStackTrace();
      JOptionPane.showMessageDialog(JOptionPane.getRootFrame(),
          error.getMessage(),
          translations.translate(Captions.KEY_MFA),
          JOptionPane.WARNING_MESSAGE);
      return false;
    }
  }

  @Override
  protected MenuHost createSettingsModel() {
    return mfaModel;
  }

  @Override
  protected Action2 createOkAction() {
    return new ButtonAction(frame,
        translations.getContext(),
        new MfaToggleAction(this),
        true);
  }

  @Override
  protected Action2 createCancelAction() {
    return new MfaCheckAction(this);
  }

}
