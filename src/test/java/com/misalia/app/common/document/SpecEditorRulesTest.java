/*
 * Three independent tests, each building its own spec or cell: one saves a parameter through
 * toText and DocumentSpecs.parse and reads its fields back, one sets and clears a ValueSpec's
 * formula text against its visible and locked flags, and one moves a dimension assignment from the
 * column axis to the background.
 */
package com.misalia.app.common.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.spec.MemberSpec;
import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The document-spec editors' edits: a parameter edited in the parameter panel is saved with the
 * spec's text; and the rules that the cell and dimension panels rest on: a cell's formula result is
 * reflected only with a formula and is never protected, and a dimension's position decides which of
 * its member list, member and translation table stay.
 */
class SpecEditorRulesTest {

    @Test
    void aParameterEditIsSavedWithTheSpec() {
        DocumentSpec spec = new DocumentSpec();
        // The entry is added straight to the parameterSpecs field and then edited through
        // getParameterSpecs, so the edits must land on the same entry the spec writes out.
        spec.parameterSpecs.add(new DefaultItemFactory(spec).create());
        ParameterSpecEntry entry = spec.getParameterSpecs().get(0);
        entry.setLabel(LocalizedText.of(Locale.ENGLISH, "Department"));
        entry.getSpec().setDimensionKey(Label.of("DEPT"));
        entry.getSpec().setUnit(ValueUnit.ENUMERATED);
        entry.getSpec().setItemKey(Label.of("ALL_DEPTS"));

        // Only what parse reads from the text counts here: the English label must come back along
        // with the dimension key, unit and item key.
        ParameterSpec saved = DocumentSpecs.parse(spec.toText()).getParameterSpecs().get(0).getSpec();
        assertEquals("Department", saved.getLabel().getText(Locale.ENGLISH));
        assertEquals(Label.of("DEPT"), saved.getDimensionKey());
        assertEquals(ValueUnit.ENUMERATED, saved.getUnit());
        assertEquals(Label.of("ALL_DEPTS"), saved.getItemKey());
    }

    @Test
    void aReflectedFormulaNeedsAFormulaAndIsNotProtected() {
        WatermarkSpec cell = new ValueSpec();
        // Without formula text the visible flag cannot be edited, and setting it true has no
        // effect.
        assertFalse(cell.isVisibilityEditable());
        cell.setVisible(true);
        assertFalse(cell.isVisible());

        // With text set, visible can be switched on; locked stays false and is not editable while
        // the result is reflected, whether setLocked(true) comes before or after.
        cell.setText("SALES * 2");
        cell.setLocked(true);
        cell.setVisible(true);
        assertTrue(cell.isVisible());
        assertFalse(cell.isLocked());
        assertFalse(cell.isLockEditable());
        cell.setLocked(true);
        assertFalse(cell.isLocked());

        // Blank text counts as no formula: visibility falls back to false and locking becomes
        // editable again.
        cell.setText(" ");
        assertFalse(cell.isVisible());
        assertTrue(cell.isLockEditable());
    }

    @Test
    void aPositionKeepsOnlyWhatItAllows() {
        SimpleDocumentSpec spec = new SimpleDocumentSpec();
        // State taken before any edit, compared at the end to show that the dimension edits
        // changed the spec's state.
        DocumentState before = spec.getState();
        MemberSpec dimension = spec.getOrCreateDimensionAssignment(Label.of("DEPT"));
        dimension.setMemberList(Label.of("ALL_DEPTS"));
        dimension.setMember(Label.of("D_SALES"));
        dimension.setTranslationTable(Label.of("DEPT_MAP"));
        dimension.setPosition(ParameterSection.COLUMN_AXIS);
        assertTrue(dimension.isMemberListEditable());
        assertTrue(dimension.isTranslationTableEditable());

        dimension.setPosition(ParameterSection.BACKGROUND);
        // After the move to the background, applyPosition with null keeps the member but clears
        // the member list and translation table, and the member list is no longer editable.
        dimension.applyPosition(null);
        assertFalse(dimension.isMemberListEditable());
        assertNull(dimension.getMemberList());
        assertNull(dimension.getTranslationTable());
        assertEquals(Label.of("D_SALES"), dimension.getMember());
        assertNotEquals(before, spec.getState());
    }
}
