package com.misalia.app.swing.routetable;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widget.ToolbarButton;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.BaseCellEditor;
import com.misalia.app.common.ui.support.ItemRenderer;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.app.swing.common.Refreshable;
import com.misalia.app.uimodel.routeselection.SubmissionModel;
import com.misalia.app.common.binding.ActionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Sub-class of {@link BaseEditorPanel} which edits a submission route definition
 * held by a {@link RouteTableModel}.
 */
public class RoutePanel extends BaseEditorPanel {

    /**
     * Each icon is loaded once, at class initialisation, from the class-loader root, so the path
     * has no leading slash. Each is drawn at 16x16 pixels.
     */
    private static final Icon EXPORT_ICON = new FlatSVGIcon(RoutePanel.class.getClassLoader().getResource("icons/export.svg")).derive(16, 16);

    private static final Icon IMPORT_ICON = new FlatSVGIcon(RoutePanel.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);

    private static final Icon TREE_ICON = new FlatSVGIcon(RoutePanel.class.getClassLoader().getResource("icons/tree.svg")).derive(16, 16);

    /** Route UI model to be edited. */
    private final SubmissionModel model;

    /** Captions of this panel. */
    private final CaptionBundle captions;

    /** Action of the button named "Tree view". */
    private ActionHandler treeAction;

    /**
     * Builds a new component.
     * @param frame Parent frame.
     * @param model Route model to be edited.
     * @param dialogTitle Dialog title for the editor panel.
     * @param context Package-wide application components.
     * @param settings Which point-of-view settings to reference.
     * @param refreshable Processing to update the data to the latest data
     *        if needed because of data updating.
     */
    public  RoutePanel(
            JFrame frame,
            SubmissionModel model,
            DialogTitle dialogTitle,
            AppContext context,
            PointOfView settings,
            Refreshable refreshable) {

        // This call runs before model, captions and treeAction are assigned. The builder methods
        // below read all three, so components are built only after they are set.
        super(frame,
              model,
              dialogTitle,
              context,
              Captions.class,
              model.isDesign() ? Captions.ROUTE_DEF_DESIGN_TITLE : Captions.ROUTE_DEF_MAINTENANCE_TITLE,
              new ActionOptions(model.getRouteDefinition(), context),
              settings,
              refreshable);

        // Assigns the route model to the field.
        this.model = model;

        // Builds caption bundle.
        this.captions = context.getCaptions(Captions.class);

        // Sets the action for the button named "Tree view".
        this.treeAction = new ActionBinding(this, new RouteTreeAction(frame, context, settings, model));

        // Builds the components.
        initComponents();
    }

    /**
     * Builds the tabbed panel holding the basic information tab and,
     * if the model has one, the route detail tab.
     * @return Panel holding the tabs.
     */
    protected JPanel createTitleComponent() {

        JPanel panel;
        JTabbedPane tabbedPane;

        panel = new JPanel(new BorderLayout());
        tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // CENTER lets the tab pane take all the space the panel is given.
        panel.add(tabbedPane, BorderLayout.CENTER);

        // The key arrays given to bindTabs list the tabs in the order they are added. With a route
        // detail, tab index 1 (the detail) opens selected; without one, only index 0 exists.
        if (this.model.hasRouteDetail()) {

            tabbedPane.addTab(Captions.BASIC_INFO_TITLE, createDeleteAction());
            tabbedPane.addTab(Captions.ROUTE_DETAIL_TITLE, requestClose());

            // Sets the caption bundle for each tab.
            CaptionBinder.bindTabs(this.captions,
                                             tabbedPane,
                              new String[] { Captions.BASIC_INFO_TITLE,
                                             Captions.ROUTE_DETAIL_TITLE });

            // Selects the route detail tab.
            tabbedPane.getModel().setSelectedIndex(1);

        } else {

            // Only the basic information tab is shown.
            tabbedPane.addTab(Captions.BASIC_INFO_TITLE, createDeleteAction());

            // Sets the caption bundle for each tab.
            CaptionBinder.bindTabs(this.captions,
                                             tabbedPane,
                                             new String[] { Captions.BASIC_INFO_TITLE });

            // Selects the first tab panel.
            tabbedPane.getModel().setSelectedIndex(0);
        }

        return panel;
    }

    /**
     * Creates the basic information tab.
     * @return Basic information panel.
     */
    private JPanel createDeleteAction() {

        JPanel panel, basicPanel, reloadAction;

        panel = new JPanel(new BorderLayout());

        // Creates panel storing basic information.
        basicPanel = new JPanel(new BorderLayout());

        // Adds the member toolbar for the route definition.
        basicPanel.add(MemberToolbarFactory.create(getContext(), this.model, this.model.getRouteDefinition()), BorderLayout.NORTH);

        // Adds the responsibility splitter selector.
        reloadAction = createReloadAction();
        // SOUTH places the splitter selector below the member toolbar in NORTH.
        basicPanel.add(reloadAction, BorderLayout.SOUTH);

        // NORTH keeps the toolbar and selector at their preferred height instead of stretching
        // them to the height of the tab.
        panel.add(basicPanel, BorderLayout.NORTH);

        // Returns panel for basic information.
        return panel;
    }

