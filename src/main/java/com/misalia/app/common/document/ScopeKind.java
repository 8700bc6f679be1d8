/*
 * Kinds of scope, each carrying display texts in several languages that localize returns for a
 * given locale through BaseLocalizedText.
 */
package com.misalia.app.common.document;

import com.misalia.basis.label.BaseLocalizedText;

import java.util.Locale;

public enum ScopeKind {

    AXIS("ja;軸;en;Axis"),

    COLUMN_ROW("ja;列または行;en;Column or Row"),

    LOOP("ja;ループ;en;Loop"),

    LOOP_DETAIL("ja;ループ明細;en;Loop Detail");

    private final BaseLocalizedText text;

    /**
     * @param textLoc the localized text definition
     */
    private ScopeKind(String textLoc) {
        // The definition string is wrapped in a BaseLocalizedText once per constant.
        text = new BaseLocalizedText(textLoc);
    }

    /**
     * @param locale
     * @return -> {@link BaseLocalizedText#getText(Locale)}
     * 
     */
    public String localize(Locale locale) {
        return text.getText(locale);
    }

}
