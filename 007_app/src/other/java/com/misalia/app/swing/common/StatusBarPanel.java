/*
 * Builds the status bar: the application title sits on the west and a login-and-role label on the
 * east. Both labels are coloured from UIManager keys and bound to value sources through
 * ActionBinder. The east label reads an AppLabelSource, which uses this panel's package-visible
 * locale field. A RoleSelector tooltip is installed on it only when the model has more than one
 * role.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.action.ActionBinder;
import com.misalia.app.common.action.ValueSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.basis.core.context.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public final class StatusBarPanel extends JPanel {
  private final ApplicationModel model;
  /**
   * Package-visible so that AppLabelSource can localise the role text.
   */
  final LocaleContext locale;
  private final CaptionBundle captions;

  private ValueSource<String> appLabelSource;

  public StatusBarPanel(final ApplicationModel model, final LocaleContext locale) {
    this.model = model;
    this.locale = locale;

    this.captions = CaptionBundles.forClass(Captions.class);
    this.setLayout(new BorderLayout());
    this.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
    // Rebuilding from getRGB gives a plain opaque Color, dropping any alpha and UIResource marker.
    // A missing key makes getColor return null, and getRGB then throws.
    this.setBackground(new Color(UIManager.getColor("Fp.StatusBar.background").getRGB()));

    final JLabel labelLabel = this.createLabel(model.getTitleSource());
    CaptionBinder.applyCaption(this.captions, (JComponent) labelLabel, "tooltip.current.app");

    // Created with this panel, whose locale field must already be set when the source computes its
    // value.
    this.appLabelSource = new AppLabelSource(this, model);
    final JLabel appLabel = this.createLabel(this.appLabelSource);

    // With one role or none there is nothing to switch to, so no role tooltip is added.
    if (model.getRoles().size() > 1) {
      final RoleSelector roleSelector = new RoleSelector(model);
      roleSelector.installTooltip(appLabel);
    }

    this.add(labelLabel, BorderLayout.WEST);
    this.add(appLabel, BorderLayout.EAST);
  }

  private JLabel createLabel(final ValueSource source) {
    final JLabel label = new JLabel();
    // The same binding path serves both labels, so each label follows its value source and the
    // locale.
    CaptionBinder.bindLocale(this.locale, ActionBinder.bindLabel(this.model, label, source));
    label.setHorizontalAlignment(SwingConstants.LEFT);
    label.setForeground(new Color(UIManager.getColor("Fp.StatusBar.foreground").getRGB()));

    return label;
  }
}
