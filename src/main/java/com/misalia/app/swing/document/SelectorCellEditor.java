/*
 * Cell editor for form cells that shows either a combo of candidate members (SELECTION cells) or
 * an add button (CAPSULE cells), always with a search button beside it.
 * getTableCellEditorComponent sets the row model for each edit and refills the combo; the combo's
 * listener tracks selectedIndex, and applySelection, called through the SelectorEditorListener
 * registered here, jumps to the row of the chosen member or shows message "005" when that member
 * has no row yet. The add button adds a row and scrolls to it, and the search button opens a
 * selection dialog that sets the combo. The updating flag keeps these reactions off while the
 * combo is being refilled.
 */
package com.misalia.app.swing.document;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.border.EdgeBorder;
import com.misalia.app.common.document.CellKind;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.FormCell;
import com.misalia.app.common.document.FormRow;
import com.misalia.app.common.document.MemberItem;
import com.misalia.app.common.document.RowModel;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.gui.table.TableSupport;
import com.misalia.app.common.mlgadgets.MessageDialog;
import com.misalia.app.common.mlgadgets.SelectionDialog;
import com.misalia.app.common.mlgadgets.SelectionModel;
import com.misalia.basis.data.item.NamedItem;
import com.misalia.basis.data.source.DataSource;
import com.misalia.basis.util.collections.Translator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

final class SelectorCellEditor extends DefaultCellEditor {

    /**
     * Both icons load through CellRenderer's class loader and are scaled to 16x16.
     */
    private static final Icon SEARCH_ICON =
            new FlatSVGIcon(CellRenderer.class.getClassLoader().getResource("icons/search.svg"))
                    .derive(16, 16);

    private static final Icon ADD_ICON =
            new FlatSVGIcon(CellRenderer.class.getClassLoader().getResource("icons/plus.svg"))
                    .derive(16, 16);

    private final JFrame frame;

    private final EdgeBorder border = new EdgeBorder();

    private final JPanel panel = new JPanel(new BorderLayout());

    private final JComboBox combo;

    private final JButton searchButton = new JButton(SEARCH_ICON);

    private final JButton addButton = new JButton(ADD_ICON);

    private final Translator translator;

    private final DocumentModel document;

    private final JTable table;

    private final DataSource dataSource;

    /**
     * Row model of the cell being edited; replaced at the start of each
     * getTableCellEditorComponent call.
     */
    RowModel rowModel;

    /**
     * Combo index of the chosen candidate, or -1 when nothing counts as chosen.
     */
    private int selectedIndex;

    private boolean updating;

    @SuppressWarnings("unchecked")
    SelectorCellEditor(JFrame frame0, Translator translator0,
            com.misalia.framework.core.bundle.CatalogBundle catalogBundle,
            DocumentModel document, JTable table) {
        // DefaultCellEditor keeps the combo as its editor component; the constructor takes it as
        // combo, then swaps editorComponent for the panel, so the table shows the panel with the
        // combo inside it.
        super(new JComboBox());
        this.frame = frame0;
        this.dataSource = catalogBundle.getDataSource();
        this.table = table;
        combo = ((JComboBox) editorComponent);
        this.translator = translator0;

        this.panel.setOpaque(false);
        this.panel.setBorder(BorderFactory.createCompoundBorder(
                border,
                BorderFactory.createEmptyBorder(1, 1, 1, 1)
        ));
        setupSearchButton(catalogBundle);
        setupCombo();
        setupAddButton();
        editorComponent = panel;
        this.document = document;
    }

    private void setupCombo() {
        combo.setRenderer(new LocaleComboRenderer(translator));
        // The listener also runs while the combo is refilled; getTableCellEditorComponent sets
        // selectedIndex back to -1 after the refill.
        combo.addActionListener(e -> selectedIndex = combo.getSelectedIndex());
        addCellEditorListener(new SelectorEditorListener(this));
    }

    final void applySelection() {
        if (updating) return;
        if (rowModel == null) return;
        if (selectedIndex < 0) return;
        // Combo positions match candidate positions because the combo is filled in candidate
        // order; for example combo index 2 picks candidates.get(2).
        MemberItem item = (MemberItem) rowModel.getCandidates().get(selectedIndex);
        FormRow row = rowModel.findRow(item);
        if (row == null) {
            showMessage(item);
        } else {
            scrollToRow(row);
        }
    }

    private void setupAddButton() {
        // selectedIndex is set to -1 before editing stops, so applySelection, if it is reached
        // while editing stops, returns without jumping to a member row.
        addButton.addActionListener(e -> {
            if (updating) return;
            if (rowModel == null) return;
            selectedIndex = -1;
            stopCellEditing();
            // A null row from addRow means nothing to scroll to.
            FormRow row = rowModel.addRow();
            if (row != null) {
                scrollToRow(row);
            }
        });
    }

