package com.misalia.app.domain.system.model;

import com.misalia.app.common.constraint.PatternSet;
import com.misalia.app.common.license.LicenseLimit;
import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.app.domain.core.cache.FusionPlaceSystem;

import java.util.List;
import java.util.Locale;

/**
 * The one system record of the database (FusionPlaceSystem): the system information with its
 * licence, the locales and the application settings.
 */
public interface SystemRecord {

    /**
     * @return the system record, or null when the database has none
     */
    static SystemRecord getInstance() {
        return FusionPlaceSystem.getInstance();
    }

    SystemId getSystemId();

    /**
     * @return the system information (the licence), whose checkers judge what the system may do
     */
    PermissionCheckerFactory getPermissionCheckerFactory();

    /**
     * @return the licence's limits for the system status: the system information, an empty one when
     *     the system has none
     */
    default LicenseLimit getServerInfo() {
        final PermissionCheckerFactory info = getPermissionCheckerFactory();
        return info != null && info.toXml() != null ? info : new PermissionCheckerFactory("");
    }

    List<Locale> resolveLocales();

    /** @return whether the application list is filtered by application authority */
    boolean isLoginEnabled();

    /** @return whether single sign-on is set up (in the server's security settings) */
    boolean isAuditEnabled();

    /** @return the view-only application label constraint */
    PatternSet getExcludedTypeFilter();

    /** @return the administrative-users-only application label constraint */
    PatternSet getExcludedLabelFilter();

    /** @return whether a single sign-on user may also sign in by password */
    boolean isStrictMode();

    /** @return the labels of the applications that the licence does not count: the view-only ones */
    PatternSet getUncountedTypeFilter();

    /** @return the labels of the applications that the licence does not count: the administrative ones */
    PatternSet getUncountedLabelFilter();
}
