package com.misalia.app.swing.common;

import com.google.inject.assistedinject.Assisted;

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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.misalia.app.common.binding.ComponentBinder;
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

  @Inject
  UserSettingsDialog(@Localized CaptionBundle captions, @Assisted JFrame owner,
      @Assisted ChoiceModel model, @Assisted ViewContext source) {
    // Non-modal, so the owner frame stays usable while the dialog is open.
    super(owner, false);
    this.owner = owner;
    this.captions = captions;
    this.model = model;
    this.source = source;
    build();
  }
  
  @Override
  public void valueChanged(ListSelectionEvent e) {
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
    // Packing first gives the dialog its final size, so positioning relative to the owner uses
    // that size.
    this.pack();
    setLocationRelativeTo(owner);
  }

  /**
   * Clears the panel and rebuilds it with one block per menu item. Each block holds a heading, a
   * text pane bound to the item's label, and a panel the item attaches its own content to.
   */
  private void showDetails(MenuGroup item) {
    detailsPanel.removeAll();
    detailsPanel.setLayout(new BoxLayout(detailsPanel, BoxLayout.Y_AXIS));
    detailsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    item.forEach(menuItem -> {
      var itemPanel = new JPanel();
      itemPanel.setLayout(new BoxLayout(itemPanel, BoxLayout.Y_AXIS));
      var label = new JLabel(menuItem.getKey());
      // Children of a vertical BoxLayout need the same X alignment, or they are laid out offset
      // from each other.
      label.setAlignmentX(Component.LEFT_ALIGNMENT);
      // FlatLaf style class that renders the label as a heading.
      label.putClientProperty("FlatLaf.styleClass", "h2");
      itemPanel.add(label);
      LabelBinder.bindText(item.getModel(), label, menuItem.getKey());
      var details = new JTextPane();
      // Not opaque, so the details panel background shows through the text pane.
      details.setOpaque(false);
      details.setAlignmentX(Component.LEFT_ALIGNMENT);
      itemPanel.add(details);
      LabelBinder.bindText(item.getModel(), details, menuItem.getLabel());
      var content = new JPanel();
      content.setAlignmentX(Component.LEFT_ALIGNMENT);
      menuItem.attachTo(content);
      itemPanel.add(content);
      // Spacing goes only between blocks, so the first block has no gap above it.
      if (detailsPanel.getComponents().length > 0) {
        // add space
        detailsPanel.add(Box.createRigidArea(new Dimension(0, 50)));
      }
      detailsPanel.add(itemPanel);
    });
  }
}
