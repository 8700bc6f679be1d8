package com.misalia.base.intl.choice;

import java.util.Locale;

/**
 * A {@link ReportNameChoice} whose subclass keeps the chosen formatter: a choice is taken while
 * the choice is editable, and none only where that is allowed.
 */
public abstract class AbstractReportNameChoice implements ReportNameChoice {

    protected AbstractReportNameChoice() {
    }

    /** Keeps the chosen formatter. */
    protected abstract void setFormatter(ReportNameFormatter formatter);

    @Override
    public void select(Locale locale) {
        if (!isEditable() || (null == locale && !isEmptyAllowed())) {
            return;
        }
        setFormatter(ReportNameFormatter.of(locale));
    }
}
