/*
 * Builds the contributor screen. A top bar holds the participant selector, the process button with
 * its status label and a refresh button. Below it sits a two-tab pane for the acceptance and
 * submission tables, each stacked above a status panel supplied by the caller. Controls are tied
 * to ContributorModel through ComponentBinder and captioned through CaptionBinder, and model
 * actions are wrapped with the frame in ActionBinding. The helper classes of this package reach
 * back into the package-visible model, workspace and submitAction fields. The constructor builds
 * the whole layout at once; display then queues the submit action on the event thread.
 */
package com.misalia.app.swing.contributor;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.actions.ActionBinding;
import com.misalia.app.common.actions.CaptionedField;
import com.misalia.app.common.actions.ComponentBinder;
import com.misalia.app.common.captions.CaptionBinder;
import com.misalia.app.common.layout.SplitSpec;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.mlgadgets.SelectorGadget;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.widgets.basic.ColumnRenderer;
import com.misalia.app.common.widgets.basic.ItemRenderer;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.app.uimodel.contributor.ContributorModel;
import com.misalia.app.uimodel.views.ViewHolder;
import com.misalia.core.base.data.DateFormats;
import com.misalia.core.base.resources.AppContext;
import com.misalia.core.base.resources.CaptionBundle;
import com.misalia.core.platform.i18n.PointOfView;
import com.misalia.framework.ui.actions.Action2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

public final class ContributorPanel extends BaseGadget
{
    /**
     * Used in pixels both for the width of the split-pane dividers and for the empty padding on
     * each side of the process status label.
     */
    private static final int DIVIDER_SIZE = 5;

    /**
     * Shared 16 by 16 icons, loaded once from classpath SVG resources in the static block at the
     * end of the class.
     */
    private static final Icon CHECK_ICON;
    private static final Icon CLEAR_ICON;
    private static final Icon ARROW_DOWN_ICON;
    private static final Icon RELOAD_ICON;
    private static final Icon PLAY_ICON;

    private final JFrame frame;
    private final JPanel acceptanceStatusPanel;
    private final JPanel submissionStatusPanel;

    /**
     * Package-visible so that the tasks, listeners and actions in this package can read the model
     * and workspace directly.
     */
    final ContributorModel model;
    final ViewHolder workspace;

    private final AppContext resourceFactory;
    private final PointOfView translator;
    private final CaptionBundle captions;
    private final Action2 refreshAction;
    /**
     * SubmitAction in single mode, which preselects the current process in its dialog; RefreshTask
     * runs it when the panel is displayed.
     */
    final Action2 submitAction;
    /**
     * The same action with single mode off, so its dialog starts with no process preselected; it
     * backs the process button in the top bar.
     */
    private final Action2 selectProcessAction;
    private final CaptionedField participantBinding;
    private final CaptionedField statusBinding;
    /**
     * A single instance serves both view buttons and both tables' open action, so its canExecute
     * governs all of them.
     */
    private final WorkspaceSelectionAction viewContentsAction;
    private final Action2 batchAction;

    public ContributorPanel(JFrame frame, JPanel acceptanceStatusPanel, JPanel submissionStatusPanel,
                            ContributorModel model,
                            ViewHolder workspace, AppContext resourceFactory,
                            PointOfView translator)
    {
        this.frame = frame;
        this.acceptanceStatusPanel = acceptanceStatusPanel;
        this.submissionStatusPanel = submissionStatusPanel;
        this.model = model;
        this.workspace = workspace;

        this.resourceFactory = resourceFactory;
        this.translator = translator;
        this.captions = resourceFactory.getCaptions(Captions.class);
        // Each model action is wrapped with the frame in ActionBinding before any button is bound
        // to it.
        this.refreshAction = new ActionBinding(frame, model.getRefreshAction());
        this.submitAction = new ActionBinding(frame, new SubmitAction(frame, model, true, translator, resourceFactory));
        this.selectProcessAction = new ActionBinding(frame, new SubmitAction(frame, model, false, translator, resourceFactory));
        this.participantBinding = model.getProcessField(translator);
        this.statusBinding = model.getStatusField(translator);
        this.viewContentsAction = new WorkspaceSelectionAction(this);
        this.batchAction = new ActionBinding(frame, model.getBatchAction());

        buildLayout();
    }

