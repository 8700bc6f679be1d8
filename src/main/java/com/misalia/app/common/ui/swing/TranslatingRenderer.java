package com.misalia.app.common.ui.swing;

import com.misalia.app.common.swing.StyledTableCellRenderer;
import com.misalia.basis.util.collections.Translator;

import java.awt.Color;

/**
 * A table cell renderer that shows what the translator makes of each value, styled as
 * {@link StyledTableCellRenderer} styles it.
 */
public class TranslatingRenderer extends StyledTableCellRenderer {

    public TranslatingRenderer(Translator translator) {
        super(translator);
    }

    public TranslatingRenderer(Translator translator, boolean highlightProtected) {
        super(translator, highlightProtected);
    }

    public TranslatingRenderer(Translator translator, Color background) {
        super(translator, background);
    }

    public TranslatingRenderer(Translator translator, Color background, boolean highlightProtected) {
        super(translator, background, highlightProtected);
    }
}
