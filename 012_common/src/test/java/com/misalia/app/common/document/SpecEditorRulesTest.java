package com.misalia.app.common.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.app.common.spec.MemberSpec;
import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.basis.label.Label;

import org.junit.jupiter.api.Test;

/**
 * The rules that the document-spec editors' cell and dimension panels rest on, as the panels edit
 * the spec: a cell's formula result is reflected only with a formula and is never protected, and a
 * dimension's position decides which of its member list, member and translation table stay.
 */
class SpecEditorRulesTest {

    @Test
    void aReflectedFormulaNeedsAFormulaAndIsNotProtected() {
        WatermarkSpec cell = new ValueSpec();
        assertFalse(cell.isVisibilityEditable());
        cell.setVisible(true);
        assertFalse(cell.isVisible());

        cell.setText("SALES * 2");
        cell.setLocked(true);
        cell.setVisible(true);
        assertTrue(cell.isVisible());
        assertFalse(cell.isLocked());
        assertFalse(cell.isLockEditable());
        cell.setLocked(true);
        assertFalse(cell.isLocked());

        cell.setText(" ");
        assertFalse(cell.isVisible());
        assertTrue(cell.isLockEditable());
    }

    @Test
    void aPositionKeepsOnlyWhatItAllows() {
        SimpleDocumentSpec spec = new SimpleDocumentSpec();
        DocumentState before = spec.getState();
        MemberSpec dimension = spec.getOrCreateDimensionAssignment(Label.of("DEPT"));
        dimension.setMemberList(Label.of("ALL_DEPTS"));
        dimension.setMember(Label.of("D_SALES"));
        dimension.setTranslationTable(Label.of("DEPT_MAP"));
        dimension.setPosition(ParameterSection.COLUMN_AXIS);
        assertTrue(dimension.isMemberListEditable());
        assertTrue(dimension.isTranslationTableEditable());

        dimension.setPosition(ParameterSection.BACKGROUND);
        dimension.applyPosition(null);
        assertFalse(dimension.isMemberListEditable());
        assertNull(dimension.getMemberList());
        assertNull(dimension.getTranslationTable());
        assertEquals(Label.of("D_SALES"), dimension.getMember());
        assertNotEquals(before, spec.getState());
    }
}
