/*
 * Builds a dialog for creating an item table, with a label field, a name field and a combo of
 * owner dimensions, all bound to one NewItemTableModel. The constructor hands that model to the
 * superclass, stores captions, the display format and the dimension list, and takes the model back
 * through getFormModel. layoutFields then binds each input, lays the inputs out in a grid, and
 * registers the button-panel entries before packing and centering the dialog. Typed text reaches
 * the model through its value models, and submit later reads it from there.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.mlgadgets.FormDialog;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.localize.Captioning;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.core.model.ref.DimensionRef;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.model.resource.Messages;
import com.misalia.core.util.format.DisplayFormat;
import com.misalia.basis.util.logging.Logger;
import com.misalia.core.util.swing.FormattedCellRenderer;
import com.misalia.core.util.swing.SwingLayouts;

import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class NewItemTableDialog extends FormDialog {
    private static final Logger LOG = new Logger(com.misalia.app.swing.dimension.NewItemTableDialog.class);

    public NewItemTableDialog(JFrame f, AppContext dimensionFactory, DisplayFormat dimensionSource,
                              List<DimensionRef<DimensionDefinition>> dimensions, DimensionCallback submitCallback) {
        // The model is built inline because the super call must come first, so the dialog has no
        // reference to it until getFormModel below.
        super(f, true, new NewItemTableModel(dimensionFactory, dimensions, submitCallback), dimensionFactory);
        // Captions are looked up in the context under the Captions class; every caption key used
        // in layoutFields is read from this bundle.
        captions = dimensionFactory.getMessages(com.misalia.app.swing.dimension.Captions.class);
        this.dimensionSource = dimensionSource;
        this.dimensions = dimensions;
        // The cast relies on getFormModel() returning the NewItemTableModel given to super above.
        model = (NewItemTableModel) super.getFormModel();
        // Must run last, since layoutFields reads captions, dimensionSource and model, which are
        // null before their assignments above.
        layoutFields();
    }

    private void layoutFields() {
        Captioning.applyTitle(captions, this, "dialog.title.new.item.table");
        JTextField labelField = new JTextField();
        JLabel labelLabel = Captioning.createLabel(labelField, captions, "title.label");
        labelField.setColumns(20);
        // Typing here writes NewItemTableModel.label through LabelFieldModel, and submit turns
        // that text into the MemberRef.
        Bindings.bindText(model, labelField, model.labelModel());
        JTextField nameField = new JTextField();
        JLabel nameLabel = Captioning.createLabel(nameField, captions, "title.name");
        nameField.setColumns(20);
        Bindings.bindText(model, nameField, model.nameModel());
        JComboBox ownerCombo = new JComboBox();
        // Each combo entry is drawn through the dimensionSource format. The entries themselves
        // come from the binding to dimensionSelection, which wraps the dimension list.
        ownerCombo.setRenderer(new FormattedCellRenderer(dimensionSource));
        Bindings.bindCombo(model, ownerCombo, model.dimensionSelection);
        JLabel ownerLabel = Captioning.createLabel(ownerCombo, captions, "title.owner.dimension");
        // Two column weights, 0.1 for captions and 0.9 for inputs, and each row supplies two
        // components to match. The strut row puts a 5-pixel gap above the owner row.
        JPanel panel = SwingLayouts.gridPanel(new double[]{
                0.1D, 0.9D}, new Component[][]{
                new Component[]{
                        labelLabel, labelField
                }, new Component[]{
                nameLabel, nameField
        }, new Component[]{
                Box.createVerticalStrut(5), Box.createVerticalStrut(5)
        }, new Component[]{
                ownerLabel, ownerCombo
        }
        });
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        getContentPane().add(panel, "North");
        // The CreateItemTableAction gets this dialog and is registered before the dialog itself.
        getButtonPanel().register(new CreateItemTableAction(this));
        getButtonPanel().register(this);
        // pack() comes before center() so that centering uses the packed size.
        pack();
        SwingLayouts.center(this);
    }

    private final List<DimensionRef<DimensionDefinition>> dimensions;

    private final DisplayFormat dimensionSource;

    private final Messages captions;

    /**
     * Package-visible, and the same instance the superclass holds as its form model.
     */
    final NewItemTableModel model;
}
