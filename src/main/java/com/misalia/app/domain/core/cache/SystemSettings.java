package com.misalia.app.domain.core.cache;

import com.misalia.basis.validation.EntityAnnotation;
import com.misalia.app.common.constraint.PatternSet;
import com.misalia.app.common.permission.PermissionCheckerFactory;
import com.misalia.basis.validation.KeyAnnotation;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.blob.VersionedEntity;

/**
 * Defines system settings.
 */
@EntityAnnotation(name = "en;System Settings;ja;システム設定")
public abstract class SystemSettings extends VersionedEntity {

    /**
     * The ID of the settings.
     */
    @KeyAnnotation
    private FusionPlaceId id;

    /**
     * Generation.
     */
    @EntityAnnotation(name = "en;Integer;ja;整数")
    @Required
    private int generation;

    /**
     * System info.
     */
    @EntityAnnotation(name = "en;System Info;ja;システム情報")
    @Required
    private PermissionCheckerFactory systemInfo;

    /**
     * Custom locales(separated by commas).
     */
    @EntityAnnotation(name = "en;Custom locales;ja;カスタムロケール（カンマ区切り）")
    private String customLocales;

    /**
     * {@code true} if the system filters applications by participant's authority(role).
     */
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @Required
    private boolean filterApplicationsByParticipantAuthority;

    /**
     * {@code true} if the system filters applications dynamically by application-authority(role).
     */
    @EntityAnnotation(name = "en;Boolean;ja;ブール値")
    @Required
    private boolean filterApplicationsByApplicationAuthority;

    /**
     * The view-only application label constraint.
     */
    @EntityAnnotation(name = "en;View-only Application Label Constraint;ja;照会専用アプリケーションラベル制約")
    private PatternSet viewOnlyApplicationLabelConstraint;

    /**
     * The administrative-users-only application label constraint.
     */
    @EntityAnnotation(name = "en;Administrative Users-only Application Label Constraint;ja;設計者・管理者専用アプリケーションラベル制約")
    private PatternSet administrativeUsersOnlyApplicationLabelConstraint;

    /**
     * {@code true} if an SSO user is permitted to use fusion_place
     * user/password authentication.
     */
    @EntityAnnotation(name = "en;User Password Enabled When SSO;ja;SSO時のfusion_placeユーザパスワード有効化")
    @Required
    private boolean fpUserPasswordEnabledWhenSso;

    /**
     * Sets ID and marks this object dirty.
     *
     * @param id the ID of this object
     */
    public final void setId(final FusionPlaceId id) {
        // Every setter here marks the entity dirty, including one that assigns the value it
        // already holds.
        this.id = id;
        setModified(true);
    }

    /**
     * @return the ID of this object.
     */
    public final FusionPlaceId getId() {
        return this.id;
    }

    /**
     * @return the ID of this object.
     */
    public final FusionPlaceId getIdCopy() {
        // This returns the same reference as getId; no copy is made.
        return this.getId();
    }

    /**
     * Sets the generation number of this entity and marks this object dirty.
     *
     * @param generation the generation number of this entity
     */
    public void setGeneration(final int generation) {
        this.generation = generation;
        setModified(true);
    }

    /**
     * @return the generation number of this entity
     */
    public int getGeneration() {
        return this.generation;
    }

    /**
     * @return the generation number of this entity
     */
    public final int getGenerationValue() {
        // The ...Value getters are final and delegate to the plain getters. A subclass that
        // overrides getGeneration also changes what getGenerationValue returns; getId is final, so
        // getIdCopy cannot be changed this way.
        return this.getGeneration();
    }

    /**
     * Sets the factory of system information to the system settings and
     * marks this object dirty.
     *
     * @param factory the factory of system information
     */
    public void setSystemInfo(
        final PermissionCheckerFactory factory
    ) {
        this.systemInfo = factory;
        setModified(true);
    }

    /**
     * @return the factory of system information
     */
    public PermissionCheckerFactory getSystemInfo() {
        return systemInfo;
    }

    /**
     * @return the factory of system information
     */
    public final PermissionCheckerFactory getSystemInfoValue() {
        return this.getSystemInfo();
    }

    /**
     * Sets the custom locales to the system settings and marks this object dirty.
     *
     * @param list the list of locales
     */
    public void setCustomLocales(final String list) {
        // The value is stored as given, as one comma-separated string. Splitting it and handling
        // null or empty is left to callers. Unlike generation, this field carries no @Required.
        this.customLocales = list;
        setModified(true);
    }

