/*
 * Lays out the browser's document area as a vertical split, with the document slot on top and a
 * sidebar below, plus a north slot for the form action buttons. Each area is a PanelSlot
 * registered with the model's slot registry. Its providers (EditorTab, ComparativeTab,
 * FormActionsTab) call back into this class to build panels and read the package fields frame,
 * browserModel, session and captions. When a slot is rebuilt, the old one is unregistered first,
 * and dispose unregisters every slot still held. formActions collects the button actions so
 * registerActions can bind their shortcuts to a frame.
 */
package com.misalia.app.swing.browser;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.mlgadgets.DialogHelper;
import com.misalia.app.common.mlgadgets.GadgetPanel;
import com.misalia.app.common.panel.GadgetAction;
import com.misalia.app.common.panel.PanelSlot;
import com.misalia.app.swing.common.EditorToolGadget;
import com.misalia.app.swing.common.MenuGadget;
import com.misalia.app.swing.common.SidebarPanels;
import com.misalia.app.swing.document.BasicEditorProvider;
import com.misalia.app.swing.document.DocumentPanelProvider;
import com.misalia.app.swing.document.DocumentSelection;
import com.misalia.app.swing.document.TableRole;
import com.misalia.app.swing.slot.SlotRegistry;
import com.misalia.app.uimodel.browser.EditionView;
import com.misalia.client.session.Session;
import com.misalia.basis.util.prefs.AppPreferences;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.framework.ui.action.ModelAction;
import com.misalia.app.common.ui.UiAction;
import com.misalia.framework.ui.keys.KeyBindingHost;
import com.misalia.framework.ui.keys.KeyBindingRegistry;
import com.misalia.framework.ui.text.CaptionSource;
import com.misalia.framework.ui.text.CaptionSources;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

public final class BrowserTabs extends GadgetPanel implements KeyBindingHost {
    private static final String SAVE_ACTION_KEY = "form.save";
    private static final String VALIDATE_ACTION_KEY = "form.validate";
    private static final int DIVIDER_SIZE = 5;
    /**
     * Both icons are loaded from the classpath when the class initialises and scaled to 16 by 16
     * pixels for the Validate and Save buttons.
     */
    static final Icon checkIcon = new FlatSVGIcon(BrowserTabs.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);
    static final Icon saveIcon = new FlatSVGIcon(BrowserTabs.class.getClassLoader().getResource("icons/save.svg")).derive(16, 16);
    final JFrame frame;
    private final DocumentSelection documentModel = new DocumentSelection();
    final EditionView browserModel;
    private final DialogHelper appContext;
    final Session session;
    private final AppPreferences settings;
    final CaptionSource captions;
    private final UiAction toolbarAction;
    private final UiAction menuAction;
    private final UiAction modelAction;
    private final UiAction executionAction;
    /**
     * One holder passed to both the basic editor provider and the comparison panel, so the two
     * views share the same value.
     */
    private final ValueHolder<Object> pendingTasks = new ValueHolder<>();
    private PanelSlot northPanel;
    private PanelSlot documentPanel;
    private PanelSlot editorPanel;
    private final SlotRegistry panelRegistry;
    /**
     * Filled by FormActionsTab.createPanel, two actions per call, and read by registerActions.
     */
    final List<ModelAction> formActions = new ArrayList<>();
    private ComparisonPanel comparePanel;

    /**
     * captions and panelRegistry are set before initLayout because the slots it builds register
     * with panelRegistry and the action bar reads captions.
     */
    BrowserTabs(JFrame frame,
                EditionView browserModel,
                DialogHelper appContext,
                Session session,
                AppPreferences settings) {
        this.frame = frame;
        this.browserModel = browserModel;
        this.appContext = appContext;
        this.session = session;
        this.settings = settings;
        this.captions = CaptionSources.of(Captions.class);
        this.panelRegistry = browserModel.getSlotRegistry();
        toolbarAction = createToolbarAction();
        menuAction = createMenuAction();
        executionAction = createExecutionAction();
        modelAction = createModelAction();
        initLayout();
    }

    /**
     * Each reference is nulled after it is released, so a second call does nothing. The comparison
     * panel is closed directly instead of being unregistered.
     */
    public void dispose() {
        if (this.northPanel != null) {
            this.panelRegistry.unregister(this.northPanel);
            this.northPanel = null;
        }
        if (this.editorPanel != null) {
            this.panelRegistry.unregister(this.editorPanel);
            this.editorPanel = null;
        }
        if (this.documentPanel != null) {
            this.panelRegistry.unregister(this.documentPanel);
            this.documentPanel = null;
        }
        if (this.comparePanel != null) {
            this.comparePanel.close();
            this.comparePanel = null;
        }
    }

    private UiAction createToolbarAction() {
        return new GadgetAction(this.frame, new EditorToolGadget(browserModel.getEditorModel(), this.frame, session));
    }

    private UiAction createMenuAction() {
        return new GadgetAction(this.frame, new MenuGadget(this.browserModel.getEditorModel()));
    }

    private UiAction createModelAction() {
        return new GadgetAction(this.frame, this.browserModel.getEditorModel().getActionGadget());
    }

    private UiAction createExecutionAction() {
        // browserModel serves as the view model and also supplies the template replacer factory
        // and the workspace's job runner.
        return new GadgetAction(this.frame, new ExecutionNoticeTab(this, this.frame, this.browserModel, this.browserModel.getReplacerFactory(), this.browserModel.getWorkspace().getJobRunner(), this.appContext, this.session, this.settings));
    }

