package com.misalia.app.api.service.master;

import com.misalia.app.common.constraint.PatternSet;

/**
 * The application label patterns that make an application view-only or open to administrative
 * users only.
 */
public interface LogSettings {

    PatternSet getViewOnlyLabelPattern();

    void setViewOnlyLabelPattern(PatternSet pattern);

    PatternSet getAdminOnlyLabelPattern();

    void setAdminOnlyLabelPattern(PatternSet pattern);
}