    /**
     * Defers to the event queue instead of running at once; when the submit action cannot execute,
     * the queued task does nothing.
     */
    public void display()
    {
        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    /**
     * Reads the model on every call, so the answer follows the model's active state.
     */
    public boolean isAcceptanceEnabled()
    {
        return model.isActive();
    }

    public String getTitle()
    {
        return "(Document Title)";
    }

    /**
     * Called once from the constructor, after every field is set, because the builders below read
     * the actions, bindings and status panels.
     */
    private void buildLayout() {
        this.setLayout(new BorderLayout());

        // top bar panel with participant selection
        JPanel participantBar = this.buildParticipantBar();
        this.add(participantBar, BorderLayout.NORTH);

        // tabbed panel with package status lists
        JPanel tabsPanel = this.buildStatusTabs();
        this.add(tabsPanel, BorderLayout.CENTER);
    }

    /**
     * Uses the full screen height from the default toolkit, not this panel's height, which is
     * available during construction before the panel is laid out.
     */
    private double getScreenHeight()
    {
        return Toolkit.getDefaultToolkit().getScreenSize().getHeight();
    }

    private JPanel buildParticipantBar()
    {
        // in WEST panel, participant selector
        JPanel pContextPart = new JPanel(new FlowLayout(FlowLayout.LEFT));

        SplitSpec participantSplitter = new SplitSpec(20, 2);
        SelectorGadget participantSelector =
            new SelectorGadget(frame, model,
                  model.getParticipants(), resourceFactory,
                  participantSplitter, translator);
        JLabel participantLabel = CaptionBinder.createLabel((JComponent) participantSelector, captions, "field.caption.participant");

        // In WEST panel, process selection and its status
        JButton selectProcessButton = new JButton();
        // The process button is bound twice, once to the model with the process field and once to
        // the process context with the select-process action.
        ComponentBinder.bind(model, selectProcessButton, participantBinding);
        ComponentBinder.bind(model.getProcessContext(), selectProcessButton, selectProcessAction);
        JLabel selectProcessLabel = CaptionBinder.createLabel(selectProcessButton, captions, "field.caption.select.process");

        // MinWidthLabel keeps the status label at least 60 pixels wide and as tall as the process
        // button beside it, so the row keeps its size when the status text is short or empty.
        JLabel selectStatusLabel = new MinWidthLabel(this, selectProcessButton);
        CaptionBinder.register(this.resourceFactory,
            ComponentBinder.bind(this.model, selectStatusLabel, this.statusBinding));
        // Wraps the label's existing border with DIVIDER_SIZE pixels of empty space on the left
        // and right; top and bottom stay zero.
        selectStatusLabel.setBorder(
            BorderFactory.createCompoundBorder(selectStatusLabel.getBorder(),
                BorderFactory.createEmptyBorder(0, DIVIDER_SIZE, 0, DIVIDER_SIZE)));

        // compose WEST panel
        pContextPart.add(participantLabel);
        pContextPart.add(participantSelector);
        // Fixed struts of 4 and 2 pixels separate the participant group from the process group,
        // and the button from its status label.
        pContextPart.add(Box.createHorizontalStrut(4));
        pContextPart.add(selectProcessLabel);
        pContextPart.add(selectProcessButton);
        pContextPart.add(Box.createHorizontalStrut(2));
        pContextPart.add(selectStatusLabel);

        // in EAST panel, refresh button
        JButton refreshButton = new JButton();
        // The refresh button runs the model's refresh action through the ActionBinding made in the
        // constructor.
        ComponentBinder.bind(model, refreshButton, this.refreshAction);
        CaptionBinder.setCaption(captions, refreshButton, "button.refresh.lists");
        refreshButton.setIcon(RELOAD_ICON);
        JPanel cButtonPart = new JPanel();
        cButtonPart.add(refreshButton);

        // compose bar panel with two parts
        JPanel participantBar = new JPanel(new BorderLayout());
        // The participant controls sit at the left edge and the refresh button at the right;
        // nothing goes into CENTER, so the space between them stays empty.
        participantBar.add(pContextPart, BorderLayout.WEST);
        participantBar.add(cButtonPart, BorderLayout.EAST);

        return participantBar;
    }

    private JPanel buildStatusTabs()
    {
        JPanel statusTabsContainer = new JPanel(new BorderLayout());

        // Placement 1 is JTabbedPane.TOP. Tab order matters: index 0 must be acceptance and index
        // 1 submission, because TabChangeListener and refreshTabState map indices to those tabs.
        ContributorTabbedPane statusTabs = new ContributorTabbedPane(this, 1);
        statusTabsContainer.add(statusTabs, BorderLayout.CENTER);
        statusTabs.addTab("panel.title.acceptance.status", buildAcceptanceTable());
        statusTabs.addTab("panel.title.submission.status", buildSubmissionTable());
        // Added after both tabs exist, so the selection change caused by adding the first tab
        // never reaches the model.
        statusTabs.addChangeListener(new TabChangeListener(this, statusTabs));

        // These registrations come after both tabs are added, because refreshTabState calls
        // setEnabledAt on indices 0 and 1, which fails on a pane with fewer tabs.
        workspace.register(statusTabs);
        model.getSelectionEvents().addObserver(statusTabs);
        model.addTabListener(statusTabs);

        // The tabs start out titled with the raw keys; this array lists the same keys in the same
        // order as the addTab calls above.
        CaptionBinder.setTabCaptions(captions, statusTabs,
            new String[]{"panel.title.acceptance.status", "panel.title.submission.status"});

        return statusTabsContainer;
    }

    /**
     * Returns a panel with the batch controls and view button along the top. Below them is a
     * vertical split: the table with its selection checkbox above, and the caller's acceptance
     * status panel below.
     */
    private JPanel buildAcceptanceTable()
    {
        JPanel container = new JPanel(new BorderLayout());

        List emptyList = Collections.emptyList();
        TableBuilder tableBuilder = TableBuilder.create(this.frame, this.model,
            this.model.getAcceptanceRows(), emptyList, this.resourceFactory);

        tableBuilder.getTable().setRowSelectionAllowed(true);
        // One translating renderer is shared by every plain text column, while each status column
        // gets its own StatusCellRenderer.
        ColumnRenderer xltRendererDocType = new ColumnRenderer(this.translator, null);
        ColumnRenderer dateRenderer = new ColumnRenderer(DateFormats.DEFAULT, null);
        CheckBoxCellRenderer chkBoxListener = new CheckBoxCellRenderer(null, false, true);

        // Acceptance list
        tableBuilder.addColumn(ContributorModel.PACKAGE_TYPE,
            this.captions, "table.header.package.type",
            xltRendererDocType, null);
        tableBuilder.addColumn(ContributorModel.SUBMITTER_PARTICIPANT,
            this.captions, "table.header.submitter.participant",
            xltRendererDocType, null);
        tableBuilder.addColumn(ContributorModel.SUBMISSION_STATUS,
            this.captions, "table.header.submission.status",
            new StatusCellRenderer(this.translator), null);
        tableBuilder.addColumn(ContributorModel.PARTICIPANT_STATUS,
            this.captions, "table.header.status.for.this.participant",
            new StatusCellRenderer(this.translator), null);
        tableBuilder.addColumn(ContributorModel.IN_CHARGE,
            this.captions, "table.header.incharge",
            xltRendererDocType, null);
        tableBuilder.addColumn(ContributorModel.SUBMITTER,
            this.captions, "table.header.submitter",
            xltRendererDocType, null);
        tableBuilder.addColumn(ContributorModel.SUBMITTED_AT,
            this.captions, "table.header.submitted.at",
            dateRenderer,  null);
        tableBuilder.addColumn(ContributorModel.WHEREABOUTS,
            this.captions, "table.header.whereabouts",
            xltRendererDocType, null);
        tableBuilder.addColumn(ContributorModel.WHEREABOUTS_STATUS,
            this.captions, "table.header.whereabouts.status",
            xltRendererDocType, null);

        // This column uses the literal identifier "Selected" instead of a ContributorModel
        // constant; the weight map below repeats the same literal.
        tableBuilder.addColumn("Selected",
            this.captions, "table.header.selected",
            chkBoxListener, null);

        // The weights here sum to 49: package type, submitter participant and whereabouts get 8
        // each, and the selection column gets 2. The keys repeat the addColumn identifiers, so
        // renaming a column means changing both places.
        Map tableWeights = new HashMap<>();
        tableWeights.put(ContributorModel.PACKAGE_TYPE, 8);
        tableWeights.put(ContributorModel.SUBMITTER_PARTICIPANT, 8);
        tableWeights.put(ContributorModel.SUBMISSION_STATUS, 3);
        tableWeights.put(ContributorModel.PARTICIPANT_STATUS, 3);
        tableWeights.put(ContributorModel.IN_CHARGE, 5);
        tableWeights.put(ContributorModel.SUBMITTER, 5);
        tableWeights.put(ContributorModel.SUBMITTED_AT, 4);
        tableWeights.put(ContributorModel.WHEREABOUTS, 8);
        tableWeights.put(ContributorModel.WHEREABOUTS_STATUS, 3);
        tableWeights.put("Selected", 2);
        tableBuilder.setColumnWeights(tableWeights);

        // Opening a row runs the same view-contents action as the view button in the top bar.
        tableBuilder.setOpenAction(this.viewContentsAction);
        container.add(tableBuilder, BorderLayout.CENTER);
        // The table's own checkbox is shown above it, at the right edge.
        container.add(this.wrapWithCheckBox(tableBuilder.getCheckBox()), BorderLayout.NORTH);
        
        // The table container goes on top and the status panel passed to the constructor below;
        // the true argument turns on continuous layout while dragging.
        JSplitPane splitter = new JSplitPane(
                JSplitPane.VERTICAL_SPLIT, true, container, this.acceptanceStatusPanel);
        splitter.setDividerSize(DIVIDER_SIZE);
        // The product is computed as a double and divided before the int cast, so a screen height
        // of 1080 gives 720 and 1000 gives 666 after truncation.
        splitter.setDividerLocation((int)(this.getScreenHeight() * 2/3)); // 2/3 of the height

        // action bar panel
        JPanel abar = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A raw combo box bound to the model's action type field; ItemRenderer draws its entries
        // through the translator.
        JComboBox actionSelector = new JComboBox();

        actionSelector.setRenderer(new ItemRenderer(this.translator));
        ComponentBinder.bind(this.model, actionSelector, this.model.getActionTypeField());
        JLabel actionLabel = CaptionBinder.createLabel(actionSelector, captions, "field.caption.action.type");

        // Select all, unselect all and batch execute all come from the model; only the batch
        // action is wrapped in ActionBinding, and the other two are bound as the model returns
        // them.
        JButton allButton = new JButton();
        ComponentBinder.bind(this.model, allButton, this.model.getSelectAllAction());
        CaptionBinder.setCaption(captions, allButton, "button.select.all");
        allButton.setIcon(CHECK_ICON);
        
        JButton unAllButton = new JButton();
        ComponentBinder.bind(this.model, unAllButton, this.model.getUnselectAllAction());
        CaptionBinder.setCaption(captions, unAllButton, "button.unselect.all");
        unAllButton.setIcon(CLEAR_ICON);

        JButton batchButton = new JButton();
        ComponentBinder.bind(this.model, batchButton, this.batchAction);
        CaptionBinder.setCaption(captions, batchButton, "button.execute.batch");
        batchButton.setIcon(PLAY_ICON);

        abar.add(actionLabel);
        abar.add(actionSelector);
        abar.add(allButton);
        abar.add(unAllButton);
        // A 10-pixel strut sets the batch button apart from the selection buttons.
        abar.add(Box.createHorizontalStrut(10));
        abar.add(batchButton);

        JPanel cbar = new JPanel(new FlowLayout(FlowLayout.RIGHT));

        cbar.add(this.createViewButton());

        JPanel northBar = new JPanel(new BorderLayout());
        northBar.add(abar, BorderLayout.WEST);
        northBar.add(cbar, BorderLayout.EAST);

        // container is reused from here on for the outer panel, since the table panel built above
        // now lives inside the splitter. The table load queued below runs on the event thread
        // after this method has returned.
        container = new JPanel(new BorderLayout());
        container.add(splitter, BorderLayout.CENTER);
        container.add(northBar, BorderLayout.NORTH);

        // launch the table data loading
        SwingUtilities.invokeLater(new TableLoadTask(this, tableBuilder));

        return container;
    }

    /**
     * Creates a new button on each call, one per tab, all bound to the single shared view-contents
     * action; the fixed 120 by 30 preferred size makes both buttons match.
     */
    private JButton createViewButton()
    {
        JButton viewButton = new JButton();
        viewButton.setPreferredSize(new Dimension(120, 30));
        ComponentBinder.bind(this.model, viewButton, this.viewContentsAction);
        CaptionBinder.setCaption(captions, viewButton, "button.view.contents");
        viewButton.setIcon(ARROW_DOWN_ICON);
        return viewButton;
    }

    /**
     * Same structure as the acceptance tab, but with five SENT_ columns, no selection column and
     * no batch bar; its top bar holds only the view button.
     */
    private JPanel buildSubmissionTable()
    {
        JPanel container = new JPanel(new BorderLayout());

        List emptyList = Collections.emptyList();
        TableBuilder tableBuilder = TableBuilder.create(this.frame, this.model,
            this.model.getSubmissionRows(), emptyList, this.resourceFactory);

        tableBuilder.getTable().setRowSelectionAllowed(true);
        ColumnRenderer xltRendererDocType = new ColumnRenderer(this.translator, null);

        // Submission list
        tableBuilder.addColumn(ContributorModel.SENT_PACKAGE_TYPE,
            this.captions, "table.header.package.type",
            xltRendererDocType, null);
        tableBuilder.addColumn(ContributorModel.SENT_SUBMISSION_STATUS,
            this.captions, "table.header.submission.status",
            new StatusCellRenderer(this.translator), null);
        tableBuilder.addColumn(ContributorModel.SENT_SUBMITTER,
            this.captions, "table.header.submitter",
            xltRendererDocType, null);
        tableBuilder.addColumn(ContributorModel.SENT_WHEREABOUTS,
            this.captions, "table.header.whereabouts",
            xltRendererDocType, null);
        tableBuilder.addColumn(ContributorModel.SENT_WHEREABOUTS_STATUS,
            this.captions, "table.header.whereabouts.status",
            xltRendererDocType, null);

        // The weights here sum to 30, with package type and whereabouts weighted highest at 8
        // each.
        Map tableWeights = new HashMap<>();
        tableWeights.put(ContributorModel.SENT_PACKAGE_TYPE, 8);
        tableWeights.put(ContributorModel.SENT_SUBMISSION_STATUS, 4);
        tableWeights.put(ContributorModel.SENT_SUBMITTER, 6);
        tableWeights.put(ContributorModel.SENT_WHEREABOUTS, 8);
        tableWeights.put(ContributorModel.SENT_WHEREABOUTS_STATUS, 4);
        tableBuilder.setColumnWeights(tableWeights);

        tableBuilder.setOpenAction(this.viewContentsAction);
        container.add(tableBuilder, BorderLayout.CENTER);
        container.add(this.wrapWithCheckBox(tableBuilder.getCheckBox()), BorderLayout.NORTH);

        JSplitPane splitter = new JSplitPane(
                JSplitPane.VERTICAL_SPLIT, true, container, this.submissionStatusPanel);
        splitter.setDividerSize(DIVIDER_SIZE);
        splitter.setDividerLocation((int)(this.getScreenHeight() * 2/3)); // 2/3 of the height

        JPanel cbar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        cbar.add(this.createViewButton());

        container = new JPanel(new BorderLayout());
        container.add(splitter, BorderLayout.CENTER);
        container.add(cbar, BorderLayout.NORTH);

        return container;
    }

    /**
     * Puts the checkbox at the right edge of a BorderLayout panel; making it non-opaque lets the
     * panel's background show through.
     */
    private JPanel wrapWithCheckBox(JCheckBox checkBox)
    {
        JPanel chkPanel = new JPanel(new BorderLayout());
        checkBox.setOpaque(false);
        chkPanel.add(checkBox, BorderLayout.EAST);
        return chkPanel;
    }

    /**
     * Runs once when the class loads: each icon is read from the classpath through this class's
     * loader and derived at 16 by 16 pixels, so every button shares the same instances.
     */
    static
    {
        CHECK_ICON = (new FlatSVGIcon(ContributorPanel.class.getClassLoader()
                      .getResource("icons/check.svg"))).derive(16, 16);
        CLEAR_ICON = (new FlatSVGIcon(ContributorPanel.class.getClassLoader()
                      .getResource("icons/clear.svg"))).derive(16, 16);
        ARROW_DOWN_ICON = (new FlatSVGIcon(ContributorPanel.class.getClassLoader()
                      .getResource("icons/arrow-down.svg"))).derive(16, 16);
        RELOAD_ICON = (new FlatSVGIcon(ContributorPanel.class.getClassLoader()
                      .getResource("icons/reload.svg"))).derive(16, 16);
        PLAY_ICON = (new FlatSVGIcon(ContributorPanel.class.getClassLoader()
                      .getResource("icons/play.svg"))).derive(16, 16);
    }
}
