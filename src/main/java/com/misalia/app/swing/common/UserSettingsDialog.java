/*
 * Non-modal settings dialog with a list on the left of a horizontal split and the details of the
 * selected entry on the right. It is built along one of two paths. The injected constructor binds
 * a ChoiceModel of menu groups and fills detailsPanel once through build. The other constructor
 * binds a SettingsSelection of action groups and rebuilds contentPanel through showRole each time
 * the list selection changes. Each path leaves the other path's fields unset or unused, and both
 * centre the dialog on its owner.
 */
package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;

import java.awt.BorderLayout;
import java.awt.Component;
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

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.basis.util.collections.Translator;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;

/** Dialog for the user settings. */
public final class UserSettingsDialog extends JDialog implements ListSelectionListener {
  private final CaptionBundle captions;
  private final JFrame owner;
  private final ChoiceModel model;
  private final ViewContext source;
  private final JPanel detailsPanel = new JPanel();
  private static final int WIDTH = 650;
  private static final int HEIGHT = 520;
  /**
   * messages, settings and formatter are set only by the SettingsSelection constructor; the
   * injected path leaves them null.
   */
  private CaptionBundle messages;
  private SettingsSelection settings;
  private Translator formatter;
  private final JPanel contentPanel = new JPanel();
  private JList<ActionGroup> roleList = new JList<>();

  @Inject
  UserSettingsDialog(@Localized CaptionBundle captions, @Assisted JFrame owner,
      @Assisted ChoiceModel model, @Assisted ViewContext source) {
    super(owner, false);
    this.owner = owner;
    this.captions = captions;
    this.model = model;
    this.source = source;
    build();
  }

  /**
   * Non-modal dialog over a settings selection: action groups are listed on the left, and the
   * items of the selected group are laid out on the right.
   */
  UserSettingsDialog(CaptionBundle captionBundle, JFrame owner,
      SettingsSelection settingsSelection, Translator translator) {
    super(owner, false);
    this.owner = owner;
    this.captions = captionBundle;
    // build is not used on this path, which leaves model and source null.
    this.model = null;
    this.source = null;
    messages = captionBundle;
    settings = settingsSelection;
    formatter = translator;
    buildUi();
  }
  
  @Override
  public void valueChanged(ListSelectionEvent e) {
    // A cleared selection leaves the current content in place instead of rendering nothing.
    if (roleList.getSelectedValue() == null) return;

    showRole(roleList.getSelectedValue());
  }

  private void buildUi() {
    CaptionBinder.bindCaption(messages, this, "dialog.title.user.settings");
    roleList.setCellRenderer(
        new LocaleComboRenderer(formatter));
    ActionBinder.bindList(settings, roleList, settings.getSelectionModel());
    var rightPanel = new JPanel(new BorderLayout());
    // Placed at NORTH so the content keeps its preferred height instead of stretching to fill the
    // scroll area.
    rightPanel.add(contentPanel, BorderLayout.NORTH);
    var leftPane = new JScrollPane(roleList);
    var rightPane = new JScrollPane(rightPanel);
    // HORIZONTAL_SPLIT puts the list and the content side by side.
    var splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPane, rightPane);
    // Gives the list about a quarter of the fixed width: with a 10-pixel divider the location is
    // (650 - 10) * 0.25 = 160.
    splitPane.setDividerLocation(
        (int) ((WIDTH - splitPane.getDividerSize()) * 0.25));
    getContentPane().add(splitPane);
    // The listener is added before the first row is selected, so the first group is shown at once;
    // on an empty list JList ignores the index and nothing is shown.
    roleList.addListSelectionListener(this);
    roleList.setSelectedIndex(0);
    bindEscapeKey();

