/*
 * Lays out the value edit dialog over a form model it creates itself. There are two text fields
 * bound to the model's title and name properties and a combo box for the title options. Only when
 * the model has a value list is a second combo box added, placed above the first. The window title
 * and the combo box labels come from the caller's bundle and keys, while the text field labels
 * come from this package's own bundle.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.BaseDialog;
import com.misalia.app.common.mlgadgets.ComboBoxPanel;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.Localizable;
import com.misalia.basis.core.data.LocalizedValue;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for entering a title and a name and for picking entries from lists.
 */
final class ValueEditDialog extends BaseDialog {

    private final CaptionBundle captions;

    /**
     * Caller-supplied bundle; the dialog title and both combo box labels are looked up in it
     * through the given keys.
     */
    private final CaptionBundle captionSource;

    /**
     * Handed unchanged to every combo box panel.
     */
    private final Translator dataSource;

    final FormModel model;

    private final String titleKey;
    private final String nameKey;
    private final String valueKey;

    ValueEditDialog(JFrame owner, LocaleContext context, CaptionBundle captionSource,
        String titleKey, String nameKey, String valueKey, Translator dataSource,
        List<LocalizedValue<? extends Localizable>> titleOptions,
        List nameOptions, Set allowedValues, SelectionHandler selectHandler) {

        // The model is created here and read back through getModel, so the dialog, its submit
        // action and the combo panels all share one instance.
        super(owner, true, new FormModel(context, titleOptions, nameOptions, allowedValues,
                selectHandler), context, false);

        this.captionSource = captionSource;
        this.captions = CaptionBundles.forClass(Captions.class);
        this.titleKey = titleKey;
        this.nameKey = nameKey;
        this.valueKey = valueKey;
        this.dataSource = dataSource;
        this.model = (FormModel) super.getModel();

        buildLayout();
    }

    private void buildLayout() {

        CaptionBinder.bindTitle(captionSource, this, titleKey);

        JTextField titleField = new JTextField();
        JLabel titleFieldLabel = CaptionBinder.createLabel(titleField, captions, "title.label");

        titleField.setColumns(20);
        // Input methods are turned off for the title field only; the name field keeps them.
        titleField.enableInputMethods(false);
        ActionBinder.bind(model, titleField, model.getTitleProperty());

        JTextField nameField = new JTextField();
        JLabel nameFieldLabel = CaptionBinder.createLabel(nameField, captions, "title.name");

        nameField.setColumns(20);
        ActionBinder.bind(model, nameField, model.getNameProperty());

        // The title combo box is labelled with nameKey from the caller's bundle, and the value box
        // further down uses valueKey.
        JComboBox titleBox = new JComboBox<>();
        JPanel titlePanel = createComboPanel(titleBox, model.titleOptions);
        JLabel titleBoxLabel = CaptionBinder.createLabel(titleBox, captionSource,
                nameKey);

        JPanel layout;

        // With a value list, a 10 pixel strut separates the text fields from the value box, which
        // precedes the title box. Without a list, a 5 pixel strut precedes the title box alone.
        if (model.hasFilter) {
            JComboBox nameBox = new JComboBox<>();
            JPanel namePanel = createComboPanel(nameBox, model.nameOptions);
            JLabel nameBoxLabel = CaptionBinder.createLabel(nameBox,
                    captionSource, valueKey);

            // Each inner array is one row, with the label on the left and the input on the right.
            layout = FormLayouts.create(new double[] {
                    0.1, 0.9
            }, new Component[][] {
                {
                    titleFieldLabel, titleField
                }, {
                    nameFieldLabel, nameField
                }, {
                    Box.createVerticalStrut(10), Box.createVerticalStrut(10)
                }, {
                    nameBoxLabel, namePanel
                }, {
                    titleBoxLabel, titlePanel
                },
            });

        } else {
            layout = FormLayouts.create(new double[] {
                    0.1, 0.9
            }, new Component[][] {
                {
                    titleFieldLabel, titleField
                }, {
                    nameFieldLabel, nameField
                }, {
                    Box.createVerticalStrut(5), Box.createVerticalStrut(5)
                }, {
                    titleBoxLabel, titlePanel
                },
            });
        }

        layout.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // In the NORTH region the form keeps its preferred height even if the dialog grows.
        getContentPane().add(layout, BorderLayout.NORTH);

        // Whether submitting is possible is decided by the action's checks against this dialog's
        // model.
        getControls().setSubmitAction(new SubmitAction(this));
        getControls().install(this);

        // Packing before positioning places the window by its final size.
        pack();
        FormLayouts.position(this);

        setInitialFocus(titleField);
    }

    /**
     * Create a panel for a combo box.
     *
     * @param ownerBox The combo box to create the panel for.
     * @param source   The rows offered by the box.
     * @return The panel.
     */
    private JPanel createComboPanel(JComboBox ownerBox, RowSource source) {
        // Each panel receives the shared model, the given rows and the translator, so both boxes
        // work on the same model.
        return new ComboBoxPanel(getOwnerFrame(), model, source, getContext(), ownerBox, dataSource);
    }
}
