/*
 * Builds a panel with a participant header row and two tabs, acceptance status at index 0 and
 * submission status at index 1, each showing a table above a detail panel in a vertical split. Two
 * constructors feed two parallel build paths. The workspace constructor fills model, presenter and
 * the ButtonAction fields and runs buildLayout. The list-model constructor fills contributorModel,
 * controller and the Command fields and runs initLayout. Each leaves the other path's fields null.
 * scheduleRefresh picks its task by whether contributorModel is set, and helper classes in this
 * package read the package-private fields directly.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.action.FrameButtonAction;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.LayoutSpec;
import com.misalia.app.common.mlgadgets.BasePanel;
import com.misalia.app.common.mlgadgets.ParticipantSelector;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.uimodel.contributor.ContributorWorkspace;
import com.misalia.app.uimodel.editor.StateHolder;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.uimodel.contributor.ContributorPanelModel;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.binding.BindingNode;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.command.Command;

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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * ContributorPanel provides participant based view.
 */
public final class ContributorPanel extends BasePanel {
	/**
	 * Workspace model behind the header, tables and tab state; set only by the first constructor.
	 */
	final ContributorWorkspace model;
	/**
	 * Receives the tab pane through attach in createTabbedPanel.
	 */
	final StateHolder presenter;
	/** The same state holder, as the workspace action reads it. */
	final StateHolder workspace;
	/**
	 * Package-private because RefreshTask runs it; it is the acceptance-mode CommentDialogAction
	 * wrapped with the frame.
	 */
	final ButtonAction acceptanceAction;
	private final ButtonAction submissionAction;
	private final ButtonAction batchAction;
	/**
	 * The caller's detail panels, placed below the submission and acceptance tables in their
	 * splits.
	 */
	private final JPanel submissionDetailPanel;
	private final JPanel acceptanceDetailPanel;

    /**
     * Divider thickness in pixels for the workspace path's splits; the list path passes the same 5
     * as a literal.
     */
    private static final int dividerSize = 5;

	/**
	 * In the list-model constructor this is the same object as context.
	 */
	private final BundleLoader registry;
    private final ViewContext translator;
	private final CaptionBundle captions;
    /**
     * Main window handed to every action wrapper and table this panel creates.
     */
    private final JFrame frame;
    private final ButtonAction refreshAction;
    /**
     * Text sources for the process button and the status label in the header, both built by the
     * model with translator.
     */
    private final ObservableValue acceptanceSelector;
    private final ObservableValue statusSupplier;
    /**
     * Runs when a table row is opened and when either tab's view button is pressed.
     */
    private final SelectWorkspaceAction viewContentsAction;

	/**
	 * The list model, where the contributor pane builds the panel for its list tab; null otherwise.
	 * Package-private because StatusTabbedPane, TabChangeListener and WorkspaceAction read it
	 * directly.
	 */
	ContributorPanelModel contributorModel;
	/**
	 * The list path's tab pane registers itself as a listener here.
	 */
	StateProperty controller;
	private LocaleContext context;
	private Translator listTranslator;
	private Command reloadAction;
	Command acceptAction;
	private Command rejectAction;
	/**
	 * Button text and status-label text for the list path's header, built by the list model with
	 * listTranslator.
	 */
	private ValueSource acceptanceText;
	private ValueSource submissionText;
	private WorkspaceAction viewAction;
	private Command clearAllAction;

	/**
	 * Constructor
	 * @param frame Main frame
	 * @param acceptanceDetailPanel acceptance detail panel
	 * @param submissionDetailPanel submission detail panel
	 * @param model Main Model
	 * @param presenter state holder
	 * @param registry bundle loader
	 * @param translator view context for translation
	 */
	public ContributorPanel(final JFrame frame,
			final JPanel acceptanceDetailPanel,
			final JPanel submissionDetailPanel,
			final ContributorWorkspace model,
			final StateHolder presenter,
			final BundleLoader registry,
			final ViewContext translator) {
        this.frame = frame;
		this.acceptanceDetailPanel = acceptanceDetailPanel;
		this.submissionDetailPanel = submissionDetailPanel;
		this.model = model;
		this.presenter = presenter;
		this.workspace = presenter;
		this.registry = registry;
        this.translator = translator;
		// Loaded before buildLayout, which reads captions for every label and header.
		this.captions = registry.load(Captions.class);
		this.refreshAction = new FrameButtonAction(frame, model.getRefreshAction());
		// The two dialog actions differ only in acceptanceMode: with true, perform hands the
		// dialog the model's record picker; with false it passes null.
		this.acceptanceAction = new FrameButtonAction(frame, new CommentDialogAction(frame,
				model, true, translator, registry));
		this.submissionAction = new FrameButtonAction(frame, new CommentDialogAction(frame,
				model, false, translator, registry));
		this.acceptanceSelector = model.acceptanceValue(translator);
		this.statusSupplier = model.statusValue(translator);
		this.viewContentsAction = new SelectWorkspaceAction(this);
		this.batchAction = new FrameButtonAction(frame, model.getBatchAction());
		// Runs last because the layout reads the final fields assigned above; called earlier, it
		// would find them still null.
		buildLayout();
	}

