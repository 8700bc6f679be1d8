package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * Renders the value of a cell as the translator shows it (the report parameters' member
 * column).
 */
public class ValueCellRenderer extends ColumnRenderer {

    public ValueCellRenderer(Translator translator) {
        super(translator);
    }
}