    /**
     * @return the list of locales, separated by commas.
     */
    public String getCustomLocales() {
        return customLocales;
    }

    /**
     * @return the list of locales, separated by commas.
     */
    public final String getCustomLocalesValue() {
        return this.getCustomLocales();
    }

    /**
     * Sets whether the system filters applications by participant's authority(role)
     * and marks this object dirty.
     *
     * @param isFiltered {@code true} when the system filters applications
     * by participant's authority(role)
     */
    public void setFilterApplicationsByParticipantAuthority(
        final boolean isFiltered
    ) {
        this.filterApplicationsByParticipantAuthority = isFiltered;
        setModified(true);
    }

    /**
     * @return {@code true} when the system filters applications
     * by participant's authority(role)
     */
    public boolean isFilterApplicationsByParticipantAuthority() {
        return this.filterApplicationsByParticipantAuthority;
    }

    /**
     * Sets whether the system filters applications dynamically by
     * application-authority(role) and marks this object dirty.
     *
     * @param isFiltered {@code true} when the system filters applications
     * dynamically by application-authority(role)
     */
    public void setFilterApplicationsByApplicationAuthority(
        final boolean isFiltered
    ) {
        this.filterApplicationsByApplicationAuthority = isFiltered;
        setModified(true);
    }

    /**
     * @return {@code true} when the system filters applications dynamically
     * by application-authority(role)
     */
    public boolean isFilterApplicationsByApplicationAuthority() {
        return this.filterApplicationsByApplicationAuthority;
    }

    /**
     * Sets the view-only Application label constraint to this system setting
     * and marks this object dirty.
     *
     * @param constraint the view-only Application label constraint to be set
     */
    public void setViewOnlyApplicationLabelConstraint(
        final PatternSet constraint
    ) {
        // This field and the administrative-users-only constraint are annotated only with
        // @EntityAnnotation, not @Required. Setting either still marks the entity dirty.
        this.viewOnlyApplicationLabelConstraint = constraint;
        setModified(true);
    }

    /**
     * @return the view-only Application label constraint of this system
     * setting
     */
    public PatternSet getViewOnlyApplicationLabelConstraint() {
        return viewOnlyApplicationLabelConstraint;
    }

    /**
     * @return the view-only Application label constraint of this system
     * setting
     */
    public final PatternSet getViewOnlyApplicationLabelConstraintValue() {
        return this.getViewOnlyApplicationLabelConstraint();
    }

    /**
     * Sets the administrative-user-only Application label constraint to
     * this system setting and marks this object dirty.
     *
     * @param constraint the administrative-user-only Application label
     * constraint to be set
     */
    public void setAdministrativeUsersOnlyApplicationLabelConstraint(
        final PatternSet constraint
    ) {
        this.administrativeUsersOnlyApplicationLabelConstraint = constraint;
        setModified(true);
    }

    /**
     * @return the administrative-user-only Application label constraint of
     * this system setting
     */
    public PatternSet getAdministrativeUsersOnlyApplicationLabelConstraint() {
        return administrativeUsersOnlyApplicationLabelConstraint;
    }

    /**
     * @return the administrative-user-only Application label constraint of
     * this system setting
     */
    public final PatternSet getAdministrativeUsersOnlyApplicationLabelConstraintValue() {
        return this.getAdministrativeUsersOnlyApplicationLabelConstraint();
    }

    /**
     * Sets whether an SSO user is permitted to use fusion_place
     * user/password authentication and marks this object dirty.
     *
     * @param isPermitted {@code true} if an SSO user is permitted to use
     * fusion_place user/password authentication
     */
    public void setFpUserPasswordEnabledWhenSso(
        final boolean isPermitted
    ) {
        // This is a system-wide boolean. A per-account flag option of 0 defers to a system
        // setting, while options 1 and 2 override it for that user.
        this.fpUserPasswordEnabledWhenSso = isPermitted;
        setModified(true);
    }

    /**
     * @return {@code true} if an SSO user is permitted to use fusion_place
     * user/password authentication
     */
    public boolean isFpUserPasswordEnabledWhenSso() {
        return fpUserPasswordEnabledWhenSso;
    }
}
