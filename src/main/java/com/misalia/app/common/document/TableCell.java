package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.DimensionDef;
import com.misalia.app.common.dimension.model.DimensionResult;
import com.misalia.app.common.dimension.model.DimensionRow;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.structure.DimensionCatalog;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.LocalizedText;

import java.util.ArrayList;
import java.util.List;

/**
 * A cell of a form's table: its label and the dimension whose member it chooses.
 */
public final class TableCell {

    private final LocalizedText label;

    private final Label selection;

    public TableCell(LocalizedText label, Label selection) {
        this.label = label;
        this.selection = selection;
    }

    /** The label of the cell; null or blank where the cell shows its dimension. */
    public LocalizedText getLabel() {
        return label;
    }

    /** The label of the dimension whose member the cell chooses. */
    public Label getSelection() {
        return selection;
    }

    /** The query of the values that the cell may take. */
    public Query query() {
        return new Query();
    }

    /** The values that a cell may take. */
    public static final class Query {

        /**
         * The members of the cell's dimension that may be chosen, in the dimension's order.
         *
         * @param dimension the cell's dimension in the catalog
         * @return the member labels as rows
         */
        public DimensionResult resolve(DimensionDef dimension, DimensionCatalog catalog, Object source,
                Label defaultDimension, PointOfView secondary, Object options) {
            final List<DimensionRow> rows = new ArrayList<>();
            if (dimension != null) {
                for (Label member : dimension.getMembers().keySet()) {
                    rows.add(new DimensionRow(member));
                }
            }
            return new DimensionResult(rows);
        }
    }
}