    private void showMessage(MemberItem item) {
        // Deferred with invokeLater so the dialog opens after the current event has been handled.
        SwingUtilities.invokeLater(() ->
                new MessageDialog(frame, dataSource).display(
                        DocumentMessages.messages.get("005", new Object[]{item})));
    }

    private void scrollToRow(FormRow row) {
        SwingUtilities.invokeLater(() -> {
            // The document's model row index is turned into a view index, so sorting or filtering
            // of the table is allowed for; a row hidden by the filter gives a negative index and
            // no selection.
            int index = table.convertRowIndexToView(document.getRowIndex(row));
            if (index >= 0) {
                selectRow(index);
            }
        });
    }

    private void selectRow(int row_index) {
        TableSupport.selectRow(table, row_index);
    }

    private void setupSearchButton(com.misalia.framework.core.bundle.CatalogBundle catalogBundle) {
        // The minimum size is 1.1 times the icon size, cut to an int: 1.1 * 16 = 17.6, so 17.
        searchButton.setMinimumSize(new Dimension(
                (int) (1.1 * SEARCH_ICON.getIconHeight()),
                (int) (1.1 * SEARCH_ICON.getIconWidth())));
        searchButton.setContentAreaFilled(false);
        searchButton.addActionListener(e -> {
            List list = getItems();
            int comboIndex = combo.getSelectedIndex();
            // No current combo selection, or an index outside the list, opens the dialog with
            // nothing preselected.
            NamedItem selectedItem =
                    comboIndex >= 0 && comboIndex < list.size()
                            ? (NamedItem) list.get(comboIndex) : null;
            SelectionDialog dialog =
                    new SelectionDialog(frame, new SelectionModel(list, selectedItem, dataSource.getContext()),
                            catalogBundle, "dialog.title.select.member");
            dialog.setVisible(true);
            if (!dialog.isCancelled()) {
                // The code reads the result right after setVisible returns; a selection not found
                // in the list gives -1, which clears the combo selection.
                int selectedIndex = list.indexOf(dialog.getSelection());
                combo.setSelectedIndex(selectedIndex);
            }
            // The dialog is disposed whether it was cancelled or not.
            dialog.dispose();
        });
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
        FormCell cell = (FormCell) value;
        applyStyle(cell);
        // The row model is taken before the editable check, so it changes even when the check
        // throws.
        rowModel = cell.getRowModel();
        if (!cell.isEditable()) {
            throw new IllegalArgumentException("Not editable ");
        }
        panel.removeAll();
        // The panel is rebuilt for each edit: the search button always goes EAST, and the CENTER
        // slot depends on the cell kind.
        panel.add(searchButton, BorderLayout.EAST);
        // Set during the refill so that applySelection and the add button's action do nothing
        // until the refill is done; the finally block clears the flag even if the refill throws.
        updating = true;
        try {
            DefaultComboBoxModel comboModel = (DefaultComboBoxModel) combo.getModel();
            comboModel.removeAllElements();
            for (MemberItem item : (List<MemberItem>) (List) rowModel.getCandidates()) {
                comboModel.addElement(formatItem(item, translator));
            }
        } finally {
            updating = false;
        }
        combo.setEditable(false);
        // Starting with no selection means opening the editor never chooses a member by itself.
        selectedIndex = -1;
        combo.setSelectedIndex(selectedIndex);
        addButton.setEnabled(true);
        CellKind kind = cell.getKind();
        switch (kind) {
            case SELECTION:
                panel.add(combo, BorderLayout.CENTER);
                break;
            case CAPSULE:
                panel.add(addButton, BorderLayout.CENTER);
                break;
            case VALUE:
                // VALUE cells are not meant to reach this editor and are rejected.
                throw new IllegalStateException(
                        "Wrong row addition method NOT_ADDABLE.");
        }
        return editorComponent;
    }

    @SuppressWarnings("unchecked")
    private List<? extends NamedItem> getItems() {
        if (rowModel == null) {
            // With no row model the search dialog gets an empty list.
            return Collections.emptyList();
        }
        return rowModel.getCandidates();
    }

    private static String formatItem(MemberItem item, Translator translator0) {
        // Formats the item as "translated name [label]", for example "Alpha [A1]"; String.valueOf
        // turns a null translation into the text "null".
        return String.valueOf(translator0.translate(item.getNameKey())) + " [" + item.label()
                + "]";
    }

    private void applyStyle(FormCell cell) {
        // Border color and edges follow the flags of each edited cell, and the color is read again
        // from UIManager on each edit.
        border.setColor(UIManager.getColor("Fp.borderColor"));
        border.setTopVisible(cell.isTopBorder());
        border.setBottomVisible(cell.isBottomBorder());
        border.setLeftVisible(cell.isLeftBorder());
        border.setRightVisible(cell.isRightBorder());
    }
}
