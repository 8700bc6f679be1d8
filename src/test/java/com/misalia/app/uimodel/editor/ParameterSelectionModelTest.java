package com.misalia.app.uimodel.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.document.ParameterRange;
import com.misalia.base.model.value.DomainValue;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.label.IntKey;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The report parameter dialog's model over a form's parameters as the server lists them (a
 * dimension with the members the participant may choose): the point of view that a report starts
 * from is taken where each parameter still offers its member, else the dialog asks.
 */
class ParameterSelectionModelTest {

    private static final Label DEPT = Label.of("DEPT");

    private final List<ParameterRange> parameters = Collections.singletonList(new ParameterRange(DEPT, null,
            Arrays.asList(member("D_HQ"), member("D_SALES"))));

    @Test
    void pointOfViewOfOfferedMembersIsTakenWithoutAsking() {
        ParameterSelectionModel model = ParameterSelectionModel.forSingleSelect(parameters,
                PointOfView.of(DEPT, Label.of("D_SALES")));

        assertTrue(model.isFulfilled());
        assertEquals(PointOfView.of(DEPT, Label.of("D_SALES")).getMappings(), model.buildSelection().getMappings());
    }

    @Test
    void memberNoLongerOfferedIsAskedForAndTheChosenOneTaken() {
        ParameterSelectionModel model = ParameterSelectionModel.forSingleSelect(parameters,
                PointOfView.of(DEPT, Label.of("D_GONE")));

        assertFalse(model.isFulfilled());
        assertThrows(IllegalStateException.class, model::buildSelection);

        // The dialog: the parameter's row, then a member of its value list (ParameterValueListener).
        model.selectParameter(0);
        model.setCurrentValue((DomainValue) model.getCurrentParameter().getValues().get(0));

        assertTrue(model.isFulfilled());
        assertEquals(PointOfView.of(DEPT, Label.of("D_HQ")).getMappings(), model.buildSelection().getMappings());
    }

    @Test
    void valueChosenInTheTableTellsTheDialog() {
        ParameterSelectionModel model = ParameterSelectionModel.forSingleSelect(parameters,
                PointOfView.of(DEPT, Label.of("D_GONE")));
        List<Object> told = new ArrayList<>();
        model.addModelListener(told::add);
        told.clear();

        // The dialog's value column: the member picked in the parameter's row (its OK button
        // follows the model's changes).
        model.getTableModel().setValueAt(parameters.get(0).getValues().get(0), 0, 1);

        assertTrue(model.isFulfilled());
        assertEquals(List.of(model), told);
    }

    /** A member as the server's member list gives it: its level, label and definition. */
    private static LabelEntry member(String label) {
        return new LabelEntry(new IntKey(1), Label.of(label), LocalizedString.parse("en;" + label));
    }
}
