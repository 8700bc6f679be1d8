/*
 * Expression context whose current name and dimension are fixed at construction. The constructor
 * sets them through the superclass methods directly, bypassing the overrides, and the overrides
 * turn any later set call into a no-op.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.textexp.AbstractExpressionContext;
import com.misalia.basis.label.Label;

final class ReadOnlyField
        extends AbstractExpressionContext {

    ReadOnlyField(LabelList dimension, String key, Label field) {
        super(dimension, key);
        super.setCurrentName(field);
        super.setCurrentDimension(dimension);
    }

    @Override
    public void setCurrentName(Label label) {
    }

    @Override
    public void setCurrentDimension(LabelList dimension) {
    }

}
