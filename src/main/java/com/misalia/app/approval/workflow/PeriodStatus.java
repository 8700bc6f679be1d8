/*
 * Names the three states of a period with localized text, looked up by position through fromIndex.
 */
package com.misalia.app.approval.workflow;

import com.misalia.basis.core.Localizable;
import com.misalia.basis.kernel.domain.LocalizedText;

import java.util.Locale;

public enum PeriodStatus implements Localizable {
    PREPARING("ja;準備中;en;Preparing"), OPEN("ja;実施中;en;Open"), CLOSED("ja;締切済;en;Closed");

    /**
     * The index is the constant's ordinal, so 1 gives OPEN; any index outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static PeriodStatus fromIndex(int index) {
        return VALUES[index];
    }

    private PeriodStatus(String source) {
        text = new LocalizedText(source);
    }

    @Override
    public String getText(Locale locale) {
        return text.getText(locale);
    }

    private static final PeriodStatus[] VALUES = values();

    private final LocalizedText text;
}