  /**
   * List-model variant: builds the same kind of panel from a ContributorPanelModel and a
   * StateProperty, and lays it out through initLayout.
   */
  public ContributorPanel(JFrame frame, JPanel topPanel, JPanel bottomPanel, ContributorPanelModel contributorModel, StateProperty controller, LocaleContext context, Translator translator)
  {
    this.frame = frame;
    this.acceptanceDetailPanel = topPanel;
    this.submissionDetailPanel = bottomPanel;
    this.contributorModel = contributorModel;
    this.controller = controller;
    this.context = context;
    this.listTranslator = translator;
    // The model, state holder and actions stay unset: this panel runs on the list model.
    this.model = null;
    this.presenter = null;
    this.workspace = null;
    this.registry = context;
    this.translator = null;
    this.refreshAction = null;
    this.acceptanceAction = null;
    this.submissionAction = null;
    this.batchAction = null;
    this.acceptanceSelector = null;
    this.statusSupplier = null;
    this.viewContentsAction = null;
    
    // Captions come from CaptionBundles here, not from a BundleLoader.
    captions = CaptionBundles.forClass(Captions.class);
    

    reloadAction = new ActionButtonAdapter(frame, contributorModel.getApplyTaskFactory());
    

    // acceptAction and rejectAction wrap ProcessSelectionAction with the acceptance flag true and
    // false, both against the frame, the list model and context.
    acceptAction = new ActionButtonAdapter(frame, new ProcessSelectionAction(frame, contributorModel, true, listTranslator, context));
    
    rejectAction = new ActionButtonAdapter(frame, new ProcessSelectionAction(frame, contributorModel, false, listTranslator, context));
    
    // The field lister feeds the process button's text and the record lister feeds the status
    // label's, in createTopPanel.
    acceptanceText = contributorModel.createFieldLister(listTranslator);
    submissionText = contributorModel.createRecordLister(listTranslator);
    viewAction = new WorkspaceAction(this);
    

    clearAllAction = new ActionButtonAdapter(frame, contributorModel.getClearAllFactory());
    
    // Must follow the field assignments above, because the layout builders read reloadAction,
    // viewAction, clearAllAction and the text sources.
    initLayout();
  }
  

  /**
   * The string constraints "North" and "Center" are the values of BorderLayout.NORTH and
   * BorderLayout.CENTER.
   */
  private void initLayout()
  {
    setLayout(new BorderLayout());
    add(createTopPanel(), "North");
    
    add(createTabbedContent(), "Center");
  }
  
