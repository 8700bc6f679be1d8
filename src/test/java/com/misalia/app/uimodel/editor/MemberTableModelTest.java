/*
 * Checks that the member list of the selected row tracks the dimension model: the preselected
 * member is looked up in the model's current dimension set. When the test swaps both the set and
 * the state string, the same selected row shows a different member without being selected again.
 * The model, members and sets are Mockito mocks.
 */
package com.misalia.app.uimodel.editor;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.misalia.app.common.dimension.set.DimensionSet;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.dimension.Member;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The member table of a dimension editor: the member list of the selected row follows the model.
 */
class MemberTableModelTest {

    /** Another editor changes the row's member while the row stays selected: the list preselects it. */
    @Test
    void memberListFollowsTheModelsDimensionSet() {
        Label region = Label.of("Region");
        Member row = mock(Member.class);
        when(row.label()).thenReturn(region);
        Member tokyo = mock(Member.class);
        Member osaka = mock(Member.class);
        DimensionSet first = mock(DimensionSet.class);
        when(first.get(region)).thenReturn(Label.of("Tokyo"));
        DimensionSet second = mock(DimensionSet.class);
        when(second.get(region)).thenReturn(Label.of("Osaka"));
        DimensionModel model = mock(DimensionModel.class);
        when(model.getState()).thenReturn("first");
        when(model.getMembersFor(region)).thenReturn(List.of(tokyo, osaka));
        when(model.getMember(region, Label.of("Tokyo"))).thenReturn(tokyo);
        when(model.getMember(region, Label.of("Osaka"))).thenReturn(osaka);
        when(model.getDimensionSet()).thenReturn(first);

        MemberTableModel table = new MemberTableModel(model);
        // Assigned directly, giving the table one row whose label is Region.
        table.members = List.of(row);
        table.setSelectedIndex(0);
        assertSame(tokyo, table.memberList.getSelectedItem());

        // Nothing is called on the table between the two asserts; reading the selected item must
        // already give Region's member in the second set, Osaka.
        when(model.getDimensionSet()).thenReturn(second);
        when(model.getState()).thenReturn("second");
        assertSame(osaka, table.memberList.getSelectedItem());
    }
}
