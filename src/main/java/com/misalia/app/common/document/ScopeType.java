package com.misalia.app.common.document;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

/**
 * Display names per scope. The text alternates language codes and texts, and the lookup is done by
 * BaseLocalizedText.
 */
public enum ScopeType implements Localizable {
        AXIS(new BaseLocalizedText("ja;軸;en;Axis")),

        COLUMN_ROW(new BaseLocalizedText("ja;列または行;en;Column or Row")),

        LOOP(new BaseLocalizedText("ja;ループ;en;Loop"));

        private final BaseLocalizedText text;

        private ScopeType(BaseLocalizedText text) {
                this.text = text;
        }

        @Override
        public String getText(Locale locale1) {
                return text.getText(locale1);

        }
}
