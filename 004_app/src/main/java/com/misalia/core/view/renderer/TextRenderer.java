package com.misalia.core.view.renderer;

import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * The notice pages' name for a table cell renderer over a translator ({@link TranslatingRenderer}):
 * the cell shows translate(value).
 */
public class TextRenderer extends TranslatingRenderer {

    public TextRenderer(Translator translator) {
        super(translator);
    }

    public TextRenderer(Translator translator, boolean highlightProtected) {
        super(translator, highlightProtected);
    }
}
