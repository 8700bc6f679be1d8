/*
 * Maps a boolean column-or-row choice to one of two enum constants. Each constant carries a
 * bilingual label that getDisplayName resolves for the locale it is asked for.
 */
package com.misalia.app.uimodel.docspec;

import java.util.Locale;

import com.misalia.basis.ui.Displayable;
import com.misalia.basis.kernel.domain.LocalizedText;

public enum AxisPreference implements Displayable {
    COLUMNS("ja;列指定優先;en;Columns Prefered"),
    ROWS("ja;行指定優先;en;Rows Prefered");

    public static AxisPreference fromBoolean(boolean col) {
        return col ? COLUMNS : ROWS;
    }

    /**
     * Because the check calls COLUMNS.equals, a null preference returns false rather than
     * throwing.
     */
    public static boolean isColumns(AxisPreference preference) {
        return COLUMNS.equals(preference);
    }

    private final LocalizedText preference;

    private AxisPreference(String renderer) {
        preference = new LocalizedText(renderer);
    }

    @Override
    public String getDisplayName(Locale locale) {
        return preference.resolve(locale);
    }
}
