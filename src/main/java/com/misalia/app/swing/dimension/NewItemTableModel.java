/*
 * Form model for entering a new item table: it keeps the typed label and name and offers the given
 * dimensions for choice. labelModel and nameModel expose the two fields, and the label field reads
 * and writes label here. submit hands three values to the callback: the label parsed into a
 * MemberRef, a LocalizedName of dimensionName in the context's current language, and the item
 * selected in dimensionList.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.view.ArrayItemList;
import com.misalia.app.common.binding.FormModel;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.app.common.view.ItemSelection;
import com.misalia.app.common.ui.ItemSelectionModel;
import com.misalia.app.common.model.ValueModel;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.core.model.ref.DimensionRef;
import com.misalia.core.model.ref.LocalizedName;
import com.misalia.basis.model.ref.MemberRef;
import com.misalia.basis.text.captions.AppContext;

import java.util.List;

class NewItemTableModel extends FormModel {

    public NewItemTableModel(AppContext dimensionFactory, List<DimensionRef<DimensionDefinition>> dimensions,
                             DimensionCallback submitCallback) {
        labelField = new LabelFieldModel(this, this);
        nameField = new NameFieldModel(this, this);
        this.dimensionFactory = dimensionFactory;
        // The list wraps the dimensions passed in. The selection model below is built over this
        // same list, and submit reads the chosen dimension from it.
        dimensionList = (ItemList) new ArrayItemList(dimensions);
        dimensionSelection = new ItemSelectionModel(this, dimensionList);
        callback = submitCallback;
    }

    /**
     * All three values are read at the moment of the call, so the callback sees the fields as they
     * stand then.
     */
    final void submit() {
        callback.onDimensionSelected(selectedDimension(), dimensionKey(),
                dimensionList.getSelectedItem());
    }

    private MemberRef selectedDimension() {
        return MemberRef.fromText(label);
    }

    private LocalizedName dimensionKey() {
        return LocalizedName.create(dimensionFactory.getLanguage(), dimensionName);
    }

    ValueModel<String> labelModel() {
        return labelField;
    }

    ValueModel<String> nameModel() {
        return nameField;
    }

    String label;

    String dimensionName;

    ItemSelection<DimensionRef<DimensionDefinition>> dimensionSelection;

    private DimensionCallback callback;

    private AppContext dimensionFactory;

    ItemList<DimensionRef<DimensionDefinition>> dimensionList;

    private ValueModel<String> labelField;

    private ValueModel<String> nameField;
}
