/*
 * Shows a table of user accounts and their designer authorization, backed by an account model that
 * the dialog creates for itself. Construction only stores state. reload must be called before
 * showing, since it loads the model and then builds the table and the command wiring. The command
 * bar's close and the window's close button both run one AuthorizationToggle command.
 */
package com.misalia.app.swing.appauth;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.common.ui.AccessGate;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.uimodel.accounts.AccountPanel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class implements a dialog for authorizing other user accounts to use the application.
 */
public final class AppAuthDialog extends BaseDialog {
    private final JFrame frame;
    /**
     * Read by UserAccountTranslator, which translates through it before encoding account names.
     */
    final Translator translator;
    private final CaptionBundle messages;
    /**
     * Read by AuthorizationToggle, whose applyToggle sets the authorized flag on this model.
     */
    final AccountPanel model;
    private final LocaleContext context;

    /**
     * Constructs a AppAuthDialog instance with the specified parameters.
     *
     * @param owner             the object's owner.
     * @param license           the application's license.
     * @param accountInfo       the owner account information.
     * @param clientRowFactory  creates client row objects.
     * @param context           the UI context.
     */
    public AppAuthDialog(JFrame owner, TaskFactory license, RecordRepository accountInfo,
                         AccessGate clientRowFactory, LocaleContext context,
                         Translator translator) {
        super(owner, true,
                new AccountPanel(license, accountInfo, clientRowFactory), context);

        this.frame = owner;
        this.translator = translator;
        messages = CaptionBundles.forClass(Captions.class);

        // The model is read back from the base dialog rather than kept from the constructor call,
        // because it cannot be referenced before super returns.
        model = (AccountPanel) super.getModel();
        this.context = context;
    }

    /**
     * Populates this object's model and then initializes its components.
     */
    public void reload() {
        model.load();

        initialize();
    }

    /**
     * Initializes the components of this class.
     */
    private void initialize() {
        CaptionBinder.bindCaption(messages, this, "dialog.title.app.auth");

        getContentPane().add(createTablePanel(), BorderLayout.CENTER);

        // create commands
        AuthorizationToggle panelToggle = new AuthorizationToggle(this, frame, this,
                messages, "dialog.title.app.auth", model, context);

        getCommandBar().setCloseCommand(panelToggle);

        // Frame closing is left to the listener below, so the window close button runs panelToggle
        // just as the command bar's close does, instead of closing the dialog directly.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(new CloseOnWindowClosing(this, panelToggle));

        FormLayouts.fitToScreen(this, 0.2);
    }

    /**
     * Creates a panel containing the users and their corresponding grant status.
     *
     * @return a panel with the user roster and their corresponding grant status.
     */
    private JPanel createTablePanel() {
        ConfigurableTable table =
                ConfigurableTable.create(frame, model, model.getTable(), getLocaleContext());

        UserAccountTranslator accountTranslator = new UserAccountTranslator(this);
        // Account cells go through UserAccountTranslator: the value is first translated by this
        // dialog's translator and, if it is a ClientAccount, shown as its encoded account name.
        TranslatingRenderer accountRenderer = new TranslatingRenderer(accountTranslator, true);
        BooleanCellRenderer authorizedRenderer = new BooleanCellRenderer(true);

        JComboBox statusList = new JComboBox();
        statusList.setRenderer(new LocaleComboRenderer(translator));
        // The status combo box is bound to the model's list model and then serves as the cell
        // editor of the User Account column.
        ActionBinder.bindComboBox(model, statusList, model.getListModel());

        DefaultCellEditor statusEditor = new DefaultCellEditor(statusList);
        // Editing starts only on a double-click, so a single click still just selects the row.
        statusEditor.setClickCountToStart(2);

        table.addColumn("User Account",
                messages, "table.header.user.account", accountRenderer, statusEditor);
        table.addColumn("Authorized as Designer",
                messages, "table.header.authorized.as.designer", authorizedRenderer, null);

        // set column widths
        Map<String, Integer> widths = new HashMap<>();
        // These keys must match the column names given to addColumn above; User Account receives 5
        // and Authorized as Designer receives 1.
        widths.put("User Account", 5);
        widths.put("Authorized as Designer", 1);

        table.setColumnWidths(widths);

        JPanel north = new JPanel(new BorderLayout());
        north.add(table.getToolbar(), BorderLayout.EAST);

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(north, BorderLayout.NORTH);
        tablePanel.add(table, BorderLayout.CENTER);

        int top = 5, left = 5, bottom = 5, right = 5;
        // Leaves five pixels of empty space on every side of the toolbar and the table.
        tablePanel.setBorder(BorderFactory.createEmptyBorder(top, left, bottom, right));

        return tablePanel;
    }
}