  private JPanel createTopPanel() {
    // FlowLayout(0) is FlowLayout.LEFT, so the header controls pack to the left edge.
    JPanel leftPanel = new JPanel(new FlowLayout(0));
    
    LayoutSpec horizontalGap = new LayoutSpec(20, 2);
    
    ParticipantSelector userField = new ParticipantSelector(frame, contributorModel, contributorModel.getSelectionHolder(), context, horizontalGap, listTranslator);
    

    JLabel userLabel = CaptionBinder.createLabel((JComponent) userField, captions, "field.caption.participant");
    

    JButton chooseBtn = new JButton();
    ActionBinder.bindText(contributorModel, chooseBtn, acceptanceText);
    // The button's text follows acceptanceText, while a click runs rejectAction, bound against the
    // selection source.
    ActionBinder.bindAction((BindingNode) contributorModel.getSelectionSource(), chooseBtn, rejectAction);
    
    JLabel processLabel = CaptionBinder.createLabel(chooseBtn, captions, "field.caption.select.process");
    

    // Sized against chooseBtn, this label carries the status text from submissionText and follows
    // the locale of context.
    JLabel actionLabel = new ButtonSizedLabel(this, chooseBtn);
    
    CaptionBinder.bindLocale(context, ActionBinder.bindLabel(contributorModel, actionLabel, submissionText));
    
    // Adds five pixels of empty space on the left and right, inside the label's existing border.
    actionLabel.setBorder(BorderFactory.createCompoundBorder(actionLabel.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
    

    // Left to right: participant caption and selector, a 4-pixel gap, process caption and button,
    // a 2-pixel gap, then the status label.
    leftPanel.add(userLabel);
    leftPanel.add(userField);
    leftPanel.add(Box.createHorizontalStrut(4));
    leftPanel.add(processLabel);
    leftPanel.add(chooseBtn);
    leftPanel.add(Box.createHorizontalStrut(2));
    leftPanel.add(actionLabel);
    

    JButton refreshBtn = new JButton();
    ActionBinder.bindAction(contributorModel, refreshBtn, reloadAction);
    CaptionBinder.bindText(captions, refreshBtn, "button.refresh.lists");
    refreshBtn.setIcon(Icons.REFRESH_ICON);
    

    JPanel rightPanel = new JPanel();
    rightPanel.add(refreshBtn);
    

    // The participant group sits West and the refresh button East, so widening the window opens
    // space between them.
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add(leftPanel, "West");
    wrapper.add(rightPanel, "East");
    return wrapper;
  }
  
  private JPanel createTabbedContent()
  {
    JPanel tabWrapper = new JPanel(new BorderLayout());
    // The 1 is SwingConstants.TOP, which places the tabs above their content.
    StatusTabbedPane tabbedPane = new StatusTabbedPane(this, 1);
    
    tabWrapper.add(tabbedPane, "Center");
    
    // Tab order fixes the indexes: acceptance is 0 and submission is 1, and TabChangeListener maps
    // index 0 to setAcceptanceSelected(true).
    tabbedPane.addTab("panel.title.acceptance.status", createAcceptanceListPanel());
    tabbedPane.addTab("panel.title.submission.status", createSubmissionListPanel());
    tabbedPane.addChangeListener(new TabChangeListener(this, tabbedPane));
    
    // The tab pane listens to the controller, to the model's panel and to the model itself.
    controller.addListener(tabbedPane);
    contributorModel.getPanel().addListener(tabbedPane);
    contributorModel.addListener(tabbedPane);
    // Titles are bound by key in the same order the tabs were added; reordering one list without
    // the other would mislabel the tabs.
    CaptionBinder.bindTabTitles(captions, tabbedPane, new String[] { "panel.title.acceptance.status", "panel.title.submission.status" });
    
    return tabWrapper;
  }
  
  private JPanel createAcceptanceListPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    List columns = Collections.emptyList();
    

    ConfigurableTable acceptTable = ConfigurableTable.create(frame, contributorModel, contributorModel.getRecordLister(), columns, context);
    

    acceptTable.getTable().setRowSelectionAllowed(true);
    

    // Text cells go through listTranslator; the submitted-at column uses the shared date-time
    // translator instead.
    TranslatingRenderer textRenderer = new TranslatingRenderer(listTranslator, null);
    TranslatingRenderer dateRenderer = new TranslatingRenderer(TimestampValue.DATE_TIME_TRANSLATOR, null);
    BooleanCellRenderer checkRenderer = new BooleanCellRenderer(null, false, true);
    

    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_PACKAGE_TYPE, captions, "table.header.package.type", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_SUBMITTER_PARTICIPANT, captions, "table.header.submitter.participant", textRenderer, null);
    // The two status columns each get their own StatusCellRenderer, which shows a centred icon for
    // ProcessStatus values.
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_SUBMISSION_STATUS, captions, "table.header.submission.status", new StatusCellRenderer(listTranslator), null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_PARTICIPANT_STATUS, captions, "table.header.status.for.this.participant", new StatusCellRenderer(listTranslator), null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_IN_CHARGE, captions, "table.header.incharge", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_SUBMITTER, captions, "table.header.submitter", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_SUBMITTED_AT, captions, "table.header.submitted.at", dateRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_WHEREABOUTS, captions, "table.header.whereabouts", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_WHEREABOUTS_STATUS, captions, "table.header.whereabouts.status", textRenderer, null);
    // "Selected" is a literal key, not a model constant, and must match the key used in the weight
    // map below.
    acceptTable.addColumn("Selected", captions, "table.header.selected", checkRenderer, null);
    

