package com.misalia.app.swing.contributor;

import com.misalia.app.common.mlgadgets.FormRegistry;
import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.common.view.TextSource;
import com.misalia.app.swing.common.MainMenuBar;
import com.misalia.app.swing.common.DialogFactory2;
import com.misalia.app.swing.common.ViewFactory;
import com.misalia.app.uimodel.contributor.ContributorUiModel;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.command.Command;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * The workspace of the selected form in the status lists tab: the form's title, process and status
 * above the grid of its contributions, with the tool panel below. Its menu bar has the workspace's
 * file menu and the window's option and help menus. The workspace page of the tab makes it and
 * disposes of it.
 */
final class ContributorContext extends JPanel {

    final JFrame frame;
    final ContributorUiModel model;
    final MainMenuBar menuProvider;
    final FormRegistry formRegistry;
    final LocaleContext context;
    final Translator translator;
    final com.misalia.basis.util.lang.Provider<JFileChooser> fileChoosers;
    final DialogFactory2 panelHelper;
    final ViewFactory actionHelper;
    private final CaptionBundle captions;

    /** Goes back to the status lists. */
    final ActionBase closeAction;

    /** The print of the menu: the workbook's export for another participant's workspace. */
    final Command primaryCommand;

    /** The print of the menu: the record or the selected entry for the viewer's own workspace. */
    final Command secondaryCommand;

    /** The grid panels made for this view, each one as its page builds it. */
    private final List<JPanel> panels = new ArrayList<>();

    /** The header's labels, each with the text that it shows. */
    private final Map<JLabel, TextSource> labels = new LinkedHashMap<>();

    private NavigationPanel gridView;
    private JMenuBar menuBar;

    ContributorContext(JFrame frame, ContributorUiModel model, MainMenuBar menuProvider,
            FormRegistry formRegistry, LocaleContext context, Translator translator,
            com.misalia.basis.util.lang.Provider<JFileChooser> fileChoosers, ActionBase closeAction,
            JPanel toolPanel, DialogFactory2 panelHelper, ViewFactory actionHelper) {
        this.frame = frame;
        this.model = model;
        this.menuProvider = menuProvider;
        this.formRegistry = formRegistry;
        this.context = context;
        this.translator = translator;
        this.fileChoosers = fileChoosers;
        this.closeAction = closeAction;
        this.panelHelper = panelHelper;
        this.actionHelper = actionHelper;
        this.captions = new CaptionBundle(Captions.class, context);
        this.primaryCommand = model.getCopyAction();
        this.secondaryCommand = model.createHelpAction();
        buildLayout(toolPanel);
        refreshLabels();
    }

    private void buildLayout(JPanel toolPanel) {
        setLayout(new BorderLayout());
        add(createHeader(), BorderLayout.NORTH);
        JPanel gridHolder = new JPanel(new BorderLayout());
        gridView = new NavigationPanel(gridHolder, frame, BorderLayout.CENTER);
        gridView.addSource(new MainViewDelegate(this));
        gridView.refresh();
        add(gridHolder, BorderLayout.CENTER);
        add(toolPanel, BorderLayout.SOUTH);
    }

    private JPanel createHeader() {
        JPanel header = new JPanel(new BorderLayout());
        JLabel title = addLabel(new PaddedTextLabel(this));
        header.add(title, BorderLayout.NORTH);
        JPanel fields = new JPanel(new GridLayout(2, 2, 5, 0));
        fields.add(new JLabel(captions.text(Captions.FIELD_CAPTION_PROCESS)));
        fields.add(addLabel(new NoneableTextLabel(this)));
        fields.add(new JLabel(captions.text(Captions.FIELD_CAPTION_ACTION_TYPE)));
        fields.add(addLabel(new NoneableStatusLabel(this)));
        header.add(fields, BorderLayout.CENTER);
        JButton back = new JButton(captions.text(Captions.BUTTON_BACK_TO_LIST));
        back.addActionListener(e -> closeAction.execute());
        header.add(back, BorderLayout.EAST);
        header.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return header;
    }

    private JLabel addLabel(TextSource text) {
        JLabel label = new JLabel();
        labels.put(label, text);
        return label;
    }

    /** Shows what the model holds now in the header. */
    void refreshLabels() {
        for (Map.Entry<JLabel, TextSource> each : labels.entrySet()) {
            each.getKey().setText(String.valueOf(each.getValue().getValue()));
        }
    }

    /** Keeps a grid panel that the grid's page made, so that disposing of the view stops its input. */
    void addPanel(JPanel panel) {
        panels.add(panel);
    }

    /** A new menu bar of the workspace: its file menu, then the window's option and help menus. */
    JMenuBar createMenuBar() {
        JMenuBar bar = new JMenuBar();
        JMenu file = new JMenu(captions.text(Captions.MENU_FILE));
        file.add(createItem(Captions.MENU_PRINT, new SwitchingAction(this)));
        file.addSeparator();
        file.add(createItem(Captions.MENU_USER_SETTINGS,
                panelHelper.create("", frame, translator, actionHelper.create(model))));
        file.addSeparator();
        file.add(menuProvider.createExitItem());
        bar.add(file);
        bar.add(menuProvider.createOptionMenu());
        bar.add(menuProvider.createHelpMenu());
        return bar;
    }

    private JMenuItem createItem(String key, Command command) {
        JMenuItem item = new JMenuItem(captions.text(key));
        item.setEnabled(command.isEnabled());
        item.addActionListener(e -> command.execute());
        return item;
    }

    /** The menu bar of the workspace, made on the first call. */
    JMenuBar getMenuBar() {
        if (menuBar == null) {
            menuBar = createMenuBar();
        }
        return menuBar;
    }

    /** Installs the workspace's menu bar in the frame, with the header as the model holds it now. */
    void updateFrame(JFrame target) {
        refreshLabels();
        target.setJMenuBar(getMenuBar());
        target.validate();
    }

    /** The form of the workspace. */
    DocumentFormModel getFormGadget() {
        return model.getOptions();
    }

    /** Whether the workspace's contributions are there to work on. */
    boolean isWorkspaceReady() {
        return !model.isClosed();
    }

    /** Takes the grid's page away and stops its panels' input (an edit in progress is dropped). */
    void dispose() {
        gridView.close();
        for (JPanel panel : panels) {
            panel.setEnabled(false);
        }
        panels.clear();
        labels.clear();
    }
}
