package com.misalia.app.common.ui.widgets;

import com.misalia.app.common.swing.TranslatingListCellRenderer;
import com.misalia.basis.util.collections.Translator;

/**
 * The renderer of a combo box or list whose items show as the translator makes them (in the
 * translator's locale).
 */
public class LocaleComboRenderer extends TranslatingListCellRenderer {

    public LocaleComboRenderer(Translator translator) {
        super(translator);
    }
}
