package com.misalia.app.uimodel.property;

import com.misalia.app.common.list.ItemBinding;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.uimodel.editor2.DetailEditor;

/**
 * The model of a dimension's property definitions that the property panel is bound to: the table of
 * the properties, and for the selected property its flags (reserved, mandatory), the type of its
 * value list and the definitions of its values.
 */
public abstract class PropertyDefinitionsModel extends FormGadgetBase {

    protected PropertyDefinitionsModel(FormGadgetBase parent) {
        super(parent);
    }

    /** The properties, a row a property (its label and name). */
    public abstract RowTableModel getProperties();

    /** The value definitions of the selected property. */
    public abstract DetailEditor getValueDefinitions();

    /** Whether the selected property is reserved. */
    public abstract SelectableValue getReservedProperty();

    /** Whether the selected property must be given a value. */
    public abstract SelectableValue getMandatoryProperty();

    /** The type of the selected property's value list. */
    public abstract ItemBinding getValueListType();
}