    setSize(new Dimension(WIDTH, HEIGHT));
    setLocationRelativeTo(owner);
  }

  private void bindEscapeKey() {
    var actionKey = new Object();
    // Condition 2 is WHEN_IN_FOCUSED_WINDOW and key code 27 is Escape, so Escape anywhere in the
    // dialog triggers CloseDialogAction; a fresh Object as the action key cannot collide with
    // existing entries.
    getRootPane().getInputMap(2).put(KeyStroke.getKeyStroke(27, 0), actionKey);
    getRootPane().getActionMap().put(actionKey, new CloseDialogAction(this));
  }

  private void showRole(ActionGroup role) {
    // The panel stays hidden while it is cleared and refilled and is made visible again only
    // inside the loop, so a group with no items leaves it hidden.
    contentPanel.setVisible(false);
    contentPanel.removeAll();
    // Items stack from top to bottom.
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
    contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    for (ActionItem item : role) {
      var itemPanel = new JPanel();
      itemPanel.setLayout(new BoxLayout(itemPanel, BoxLayout.Y_AXIS));
      itemPanel.setAlignmentX(0.0F);
      itemPanel.setAlignmentY(0.0F);
      var nameLabel = new JLabel(item.getName());
      nameLabel.setAlignmentX(0.0F);
      // Asks FlatLaf to style the name as an h2 heading; other look and feels ignore this client
      // property.
      nameLabel.putClientProperty("FlatLaf.styleClass", "h2");
      itemPanel.add(nameLabel);
      // The label's text is then bound to the caption for the item name in the group's bundle,
      // with the raw name as its initial text.
      CaptionBinder.bindCaption(role.getCaptions(), nameLabel, item.getName());
      var itemDescription = item.getDescription();
      if (itemDescription != null && !itemDescription.isEmpty()) {
        var descrLabel = new JTextPane();
        descrLabel.setOpaque(false);
        descrLabel.setAlignmentX(0.0F);
        itemPanel.add(descrLabel);
        CaptionBinder.bindCaption(role.getCaptions(), descrLabel, itemDescription);
      }

      itemPanel.add(Box.createVerticalStrut(10));
      var component = new JPanel();
      component.setAlignmentX(0.0F);
      // The item fills this empty panel itself, given the owner frame and the settings selection.
      item.apply(component, owner, settings);
      itemPanel.add(component);
      // A 50-pixel gap precedes every item except the first.
      if (contentPanel.getComponents().length > 0) {
        contentPanel.add(Box.createRigidArea(new Dimension(0, 50)));
      }

      contentPanel.add(itemPanel);
      contentPanel.setVisible(true);
    }

  }

  private void build() {
    LabelBinder.bindText(captions, this, "dialog.title.user.settings");
    var itemList = new JList<>();
    itemList.setCellRenderer(new ListRenderer(source));
    ComponentBinder.bind(model, itemList, model.getSelectionBinding());
    var itemScroller = new JScrollPane(itemList);
    var detailsScroller = new JScrollPane(this.detailsPanel);
    var splitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, itemScroller, detailsScroller);
    splitter.setDividerLocation((int) ((splitter.getSize().getWidth() - splitter.getDividerSize()) * 0.25));
    // show the details of the current selection
    showDetails((MenuGroup) itemList.getSelectedValue());
    getContentPane().add(splitter);
    this.pack();
    setLocationRelativeTo(owner);
  }

  /**
   * Unlike showRole, every item gets a description pane, the label and the text are bound through
   * the group's own model, and the panel is not hidden during the rebuild.
   */
  private void showDetails(MenuGroup item) {
    detailsPanel.removeAll();
    detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.Y_AXIS));
    detailsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    item.forEach(menuItem -> {
      var itemPanel = new JPanel();
      itemPanel.setLayout(new BoxLayout(itemPanel, BoxLayout.Y_AXIS));
      var label = new JLabel(menuItem.getKey());
      label.setAlignmentX(Component.LEFT_ALIGNMENT);
      label.putClientProperty("FlatLaf.styleClass", "h2");
      itemPanel.add(label);
      LabelBinder.bindText(item.getModel(), label, menuItem.getKey());
      var details = new JTextPane();
      details.setOpaque(false);
      details.setAlignmentX(Component.LEFT_ALIGNMENT);
      itemPanel.add(details);
      LabelBinder.bindText(item.getModel(), details, menuItem.getLabel());
      var content = new JPanel();
      content.setAlignmentX(Component.LEFT_ALIGNMENT);
      // The menu item places its own controls into this panel.
      menuItem.attachTo(content);
      itemPanel.add(content);
      if (detailsPanel.getComponents().length > 0) {
        // add space
        detailsPanel.add(Box.createRigidArea(new Dimension(0, 50)));
      }
      detailsPanel.add(itemPanel);
    });
  }
}
