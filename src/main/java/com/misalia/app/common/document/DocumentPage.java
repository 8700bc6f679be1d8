package com.misalia.app.common.document;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page of a form's document: the form it belongs to, the point of view it was entered for, and
 * its rows (a row's label, its value, then its members).
 */
public final class DocumentPage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Label form;

    private final PointOfView dimensions;

    private final List<List<String>> rows;

    public DocumentPage(Label form, PointOfView dimensions, List<List<String>> rows) {
        this.form = form;
        this.dimensions = dimensions == null ? PointOfView.EMPTY : dimensions;
        final List<List<String>> copy = new ArrayList<>();
        if (rows != null) {
            for (List<String> row : rows) {
                copy.add(new ArrayList<>(row));
            }
        }
        this.rows = copy;
    }

    public Label getForm() {
        return form;
    }

    public PointOfView getDimensions() {
        return dimensions;
    }

    /** The rows, which the document that shows the page edits. */
    public List<List<String>> getRows() {
        return rows;
    }

    /** The rows as they stand now, which later edits do not reach. */
    public List<List<String>> snapshot() {
        return Collections.unmodifiableList(new DocumentPage(form, dimensions, rows).rows);
    }

    /** Makes every row as wide as the widest, so that the columns of the page line up. */
    public void prepare() {
        int width = 0;
        for (List<String> row : rows) {
            width = Math.max(width, row.size());
        }
        for (List<String> row : rows) {
            while (row.size() < width) {
                row.add("");
            }
        }
    }
}
