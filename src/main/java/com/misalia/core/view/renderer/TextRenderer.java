package com.misalia.core.view.renderer;

import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * A table cell renderer of the notice pages over a translator ({@link TranslatingRenderer}): the
 * cell shows translate(value).
 */
public class TextRenderer extends TranslatingRenderer {

    public TextRenderer(Translator translator) {
        super(translator);
    }

    public TextRenderer(Translator translator, boolean highlightProtected) {
        super(translator, highlightProtected);
    }
}