    // Keys must equal the column keys passed to addColumn; these weights sum to 49, e.g. package
    // type 8 and each status column 3.
    Map<String, Integer> weightMap = new HashMap<>();
    weightMap.put(ContributorPanelModel.ACCEPTANCE_PACKAGE_TYPE, 8);
    weightMap.put(ContributorPanelModel.ACCEPTANCE_SUBMITTER_PARTICIPANT, 8);
    weightMap.put(ContributorPanelModel.ACCEPTANCE_SUBMISSION_STATUS, 3);
    weightMap.put(ContributorPanelModel.ACCEPTANCE_PARTICIPANT_STATUS, 3);
    weightMap.put(ContributorPanelModel.ACCEPTANCE_IN_CHARGE, 5);
    weightMap.put(ContributorPanelModel.ACCEPTANCE_SUBMITTER, 5);
    weightMap.put(ContributorPanelModel.ACCEPTANCE_SUBMITTED_AT, 4);
    weightMap.put(ContributorPanelModel.ACCEPTANCE_WHEREABOUTS, 8);
    weightMap.put(ContributorPanelModel.ACCEPTANCE_WHEREABOUTS_STATUS, 3);
    weightMap.put("Selected", 2);
    acceptTable.setColumnWeights(weightMap);
    // Opening a row runs viewAction, the same command as the view button.
    acceptTable.setOpenAction(viewAction);
    panel.add(acceptTable, "Center");
    
    panel.add(wrapCheckBox(acceptTable.getCheckBox()), "North");
    
