/*
 * Builds the contributor screen. A top row holds a participant picker, a process chooser button
 * and a refresh button, and below it are two tabs for acceptance and submission status. Each tab
 * puts a configurable table in a vertical split above a panel supplied by the caller, under a
 * header of buttons whose commands mostly come from ContributorPanelModel. The tabbed pane listens
 * to the model, the model's panel and the state controller to keep tab enablement and selection in
 * step, while TabChangeListener writes the user's tab choice back to the model. Helper classes in
 * this package read the package-visible fields contributorModel, controller and acceptAction.
 */
package com.misalia.app.swing.contributor;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.layout.Spacing;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.ContentPanel;
import com.misalia.app.common.mlgadgets.SelectionField;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.uimodel.contributor.ContributorPanelModel;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.data.DateTranslator;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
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

public final class ContributorPanel
  extends ContentPanel {
  private static final int DIVIDER_SIZE = 5;
  /**
   * Each icon is loaded once per class from an SVG resource on the classpath and derived at 16 by
   * 16 pixels.
   */
  private static final Icon CHECK_ICON = new FlatSVGIcon(ContributorPanel.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);
  private static final Icon CLEAR_ICON = new FlatSVGIcon(ContributorPanel.class.getClassLoader().getResource("icons/clear.svg")).derive(16, 16);
  private static final Icon ARROW_DOWN_ICON = new FlatSVGIcon(ContributorPanel.class.getClassLoader().getResource("icons/arrow-down.svg")).derive(16, 16);
  private static final Icon RELOAD_ICON = new FlatSVGIcon(ContributorPanel.class.getClassLoader().getResource("icons/reload.svg")).derive(16, 16);
  private static final Icon PLAY_ICON = new FlatSVGIcon(ContributorPanel.class.getClassLoader().getResource("icons/play.svg")).derive(16, 16);
  private final JFrame frame;
  /**
   * Caller-supplied panel placed below the acceptance table in its split pane; bottomPanel plays
   * the same role under the submission table.
   */
  private final JPanel topPanel;
  private final JPanel bottomPanel;
  /**
   * Package-visible so StatusTabbedPane, TabChangeListener and WorkspaceAction can read or update
   * the model.
   */
  final ContributorPanelModel contributorModel;
  /**
   * WorkspaceAction writes this state property, and the tabbed pane is registered as one of its
   * listeners.
   */
  final StateProperty controller;
  private final LocaleContext context;
  private final Translator translator;
  private final CaptionBundle captions;
  private final Command reloadAction;
  /**
   * Package-visible so ActionInvoker can check and run it when scheduleRefresh fires.
   */
  final Command acceptAction;
  private final Command rejectAction;
  private final ValueSource acceptanceAction;
  private final ValueSource submissionAction;
  private final WorkspaceAction viewAction;
  private final Command batchAction;
  
  public ContributorPanel(JFrame frame, JPanel topPanel, JPanel bottomPanel, ContributorPanelModel contributorModel, StateProperty controller, LocaleContext context, Translator translator)
  {
    this.frame = frame;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.contributorModel = contributorModel;
    this.controller = controller;
    this.context = context;
    this.translator = translator;
    
    captions = CaptionBundles.forClass(Captions.class);
    

    // Each Command here is an ActionButtonAdapter over the frame and a task or action. The accept
    // and reject commands differ only in the forAcceptance flag given to ProcessSelectionAction,
    // which decides whether a process detail model is created.
    reloadAction = new ActionButtonAdapter(frame, contributorModel.getApplyTaskFactory());
    

    acceptAction = new ActionButtonAdapter(frame, new ProcessSelectionAction(frame, contributorModel, true, translator, context));
    
    rejectAction = new ActionButtonAdapter(frame, new ProcessSelectionAction(frame, contributorModel, false, translator, context));
    
    // Value sources built with the translator. acceptanceAction supplies the chooser button's
    // text, and submissionAction supplies the label beside it.
    acceptanceAction = contributorModel.createFieldLister(translator);
    submissionAction = contributorModel.createRecordLister(translator);
    // A single WorkspaceAction instance is shared by both View buttons and by both tables' open
    // action.
    viewAction = new WorkspaceAction(this);
    

    batchAction = new ActionButtonAdapter(frame, contributorModel.getClearAllFactory());
    
    // The layout is built last because it reads every action field assigned above.
    initLayout();
  }
  

  /**
   * Posts ActionInvoker to the event queue, so acceptAction runs later on the event dispatch
   * thread and only if it is still enabled at that moment.
   */
  public void scheduleRefresh()
  {
    SwingUtilities.invokeLater(new ActionInvoker(this));
  }
  
  /**
   * Submitting is allowed only while the model is not read-only.
   */
  public boolean canSubmit()
  {
    return !contributorModel.isReadOnly();
  }
  
  public String getTitle()
  {
    return "(Document Title)";
  }
  
  private void initLayout()
  {
    setLayout(new BorderLayout());
    add(createTopPanel(), "North");
    
    add(createTabbedContent(), "Center");
  }
  
  private double getScreenHeight()
  {
    return Toolkit.getDefaultToolkit().getScreenSize().getHeight();
  }
  
  private JPanel createTopPanel() {
    // FlowLayout alignment 0 is LEFT, so the controls pack from the left edge.
    JPanel leftPanel = new JPanel(new FlowLayout(0));
    
    Spacing horizontalGap = new Spacing(20, 2);
    
    SelectionField userField = new SelectionField(frame, contributorModel, contributorModel.getSelectionHolder(), context, horizontalGap, translator);
    

    JLabel userLabel = CaptionBinder.createLabel((JComponent) userField, captions, "field.caption.participant");
    

    // The chooser button's text follows acceptanceAction, and a click runs rejectAction; that
    // binding goes through the model's selection source rather than the model itself.
    JButton chooseBtn = new JButton();
    ActionBinder.bindText(contributorModel, chooseBtn, acceptanceAction);
    ActionBinder.bindAction(contributorModel.getSelectionSource(), chooseBtn, rejectAction);
    
    JLabel processLabel = CaptionBinder.createLabel(chooseBtn, captions, "field.caption.select.process");
    

    // ButtonSizedLabel keeps this label at least 60 pixels wide and as tall as the chooser
    // button's preferred height.
    JLabel actionLabel = new ButtonSizedLabel(this, chooseBtn);
    
    CaptionBinder.bindLocale(context, ActionBinder.bindLabel(contributorModel, actionLabel, submissionAction));
    
    // Adds 5 pixels of padding on the left and right, inside the label's existing border.
    actionLabel.setBorder(BorderFactory.createCompoundBorder(actionLabel.getBorder(), BorderFactory.createEmptyBorder(0, 5, 0, 5)));
    

    leftPanel.add(userLabel);
    leftPanel.add(userField);
    // Struts of 4 and 2 pixels separate the participant group, the process button and the action
    // label.
    leftPanel.add(Box.createHorizontalStrut(4));
    leftPanel.add(processLabel);
    leftPanel.add(chooseBtn);
    leftPanel.add(Box.createHorizontalStrut(2));
    leftPanel.add(actionLabel);
    

    JButton refreshBtn = new JButton();
    ActionBinder.bindAction(contributorModel, refreshBtn, reloadAction);
    CaptionBinder.bindText(captions, refreshBtn, "button.refresh.lists");
    refreshBtn.setIcon(RELOAD_ICON);
    

    JPanel rightPanel = new JPanel();
    rightPanel.add(refreshBtn);
    

    // The left group goes west and the refresh button east; with the center empty, any extra width
    // falls between them.
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add(leftPanel, "West");
    wrapper.add(rightPanel, "East");
    return wrapper;
  }
  
  private JPanel createTabbedContent()
  {
    JPanel tabWrapper = new JPanel(new BorderLayout());
    // Tab placement 1 is JTabbedPane.TOP.
    StatusTabbedPane tabbedPane = new StatusTabbedPane(this, 1);
    
    tabWrapper.add(tabbedPane, "Center");
    
    // Tab order matters. Index 0 is acceptance and index 1 is submission, which is what
    // StatusTabbedPane.refresh and TabChangeListener assume.
    tabbedPane.addTab("panel.title.acceptance.status", createAcceptancePanel());
    tabbedPane.addTab("panel.title.submission.status", createSubmissionPanel());
    // Added after both tabs exist, so the selection change fired when the first tab is added does
    // not reach the model.
    tabbedPane.addChangeListener(new TabChangeListener(this, tabbedPane));
    
    // Registered on three sources, so notifications from the controller, the model's panel or the
    // model itself all reach the tabbed pane, which then re-reads enablement and selection from
    // the model.
    controller.addListener(tabbedPane);
    contributorModel.getPanel().addListener(tabbedPane);
    contributorModel.addListener(tabbedPane);
    // The key array is in the same order as the addTab calls above, matching tab indices 0 and 1.
    CaptionBinder.bindTabTitles(captions, tabbedPane, new String[] { "panel.title.acceptance.status", "panel.title.submission.status" });
    
    return tabWrapper;
  }
  
  private JPanel createAcceptancePanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    // The columns come from the addColumn calls below rather than from this empty list.
    List columns = Collections.emptyList();
    

    // Acceptance rows come from the model's record lister; the submission table uses the field
    // lister instead.
    ConfigurableTable acceptTable = ConfigurableTable.create(frame, contributorModel, contributorModel.getRecordLister(), columns, context);
    

    acceptTable.getTable().setRowSelectionAllowed(true);
    

    // Text columns are rendered through the translator and the submitted-at column through
    // DateTranslator. Each of the two status columns gets its own StatusCellRenderer.
    TranslatingRenderer textRenderer = new TranslatingRenderer(translator, null);
    TranslatingRenderer dateRenderer = new TranslatingRenderer(DateTranslator.INSTANCE, null);
    BooleanCellRenderer checkRenderer = new BooleanCellRenderer(null, false, true);
    

    // Column identifiers are reused as keys in the weight map below, so adding or renaming a
    // column means changing both places.
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_PACKAGE_TYPE, captions, "table.header.package.type", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_SUBMITTER_PARTICIPANT, captions, "table.header.submitter.participant", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_SUBMISSION_STATUS, captions, "table.header.submission.status", new StatusCellRenderer(translator), null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_PARTICIPANT_STATUS, captions, "table.header.status.for.this.participant", new StatusCellRenderer(translator), null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_IN_CHARGE, captions, "table.header.incharge", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_SUBMITTER, captions, "table.header.submitter", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_SUBMITTED_AT, captions, "table.header.submitted.at", dateRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_WHEREABOUTS, captions, "table.header.whereabouts", textRenderer, null);
    acceptTable.addColumn(ContributorPanelModel.ACCEPTANCE_WHEREABOUTS_STATUS, captions, "table.header.whereabouts.status", textRenderer, null);
    // The literal "Selected" is the column identifier both here and in the weight map.
    acceptTable.addColumn("Selected", captions, "table.header.selected", checkRenderer, null);
    

    // The weights total 49; for example, package type has 8 and the selected column has 2.
    Map<Object, Integer> weightMap = new HashMap<>();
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
    // Opening a row runs the same viewAction as the View button.
    acceptTable.setOpenAction(viewAction);
    panel.add(acceptTable, "Center");
    
    // The table's check box sits right-aligned in a strip above the table.
    panel.add(wrapCheckBox(acceptTable.getCheckBox()), "North");
    
    // Orientation 0 is VERTICAL_SPLIT, so the table sits on top and the caller's topPanel below,
    // with continuous layout while dragging.
    JSplitPane splitContainer = new JSplitPane(0, true, panel, topPanel);
    splitContainer.setDividerSize(5);
    // The divider is placed at two thirds of the screen height, not the panel height; on a
    // 1080-pixel screen that is 720 pixels from the top.
    splitContainer.setDividerLocation((int)(getScreenHeight() * 2.0D / 3.0D));
    
    JPanel buttonPanel = new JPanel(new FlowLayout(0));
    // The action-type choices come from the model's choice holder and are rendered through the
    // translator.
    JComboBox actionCombo = new JComboBox<>();
    actionCombo.setRenderer(new LocaleComboRenderer(translator));
    ActionBinder.bindComboBox(contributorModel, actionCombo, contributorModel.getChoiceHolder());
    
    JLabel caption = CaptionBinder.createLabel(actionCombo, captions, "field.caption.action.type");
    

    // These three buttons take their commands from model factories or from batchAction, while
    // their captions and icons are set here.
    JButton selectAllBtn = new JButton();
    ActionBinder.bindAction(contributorModel, selectAllBtn, contributorModel.getClearTaskFactory());
    CaptionBinder.bindText(captions, selectAllBtn, "button.select.all");
    selectAllBtn.setIcon(CHECK_ICON);
    
    JButton clearBtn = new JButton();
    ActionBinder.bindAction(contributorModel, clearBtn, contributorModel.getApplyAllFactory());
    CaptionBinder.bindText(captions, clearBtn, "button.unselect.all");
    clearBtn.setIcon(CLEAR_ICON);
    
    JButton runBtn = new JButton();
    ActionBinder.bindAction(contributorModel, runBtn, batchAction);
    CaptionBinder.bindText(captions, runBtn, "button.execute.batch");
    runBtn.setIcon(PLAY_ICON);
    
    buttonPanel.add(caption);
    buttonPanel.add(actionCombo);
    buttonPanel.add(selectAllBtn);
    buttonPanel.add(clearBtn);
    // A 10-pixel gap separates the batch run button from the two selection buttons.
    buttonPanel.add(Box.createHorizontalStrut(10));
    buttonPanel.add(runBtn);
    
    // FlowLayout alignment 2 is RIGHT, which keeps the View button at the right edge.
    JPanel actionBar = new JPanel(new FlowLayout(2));
    actionBar.add(createViewButton());
    
    JPanel headerContainer = new JPanel(new BorderLayout());
    headerContainer.add(buttonPanel, "West");
    headerContainer.add(actionBar, "East");
    
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add(splitContainer, "Center");
    wrapper.add(headerContainer, "North");
    
    // Loading is posted to the event queue, so the table fills only after this panel has been
    // built and returned.
    SwingUtilities.invokeLater(new TableLoader(this, acceptTable));
    
    return wrapper;
  }
  

  /**
   * Builds a new button on every call, because a Swing component can have only one parent; each
   * tab gets its own button bound to the shared viewAction.
   */
  private JButton createViewButton()
  {
    JButton viewButton = new JButton();
    // Fixed preferred size of 120 by 30 pixels.
    viewButton.setPreferredSize(new Dimension(120, 30));
    ActionBinder.bindAction(contributorModel, viewButton, viewAction);
    CaptionBinder.bindText(captions, viewButton, "button.view.contents");
    viewButton.setIcon(ARROW_DOWN_ICON);
    return viewButton;
  }
  

  /**
   * Same structure as the acceptance panel, but with five columns, no action-type bar and
   * bottomPanel below the split.
   */
  private JPanel createSubmissionPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());
    List columns = Collections.emptyList();
    

    ConfigurableTable submitTable = ConfigurableTable.create(frame, contributorModel, contributorModel.getFieldLister(), columns, context);
    

    submitTable.getTable().setRowSelectionAllowed(true);
    

    TranslatingRenderer textRenderer = new TranslatingRenderer(translator, null);
    

    submitTable.addColumn(ContributorPanelModel.SUBMISSION_PACKAGE_TYPE, captions, "table.header.package.type", textRenderer, null);
    submitTable.addColumn(ContributorPanelModel.SUBMISSION_STATUS, captions, "table.header.submission.status", new StatusCellRenderer(translator), null);
    submitTable.addColumn(ContributorPanelModel.SUBMISSION_SUBMITTER, captions, "table.header.submitter", textRenderer, null);
    submitTable.addColumn(ContributorPanelModel.SUBMISSION_WHEREABOUTS, captions, "table.header.whereabouts", textRenderer, null);
    submitTable.addColumn(ContributorPanelModel.SUBMISSION_WHEREABOUTS_STATUS, captions, "table.header.whereabouts.status", textRenderer, null);
    

    // The weights total 30; package type and whereabouts have 8 each.
    Map<Object, Integer> weightMap = new HashMap<>();
    weightMap.put(ContributorPanelModel.SUBMISSION_PACKAGE_TYPE, 8);
    weightMap.put(ContributorPanelModel.SUBMISSION_STATUS, 4);
    weightMap.put(ContributorPanelModel.SUBMISSION_SUBMITTER, 6);
    weightMap.put(ContributorPanelModel.SUBMISSION_WHEREABOUTS, 8);
    weightMap.put(ContributorPanelModel.SUBMISSION_WHEREABOUTS_STATUS, 4);
    submitTable.setColumnWeights(weightMap);
    submitTable.setOpenAction(viewAction);
    panel.add(submitTable, "Center");
    
    panel.add(wrapCheckBox(submitTable.getCheckBox()), "North");
    
    // VERTICAL_SPLIT again, with the submission table on top and the caller's bottomPanel below.
    JSplitPane splitContainer = new JSplitPane(0, true, panel, bottomPanel);
    
    splitContainer.setDividerSize(5);
    splitContainer.setDividerLocation((int)(getScreenHeight() * 2.0D / 3.0D));
    
    JPanel actionBar = new JPanel(new FlowLayout(2));
    actionBar.add(createViewButton());
    
    JPanel wrapper = new JPanel(new BorderLayout());
    wrapper.add(splitContainer, "Center");
    wrapper.add(actionBar, "North");
    
    return wrapper;
  }
  
  private JPanel wrapCheckBox(JCheckBox checkBox)
  {
    JPanel wrapper = new JPanel(new BorderLayout());
    // Non-opaque so the wrapper's background shows behind it; the East position keeps it at the
    // right edge.
    checkBox.setOpaque(false);
    
    wrapper.add(checkBox, "East");
    return wrapper;
  }
}