    /**
     * Creates the panel selecting the responsibility splitter dimension.
     * @return Selector panel.
     */
    private JPanel createReloadAction() {

        JPanel panel;
        JLabel responsibilityLabel;
        JComboBox responsibilityComboBox;

        // One label and one combo for the responsibility splitter.
        panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        // Builds the responsibility splitter selector and binds it to the model.
        responsibilityComboBox = new JComboBox();
        responsibilityComboBox.setRenderer(new ItemRenderer(getState()));
        ComponentBinder.bindComboBox(this.model,
                                          responsibilityComboBox,
                                          this.model.getSplitterDimension());

        // Creates the caption label.
        responsibilityLabel = CaptionBinder.createLabel(responsibilityComboBox, this.captions, Captions.RESPONSIBILITY_SPLITTER_TITLE);

        panel.add(responsibilityLabel);
        panel.add(responsibilityComboBox);

        // Returns panel.
        return panel;
    }

    /**
     * Creates the route detail tab with the route table.
     * @return Table tab panel.
     */
    private JPanel requestClose() {

        TableBuilder table;
        List<Object> toolbar;
        ColumnRenderer tagRenderer;
        CheckBoxCellRenderer checkBoxRenderer;
        BaseCellEditor submitteeRenderer;
        Map<String, Integer> widthMap;

        // Creates the toolbar buttons; the nulls are passed as two empty entries.
        toolbar = new ArrayList<Object>();
        // The clipboard actions come from the model; the tree view action is the one bound to this
        // panel in the constructor.
        toolbar.add(new ToolbarButton(
            this.captions, Captions.TO_CLIPBOARD_BUTTON, EXPORT_ICON, 2, this.model.getCopyToClipboardAction()));
        toolbar.add(new ToolbarButton(
            this.captions, Captions.FROM_CLIPBOARD_BUTTON, IMPORT_ICON, 2, this.model.getPasteFromClipboardAction()));
        toolbar.add(null);
        toolbar.add(null);
        toolbar.add(new ToolbarButton(
            this.captions, Captions.TREE_VIEW_BUTTON, TREE_ICON, 2, this.treeAction));

        // Builds table UI component.
        table = TableBuilder.createWithToolBar(this.getFrame(), this.model, this.model.getRouteRows(), toolbar, this.getContext());

        // Adds the five columns with their renderers and editors.
        tagRenderer = new ColumnRenderer(getState(), true);
        // One instance serves the three boolean columns, so any state it keeps is shared among
        // them.
        checkBoxRenderer = new CheckBoxCellRenderer(true);
        submitteeRenderer = new BaseCellEditor(this.getFrame(), this.model, this.model.getSubmitteeChoices(), this.getContext());
        // The first argument is the column identifier; widthMap below must use the same five
        // strings.
        table.addColumn("Participant", this.captions, Captions.PARTICIPANT_HEADER, tagRenderer, null);
        table.addColumn("InRoute", this.captions, Captions.IN_ROUTE_HEADER, checkBoxRenderer, null);
        table.addColumn("AutoApproval", this.captions, Captions.AUTO_APPROVAL_HEADER, checkBoxRenderer, null);
        table.addColumn("SubmissionDelegatee", this.captions, Captions.DELEGATEE_HEADER, checkBoxRenderer, null);
        table.addColumn("Submittee", this.captions, Captions.SUBMITTEE_HEADER, tagRenderer, submitteeRenderer);

        // Set the relative display width for each column.
        widthMap = new HashMap<String, Integer>();
        // Taken as relative weights these sum to 17, so at 680 px of width the columns get 200,
        // 80, 80, 120 and 200 px.
        widthMap.put("Participant", 5);
        widthMap.put("InRoute", 2);
        widthMap.put("AutoApproval", 2);
        widthMap.put("SubmissionDelegatee", 3);
        widthMap.put("Submittee", 5);
        table.setColumnWidths(widthMap);

        // Set padding around table.
        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Places the table's toolbar at the east.
        JPanel container;

        container = new JPanel(new BorderLayout());
        // EAST pushes the toolbar to the right edge above the table; nothing else is in this
        // container.
        container.add(table.getToolBar(), BorderLayout.EAST);

        // Sets the contents of the table panel.
        JPanel tableContainer;

        tableContainer = new JPanel(new BorderLayout());
        tableContainer.add(container, BorderLayout.NORTH);
        // With one 5 px border on the table and another on this panel, the table content sits 10
        // px in from the tab edge and the toolbar sits 5 px in.
        tableContainer.add(table, BorderLayout.CENTER);

        // Set padding around panel.
        tableContainer.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // Return the table panel.
        return tableContainer;
    }

    /**
     * Builds generated component as content.
     */
    @Override
    protected JComponent createContent() {

        // Passes the main panel.
        return createTitleComponent();
    }
}