    UiAction getEditorToolbar() {
        return this.toolbarAction;
    }

    UiAction getMenuBar() {
        return this.menuAction;
    }

    UiAction getModelAction() {
        return this.modelAction;
    }

    UiAction getExecutionAction() {
        return this.executionAction;
    }

    public EditionView getBrowserModel() {
        return browserModel;
    }

    public boolean isModelReady() {
        return browserModel.isReady();
    }

    public String getTitle() {
        return "(Document Title)";
    }

    /**
     * The split pane fills the centre; the north slot built next places the action bar at
     * BorderLayout.NORTH of this panel.
     */
    private void initLayout() {
        this.setLayout(new BorderLayout());
        this.add(this.createSplitPane(), BorderLayout.CENTER);
        initNorthPanel();
    }

    private void initNorthPanel() {
        // Drops an earlier north slot from the registry, so repeated calls leave only the newest
        // one registered.
        if (this.northPanel != null) {
            this.panelRegistry.unregister(northPanel);
        }
        this.northPanel = new PanelSlot(this, this.frame, BorderLayout.NORTH);
        this.panelRegistry.register(this.northPanel);
        this.northPanel.addProvider(new FormActionsTab(this));
    }

    private JPanel createSplitPane() {
        JPanel p = new JPanel(new BorderLayout());
        JSplitPane pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, this.createTopPanel(), this.createSidebar());
        pane.setDividerSize(DIVIDER_SIZE);
        // The divider sits at two thirds of the screen height. For example, a 1080 px screen gives
        // 720, and the int cast truncates any fraction.
        pane.setDividerLocation((int) (this.getScreenHeight() * 2.0 / 3));
        pane.setBorder(BorderFactory.createEmptyBorder());
        p.add(pane, BorderLayout.CENTER);
        return p;
    }

    private double getScreenHeight() {
        return Toolkit.getDefaultToolkit().getScreenSize().getHeight();
    }

    /**
     * The document slot fills p's centre. EditorTab and ComparativeTab are active in opposite
     * comparison states, so at any moment one of them supplies the slot's panel.
     */
    private JPanel createTopPanel() {
        JPanel p = new JPanel(new BorderLayout());
        this.documentPanel = this.replacePanel(this.documentPanel, p);
        this.documentPanel.addProvider(new EditorTab(this));
        this.documentPanel.addProvider(new ComparativeTab(this));
        return p;
    }

    /**
     * Called through EditorTab. It replaces any previous editor slot, registers the new one with
     * its listener and the basic editor and document providers, and calls refresh before returning
     * p.
     */
    final JPanel createEditorPanel() {
        JPanel p = new JPanel(new BorderLayout());
        if (this.editorPanel != null) {
            this.panelRegistry.unregister(editorPanel);
        }
        this.editorPanel = new PanelSlot(p, this.frame, BorderLayout.CENTER);
        this.panelRegistry.register(this.editorPanel);
        this.editorPanel.addSlotListener(new EditorSlotListener(this));
        this.editorPanel.addProvider(new BasicEditorProvider("Browser-basicEditorPanelActivator", this.frame, this.documentModel, this.browserModel.getEditorModel(), TableRole.PRIMARY_TABLE, this.appContext, this.session, this.settings, this.pendingTasks, true));
        this.editorPanel.addProvider(new DocumentPanelProvider(this.browserModel.getEditorModel()));
        this.editorPanel.refresh();
        return p;
    }

    /**
     * Called through ComparativeTab. The editor slot is unregistered and nulled because the
     * comparison panel takes its place, and a later createEditorPanel builds a new slot. The panel
     * compares the primary ledger with the comparative ledger.
     */
    final JPanel showComparePanel() {
        this.editorPanel = replacePanel(this.editorPanel);
        this.comparePanel = new ComparisonPanel(browserModel.getEditorModel(), browserModel.getPrimaryLedger(), browserModel.getComparativeLedger(), frame, session, appContext, settings, panelRegistry, browserModel, pendingTasks);
        return this.comparePanel;
    }

    private JPanel createSidebar() {
        return SidebarPanels.create(this.browserModel.getDetailModel(), 0, 0);
    }

    /**
     * Places the new slot at BorderLayout.CENTER of the given panel.
     */
    private PanelSlot replacePanel(PanelSlot current,
                                   JPanel panel) {
        return this.replacePanelAt(current, panel, BorderLayout.CENTER);
    }

    /**
     * Unregistering before registering keeps the registry from holding both the old slot and its
     * replacement.
     */
    private PanelSlot replacePanelAt(PanelSlot current,
                                     JPanel p,
                                     String constraint) {
        if (current != null) {
            this.panelRegistry.unregister(current);
        }
        PanelSlot newP = new PanelSlot(p, this.frame, constraint);
        this.panelRegistry.register(newP);
        return newP;
    }

    /**
     * Returns null, so assigning the result clears the caller's field in the same statement.
     */
    private PanelSlot replacePanel(PanelSlot current) {
        if (current != null) {
            this.panelRegistry.unregister(current);
        }
        return null;
    }

    /**
     * Binds each collected form action, for example save on Ctrl+S, to the frame's keys. Actions
     * exist only after FormActionsTab has built its panel, so an earlier call registers nothing.
     */
    public void registerActions(JFrame frame) {
        for (ModelAction each : this.formActions) {
            KeyBindingRegistry.getInstance().register(frame, each);
        }
    }
}
