package com.misalia.app.data.model.entity;

import com.misalia.app.api.service.master.LogSettings;
import com.misalia.app.common.pattern.PatternList;

/**
 * The two application label constraints of the system settings ({@link ServerSettings#getPatterns()}):
 * the first makes the applications whose labels it matches view-only, the second opens them to
 * administrative users only. Each is read as a {@link PatternList} and written back as its text.
 */
public final class LabelPatterns {

    private final LogSettings settings;

    LabelPatterns(final LogSettings settings) {
        this.settings = settings;
    }

    /** The view-only constraint. */
    public Constraint getFirst() {
        return new Constraint(PatternList.of(settings.getViewOnlyLabelPattern()));
    }

    public void setFirst(final String text) {
        settings.setViewOnlyLabelPattern(PatternList.parse(text));
    }

    /** The administrative-users-only constraint. */
    public Constraint getSecond() {
        return new Constraint(PatternList.of(settings.getAdminOnlyLabelPattern()));
    }

    public void setSecond(final String text) {
        settings.setAdminOnlyLabelPattern(PatternList.parse(text));
    }

    /** One constraint, in the form its editor takes. */
    public static final class Constraint {

        private final PatternList value;

        Constraint(final PatternList value) {
            this.value = value;
        }

        public PatternList getValue() {
            return value;
        }
    }
}
