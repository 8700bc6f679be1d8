/*
 * Dialog for browsing a ledger's change history. The upper part holds an edition-type field with a
 * search button, a delete button, and the since and to generations as two paged history tables
 * side by side. The lower part of a vertical split shows the delta table, with criteria and
 * show-difference buttons above it and a copy hint below. The constructor wraps the model's
 * commands and dialogs in actions before buildLayout, because the buttons are bound to them. The
 * delta table gets a LedgerTableTransferHandler and a popup menu so its rows can be copied as
 * quoted, tab-separated text.
 */
package com.misalia.app.swing.ledgerhistory;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.common.binding.CaptionText;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.DialogCloser;
import com.misalia.app.common.model.ListTableModel;
import com.misalia.app.common.binding.ValueProperty;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.layout.flow.WrapLayout;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.swing.common.CriteriaDialogAction;
import com.misalia.app.swing.common.FocusedComponentActionRouter;
import com.misalia.app.swing.common.PageNavigationPanel;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.app.uimodel.paging.PagingModel;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.util.collections.Translator;
import com.misalia.app.common.ui.UiAction;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellRenderer;

/**
 * Dialog that displays the ledger change history.
 *
 */
public class LedgerHistoryPanel extends BaseDialog {

    /**
     * Loaded once per class from icons/search.svg on the classpath and derived at 16 by 16.
     */
    private static final Icon SEARCH_ICON = new FlatSVGIcon(LedgerHistoryPanel.class.getClassLoader().getResource("icons/search.svg")).derive(16, 16);

    private final CaptionBundle captions;

    private LedgerHistoryModel model;

    private AppContext ledgerService;

    /**
     * Package-private because HistoryTimeTranslator sends every non-time value to it.
     */
    PointOfView translator;

    /**
     * deleteAction wraps the model's delete command. The three UiAction fields are ActionBinding
     * wrappers around the edition search, the criteria dialog and the model's show-delta action.
     */
    private ButtonAction deleteAction;

    private UiAction searchAction;

    private UiAction criteriaAction;

    private UiAction deltaAction;

    /**
     * Constructor
     *
     * @param owner           Owner window
     * @param model           Screen model
     * @param retrieveService Application context
     * @param translator      Translator
     */
    public LedgerHistoryPanel(
            final JFrame owner,
            final LedgerHistoryModel model,
            final AppContext retrieveService,
            final PointOfView translator) {
        // super comes first as Java requires. captions is set next, because the caption bindings
        // in buildLayout read it.
        super(owner, true, model, retrieveService);
        this.model = model;
        this.ledgerService = retrieveService;
        this.translator = translator;
        this.captions = retrieveService.getCaptions(Captions.class);

        // All four actions must exist before buildLayout, since buildContent and
        // createDeltaButtons bind buttons to these fields and would otherwise find them null.
        this.deleteAction = new ButtonAction(owner, this, retrieveService,
                model.getDeleteCommand());
        this.searchAction = new ActionBinding(this,
                new EditionSearchAction(
                        owner, retrieveService, translator, model));
        this.criteriaAction = new ActionBinding(this,
                new CriteriaDialogAction(owner, model, model.getCriteria(), translator,
                        retrieveService));
        this.deltaAction = new ActionBinding(this, model.getShowDeltaAction());

        this.buildLayout();
    }

    private void buildLayout() {
        // Binds the dialog's own title caption.
        CaptionBinder.bindCaption(this.captions, this,
                Captions.dialogTitleLedgerHistory);

        // Display data and set content of content pane
        JComponent content = this.buildContent();
        content.setBorder(BorderFactory.createEmptyBorder());
        this.getContentPane().add(content, BorderLayout.CENTER);

        // The button bar's cancel action closes this dialog.
        this.getButtonBar()
                .setCancelAction(new DialogCloser(this));
        ComponentDecorator.applyScreenRatio(this, 0.025);
    }

