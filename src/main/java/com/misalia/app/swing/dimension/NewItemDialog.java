/*
 * Builds the form for new dimension data: two text fields, label and name, plus a combo box of
 * owner dimensions, each bound to an ItemFormModel. An ItemDialogAction installed in the button
 * bar reads that model; once label, name and owner are all set it can run, and running it submits
 * the model to the callback and hides the dialog. After packing, the dialog is centered.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.mlgadgets.FormDialog;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.basis.model.dimension.DimensionInfo;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.logging.Log;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.swing.UnitListRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for new dimension data.
 */
public final class NewItemDialog extends FormDialog {

    private final CaptionBundle captions;

    private final StringResolver context;

    private final List<Reference<DimensionInfo>> items;

    final ItemFormModel model;

    private static final Log LOGGER = new Log(NewItemDialog.class);

    /**
     * @param frame the parent frame
     * @param factory caption bundle factory for localization
     * @param context string resolver for dimension values
     * @param items owner dimensions to choose from
     * @param callback receives data from this form
     */
    public NewItemDialog(JFrame frame, Localizer factory, StringResolver context,
        List<Reference<DimensionInfo>> items, ItemCallback callback) {

        // The model is constructed inline because the superclass call must come first; it is read
        // back through getModel below.
        super(frame, true, new ItemFormModel(factory, items, callback), factory);

        this.captions = factory.getBundle(Captions.class);
        this.context = context;
        this.items = items;

        // The cast holds because the superclass was given an ItemFormModel just above.
        this.model = (ItemFormModel) super.getModel();

        // Runs after model is assigned, because the bindings and ItemDialogAction read it.
        buildLayout();
    }

    private void buildLayout() {

        LabelUtil.setTitle(captions, this, "dialog.title.new.item.table");

        final JTextField labelEditor = new JTextField();
        final JLabel labelLabel = LabelUtil.createLabel(labelEditor, captions, "title.label");
        // Twenty columns set the preferred width of the text field.
        labelEditor.setColumns(20);
        Bindings.bindText(model, labelEditor, model.getLabelBinding());

        final JTextField nameEditor = new JTextField();
        final JLabel nameLabel = LabelUtil.createLabel(nameEditor, captions, "title.name");
        nameEditor.setColumns(20);
        Bindings.bindText(model, nameEditor, model.getNameBinding());

        final JComboBox<Reference<DimensionInfo>> dimensionSelection = new JComboBox<>();
        dimensionSelection.setRenderer(new UnitListRenderer(context));
        // The combo box is driven by the model's selection over the list of owner dimensions, so
        // the chosen entry is what submit passes on.
        Bindings.bindCombo(model, dimensionSelection, model.selection);
        JLabel dimensionLabel = LabelUtil.createLabel(dimensionSelection, captions,
            "title.owner.dimension");

        // Two columns of label and editor; the third row holds 5-pixel struts that separate the
        // text fields from the owner choice.
        JPanel panel = CellEditApplier.createGrid(new double[]{0.1, 0.9},
            new Component[][]{{labelLabel, labelEditor}, {nameLabel, nameEditor},
            {Box.createVerticalStrut(5), Box.createVerticalStrut(5)},
            {dimensionLabel, dimensionSelection}});

        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        getContentPane().add(panel, BorderLayout.NORTH);

        // The action holds this dialog and reads dialog.model, so it is created only after model
        // is set.
        final ItemDialogAction ac = new ItemDialogAction(this);
        getButtonBar().setAction(ac);
        getButtonBar().setDialog(this);

        // Packing first gives the dialog its final size, which centering needs.
        pack();

        CellEditApplier.centerDialog(this);
    }
}
