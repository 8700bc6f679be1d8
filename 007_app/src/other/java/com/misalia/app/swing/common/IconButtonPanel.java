/*
 * A titled gadget panel whose only content is a left-aligned icon button. The button's caption
 * comes from the caption bundle of the given class, and a click runs the given command through an
 * ActionButtonAdapter tied to the frame. The panel cannot be collapsed, and its body is the button
 * row that createHeader builds.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class IconButtonPanel extends TitledGadgetPanel {
  private final CaptionBundle captions;
  private final SettingsModel settings;
  private final Command adapter;
  private final String buttonKey;
  private final Icon icon;

  public IconButtonPanel(final JFrame frame, final SettingsModel settings, final Command action,
                         final LocaleContext locale, final Class captionClass, final String labelResKey,
                         final String buttonResKey, final Icon icon) {
    // The label key goes to the superclass for the title, while the button key is kept here for
    // the button caption.
    super(settings, locale, captionClass, labelResKey);
    this.settings = settings;
    this.captions = CaptionBundles.forClass(captionClass);
    this.adapter = new ActionButtonAdapter(frame, action);
    this.buttonKey = buttonResKey;
    this.icon = icon;
    // Called only after every field is assigned, so any layout code it runs sees the captions,
    // adapter, key and icon already set.
    buildLayout();
  }

  @Override
  public boolean isCollapsible() {
    return false;
  }

  protected JPanel createHeader() {
    final JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    final JButton sendButton = new JButton();
    CaptionBinder.applyCaption(this.captions, sendButton, this.buttonKey);
    sendButton.setIcon(this.icon);
    sendButton.setHorizontalAlignment(SwingConstants.LEFT);
    // Binding goes through the adapter rather than the raw command, so clicks run with the frame
    // the adapter was given.
    ActionBinder.bindButton(this.settings, sendButton, this.adapter);
    topPanel.add(sendButton);

    return topPanel;
  }

  @Override
  protected JComponent createBody() {
    // Each call builds a new panel and button rather than reusing an earlier one.
    return this.createHeader();
  }
}