    // Orientation VERTICAL_SPLIT with continuous layout: the table is on top and the caller's
    // topPanel is below. A Swing component has one parent, so topPanel can live only in this
    // split.
    JSplitPane splitContainer = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, panel, acceptanceDetailPanel);
    // The divider sits at two thirds of the screen height: a 1080-pixel screen puts it at 720, and
    // a 1000-pixel screen at 666 once the int cast drops the fraction.
    splitContainer.setDividerSize(5);
    splitContainer.setDividerLocation((int)(getScreenHeight() * 2.0D / 3.0D));
    
    JPanel buttonPanel = new JPanel(new FlowLayout(0));
    JComboBox actionCombo = new JComboBox<>();
    actionCombo.setRenderer(new LocaleComboRenderer(listTranslator));
    // The combo's items and selection follow the model's choice holder, and its cells are drawn
    // through LocaleComboRenderer with listTranslator.
    ActionBinder.bindComboBox(contributorModel, actionCombo, contributorModel.getChoiceHolder());
    
    JLabel caption = CaptionBinder.createLabel(actionCombo, captions, "field.caption.action.type");
    

    // These three buttons take their action from the list model's factories and from
    // clearAllAction; caption and icon are set separately from the action.
    JButton selectAllBtn = new JButton();
    ActionBinder.bindAction(contributorModel, selectAllBtn, contributorModel.getClearTaskFactory());
    CaptionBinder.bindText(captions, selectAllBtn, "button.select.all");
    selectAllBtn.setIcon(Icons.SIGNED_YES_ICON);
    
    JButton clearBtn = new JButton();
    ActionBinder.bindAction(contributorModel, clearBtn, contributorModel.getApplyAllFactory());
    CaptionBinder.bindText(captions, clearBtn, "button.unselect.all");
    clearBtn.setIcon(Icons.CLEAR_ICON);
    
    JButton runBtn = new JButton();
    ActionBinder.bindAction(contributorModel, runBtn, clearAllAction);
    CaptionBinder.bindText(captions, runBtn, "button.execute.batch");
    runBtn.setIcon(Icons.RUN_ICON);
    
    buttonPanel.add(caption);
    buttonPanel.add(actionCombo);
    buttonPanel.add(selectAllBtn);
    buttonPanel.add(clearBtn);
    buttonPanel.add(Box.createHorizontalStrut(10));
    buttonPanel.add(runBtn);
    
    // FlowLayout(2) is FlowLayout.RIGHT, which pushes the view button to the right edge.
    JPanel actionBar = new JPanel(new FlowLayout(2));
    actionBar.add(createListViewButton());
    
    JPanel headerContainer = new JPanel(new BorderLayout());
    headerContainer.add(buttonPanel, "West");
    headerContainer.add(actionBar, "East");
    
    // Unlike the workspace path, this path places the button bar above the split rather than below
    // it.
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add(splitContainer, "Center");
    wrapper.add(headerContainer, "North");
    
    // invokeLater queues the table load on the event dispatch thread, so it runs after this
    // builder returns and the panel is assembled.
    SwingUtilities.invokeLater(new TableLoader(this, acceptTable));
    
    return wrapper;
  }
  

  /**
   * Builds a fresh button on each call, one per tab, because a component can sit in only one
   * container; 120 by 30 pixels gives both tabs the same button size.
   */
  private JButton createListViewButton()
  {
    JButton viewButton = new JButton();
    viewButton.setPreferredSize(new Dimension(120, 30));
    ActionBinder.bindAction(contributorModel, viewButton, viewAction);
    CaptionBinder.bindText(captions, viewButton, "button.view.contents");
    viewButton.setIcon(Icons.DOWN_ICON);
    return viewButton;
  }
  

  private JPanel createSubmissionListPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    List columns = Collections.emptyList();
    

    // The submission tab reads the field lister, while the acceptance tab reads the record lister.
    ConfigurableTable submitTable = ConfigurableTable.create(frame, contributorModel, contributorModel.getFieldLister(), columns, context);
    

    submitTable.getTable().setRowSelectionAllowed(true);
    

    TranslatingRenderer textRenderer = new TranslatingRenderer(listTranslator, null);
    

    submitTable.addColumn(ContributorPanelModel.SUBMISSION_PACKAGE_TYPE, captions, "table.header.package.type", textRenderer, null);
    submitTable.addColumn(ContributorPanelModel.SUBMISSION_STATUS, captions, "table.header.submission.status", new StatusCellRenderer(listTranslator), null);
    submitTable.addColumn(ContributorPanelModel.SUBMISSION_SUBMITTER, captions, "table.header.submitter", textRenderer, null);
    submitTable.addColumn(ContributorPanelModel.SUBMISSION_WHEREABOUTS, captions, "table.header.whereabouts", textRenderer, null);
    submitTable.addColumn(ContributorPanelModel.SUBMISSION_WHEREABOUTS_STATUS, captions, "table.header.whereabouts.status", textRenderer, null);
    

    // These five weights sum to 30.
    Map<String, Integer> weightMap = new HashMap<>();
    weightMap.put(ContributorPanelModel.SUBMISSION_PACKAGE_TYPE, 8);
    weightMap.put(ContributorPanelModel.SUBMISSION_STATUS, 4);
    weightMap.put(ContributorPanelModel.SUBMISSION_SUBMITTER, 6);
    weightMap.put(ContributorPanelModel.SUBMISSION_WHEREABOUTS, 8);
    weightMap.put(ContributorPanelModel.SUBMISSION_WHEREABOUTS_STATUS, 4);
    submitTable.setColumnWeights(weightMap);
    submitTable.setOpenAction(viewAction);
    panel.add(submitTable, "Center");
    
    panel.add(wrapCheckBox(submitTable.getCheckBox()), "North");
    
    JSplitPane splitContainer = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, panel, submissionDetailPanel);
    
    splitContainer.setDividerSize(5);
    splitContainer.setDividerLocation((int)(getScreenHeight() * 2.0D / 3.0D));
    
    // Only the view button sits in this tab's bar, above the split.
    JPanel actionBar = new JPanel(new FlowLayout(2));
    actionBar.add(createListViewButton());
    
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add(splitContainer, "Center");
    wrapper.add(actionBar, "North");
    
    return wrapper;
  }
  
  private JPanel wrapCheckBox(JCheckBox checkBox)
  {
    JPanel wrapper = new JPanel(new BorderLayout());
    // Made non-opaque so the wrapper's background shows behind the box.
    checkBox.setOpaque(false);
    
    wrapper.add(checkBox, "East");
    return wrapper;
  }

	/**
	 * Refresh all elements of this panel.
	 */
	public void scheduleRefresh() {
		// contributorModel is set only by the list-model constructor, so this test picks the task
		// that matches how the panel was built.
		if (contributorModel != null) {
			// The accept command runs later on the event dispatch thread, and only if it is
			// still enabled then.
			SwingUtilities.invokeLater(new ActionInvoker(this));
			return;
		}
		// RefreshTask checks canExecute when it runs, not now, so a state change before the queued
		// task starts is respected.
		SwingUtilities.invokeLater(new RefreshTask(this));
	}

	/**
	 * Loads the lists again after the repository changed.
	 */
	public void reload() {
		// Same as scheduleRefresh: the work is queued and is not done before this returns.
		scheduleRefresh();
	}

	/**
	 * Returns whether this panel is ready.
	 * @return true, if this panel is ready
	 */
	public boolean isReady() {
		// Delegates to the workspace model.
		return model.isReady();
	}

    /**
     * Returns the document title for this panel.
     *
     * @return the document title for this panel
     */
    public String getDocumentTitle() {
        return "(Document Title)";
    }

    /**
     * build component layout.
     */
    private void buildLayout() {
        // Header row above, tabs filling the rest.
        setLayout(new BorderLayout());
        add(createHeaderPanel(), BorderLayout.NORTH);
        add(createTabbedPanel(), BorderLayout.CENTER);
    }

    /**
     * return screen height.
     * @return screen height
     */
    private double getScreenHeight() {
        // Returns the default toolkit's screen height in pixels as a double, so the callers'
        // two-thirds arithmetic is done in floating point before the cast to int.
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension screenSize = toolkit.getScreenSize();
        return screenSize.getHeight();
    }

    /**
     * create header panel.
     * @return Header panel
     */
	private JPanel createHeaderPanel() {
		// Workspace counterpart of createTopPanel: the same row of controls, bound through
		// LabelBinder and ComponentBinder to the ContributorWorkspace.
		JPanel view = new JPanel(new FlowLayout(FlowLayout.LEFT));

		LayoutSpec spec = new LayoutSpec(20, 2);
		// Selector over the model's participants, given registry, spec and translator.
		ParticipantSelector selector = new ParticipantSelector(frame, model, model.participants(), registry, spec,
				translator);
		JLabel selectorLabel = LabelBinder.bind(selector, captions, "field.caption.participant");

		JButton button = new JButton();
		// The button shows acceptanceSelector's text and runs submissionAction, with the model's
		// submission state as its binding source.
		ComponentBinder.bind(model, button, acceptanceSelector);
		ComponentBinder.bind(model.getSubmissionState(), button, submissionAction);
		JLabel buttonLabel = LabelBinder.bind(button, captions, "field.caption.select.process");

		// MinWidthLabel keeps the status at least 60 pixels wide and exactly as tall as the button
		// beside it.
		MinWidthLabel status = new MinWidthLabel(this, button);
		// The label takes its text from statusSupplier.
		LabelBinder.bind(registry, ComponentBinder.bind(model, status, statusSupplier));
		status.setBorder(BorderFactory.createCompoundBorder(
				status.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 5)));

		view.add(selectorLabel);
		view.add(selector);
		view.add(Box.createHorizontalStrut(4));
		view.add(buttonLabel);
		view.add(button);
        view.add(Box.createHorizontalStrut(2));
		view.add(status);

		// Refresh button bound to the model's refresh action as wrapped with the frame.
		JButton reload = new JButton();
		ComponentBinder.bind(this.model, reload, refreshAction);
		LabelBinder.bind(captions, reload, "button.refresh.lists");
		reload.setIcon(Icons.REFRESH_ICON);
		JPanel buttonPane = new JPanel();
		buttonPane.add(reload);

		JPanel entry = new JPanel(new BorderLayout());
		entry.add(view, BorderLayout.WEST);
		entry.add(buttonPane, BorderLayout.EAST);

		return entry;
	}

	/**
	 * create tabbed panel.
	 * @return tabbed panel
	 */
	private JPanel createTabbedPanel() {
		JPanel main = new JPanel(new BorderLayout());
		int acceptanceIndex = 0;
		int submissionIndex = 1;
		// SwingConstants.TOP places the tabs above their content.
		StatusTabs tabs = new StatusTabs(this, SwingConstants.TOP);
		main.add(tabs, BorderLayout.CENTER);
		// StatusTabs.sync and TabChangeListener both rely on acceptance being at index 0 and
		// submission at index 1.
		tabs.addTab("panel.title.acceptance.status", createAcceptancePanel());
		tabs.addTab("panel.title.submission.status", createSubmissionPanel());
		tabs.addChangeListener(new TabChangeListener(this, tabs));
		// StatusTabs is both a StateListener and a Bindable; the presenter, the model's tab
		// selection and the model each receive it here.
		presenter.attach(tabs);
		model.getTabSelection().bind(tabs);
		model.bindTabs(tabs);
		LabelBinder.bind(captions, tabs, new String[ ] {
                "panel.title.acceptance.status",
                "panel.title.submission.status"
		});
		return main;
	}

	/**
	 * create acceptance status panel.
	 * @return acceptance status panel
	 */
	private JPanel createAcceptancePanel() {
		JPanel contentsPanel = new JPanel(new BorderLayout());
		List<Map<String, Object>> initial = Collections.emptyList();
		SortableTable table = SortableTable.create(frame, model, model.acceptanceRows(), initial, registry);
		table.getTable().setRowSelectionAllowed(true);

        RowRenderer textRenderer = new RowRenderer(translator, null);
        RowRenderer dateRenderer = new RowRenderer(TimestampValue.DATE_TIME_TRANSLATOR, null);
		// Check-box editor for the "Selected" column.
		CheckBoxEditor checkBoxEditor = new CheckBoxEditor(null, false, true);

		table.addColumn(ContributorWorkspace.ACCEPTANCE_PACKAGE_TYPE, captions,
				"table.header.package.type", textRenderer, null);
		table.addColumn(ContributorWorkspace.ACCEPTANCE_SUBMITTER_PARTICIPANT, captions,
				"table.header.submitter.participant", textRenderer, null);
		table.addColumn(ContributorWorkspace.ACCEPTANCE_SUBMISSION_STATUS, captions,
				"table.header.submission.status", new StatusCellRenderer(translator), null);
		table.addColumn(ContributorWorkspace.ACCEPTANCE_PARTICIPANT_STATUS, captions,
				"table.header.status.for.this.participant", new StatusCellRenderer(translator), null);
        table.addColumn(ContributorWorkspace.ACCEPTANCE_INCHARGE, captions,
                "table.header.incharge", textRenderer, null);
		table.addColumn(ContributorWorkspace.ACCEPTANCE_SUBMITTER, captions,
				"table.header.submitter", textRenderer, null);
		table.addColumn(ContributorWorkspace.ACCEPTANCE_SUBMITTED_AT, captions,
				"table.header.submitted.at", dateRenderer, null);
		table.addColumn(ContributorWorkspace.ACCEPTANCE_WHEREABOUTS, captions,
				"table.header.whereabouts", textRenderer, null);
		table.addColumn(ContributorWorkspace.ACCEPTANCE_WHEREABOUTS_STATUS, captions,
				"table.header.whereabouts.status", textRenderer, null);
		table.addColumn("Selected", captions,
				"table.header.selected", checkBoxEditor, null);

        // Same keys and values as the list path's weights, summing to 49; each key must match a
        // column key passed to addColumn.
        Map<String, Integer> widths = new HashMap<>();
        widths.put(ContributorWorkspace.ACCEPTANCE_PACKAGE_TYPE, 8);
        widths.put(ContributorWorkspace.ACCEPTANCE_SUBMITTER_PARTICIPANT, 8);
        widths.put(ContributorWorkspace.ACCEPTANCE_SUBMISSION_STATUS, 3);
        widths.put(ContributorWorkspace.ACCEPTANCE_PARTICIPANT_STATUS, 3);
        widths.put(ContributorWorkspace.ACCEPTANCE_INCHARGE, 5);
        widths.put(ContributorWorkspace.ACCEPTANCE_SUBMITTER, 5);
        widths.put(ContributorWorkspace.ACCEPTANCE_SUBMITTED_AT, 4);
        widths.put(ContributorWorkspace.ACCEPTANCE_WHEREABOUTS, 8);
        widths.put(ContributorWorkspace.ACCEPTANCE_WHEREABOUTS_STATUS, 3);
        widths.put("Selected", 2);
        table.setColumnWidths(widths);

		// Opening a row runs viewContentsAction, the same action as the view button.
		table.setRowListener(viewContentsAction);
		contentsPanel.add(table, BorderLayout.CENTER);
		contentsPanel.add(createTitledPanel(
                "panel.title.acceptance.status", table.getSelectAllBox()), BorderLayout.NORTH);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, contentsPanel, acceptanceDetailPanel);
		split.setDividerSize(dividerSize);
		// getScreenHeight() * 2 / 3 is done in double arithmetic, so e.g. 1050 pixels gives 700.0
		// before the cast.
		split.setDividerLocation((int) (getScreenHeight() * 2/3));

		// FlowLayout.LEFT keeps the action-type combo and the buttons packed at the left.
		JPanel actionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JComboBox actionType = new JComboBox<>();
        actionType.setRenderer(new ListRenderer(translator));
		ComponentBinder.bind(model, actionType, model.getActionType());
		// LabelBinder.bind returns the caption label for the combo; it is added first so it sits
		// left of the combo.
		actionPanel.add(LabelBinder.bind(actionType, captions, "field.caption.action.type"));
		actionPanel.add(actionType);

        JButton selAll = new JButton();
        ComponentBinder.bind(model, selAll, model.getSelectAllAction());
        LabelBinder.bind(captions, selAll, "button.select.all");
        selAll.setIcon(Icons.SIGNED_YES_ICON);
		actionPanel.add(selAll);

        JButton unselAll = new JButton();
        ComponentBinder.bind(model, unselAll, model.getUnselectAllAction());
        LabelBinder.bind(captions, unselAll, "button.unselect.all");
        unselAll.setIcon(Icons.CLEAR_ICON);
        actionPanel.add(unselAll);

        actionPanel.add(Box.createHorizontalStrut(10));

        // batchAction is the model's batch action wrapped with the frame.
        JButton btch = new JButton();
        ComponentBinder.bind(model, btch, batchAction);
        LabelBinder.bind(captions, btch, "button.execute.batch");
        btch.setIcon(Icons.RUN_ICON);
        actionPanel.add(btch);

        JPanel viewPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton view = createViewButton();
        viewPanel.add(view);

        JPanel rootPanel = new JPanel(new BorderLayout());
        rootPanel.add(actionPanel, BorderLayout.WEST);
        rootPanel.add(viewPanel, BorderLayout.EAST);

        // In this path the action bar goes below the split (SOUTH).
        JPanel boundaryPanel = new JPanel(new BorderLayout());
        boundaryPanel.add(split, BorderLayout.CENTER);
        boundaryPanel.add(rootPanel, BorderLayout.SOUTH);

		// Queued so the table's first refresh runs on the event dispatch thread after the panel is
		// assembled.
		SwingUtilities.invokeLater(new TableLoadTask(this, table));
		return boundaryPanel;
	}

    /**
     * create view button.
     * @return view button
     */
    private JButton createViewButton() {
        // Builds a new button on each call so each tab gets its own; 120 by 30 pixels gives both
        // tabs the same size.
        JButton view = new JButton();
        view.setPreferredSize(new Dimension(120, 30));
        ComponentBinder.bind(model, view, viewContentsAction);
        LabelBinder.bind(captions, view, "button.view.contents");
        view.setIcon(Icons.DOWN_ICON);
        return view;
    }

	/**
	 * create submission status panel.
	 * @return submission status panel
	 */
	private JPanel createSubmissionPanel() {
		JPanel boundaryPanel = new JPanel(new BorderLayout());
		List<Map<String, Object>> initial = Collections.emptyList();
		// The submission table reads submissionRows, while the acceptance table reads
		// acceptanceRows.
		SortableTable table = SortableTable.create(frame, model, model.submissionRows(), initial, registry);
		table.getTable().setRowSelectionAllowed(true);

        // One renderer instance serves the four text columns.
        RowRenderer cellRenderer = new RowRenderer(translator, null);
		table.addColumn(ContributorWorkspace.SUBMISSION_PACKAGE_TYPE, captions,
				"table.header.package.type", cellRenderer, null);
        table.addColumn(ContributorWorkspace.SUBMISSION_STATUS, captions,
                "table.header.submission.status", new StatusCellRenderer(translator), null);
		table.addColumn(ContributorWorkspace.SUBMISSION_SUBMITTER, captions,
				"table.header.submitter", cellRenderer, null);
		table.addColumn(ContributorWorkspace.SUBMISSION_WHEREABOUTS, captions,
				"table.header.whereabouts", cellRenderer, null);
		table.addColumn(ContributorWorkspace.SUBMISSION_WHEREABOUTS_STATUS, captions,
				"table.header.whereabouts.status", cellRenderer, null);

        // Five weights summing to 30; the keys match the columns added above.
        Map<String, Integer> widths = new HashMap<>();
        widths.put(ContributorWorkspace.SUBMISSION_PACKAGE_TYPE, 8);
        widths.put(ContributorWorkspace.SUBMISSION_STATUS, 4);
        widths.put(ContributorWorkspace.SUBMISSION_SUBMITTER, 6);
        widths.put(ContributorWorkspace.SUBMISSION_WHEREABOUTS, 8);
        widths.put(ContributorWorkspace.SUBMISSION_WHEREABOUTS_STATUS, 4);
        table.setColumnWidths(widths);

        table.setRowListener(viewContentsAction);
		boundaryPanel.add(table, BorderLayout.CENTER);
        boundaryPanel.add(createTitledPanel(
                "panel.title.submission.status", table.getSelectAllBox()), BorderLayout.NORTH);

        // Vertical split with the table on top and submissionDetailPanel below; the detail panel
        // can have only this one parent.
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, boundaryPanel, submissionDetailPanel);
        split.setDividerSize(dividerSize);
        split.setDividerLocation((int) (getScreenHeight() * 2/3));

		JPanel viewPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton view = createViewButton();
		viewPanel.add(view);
		JPanel all = new JPanel(new BorderLayout());
		all.add(split, BorderLayout.CENTER);
		all.add(viewPanel, BorderLayout.SOUTH);

		return all;
	}

    /**
     * Creates and returns a new titled panel combining title label and check box.
     * @param key label resource key
     * @param selector check box element
     * @return a new titled panel
     */
    private JPanel createTitledPanel(final String key, final JCheckBox selector) {
        // The title takes the UIManager font under Fp.ObjectTitle.font and sits West; the
        // non-opaque selector sits East.
        JLabel title = new JLabel();
        LabelBinder.bind(captions, title, key);
        title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        JPanel titlePanel = new JPanel(new BorderLayout());
        titlePanel.add(title, BorderLayout.WEST);
        selector.setOpaque(false);
        titlePanel.add(selector, BorderLayout.EAST);
        return titlePanel;
    }

}
