/*
 * Edits drop-down cells of the document tables, built on DefaultCellEditor's combo box. The
 * frame-based constructor wraps the combo in a bordered panel with a search button. Each edit
 * refills the combo from the cell's ComboOptions as 'label [code]' strings and starts with nothing
 * selected. It shares selectedIndex, options and updating with EditorSelectionListener,
 * EditorStopListener and MemberSelectAction, which track the choice and write the chosen option
 * back. The other two constructors give a bare combo that one click opens; the Translator one
 * fills it from a DocumentElement's choices after an empty item.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.border.BorderStyle;
import com.misalia.app.common.table.ComboOptions;
import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.table.EditableCell;
import com.misalia.app.common.binding.SelectableItem;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.basis.model.dimension.Member;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.core.util.text.MemberLists;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;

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
import javax.swing.UIManager;

final class ComboCellEditor extends DefaultCellEditor {

    private final JPanel wrapperPanel;
    private final BorderStyle borderStyle;
    private final JButton searchButton;
    /**
     * Turns item label keys into display text, both in formatItem and in the list renderer.
     */
    private final ViewContext translator;

    /**
     * Matches a trailing '[...]' and the whitespace around it, which is the code part that
     * formatItem appends and ComboEditor cuts off for display.
     */
    private static final String SUFFIX_REGEX = "\\s*\\[.*\\]\\s*$";
    static final Pattern SUFFIX_PATTERN = Pattern.compile(SUFFIX_REGEX);
    private static final Icon SEARCH_ICON = IconLoader.load(ComboCellEditor.class, "s.gif", "search");

    /**
     * The combo box itself, even after editorComponent has become the wrapper panel.
     */
    final JComboBox combo;
    final BundleLoader eventHub;
    final DataTable tableData;
    final JTable table;

    /**
     * Options of the cell being edited. They are set by getTableCellEditorComponent, set back to
     * null when editing is canceled, and null before any edit.
     */
    ComboOptions options;
    /**
     * Index into the combo, and so into the items of options, of the current choice; -1 means
     * none.
     */
    int selectedIndex;
    /**
     * True while the combo model is being refilled, so EditorStopListener ignores any stop that
     * arrives meanwhile.
     */
    boolean updating;

    @SuppressWarnings("unchecked")
    ComboCellEditor(final JFrame frame, final ViewContext translator, final CaptionBundle captions, final DataTable tableData, final JTable table) {
        super(new JComboBox());

        /* 初期化 */

        wrapperPanel = new JPanel(new BorderLayout());
        borderStyle = new BorderStyle();
        searchButton = new JButton(SEARCH_ICON);

        eventHub = captions.getLoader();

        /* 設定 */

        this.table = table;
        // The combo must be taken from editorComponent here, before editorComponent is replaced by
        // the wrapper panel below.
        this.combo = (JComboBox) editorComponent;
        this.translator = translator;

        // フィールドパネルにボーダーを設定
        wrapperPanel.setOpaque(false);
        wrapperPanel.setBorder(BorderFactory.createCompoundBorder(
                borderStyle,
                BorderFactory.createEmptyBorder(1, 1, 1, 1)
        ));

        // フィールドと検索ボタンを追加
        wrapperPanel.add(combo, BorderLayout.CENTER);
        wrapperPanel.add(searchButton, BorderLayout.EAST);

        // コンボボックスの設定
        configureEditor(frame, translator);

        // 検索ボタンの設定
        configureButton(frame, captions);

        // From here the table receives the panel holding combo and button, while
        // DefaultCellEditor's delegate still reads and sets the combo's selection.
        editorComponent = wrapperPanel;

        this.tableData = tableData;
    }

    /**
     * The choice editor of a document table's body: a plain combo whose items the resolver names;
     * one click starts editing.
     */
    ComboCellEditor(final com.misalia.basis.util.text.StringResolver resolver) {
        super(new JComboBox());
        setClickCountToStart(1);
        this.wrapperPanel = null;
        this.borderStyle = null;
        this.searchButton = null;
        this.eventHub = null;
        this.tableData = null;
        this.table = null;
        this.translator = resolver;
        this.combo = (JComboBox) editorComponent;
        combo.setRenderer(new com.misalia.app.common.swing.UnitListRenderer(resolver));
    }

    /** The item of a drop-down cell of the document tables that stands for no choice. */
    final Object emptyValue = "";
    /** The element cell being edited (the document tables); null otherwise. */
    com.misalia.app.common.document.DocumentElement cell;
    /** The table of the element cell being edited (the document tables); null otherwise. */
    JTable editingTable;
    /** True while the choices of an element cell are being filled in, so no edit is taken. */
    boolean settingValue;
    /** True for the drop-down editor of the document tables, whose cells are DocumentElements. */
    private boolean elementCells;

    /**
     * The drop-down editor of the document tables: a plain combo of the cell's choices after an
     * empty item; one click starts editing.
     */
    ComboCellEditor(final com.misalia.basis.util.collections.Translator trans) {
        super(new JComboBox());
        setClickCountToStart(1);
        this.wrapperPanel = null;
        this.borderStyle = null;
        this.searchButton = null;
        this.eventHub = null;
        this.tableData = null;
        this.table = null;
        this.translator = null;
        this.combo = (JComboBox) editorComponent;
        this.elementCells = true;
        combo.setRenderer(new ComboItemRenderer(this, trans));
        addCellEditorListener(new ComboEditorListener(this));
    }

    /** コンボボックスの表示と編集を設定する */

    private void configureEditor(final JFrame frame, final ViewContext translator) {
        combo.setRenderer(new ListRenderer(translator));
        combo.setEditor(new ComboEditor());

        // 選択肢が変更されたとき
        combo.addActionListener(new EditorSelectionListener(this));

        // 編集が完了したとき
        addCellEditorListener(new EditorStopListener(this, frame));
    }

    private void styleColumn(final JTable table, final int column) {
        ComponentSizer.fitColumn(table, column);
    }

    /** 検索ボタンを設定する */

    private void configureButton(final JFrame frame, final CaptionBundle captions) {
        searchButton.setMinimumSize(new Dimension((int) (SEARCH_ICON.getIconWidth() * 1.1), (int) (SEARCH_ICON.getIconHeight() * 1.1)));
        searchButton.setContentAreaFilled(false);

        searchButton.addActionListener(new MemberSelectAction(this, frame, captions));
    }

    @Override
    @SuppressWarnings("unchecked")
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected, final int row, final int column) {
        // Element-cell path: the empty item goes first, so combo index 0 means no choice and the
        // cell's choices start at index 1. settingValue stays true across the refill and across
        // the delegate's setValue, which selects the cell's current choice.
        if (elementCells) {
            this.cell = (com.misalia.app.common.document.DocumentElement) value;
            this.editingTable = table;
            settingValue = true;
            combo.removeAllItems();
            combo.addItem(emptyValue);
            for (final Object element : cell.getChoices()) {
                combo.addItem(element);
            }
            delegate.setValue(cell.getChoice());
            settingValue = false;
            return editorComponent;
        }
        // セルの値
        final EditableCell cell = (EditableCell) value;

        applyStyle(cell);

        // 選択肢の設定
        options = cell.getOptions();
        // A non-editable cell must never reach this editor; it is rejected with
        // IllegalArgumentException.
        if (!cell.isEditable()) {
            throw new IllegalArgumentException("Not editable ");
        }

        // 選択肢を設定
        updating = true;
        try {
            // The cast assumes the combo still has the DefaultComboBoxModel that a new JComboBox
            // starts with.
            final DefaultComboBoxModel model = (DefaultComboBoxModel) combo.getModel();
            model.removeAllElements();

            // Items are added in list order, so combo index i names entry i of options.getItems();
            // EditorStopListener relies on that.
            for (final SelectableItem item : (List<SelectableItem>) (List) options.getItems()) {
                model.addElement(formatItem(item, translator));
            }
        } finally {
            updating = false;
        }

        // 直接入力は不可
        combo.setEditable(false);

        // 未選択にする
        selectedIndex = -1;
        combo.setSelectedIndex(selectedIndex);

        return editorComponent;
    }

    /** 選択肢を返す。未設定なら空のリスト */

    final List<Member> getItems() {
        // Without options (no edit yet, or after a cancel) there is nothing to offer, so
        // MemberSelectAction gets an empty list.
        if (options == null) {
            return Collections.emptyList();
        }

        return MemberLists.fromItems(options.getItems());
    }

    /** 「表示値 [コード]」の形式の文字列を返す */

    private static String formatItem(final SelectableItem value, final ViewContext translator) {
        // For example, a label key translated to 'North' with code 'N1' gives 'North [N1]', which
        // ComboEditor shows as 'North'.
        return translator.translate(value.getLabelKey()) + " [" + value.getCode() + "]";
    }

    /** 表示値が一致する項目の位置を返す。見つからなければ -1 */

    private int findIndex(final String captionText, final List<SelectableItem> items, final ViewContext translator) {
        int index = 0;

        final String text = TextUtil.normalize(captionText);

        for (final SelectableItem details : items) {
            final String itemText = TextUtil.normalize(TextUtil.clean(translator.translate(details.getLabelKey())));
            if (Strings.equal(text, itemText)) {
                return index;
            }

            ++index;
        }

        return -1;
    }

    /** セルに合わせて枠線を設定する */

    private void applyStyle(final EditableCell cell) {
        // All four sides are reset for each cell because the style object is shared across edits.
        borderStyle.setColor(UIManager.getColor("Fp.borderColor"));
        borderStyle.setLeft(cell.hasLeftBorder());
        borderStyle.setTop(cell.hasTopBorder());
        borderStyle.setBottom(cell.hasBottomBorder());
        borderStyle.setRight(cell.hasRightBorder());
    }
}
