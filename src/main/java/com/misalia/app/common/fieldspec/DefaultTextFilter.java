/*
 * Permissive LabelIndex that reports every label as present, indexes a label by its hash code and
 * returns empty text for any index.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.app.common.textexp.LabelIndex;
import com.misalia.basis.label.Label;

class DefaultTextFilter implements LabelIndex {

    DefaultTextFilter() {
    }

    @Override
    public boolean hasLabel(Label label) {
        return true;
    }

    @Override
    public int indexOf(Label label) {
        return label.hashCode();
    }

    @Override
    public String nameAt(int i) {
        return "";
    }

    @Override
    public String labelAt(int i) {
        return "";
    }

}