    private JComponent buildContent() {
        JPanel contentPanel = new JPanel(new BorderLayout());

        JPanel searchPanel = new JPanel(new BorderLayout());

        // The edition-type field is 60 columns wide and bound to the model's edition type. The
        // button next to it runs the edition search action.
        JTextField type = new JTextField();
        type.setColumns(60);
        ComponentBinder.bind(this.model, type,
                this.model.getEditionType());
        JLabel typeLabel = CaptionBinder.createLabel(type,
                this.captions, Captions.fieldCaptionEditionType);

        JButton searchButton = new JButton(SEARCH_ICON);
        ComponentBinder.bind(this.model, searchButton,
                this.searchAction);
        searchPanel.add(typeLabel, BorderLayout.WEST);
        searchPanel.add(type, BorderLayout.CENTER);
        searchPanel.add(searchButton, BorderLayout.EAST);

        // A plain JPanel uses FlowLayout, so searchPanel keeps its preferred width instead of
        // stretching across the row.
        JPanel section = new JPanel();
        section.add(searchPanel);

        JPanel controlPanel = new JPanel(new BorderLayout());

        controlPanel.add(section, BorderLayout.WEST);
        controlPanel.add(this.createDeleteButtonPanel(), BorderLayout.EAST);
        contentPanel.add(controlPanel, BorderLayout.NORTH);

        // Both history tables come from the same builder method, each with its own list, paging
        // model and title key.
        JPanel sincePanel = this.createHistoryTablePanel(this.model.getSinceHistoryList(),
                this.model.getSincePaging(), Captions.titleSinceGeneration);
        JPanel toPanel = this.createHistoryTablePanel(this.model.getToHistoryList(),
                this.model.getToPaging(), Captions.titleToGeneration);

        JPanel tableSection = new JPanel();
        // X_AXIS places the since table on the left and the to table on the right.
        tableSection.setLayout(new BoxLayout(tableSection, BoxLayout.X_AXIS));
        tableSection.add(sincePanel);
        tableSection.add(toPanel);
        contentPanel.add(tableSection, BorderLayout.CENTER);

        JPanel deltaPanel = new JPanel(new BorderLayout());

        // Built before the delta header because that header holds this table's option checkbox.
        TableBuilder changeTable = this.createChangeTable();
        deltaPanel.add(this.createDeltaPanel(changeTable.getOptionCheckBox()), BorderLayout.NORTH);
        deltaPanel.add(changeTable, BorderLayout.CENTER);
        deltaPanel.add(this.createDetailArea(new CaptionText(
                this.captions, Captions.msgYouCanCopyTableData)), BorderLayout.SOUTH);

        // The vertical split lets the user resize the search and history part against the delta
        // part.
        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, contentPanel, deltaPanel);

