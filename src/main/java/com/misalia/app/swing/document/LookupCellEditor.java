package com.misalia.app.swing.document;

import com.misalia.app.common.model.CellData;
import com.misalia.app.common.model.LookupDocument;
import com.misalia.app.common.model.LookupItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import com.misalia.app.common.model.DocumentTableModel;
import com.misalia.app.common.border.CellBorder;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.core.util.resources.ItemConverter;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.icon.IconLoader;

/**
 * This editor class displays a selection box that contains the items from the {@link LookupDocument#getItems()}.
 * It is used for look up columns that refer to a {@link LookupDocument lookup document}.
 * Depending {@link LookupDocument#allowsNewItems()} either merely a value could be selected or
 * new item could be entered manually by the user.
 */
final class LookupCellEditor extends DefaultCellEditor {

    /**
     * The regular expression for a bracket suffix.
     */
    private static final String bracketSuffixRegex = "\\s*\\[.*\\]\\s*$";

    /**
     * The pattern for bracket suffix.
     */
    static final Pattern bracketSuffixPattern = Pattern.compile(bracketSuffixRegex);
	
    /**
     * Search icon.
     */
    private static final Icon searchIcon = IconLoader.load(LookupCellEditor.class, "s.gif", "search");

    /**
     * Containing panel.
     */
    private final JPanel panel;

    /**
     * Selection box with the lookup items.
     */
    final JComboBox comboBox;

    /**
     * The search button.
     */
    private final JButton searchButton;

    /**
     * The lookup document of the edited cell.
     */
    LookupDocument document;

    /**
     * Sets while the combo box values are updating.
     */
    boolean suppressEvents;

    /**
     * The selected item index in the {@link #comboBox combo box} or
     * -1 if no item has been selected.
     */
    int selectedIndex;

    /**
     * The current border.
     */
    private final CellBorder borderHelper = new CellBorder();

    /**
     * The translator for captions.
     */
    final StringResolver translator;

    /**
     * The table model.
     */
    final DocumentTableModel rowFinder;

    /**
     * The table with this editor.
     */
    final JTable table;

    /**
     * The localizer.
     */
    final Localizer dataSource;


    /**
     * Creates new instance.
     * @param frame JFrame parent frame
     * @param translator StringResolver the translator for names
     * @param captions a provider of captions
     * @param dataModel DocumentTableModel the table models with data
     * @param documentTable JTable the document table
     */
    public LookupCellEditor(JFrame frame,
                            StringResolver translator,
                            CaptionBundle captions,
                            DocumentTableModel dataModel,
                            JTable documentTable) {
        // The superclass wires the combo box as its delegate, so the value is read and editing
        // stopped through the combo box, even after line 147 swaps in the panel.
        super(new JComboBox());
        this.dataSource = captions.getLocalizer();
        this.table = documentTable;
        // This must run before line 147, which replaces editorComponent with the panel; after that
        // the cast would fail.
        this.comboBox = (JComboBox) editorComponent;
        this.translator = translator;
        this.searchButton = new JButton(searchIcon);

        initEditor(frame, translator);

        initSearchButton(frame, captions);

        this.panel = new JPanel(new BorderLayout());
        panel.add(comboBox, BorderLayout.CENTER);
        panel.add(searchButton, BorderLayout.EAST);
        panel.setBorder(BorderFactory.createCompoundBorder(
                borderHelper,
                BorderFactory.createEmptyBorder(1, 1, 1, 1)));
        // The table shows the panel with the combo box and search button, while the superclass
        // delegate still works on the combo box.
        editorComponent = panel;
        this.rowFinder = dataModel;
    }

    /**
     * Initializes editor and renderer.
     * @param frame {@link JFrame} parent frame
     * @param translator StringResolver basic translator
     */
    private void initEditor(final JFrame frame, StringResolver translator) {

        // Define renderer for combo box items.
        UnitListRenderer unitListRenderer =
                new UnitListRenderer(translator);
        comboBox.setRenderer(unitListRenderer);
        comboBox.setEditor(new ComboBoxEditorImpl());
        comboBox.addActionListener(new ComboActionListener(this));

        // Add editor listener
        addCellEditorListener(new LookupEditorListener(this, frame));
    }

    /**
     * Ensures that the row is visible.
     * @param table the document table .
     * @param row the row index in the view.
     */
    void ensureRowVisible(JTable table, int row) {
        CellEditApplier.showRow(table, row);
    }

