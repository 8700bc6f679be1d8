/*
 * Collects one chosen value per parameter in selections, keyed by parameter key, and turns a
 * complete set into a point of view. The starting choices come from a ParameterSelection whose
 * keys are matched against each parameter's values. A table model shows each parameter's label
 * with its chosen value and lets the value column be edited, while a current parameter picked by
 * row lets list views show and set its value. In multi-select mode the list of offered values must
 * also have a selection before the set counts as fulfilled.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.app.common.catalog.Parameter;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.factory.Selections;
import com.misalia.app.common.parameter.selection.ParameterSelection;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListSelectionBinding;
import com.misalia.app.common.uimodel.ListState;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.uimodel.SelectionBinding;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.util.logging.Logger;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public final class ParameterSelectionModel extends PropertyOwner {

    private static final Class itemClass = ParameterSelectionModel.class;
    private static final Logger classKey = new Logger(itemClass);
    /**
     * Empty values list that forSingleSelect passes in.
     */
    private static final List<DomainValue> emptyItems = Collections.emptyList();

    private final BindingFactory tableModelHolder = new ParameterItemsProvider(this);
    private final BindingFactory valuesHolder = new ParameterValuesProvider(this);
    /**
     * Holds the list states built by the two providers; it is registered with this model before
     * either list binding is made from it.
     */
    private final LazyHolder stateHolder = new LazyHolder();
    final List<? extends Parameter> parameters;
    final List<DomainValue> values;
    /** The values offered in multi-select mode. */
    final List<DomainValue> choices;
    private final boolean multiSelect;
    private Parameter currentParameter;
    final Map<Key, DomainValue> selections = new HashMap<>();
    private final TableModel tableModel;
    private final SelectionBinding<DomainValue> valuesModel;
    private final SelectionBinding<DomainValue> parametersModel;

    public static final ParameterSelectionModel forMultiSelect(List<? extends Parameter> parameters, ParameterSelection selection,
            List<DomainValue> values) {
        return new ParameterSelectionModel(parameters, selection, values, true);
    }

    public static final ParameterSelectionModel forSingleSelect(List<? extends Parameter> parameters, ParameterSelection selection) {
        return new ParameterSelectionModel(parameters, selection, emptyItems, false);
    }

    public ParameterSelectionModel(List<? extends Parameter> parameters, ParameterSelection selection, List<DomainValue> values,
            boolean multiSelect) {
        this.parameters = parameters;
        // The table model keeps a reference to this model and reads parameters and selections only
        // when asked, so it can be built before selections are filled.
        this.tableModel = new ParameterTableModel(this);
        this.values = values;
        // choices and values are the same list reference.
        this.choices = values;
        this.multiSelect = multiSelect;
        register(stateHolder);
        this.valuesModel = new ListSelectionBinding(this, createValuesModel());
        this.parametersModel = new ListSelectionBinding(this, createParametersModel());
        // Initial choices are applied last and fire no change, since no listener can be attached
        // yet.
        applySelection(selection);
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public TableModel getTableModel() {
        return tableModel;
    }

    public SelectionBinding<DomainValue> getValuesModel() {
        return valuesModel;
    }

    public SelectionBinding<DomainValue> getParametersModel() {
        return parametersModel;
    }

    private ListState createParametersModel() {
        // This list state comes from ParameterItemsProvider, whose source lists the values of the
        // current parameter rather than the parameters themselves.
        return (ListState) stateHolder.get(tableModelHolder);
    }

    public ListState<DomainValue> createValuesModel() {
        // Goes through stateHolder with valuesHolder; isFulfilled reads its selection this way in
        // multi-select mode.
        return (ListState) stateHolder.get(valuesHolder);
    }

    public Parameter getCurrentParameter() {
        return currentParameter;
    }

    public int indexOfCurrent() {
        // Uses List.indexOf, so the result is -1 when the current parameter is not in the list, as
        // with null.
        return parameters.indexOf(currentParameter);
    }

    public void selectParameter(int row) {
        // A row outside 0 to size-1, for example -1, clears the current parameter instead of
        // throwing.
        if (0 <= row && row < parameters.size()) {
            currentParameter = parameters.get(row);
        } else {
            currentParameter = null;
        }

        // Listeners are told even when the same row is picked again.
        fireChanged();
    }

    public boolean isFulfilled() {
        // Every parameter needs a value: with parameters P1 and P2 and only P1 chosen, this
        // returns false at P2. An empty parameter list passes this loop.
        for (Parameter p : parameters) {
            DomainValue value = selections.get(p.getKey());
            if (null == value) {
                return false;
            }
        }

        // Multi-select also needs a pick among the offered values.
        if (multiSelect) {
            DomainValue value = createValuesModel().getSelected();
            if (null == value) {
                return false;
            }
        }

        return true;
    }

    public PointOfView buildSelection() {
        // Callers must check isFulfilled first; otherwise this throws IllegalStateException.
        if (!isFulfilled()) {
            throw new IllegalStateException("Selection not fulfilled.");
        }

        Map<Key, Object> map = new HashMap<>();
        // Each parameter key maps to the key of its chosen value, not to the value object.
        for (Map.Entry<Key, DomainValue> entry : selections.entrySet()) {
            map.put(entry.getKey(), entry.getValue().getKey());
        }

        return Selections.of(map);
    }

    public void applySelection(ParameterSelection selection) {
        // A parameter missing from the selection, or whose stored key matches none of its values,
        // keeps its existing choice; this method never removes a choice.
        for (Parameter parameter : parameters) {
            Key key = selection.get(parameter.getKey());
            if (null == key) {
                continue;
            }

            DomainValue value = (DomainValue) Key.find((Collection) parameter.getValues(), key);
            if (null == value) {
                continue;
            }

            selections.put(parameter.getKey(), value);
        }
    }

    void setCurrentValue(DomainValue value) {
        Parameter param = getCurrentParameter();
        if (null == param) {
            // Callers must pick a row with selectParameter first.
            throw new IllegalStateException("Parameter not selected.");
        }

        // A null value is stored as it is, which makes isFulfilled false until a value is chosen.
        selections.put(param.getKey(), value);
        fireChanged();
    }

    final DomainValue getCurrentValue() {
        Parameter param = getCurrentParameter();
        // Null when no parameter is current or it has no choice yet.
        return null == param ? null : selections.get(param.getKey());
    }

    /** The current parameter. */
    public Parameter getSelected() {
        return getCurrentParameter();
    }

    /** The value chosen for the current parameter. */
    final DomainValue getChoice() {
        return getCurrentValue();
    }
}
