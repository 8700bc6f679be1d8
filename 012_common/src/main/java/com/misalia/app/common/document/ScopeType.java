package com.misalia.app.common.document;

import com.misalia.basis.locale.Localizable;
import com.misalia.basis.text.label.LocalizedText;

import java.util.Locale;

/**
 * Display names per scope. The text alternates language codes and texts, and the lookup is done by
 * LocalizedText.
 */
public enum ScopeType implements Localizable {
        AXIS(new LocalizedText("ja;軸;en;Axis")),

        COLUMN_ROW(new LocalizedText("ja;列または行;en;Column or Row")),

        LOOP(new LocalizedText("ja;ループ;en;Loop"));

        private final LocalizedText text;

        private ScopeType(LocalizedText text) {
                this.text = text;
        }

        @Override
        public String getText(Locale locale1) {
                return text.getText(locale1);

        }
}
