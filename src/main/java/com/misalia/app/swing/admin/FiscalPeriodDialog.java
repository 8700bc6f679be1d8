package com.misalia.app.swing.admin;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This class implements the dialog used for selecting core fiscal years and periods.
 */
public final class FiscalPeriodDialog extends BaseDialog implements Command {
    private static final Class selfClass = FiscalPeriodDialog.class;

    private final CaptionBundle messages = CaptionBundles.forClass(Captions.class);
    private final ProcessAdminUiModel model;
    private final Translator translator;

    /**
     * Constructs a FiscalPeriodDialog with the specified owner, model, context and translator.
     *
     * @param owner   the parent frame.
     * @param model   the process administration model.
     * @param context the UI context.
     */
    public FiscalPeriodDialog(JFrame owner, ProcessAdminUiModel model,
                              LocaleContext context, Translator translator) {
        super(owner, true, model, context);

        // Both fields must be set before initialize(), which reads them when it builds the combos
        // and the accept command.
        this.model = model;
        this.translator = translator;

        initialize();
    }

    /**
     * Initializes the FiscalPeriodDialog instance.
     */
    private void initialize() {
        CaptionBinder.bindCaption(messages, this, "dialog.title.new.core");

        JPanel body = createFieldPanel();
        body.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(body, BorderLayout.CENTER);

        getCommandBar().setOkAction(model.createSaveAction());
        getCommandBar().registerWindow((Window) this);

        pack();

        FormLayouts.placeWindow(this);
    }

    /**
     * Returns a panel containing the fields. The panel is laid out in two columns. Each field is comprised
     * of a label and its respective input control.
     *
     * @return a panel containing the fields.
     */
    private JPanel createFieldPanel() {
        JComboBox yearCombo = new JComboBox();
        // Both combos show their items through the translator rather than through their toString()
        // values.
        yearCombo.setRenderer(new LocaleComboRenderer(translator));

        JLabel yearLabel = CaptionBinder.createLabel(yearCombo,
                messages, "field.caption.fiscal.year");

        // The year combo is bound to the model's variable list, and the period combo below to its
        // status list.
        ActionBinder.bindComboBox(model, yearCombo, (ItemBinding) model.getRevisionState());

        JComboBox periodCombo = new JComboBox();
        periodCombo.setRenderer(new LocaleComboRenderer(translator));

        JLabel periodLabel = CaptionBinder.createLabel(periodCombo,
                messages, "field.caption.period");

        ActionBinder.bindComboBox(model, periodCombo, (ItemBinding) model.getActionState());


        // This single 5-pixel empty border is shared by both labels.
        Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        yearLabel.setBorder(border);
        periodLabel.setBorder(border);

        // One weight per column of each row below: labels get 0.2 and combos get 0.8.
        double[] config = new double[]{0.2, 0.8};
        return FormLayouts.createForm(config, new Component[][]{
                {yearLabel, yearCombo},
                {periodLabel, periodCombo}
        });
    }

    /**
     * Executes the command associated with this instance. Shows this dialog.
     */
    @Override
    public void execute() {
        // ProcessAdminPanel creates one instance and reuses it as its "new" command. Each run
        // shows it, then disposes it as soon as setVisible returns. AWT allows a disposed window
        // to be shown again.
        setVisible(true);
        dispose();
    }

    /**
     * Returns true if the command associated with this instance is currently enabled.
     *
     * @return true if the command associated with this instance is currently enabled.
     */
    @Override
    public boolean canExecute() {
        // This is the same condition as AssignFinalizerAction.canExecute(): an active model and a
        // selected process definition.
        return model.isActive() && model.getDefinitionSource().getSelectedValue() != null;
    }
}
