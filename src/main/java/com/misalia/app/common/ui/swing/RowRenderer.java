package com.misalia.app.common.ui.swing;

import java.awt.Color;

import com.misalia.basis.util.collections.Translator;

/**
 * A table cell renderer over a translator ({@link TranslatingRenderer}): the cell
 * shows translate(value), with the same constructors (translator[, background][, highlightProtected]).
 */
public class RowRenderer extends TranslatingRenderer {

    public RowRenderer(Translator translator) {
        super(translator);
    }

    public RowRenderer(Translator translator, boolean highlightProtected) {
        super(translator, highlightProtected);
    }

    public RowRenderer(Translator translator, Color background) {
        super(translator, background);
    }

    public RowRenderer(Translator translator, Color background, boolean highlightProtected) {
        super(translator, background, highlightProtected);
    }
}