        return splitPane;
    }

    /**
     * Creates a label for a new combo box, binds the box to the given property through the screen
     * model, and renders its items with the translator. It then adds the label and the box to
     * parent, in that order. The parameter model is the property and hides the field, so the
     * screen model is reached as this.model.
     */
    private JComboBox createComboBox(final JPanel parent, final ValueProperty model,
            final String captionKey) {
        // Generate and set combo box
        JComboBox box = new JComboBox();
        JLabel label = CaptionBinder.createLabel(box, this.captions,
                captionKey);

        // Synchronize model and selected item
        ComponentBinder.bind(this.model, box, model);
        box.setRenderer(new ItemRenderer(this.translator));

        parent.add(label);
        parent.add(box);

        return box;
    }

    private JComponent createDeleteButtonPanel() {
        // Create button panel
        JPanel buttonPanel = new JPanel(new GridLayout(1, 1));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // Construct buttons
        JButton delete = new JButton();
        CaptionBinder.bindCaption(this.captions, delete,
                Captions.buttonDeleteHistory);
        ComponentBinder.bind(this.model, delete,
                this.deleteAction);
        buttonPanel.add(delete);

        return buttonPanel;
    }

    private JPanel createHistoryTablePanel(final ListTableModel list,
            final PagingModel listAccessor, final String title) {
        // Create page navigation panel
        PageNavigationPanel navi = new PageNavigationPanel(this.model,
                listAccessor);
        navi.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        // Construct table
        TableBuilder table = TableBuilder.create(this.getOwnerFrame(),
                this.model, list, this.ledgerService);
        // Allows rows to be selected in each history table.
        table.getTable().setRowSelectionAllowed(true);
        // Renderers for the creation time and for the other columns
        HistoryTimeTranslator timeTranslator = new HistoryTimeTranslator(this);
        ColumnRenderer renderer = new ColumnRenderer(this.translator);
        ColumnRenderer timeRenderer = new ColumnRenderer(timeTranslator);

        table.addColumn("Creation Time",
                this.captions, Captions.tableHeaderCreationTime,
                timeRenderer, null);
        table.addColumn("Creator Name", this.captions, Captions.tableHeaderCreatorName,
                renderer, null);
        table.addColumn("Creation Method",
                this.captions, Captions.tableHeaderCreationMethod,
                renderer, null);

        table.setBorder(BorderFactory.createEmptyBorder());
        // Places the page navigation above the table within the builder.
        table.add(navi, BorderLayout.NORTH);

        JPanel result = new JPanel(new BorderLayout());

        JLabel label = new JLabel();
        // The label above the table shows the since or to caption passed in as title.
        CaptionBinder.bindCaption(this.captions, label, title);

        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        labelPanel.add(label);

        result.add(labelPanel, BorderLayout.NORTH);
        result.add(table, BorderLayout.CENTER);
        return result;
    }

    /**
     * Builds the delta table, whose column count comes from the model. Column 0 gets the ledger
     * caption, the last two get the before and after captions, and the columns between get no
     * caption. Example: with 5 columns, 0 is Ledger, 1 and 2 have no caption, 3 is Value Before
     * Update and 4 is Value After Update. With 3 columns the loop adds nothing.
     */
    private TableBuilder createChangeTable() {
        TableBuilder table = TableBuilder.create(this.getOwnerFrame(),
                this.model, this.model.getDeltaTable(), this.ledgerService);
        table.getTable().setRowSelectionAllowed(true);

        // One renderer serves every column, so a single translator entry covers every cell in the
        // copy map.
        ColumnRenderer renderer = new ColumnRenderer(this.translator);

        int columnCount = this.model.getDeltaTable()
                .getColumnCount();

        table.addColumn(0, this.captions,
                Captions.tableHeaderCreatorLedger, renderer, null);
        for (int index = 1; index < (columnCount - 2); index++) {
            table.addColumn(index, renderer, null);
        }
        table.addColumn(columnCount - 2, this.captions,
                Captions.tableHeaderCreatorValueBefore, renderer, null);
        table.addColumn(columnCount - 1, this.captions,
                Captions.tableHeaderCreatorValueAfter, renderer, null);

        table.setBorder(BorderFactory.createEmptyBorder());

        JTable tableComp = table.getTable();
        // The map's only key is that renderer, so cells drawn by it copy through this.translator.
        // Anything drawn by another renderer is copied with toString.
        Map<TableCellRenderer, Translator<Object, String>> renders = new HashMap<>();
        renders.put(renderer, this.translator);
        tableComp.setTransferHandler(new LedgerTableTransferHandler(renders));
        // Right-clicking the table shows the copy menu.
        ComponentDecorator.installPopupMenu(tableComp, this.createCopyMenu());

        return table;
    }

    private JPopupMenu createCopyMenu() {
        // Generate popup menu for ledger history table
        JPopupMenu menu = new JPopupMenu();
        JMenuItem copy = new JMenuItem();
        // The item's action command is the name of Swing's standard copy action, and its click
        // goes to FocusedComponentActionRouter.
        copy.setActionCommand((String) TransferHandler.getCopyAction()
                .getValue(Action.NAME));
        copy.addActionListener(new FocusedComponentActionRouter());
        menu.add(copy);
        CaptionBinder.bindCaption(this.captions, copy,
                Captions.menuCopyAllTable);

        return menu;
    }

    /**
     * Puts the title on top, and under it the table's option checkbox on the left and the criteria
     * and show buttons on the right.
     */
    private JPanel createDeltaPanel(final JCheckBox toggle) {
        JPanel titlePanel = new JPanel(new BorderLayout());

        titlePanel.add(this.createDeltaTitlePanel(), BorderLayout.NORTH);

        JPanel subPanel = new JPanel(new BorderLayout());
        subPanel.add(toggle, BorderLayout.WEST);
        subPanel.add(this.createDeltaButtons(), BorderLayout.EAST);
        titlePanel.add(subPanel, BorderLayout.SOUTH);

        return titlePanel;
    }

    /**
     * Puts the delta title label in a left-aligned wrapping row.
     */
    private JPanel createDeltaTitlePanel() {
        JLabel label = new JLabel();
        CaptionBinder.bindCaption(this.captions, label, Captions.titleDelta);
        JPanel result = new JPanel(new WrapLayout(FlowLayout.LEFT));
        result.add(label);
        return result;
    }

    private JPanel createDeltaButtons() {
        // The criteria button runs the criteria dialog action and the show button runs the model's
        // show-delta action, with a 5-pixel strut between them.
        JButton specify = new JButton();
        ComponentBinder.bind(this.model, specify,
                this.criteriaAction);
        CaptionBinder.bindCaption(this.captions, specify,
                Captions.buttonSpecifyCriteria);

        JButton show = new JButton();
        ComponentBinder.bind(this.model, show,
                this.deltaAction);
        CaptionBinder.bindCaption(this.captions, show,
                Captions.buttonShowDelta);

        JPanel panel = new JPanel(new WrapLayout(FlowLayout.LEFT));
        panel.add(specify);
        panel.add(Box.createHorizontalStrut(5));
        panel.add(show);

        return panel;
    }

    private JComponent createDetailArea(
            final CaptionedField<String> accessor) {
        JTextArea detailArea = new JTextArea();
        // Stores the caption accessor on the area as a client property under the key
        // LedgerHistoryPanel.accessor.
        detailArea.putClientProperty("LedgerHistoryPanel.accessor",
                accessor);
        // The area shows the copy hint caption through its binding to the accessor.
        CaptionBinder.bindContext(this.ledgerService,
                ComponentBinder.bind(this.model, detailArea, accessor));

        ComponentDecorator.applySize(detailArea, 100);
        // Wraps at word boundaries so the long hint stays readable across the area's width.
        detailArea.setLineWrap(true);
        detailArea.setWrapStyleWord(true);
        detailArea.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        return detailArea;
    }

}
