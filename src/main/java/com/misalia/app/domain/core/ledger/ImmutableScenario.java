/*
 * Holds a read-only descriptor of an edition item: ledger id, edition scope, label, localized
 * name, source and target labels, the previous scope and three flags. The constructor stores every
 * argument as given, with no null check, and builds the state cache from them once. Every accessor
 * returns the stored reference directly. getEditionKey and toString build their results from the
 * fields anew on each call.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.EditionScope;
import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;

/**
 * Immutable item descriptor. Its state cache is built from parent, label and localized name only.
 */
final class ImmutableScenario implements ItemDescriptor {

    private final ApplicationId ledger;
    private final EditionScope parent;
    private final Label label;
    private final LocalizedString localizedName;
    private final Label sourceLabel;
    private final Label targetLabel;

    /**
     * Built once in the constructor; getStateCache returns this same instance on every call.
     */
    private final LabeledValue<EditionScope> stateCache;

    private final boolean enabled;
    private final boolean locked;
    /**
     * Unlike the enabled, locked and deleted flags, this scope is part of the toString text.
     */
    private final EditionScope previous;
    private final boolean deleted;

    /**
     * enabled, locked and deleted are not part of this text, so two instances that differ only in
     * those flags print the same.
     */
    @Override
    public String toString() {
        // Null fields print as "null", and only the last value, previous, has no trailing comma,
        // so seven values a to g print as "a,b,c,d,e,f,g".
        final StringBuilder ret = new StringBuilder();
        ret.append(ledger).append(',');
        ret.append(parent).append(',');
        ret.append(label).append(',');
        ret.append(localizedName).append(',');
        ret.append(sourceLabel).append(',');
        ret.append(targetLabel).append(',');
        ret.append(previous);
        return ret.toString();
    }

    public ImmutableScenario(ApplicationId ledger, EditionScope parent,
                             Label label, LocalizedString localizedName,
                             Label sourceLabel, Label targetLabel,
                             boolean enabled, boolean locked,
                             EditionScope previous, boolean deleted) {
        this.ledger = ledger;
        this.parent = parent;
        this.label = label;
        this.localizedName = localizedName;
        this.sourceLabel = sourceLabel;
        this.targetLabel = targetLabel;
        this.enabled = enabled;
        this.locked = locked;
        this.previous = previous;
        this.deleted = deleted;

        // Built from the constructor arguments, after the fields they come from are set.
        this.stateCache = new LabeledValue<>(parent, label, localizedName);
    }

    @Override
    public ApplicationId getLedger() {
        return ledger;
    }

    @Override
    public final EditionScope getParent() {
        return parent;
    }

    @Override
    public final Label label() {
        return label;
    }

    public final LocalizedString getLocalizedName() {
        return localizedName;
    }

    @Override
    public LabeledValue<EditionScope> getStateCache() {
        return stateCache;
    }

    @Override
    public Label getSourceLabel() {
        return sourceLabel;
    }

    @Override
    public Label getTargetLabel() {
        return targetLabel;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public EditionScope getPrevious() {
        return previous;
    }

    public ItemDescriptor getPreviousYearScenario() {
        // Every call throws UnsupportedOperationException, whatever previous holds.
        throw new UnsupportedOperationException("ImmutableScenario.previousYearScenario");
    }

    @Override
    public EditionKey getEditionKey() {
        // Builds a new two-element key on each call, with ROOT first and this label second, so the
        // key depends only on the label and not on the ledger or scope.
        return EditionKey.of(new Label[]{EditionKey.ROOT, label()});
    }
}
