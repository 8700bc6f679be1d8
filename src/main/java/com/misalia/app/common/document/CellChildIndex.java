/*
 * Builds, once at construction, a map from each cell that has a text expression to the distinct
 * cells that expression refers to, and serves it through the NetworkAgent node and dependency
 * methods. buildChildIndex validates each expression against a CellCriteriaResolver that points
 * back at this index, so references are looked up in the same cells list that getNodes reports.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.graph.NetworkAgent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Dependency network over cells. A cell depends on the cells its text expression refers to.
 */
final class CellChildIndex implements NetworkAgent<DocumentSheet> {

    final List<DocumentSheet> cells;
    private final Map<DocumentSheet, List<DocumentSheet>> childrenByCell;

    public CellChildIndex(List<DocumentSheet> cells) {
        // cells must be assigned before buildChildIndex runs, because the resolver created on the
        // next line searches index.cells while childrenByCell is still unset.
        this.cells = cells;
        this.childrenByCell = buildChildIndex(cells, new CellCriteriaResolver(this));
    }

    private static Map<DocumentSheet, List<DocumentSheet>> buildChildIndex(List<DocumentSheet> cells,
            CellCriteriaResolver resolver) {

        Map<DocumentSheet, List<DocumentSheet>> mapChildren = new HashMap<>(cells.size());

        for (DocumentSheet cell : cells) {

            TextExpression2 expression = cell.getTextScope();
            if (expression != null) {
                // The resolver resolves references relative to currentCell, so it has to point at
                // this cell before validate is called.
                resolver.currentCell = cell;
                // The LinkedHashSet drops repeated references but keeps first-seen order, e.g. an
                // expression naming cell A, then B, then A again gives [A, B].
                Set<DocumentSheet> children = new LinkedHashSet<DocumentSheet>(expression.validate(resolver));
                mapChildren.put(cell, MapUtil.toList(children));
            }
        }

        return mapChildren;
    }

    @Override
    public DocumentSheet[] getNodes() {
        // A new array is built on every call, in the order of the cells list.
        return cells.toArray(new DocumentSheet[0]);
    }

    @Override
    public DocumentSheet getDependency(DocumentSheet parent, int index) {
        List<DocumentSheet> children = childrenByCell.get(parent);
        // Cells without a text expression have no entry: they report zero dependencies, and getDependency
        // returns null.
        if (children == null) {
            return null;
        }
        // List.get throws IndexOutOfBoundsException when index is not below
        // countDependencies(parent).
        return children.get(index);
    }

    @Override
    public int countDependencies(DocumentSheet parent) {
        List<DocumentSheet> children = childrenByCell.get(parent);
        if (children == null) {
            return 0;
        }
        return children.size();
    }

    /**
     * Returns the same array as getNodes, typed as Object[].
     */
    public Object[] toObjectArray() {
        return getNodes();
    }

}
