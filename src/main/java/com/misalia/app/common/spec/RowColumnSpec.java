package com.misalia.app.common.spec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A row or a column of a document spec's axis as the spec editor adds it: it holds rows and
 * columns under it and is taken out of the element that it was added to.
 */
public class RowColumnSpec implements AxisElement {

    private final List<AxisElement> children = new ArrayList<AxisElement>();
    private RowColumnSpec parent;
    private boolean initialized;

    public RowColumnSpec() {
    }

    /** Gives the new row or column its default settings. */
    public void initDefaults() {
        initialized = true;
    }

    /** Whether the row or column has its default settings. */
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public AxisElementKind getKind() {
        return AxisElementKind.ROW_COLUMN;
    }

    @Override
    public boolean canAddChild() {
        return true;
    }

    @Override
    public void addChild(AxisElement child) {
        if (child instanceof RowColumnSpec) {
            ((RowColumnSpec) child).parent = this;
        }
        children.add(child);
    }

    /** The rows and columns under this one. */
    public List<AxisElement> getChildren() {
        return Collections.unmodifiableList(children);
    }

    /** Whether the row or column may move by the given number of places among those beside it. */
    public boolean canMove(int by) {
        if (parent == null) {
            return false;
        }
        final int to = parent.children.indexOf(this) + by;
        return to >= 0 && to < parent.children.size();
    }

    /** Moves the row or column by the given number of places among those beside it. */
    public void move(int by) {
        if (canMove(by)) {
            final int from = parent.children.indexOf(this);
            parent.children.remove(from);
            parent.children.add(from + by, this);
        }
    }

    @Override
    public boolean isRemovable() {
        return parent != null;
    }

    @Override
    public void remove() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }
}
