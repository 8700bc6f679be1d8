/*
 * Builds a dialog with a single labeled selector over the model's process list, whose accept
 * command runs the model's action. The constructor hands the model to the base dialog and stores
 * it and the translator. It then lays out the form, wires the command bar, prepares the model's
 * selection, sizes the window and places it.
 */
package com.misalia.app.swing.admin;

import com.misalia.app.common.gadgets.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ComboSelector;
import com.misalia.app.common.binding.AcceptCommand;
import com.misalia.app.common.swingkit.support.FormLayouts;
import com.misalia.app.uimodel.process.ProcessDefinitionModel;
import com.misalia.basis.i18n.context.LocaleContext;
import com.misalia.basis.util.translation.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This class implements the dialog used to assign finalizers.
 */
public final class AssignFinalizerDialog extends BaseDialog {
    private final CaptionBundle messages = CaptionBundles.forClass(Captions.class);
    private final ProcessDefinitionModel model;
    private final Translator translator;

    /**
     * Constructs an AssignFinalizerDialog instance with the specified owner, model, context and translator.
     *
     * @param owner   the parent frame.
     * @param model   the assignment model.
     * @param context the UI context.
     */
    public AssignFinalizerDialog(JFrame owner, ProcessDefinitionModel model, LocaleContext context,
                                 Translator translator) {
        // initialize is called only after model and translator are assigned below, since the form
        // and the command bar read both of them.
        super(owner, true, model, context);
        this.model = model;
        this.translator = translator;
        initialize();
    }

    /**
     * Initializes the AssignFinalizerDialog instance.
     */
    private void initialize() {
        CaptionBinder.bindCaption(messages, this, "dialog.title.assign.finalizer");

        JPanel body = createFormPanel();
        body.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(body, BorderLayout.CENTER);

        getCommandBar().setAcceptCommand(new AcceptCommand(this, model.getAction()));
        getCommandBar().registerWindow(this);

        model.prepareSelection();

        // pack sizes the window from the finished content, so it must follow every add;
        // placeWindow then runs once that size is known.
        pack();

        FormLayouts.placeWindow(this);
    }

    /**
     * Returns a panel displaying the fields of the assignment form.
     *
     * @return a panel containing the fields.
     */
    private JPanel createFormPanel() {
        JComboBox list = new JComboBox();

        // The selector is built around the empty combo box and the model's process list, with the
        // translator passed along for display.
        ComboSelector selector = new ComboSelector(getOwnerFrame(), model,
                model.getProcessList(), getLocaleContext(), list, translator);

        JLabel selectorLabel = CaptionBinder.createLabel((JComponent) selector,
                messages, "field.caption.default.finalizer");
        Border border = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        selectorLabel.setBorder(border);

        // The single row holds the label and the selector, and the two config values give one
        // entry per column of that row.
        double[] config = new double[]{0.2, 0.8};
        return FormLayouts.createForm(config, new Component[][]{
                {selectorLabel, selector}
        });
    }
}
