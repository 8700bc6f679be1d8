/*
 * Builds document specs by hand, writes them with toText, parses them back with
 * DocumentSpecs.parse and compares what comes out. The checks go beyond equal text: in the parsed
 * tree, parent links, axis items and cell row references must point at the parsed spec's own
 * objects. Each test also requires the reparsed spec to write exactly the same text again.
 */
package com.misalia.app.common.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;

import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.NumberFormat;
import com.misalia.basis.numeric.Rounding;

import org.junit.jupiter.api.Test;

/**
 * A form's full spec is stored as its text (FORM.DOCUMENT_SPEC): what {@link DocumentSpec#toText()}
 * writes, {@link DocumentSpecs#parse(String)} reads back whole, its axes and their column-row specs
 * included, and its number format with its rounding.
 */
class DocumentSpecTextTest {

    @Test
    void aSpecWithColumnRowAxesSurvivesItsText() {
        // Column axis: a loop over the ALL_ACCOUNTS member list, given as a reference for the
        // ACCOUNT dimension, that holds one editable column.
        Axis columns = new Axis(false);
        LoopSpec accounts = new LoopSpec();
        accounts.getItemDefinition().setDimensionLabel(Label.of("ACCOUNT"));
        accounts.getItemDefinition().setType(MemberListSpecType.REF);
        accounts.getItemDefinition().setMemberListLabel(Label.of("ALL_ACCOUNTS"));
        columns.addChild(accounts);
        EditableColumnRowSpec column = new EditableColumnRowSpec();
        accounts.addChild(column);
        // Row axis: two plain rows, the second kept as total so a cell can be tied to it.
        Axis rows = new Axis(false);
        rows.addChild(new EditableColumnRowSpec());
        EditableColumnRowSpec total = new EditableColumnRowSpec();
        rows.addChild(total);
        DocumentSpec spec = new DocumentSpec(Label.of("SALES"), SortedTuple.EMPTY, null, false,
                LoopDisplayOption.getDefault(), false, new ArrayList<ParameterSpec>(), new ReportFormat(), false,
                false, 0, false, 0, columns, rows, new ArrayList<CellSpec>(), new ImportSpec(), null, new Triggers());
        spec.setLabel(Label.of("SALES_REPORT"));
        spec.setNumberFormat(new NumberFormat(2, "#,##0.00", Rounding.NEAREST, 4));
        // The cell is tied to the loop's column and the total row; the formula given here must
        // come back after parsing.
        spec.addCellSpec(column, total).getPovSpec().setFormula("1 + 2");

        String text = spec.toText();
        DocumentSpec read = DocumentSpecs.parse(text);

        LoopSpec loop = (LoopSpec) read.getColumnAxisSpec().getChildren().get(0);
        assertEquals(Label.of("ALL_ACCOUNTS"), loop.getItemDefinition().getMemberListLabel());
        // Items are numbered in tree order with the axis itself at 0, so column item 2 is the
        // column under the loop and row item 2 is the total; the column's parent must be the very
        // loop object that was read back.
        assertSame(loop, read.getColumnAxisSpec().getItemAt(2).getParent());
        assertNotNull(read.getRowAxisSpec().getItemAt(1));
        CellSpec cell = read.getCellSpecs().get(0);
        // assertSame rather than assertEquals: the parsed cell must refer to the parsed row object
        // itself.
        assertSame(read.getRowAxisSpec().getItemAt(2), cell.getRowRule());
        assertEquals("1 + 2", cell.getPovSpec().getFormula());
        // Writing the parsed spec must give the same text, so the round trip loses and reorders
        // nothing; build must also succeed on the read spec.
        assertEquals(text, read.toText());
        assertNotNull(read.build());
    }

    /** A column's drill-down case (document-spec editor's case panel) is kept through the spec's text. */
    @Test
    void aColumnsDrillDownSurvivesItsText() {
        Axis columns = new Axis(false);
        EditableColumnRowSpec column = new EditableColumnRowSpec();
        columns.addChild(column);
        // addNew both creates the drill-down and adds it to the column's blocks, so exactly one
        // block is expected after parsing.
        DrillDownSpec drillDown = column.getMembers().getBlocks().addNew();
        drillDown.setApplicationLabel(Label.of("APP2"));
        drillDown.setFormLabel(Label.of("FORM2"));
        drillDown.setCondition("1 = 1");
        Axis rows = new Axis(false);
        rows.addChild(new EditableColumnRowSpec());
        DocumentSpec spec = new DocumentSpec(Label.of("SALES"), SortedTuple.EMPTY, null, false,
                LoopDisplayOption.getDefault(), false, new ArrayList<ParameterSpec>(), new ReportFormat(), false,
                false, 0, false, 0, columns, rows, new ArrayList<CellSpec>(), new ImportSpec(), null, new Triggers());

        String text = spec.toText();
        DocumentSpec read = DocumentSpecs.parse(text);

        EditableColumnRowSpec readColumn = (EditableColumnRowSpec) read.getColumnAxisSpec().getChildren().get(0);
        assertEquals(1, readColumn.getMembers().getBlocks().size());
        assertEquals(Label.of("FORM2"), readColumn.getMembers().getBlocks().iterator().next().getFormLabel());
        // Equal text shows the drill-down's application label and condition survive too, not only
        // the form label.
        assertEquals(text, read.toText());
    }
}
