/*
 * Describes the criteria of one ledger definition inside an application: identity, scenario index,
 * label, localized name, responsibility keys and an access permission type id. Most values are
 * stored at construction and returned as they are. The permission type is held only as an id and
 * resolved to its item on each getDimension call, through the EditionInterceptor service looked up
 * by the owning application. create builds the fixed "none" instance, and getDocument delegates to
 * a resolver held in a static field shared by all instances.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.domain.core.AccessPermissionTypeId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.ResolvedDocument;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.UUID;

import com.google.inject.Inject;

/**
 * Criteria for a ledger definition. The instance from create stands for "none", and isNone detects
 * it by its id.
 */
public class LedgerDefault implements Criteria {

    static final Label NONE_LABEL = Label.of("#NONE");
    /**
     * Each pair is a language tag followed by the display text for that language.
     */
    private static final LocalizedString NONE_NAMES = LocalizedString.of(
            new String[][]{
                    new String[]{"en", "None (System-defined)"},
                    new String[]{"ja", "なし (システム定義)"}});

    private static final ParticipantKey NONE_ID
            = new ParticipantKey(new UUID(0, 0));

    // optional: nothing implements DocumentResolver yet, and only getDocument() reads it
    @Inject(optional = true)
    static DocumentResolver scenarioStore;

    private final ApplicationId owner;
    /**
     * Returned by getOwner, not the owner field: getOwner gives the ledger definition id, while
     * the application id comes from getApplicationId.
     */
    private final ParticipantId ledgerDef;
    private final int scenarioIndex;
    private final Label label;
    private final LocalizedString localizedName;
    private final ResponsibilityKeys period;
    /**
     * Stored as an id only; getDimension resolves it on each call, so the item returned follows
     * the current handle.
     */
    private final AccessPermissionTypeId handle;

    /**
     * Pairs the ledger definition id with the label and localized name; built once and returned by
     * getCache.
     */
    private final LabeledValue<ParticipantId> cache;

    /**
     * Builds the "none" criteria: index 0, the #NONE label, system-defined names, default
     * responsibilities and the no-limit permission type.
     */
    static synchronized Criteria create(ApplicationId owner) {
        // For example, create(app) gives isNone() true, getScenarioIndex() 0 and the #NONE label,
        // and getDimension resolves NoLimitPermissionType.ID because a non-null id skips the
        // constructor's fallback.
        return new LedgerDefault(
                owner,
                NONE_ID,
                0, NONE_LABEL,
                NONE_NAMES,
                ResponsibilityKeys.EMPTY,
                NoLimitPermissionType.ID);
    }

    LedgerDefault(
            ApplicationId owner,
            ParticipantId ledgerDef,
            int scenarioIndex,
            Label label,
            LocalizedString localizedName,
            ResponsibilityKeys period,
            AccessPermissionTypeId handle) {
        this.owner = owner;
        this.ledgerDef = ledgerDef;
        this.scenarioIndex = scenarioIndex;
        this.label = label;
        this.localizedName = localizedName;
        this.period = period;
        // A null permission type falls back to NoAccessPermissionType.ID, never
        // NoLimitPermissionType.
        this.handle = ArrayUtil.firstNonNull(handle, NoAccessPermissionType.ID);

        this.cache = new LabeledValue<>(ledgerDef, label, localizedName);
    }

    @Override
    public ParticipantId getOwner() {
        return ledgerDef;
    }

    @Override
    public int getScenarioIndex() {
        return scenarioIndex;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public LocalizedString getLocalizedName() {
        return localizedName;
    }

    @Override
    public ResponsibilityKeys getPeriod() {
        return period;
    }

    @Override
    public AccessPermissionTypeItem getDimension() {
        return getScenarioHandle().getTypes().findById(handle);
    }

    @Override
    public LabeledValue<ParticipantId> getCache() {
        return cache;
    }

    @Override
    public ApplicationId getApplicationId() {
        return owner;
    }

    @Override
    public boolean isNone() {
        // Compares only the ledger definition id, so any instance constructed with NONE_ID counts
        // as none, whatever its label or index.
        return ledgerDef.equals(NONE_ID);
    }

    @Override
    public ResolvedDocument getDocument() {
        return scenarioStore.resolveDocument(this);
    }

    private ChangeEvent getScenarioHandle() {
        // Fetched anew on each call from the service locator by the owning application id; no
        // handle is kept in the instance.
        return ServiceLocator
                .get(EditionInterceptor.class)
                .findApplication(owner);
    }
}
