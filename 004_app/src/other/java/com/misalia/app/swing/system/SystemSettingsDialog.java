/*
 * Builds a settings window with four tabs backed by one ProfileEditor: a locale table, two check
 * boxes that filter the application list by authority, and two constraint panels fed by the
 * editor's source and target models. The constructor creates the editor for BaseDialog and casts
 * it back from getModel. Only then does it build the UI, so every panel builder can reach model,
 * captions and settings. Closing goes through SystemSettingsButtons, which serves both the button
 * bar and the window listener.
 */
package com.misalia.app.swing.system;

import com.misalia.core.i18n.bundle.BundleLoader;
import com.misalia.core.i18n.bundle.CaptionBundle;
import com.misalia.core.i18n.view.LocalizedViewContext;
import com.misalia.core.util.view.ViewContext;
import com.misalia.core.util.swing.RowRenderer;
import com.misalia.app.common.caption.LabelBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ColumnEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.layout.window.ComponentSizer;
import com.misalia.app.common.binding.BooleanBinding;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.labelconstraint.ConstraintPanel;
import com.misalia.app.uimodel.account2.ContractEditorModel;
import com.misalia.app.uimodel.account2.ProfileEditor;
import com.misalia.app.uimodel.account2.ViewModel;
import com.misalia.app.uimodel.editor.ApplicationModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

public final class SystemSettingsDialog extends BaseDialog {
    private final JFrame frame;
    private final ViewContext settings;
    private final CaptionBundle captions;
    /**
     * Package-visible; this is the same ProfileEditor instance the superclass holds, cast so its
     * typed getters can be used.
     */
    final ProfileEditor model;

    SystemSettingsDialog(JFrame frame, ApplicationModel userModel, BundleLoader context,
                         ViewContext settings) {
        super(frame, true, new ProfileEditor(userModel, context), context);
        this.frame = frame;
        this.settings = settings;
        this.captions = context.getCaptions(Captions.class);
        this.model = (ProfileEditor) getModel();
        // Called after every field is set, since the panel builders read model, frame, settings
        // and captions.
        initialize();
    }

    public void save() {
        model.load();
    }

    private void initialize() {
        LabelBinder.applyCaption(captions, this, "dialog.title.system.settings");
        getContentPane().add(createContentPanel(), BorderLayout.CENTER);
        // One buttons object is shared by the button bar and the window listener below, so both
        // ways of closing go through it.
        SystemSettingsButtons buttons = new SystemSettingsButtons(this, frame, this, captions, "dialog.title.system.settings", model);
        getButtonBar().addCloseable(buttons);
        // With DO_NOTHING_ON_CLOSE, Swing does nothing by itself when the title-bar close is used,
        // so closing depends on CloseWindowListener.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new CloseWindowListener(this, buttons));
        ComponentSizer.fitToScreen(this, 0.2, 0.25);
    }

    private JPanel createContentPanel() {
        final JPanel contentPanel = new JPanel(new BorderLayout());
        final JTabbedPane tabPanel = new JTabbedPane(JTabbedPane.SCROLL_TAB_LAYOUT);
        contentPanel.add(tabPanel, BorderLayout.CENTER);
        // Tabs are added under their caption keys. applyTabCaptions below receives the same four
        // keys in the same order, so a new tab needs its key in both places.
        tabPanel.addTab("panel.title.language", createLocaleTablePanel(model.getProfileSettings()));
        tabPanel.addTab("panel.title.app.list.filters", createFilterPanel(model.getRoleSettings()));
        tabPanel.addTab("panel.title.view.only.app.constraints",
                new ConstraintPanel(frame, model.getSourceModel(), getLoader(), settings));
        tabPanel.addTab("panel.title.administrative.user.only.app.constraints",
                new ConstraintPanel(frame, model.getTargetModel(), getLoader(), settings));
        LabelBinder.applyTabCaptions(captions, tabPanel, new String[] {"panel.title.language", "panel.title.app.list.filters",
                "panel.title.view.only.app.constraints", "panel.title.administrative.user.only.app.constraints"});
        contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return contentPanel;
    }

    private JPanel createLocaleTablePanel(ViewModel editor) {
        final SortableTable table = SortableTable.create(getOwnerFrame(), editor, editor.getTableModel(), getLoader());
        table.getTable().setRowSelectionAllowed(true);
        // Locale names render through a localized view context built from the loader, while the
        // locale column renders through the dialog's own settings context.
        final RowRenderer nameRenderer = new RowRenderer((ViewContext) new LocalizedViewContext(getLoader()));
        final RowRenderer localeRenderer = new RowRenderer(settings);
        // Only the name column gets an editor, a SelectionBinder over the editor's selection; the
        // locale column passes null instead.
        final ColumnEditor localeNameBinder = new SelectionBinder(this, editor.getSelection(), editor);
        localeNameBinder.selectRow(2);
        table.addColumn("Locale Name", captions, "table.header.locale.name", nameRenderer, localeNameBinder);
        table.addColumn("Locale", captions, "table.header.locale", localeRenderer, null);
        // Map keys must match the column identifiers given to addColumn. Weights 4 and 1 give the
        // name column four times the share of the locale column.
        final Map fractions = new HashMap();
        fractions.put("Locale Name", 4);
        fractions.put("Locale", 1);
        table.setColumnWeights(fractions);
        final JPanel localePanel = new JPanel(new BorderLayout());
        localePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        localePanel.add(table, BorderLayout.CENTER);
        return localePanel;
    }

    private JPanel createFilterPanel(ContractEditorModel contractEditor) {
        final JPanel innerPanel = new JPanel();
        ComponentSizer.arrangeRows(innerPanel,
                new Component[] { createApplicationAuthorityBox(contractEditor),
                                  createParticipantAuthorityBox(contractEditor)}, null);
        final JPanel appPanel = new JPanel(new BorderLayout());
        // At NORTH, BorderLayout keeps the check box rows at their preferred height at the top of
        // the tab instead of stretching them.
        appPanel.add(innerPanel, BorderLayout.NORTH);
        appPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return appPanel;
    }

    private JCheckBox createApplicationAuthorityBox(ContractEditorModel contractEditor) {
        return createAuthorityCheckBox(contractEditor.getFirstToggle(), "title.filter.apps.list.by.application.authority");
    }

    private JCheckBox createParticipantAuthorityBox(ContractEditorModel contractEditor) {
        return createAuthorityCheckBox(contractEditor.getSecondToggle(), "title.filter.apps.list.by.participant.authority");
    }

    /**
     * Shared by both authority boxes. It binds the box to the given BooleanBinding through
     * ComponentBinder, with the dialog's model as owner, and then sets its caption.
     */
    private JCheckBox createAuthorityCheckBox(BooleanBinding property, String captionId) {
        final JCheckBox authorityBox = new JCheckBox();
        ComponentBinder.bind(model, authorityBox, property);
        LabelBinder.applyCaption(captions, authorityBox, captionId);
        return authorityBox;
    }
}