    /**
     * Initializes the search button.
     * @param frame JFrame parent frame
     * @param captions a provider of captions
     */
    private void initSearchButton(final JFrame frame, CaptionBundle captions) {
        // Leaves about 10% room around the icon; a 16x16 icon gives a 17x17 minimum.
        searchButton.setMinimumSize(
                new Dimension(
                        (int) (searchIcon.getIconWidth() * 1.1),
                        (int) (searchIcon.getIconHeight() * 1.1)));
        searchButton.setContentAreaFilled(false);
        searchButton.setBorder(BorderFactory.createEtchedBorder());
        searchButton.addActionListener(
                new SearchActionListener(this, frame, captions));
    }

    /**
     * Gets the components for lookup cell editing.
     * @param table {@link JTable}
     * @param value the cell value.
     * @param isSelected whether the cell is to be rendered isSelected
     * @param row the row of the cell being edited
     * @param column the column of the cell being edited
     * @return {@link Component} the editor component.
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected,
                                                 int row, int column) {

        CellData currentRow = (CellData) value;
        this.document = currentRow.getLookupDocument();
        // The value must be a CellData. The document is assigned before this check, so it is set
        // even when the cell is rejected.
        if (!currentRow.isLookupEditable()) {
            throw new IllegalArgumentException("Not editable ");
        }

        // Copy items to selection box
        suppressEvents = true;
        // Removing and adding elements fires combo box events; listeners ignore them while
        // suppressEvents is set. The finally block clears the flag even if formatting an item
        // throws.
        try {
            DefaultComboBoxModel model = (DefaultComboBoxModel) comboBox.getModel();
            model.removeAllElements();
            // Items are added in getItems() order, so combo box index i is getItems().get(i).
            // LookupEditorListener and SelectRowTask rely on this when they read selectedIndex.
            for (LookupItem item : (List<LookupItem>) (List) document.getItems()) {
                model.addElement(formatItem(item, translator));
            }
        } finally {
            suppressEvents = false;
        }

        // Only an editable combo box lets typed text reach the listener through getSelectedItem.
        comboBox.setEditable(currentRow.isTextEntryAllowed());
        // Every edit starts with no selection, so stopping without a choice leaves selectedIndex
        // at -1.
        selectedIndex = -1;
        comboBox.setSelectedIndex(selectedIndex);

        // Define border
        borderHelper.setColor(table.getGridColor());
        // The same borderHelper is part of the panel border and the editor is reused across cells,
        // so all four sides are set again on every call.
        borderHelper.setTop(currentRow.hasTopBorder());
        borderHelper.setLeft(currentRow.hasLeftBorder());
        borderHelper.setBottom(currentRow.hasBottomBorder());
        borderHelper.setRight(currentRow.hasRightBorder());
        return editorComponent;
    }

    /**
     * Gets the current item values.
     * @return {@link List}&lt;{@link com.misalia.core.domain.data.DataItem}&gt;
     */
    final List<com.misalia.core.domain.data.DataItem> getItems() {
        // The document is null before the first edit and after a cancel; the result is then an
        // empty list.
        if (document == null) {
            return Collections.emptyList();
        }
        return ItemConverter.convert(document.getItems());
    }

    /**
     * Formats item to display in the combo box.
     *
     * @param item the item to format.
     * @param translator the StringResolver basic translator
     * @return {@link String}
     */
    private static String formatItem(LookupItem item, StringResolver translator) {
        // A name key that resolves to "Paris" with code 75 gives "Paris [75]";
        // bracketSuffixPattern matches the " [75]" part.
        return translator.resolve(item.getNameKey()) + " [" + item.getCode() + "]";
    }

    /**
     * Returns a index for item matching.
     *
     * @param text the name to search.
     * @param items the items to search
     * @param translator the StringResolver basic translator
     * @return int index in list or -1.
     */
    final int indexOfItem(String text,
                          List<LookupItem> items,
                          StringResolver translator) {
        // The index counts positions in the given list, not in the combo box. Only item names are
        // simplified; the search text is only normalized. The first match wins, and an empty list
        // gives -1.
        int index = 0;
        String textToFind = TextUtil.normalize(text);
        for (LookupItem item : items) {
            String tName = TextUtil.normalize(
                    TextUtil.simplify(
                            translator.resolve(item.getNameKey())
                    ));
            if (Equality.equal(textToFind, tName)) {
                return index;
            } else {
                index++;
            }
        }
        return -1;
    }
}
