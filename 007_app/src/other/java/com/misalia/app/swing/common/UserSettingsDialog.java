/*
 * Non-modal dialog that lists the action groups of a SettingsSelection on the left and shows the
 * items of the selected group on the right. The constructor builds the whole UI and selects the
 * first row. Each selection change reaches valueChanged, which rebuilds the right panel through
 * showRole. Each item fills its own panel through apply, using the owner frame and the shared
 * settings. Pressing Escape disposes the dialog.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class UserSettingsDialog extends JDialog implements ListSelectionListener {

  /**
   * Also used to place the split divider.
   */
  private static final int WIDTH = 650;
  private static final int HEIGHT = 520;
  private final JFrame owner;
  private final CaptionBundle messages;
  private final SettingsSelection settings;
  private final Translator formatter;
  private final JPanel contentPanel = new JPanel();
  private JList<ActionGroup> roleList = new JList<>();

  @Inject
  UserSettingsDialog(@SwingCaptions CaptionBundle captionBundle, @Assisted JFrame owner,
      @Assisted SettingsSelection settingsSelection, @Assisted Translator translator) {
    // False makes the dialog non-modal, so the owner frame stays usable while it is open.
    super(owner, false);
    this.owner = owner;
    messages = captionBundle;
    settings = settingsSelection;
    formatter = translator;
    buildUi();
  }

  @Override
  public void valueChanged(ListSelectionEvent listSelectionEvent) {
    // When the selection is cleared there is nothing to show, and the panel keeps its previous
    // content.
    if (roleList.getSelectedValue() == null) return;

    showRole(roleList.getSelectedValue());
  }

  private void buildUi() {
    CaptionBinder.bindCaption(messages, this, "dialog.title.user.settings");
    roleList.setCellRenderer(
        new LocaleComboRenderer(formatter));
    // The list's contents and selection come from the settings' selection model.
    ActionBinder.bindList(settings, roleList, settings.getSelectionModel());
    var rightPanel = new JPanel(new BorderLayout());
    rightPanel.add(contentPanel, BorderLayout.NORTH);
    var leftPane = new JScrollPane(roleList);
    var rightPane = new JScrollPane(rightPanel);
    // The 1 is JSplitPane.HORIZONTAL_SPLIT, which puts the list on the left and the content on the
    // right.
    var splitPane = new JSplitPane(1, leftPane, rightPane);
    // Puts the divider at a quarter of the width, less the divider size. For example, with a
    // divider size of 10 it lands at (650 - 10) * 0.25 = 160 pixels.
    splitPane.setDividerLocation(
        (int) ((WIDTH - splitPane.getDividerSize()) * 0.25));
    getContentPane().add(splitPane);
    // The listener is added before index 0 is selected, so the first group is shown at once. With
    // an empty list nothing is selected and the right side stays blank.
    roleList.addListSelectionListener(this);
    roleList.setSelectedIndex(0);
    bindEscapeKey();

    setSize(new Dimension(WIDTH, HEIGHT));
    setLocationRelativeTo(owner);
  }

  private void bindEscapeKey() {
    // A fresh object is used as the action key, so it cannot collide with another entry in the
    // input or action maps.
    var actionKey = new Object();
    // The 2 is WHEN_IN_FOCUSED_WINDOW and 27 is the Escape key code, so Escape closes the dialog
    // wherever focus is inside it.
    getRootPane().getInputMap(2).put(KeyStroke.getKeyStroke(27, 0), actionKey);
    getRootPane().getActionMap().put(actionKey, new CloseDialogAction(this));
  }

  private void showRole(ActionGroup role) {
    // The panel is hidden while it is rebuilt and made visible again when an item is added. If the
    // group has no items, it stays hidden.
    contentPanel.setVisible(false);
    contentPanel.removeAll();
    // The 1 is BoxLayout.Y_AXIS, so the items stack vertically.
    contentPanel.setLayout(new BoxLayout(contentPanel, 1));
    contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    for (ActionItem item : role) {
      var itemPanel = new JPanel();
      itemPanel.setLayout(new BoxLayout(itemPanel, 1));
      itemPanel.setAlignmentX(0.0F);
      itemPanel.setAlignmentY(0.0F);
      var nameLabel = new JLabel(item.getName());
      nameLabel.setAlignmentX(0.0F);
      nameLabel.putClientProperty("FlatLaf.styleClass", "h2");
      itemPanel.add(nameLabel);
      // The item name serves as the caption key in the group's own caption bundle.
      CaptionBinder.bindCaption(role.getCaptions(), nameLabel, item.getName());
      var itemDescription = item.getDescription();
      if (itemDescription != null && !itemDescription.isEmpty()) {
        var descrLabel = new JTextPane();
        descrLabel.setOpaque(false);
        descrLabel.setAlignmentX(0.0F);
        itemPanel.add(descrLabel);
        // The description text is likewise used as a caption key.
        CaptionBinder.bindCaption(role.getCaptions(), descrLabel, itemDescription);
      }

      itemPanel.add(Box.createVerticalStrut(10));
      var component = new JPanel();
      component.setAlignmentX(0.0F);
      // The item builds its own controls into this panel.
      item.apply(component, owner, settings);
      itemPanel.add(component);
      // The 50-pixel gap goes only between items, never before the first one.
      if (contentPanel.getComponents().length > 0) {
        contentPanel.add(Box.createRigidArea(new Dimension(0, 50)));
      }

      contentPanel.add(itemPanel);
      contentPanel.setVisible(true);
    }

  }

}
