/*
 * Shows the model's items in the single-selection list of a modal dialog and writes the user's
 * choice back to the model only on approval. The list is filled once from the model in the
 * constructor, so later changes to the items do not show. OK and a double click both go through
 * approve, which sets the model's selection and clears the cancelled flag before hiding the
 * dialog. Cancel and closing the window only hide it, leaving cancelled true and the model's
 * selection as it was.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.basis.data.item.LabeledItem;
import com.misalia.framework.ui.caption.CaptionBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;

/**
 * A modal dialog in which the user picks one item of a list ({@link ItemListSelectionModel}).
 * The dialog is cancelled unless the user approves a selected item (OK, or a double click).
 */
public class ItemListSelectionDialog extends JDialog {

    private final ItemListSelectionModel model;

    private final JList<LabeledItem> list;

    private final JButton okButton;

    /**
     * Starts true, so every way of closing except approve counts as cancelled. It is never set
     * back, so a dialog shown again after an approval still reports not cancelled.
     */
    private boolean cancelled = true;

    public ItemListSelectionDialog(JFrame owner, ItemListSelectionModel model, CaptionBundle captions,
            String titleKey) {
        super(owner, captions.get(titleKey), true);
        this.model = model;
        this.list = new JList<>(model.getItems().toArray(new LabeledItem[0]));
        this.okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
        build();
    }

    private void build() {
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setVisibleRowCount(8);
        list.setCellRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList<?> l, Object value, int index,
                    boolean selected, boolean focused) {
                // Shows each item by the model's text for it rather than by its toString, so names
                // appear in the model's locale.
                return super.getListCellRendererComponent(l, model.getText(value), index, selected, focused);
            }
        });
        // Preselects the model's current item and scrolls it into view. This runs before the
        // listeners are added, so it does not fire the OK-enabling listener, which is why OK's
        // enabled state is set by hand further down.
        if (model.getSelectedItem() != null) {
            list.setSelectedValue(model.getSelectedItem(), true);
        }
        list.addListSelectionListener(e -> okButton.setEnabled(list.getSelectedValue() != null));
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Approves only when an item is selected; otherwise a double click does nothing.
                if (e.getClickCount() == 2 && list.getSelectedValue() != null) {
                    approve();
                }
            }
        });
        okButton.setEnabled(list.getSelectedValue() != null);
        okButton.addActionListener(e -> approve());
        JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.addActionListener(e -> setVisible(false));

        JScrollPane scroller = new JScrollPane(list);
        scroller.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5), scroller.getBorder()));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(scroller, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void approve() {
        model.setSelectedItem(list.getSelectedValue());
        cancelled = false;
        setVisible(false);
    }

    /** Whether the dialog was closed without approving an item. */
    public boolean isCancelled() {
        return cancelled;
    }

    /** The item approved (or preselected, where the dialog was cancelled). */
    public LabeledItem getSelectedItem() {
        return model.getSelectedItem();
    }
}
