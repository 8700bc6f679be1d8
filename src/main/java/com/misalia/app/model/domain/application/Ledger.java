package com.misalia.app.model.domain.application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.model.LedgerItem;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * A ledger of an application: its definition, the dimensions it uses and the base dimension that
 * each takes its values from.
 */
public class Ledger implements Labeled {

    private final ScenarioConfiguration configuration;

    private final DimensionSet dimensions;

    Ledger(ScenarioConfiguration configuration, DimensionSet dimensions) {
        this.configuration = configuration;
        this.dimensions = dimensions;
    }

    public LedgerDefinitionId getKey() {
        return configuration.getLedgerDef();
    }

    @Override
    public Label label() {
        return configuration.label();
    }

    public LocalizedString getName() {
        return configuration.getLocalizedName();
    }

    /** The ledger's id with its label and name. */
    public Labeled getReference() {
        return configuration.getStateCache();
    }

    /** The key of the base ledger, or null for a ledger without one. */
    public LedgerDefinitionId getBaseLedgerKey() {
        return configuration.hasParent() ? configuration.getParent() : null;
    }

    public boolean isNoteLedger() {
        return configuration.toRecord().isNoteLedger();
    }

    public boolean isApplyDenseIndexToNoteDimension() {
        return configuration.toRecord().isApplyDenseIndexToNoteDimension();
    }

    public List<Dimension> getUsedDimensions() {
        List<Dimension> used = new ArrayList<>();
        for (LedgerItem item : configuration.toRecord().getItems()) {
            if (item.isUsed()) {
                used.add(new Dimension(item.getDimension()));
            }
        }
        return used;
    }

    /** The label of each used dimension that takes its values from a base dimension, to that one's label. */
    public Map<Label, Label> getBaseDimensions() {
        Map<Label, Label> bases = new HashMap<>();
        for (LedgerItem item : configuration.toRecord().getItems()) {
            if (item.isUsed() && item.getBaseDimension() != null) {
                bases.put(item.label(), item.getBaseDimension().label());
            }
        }
        return bases;
    }

    /** The keys of the used dimensions. */
    public Set<OwnerDimensionId> getDimensionKeys() {
        Set<OwnerDimensionId> keys = new HashSet<>();
        for (Dimension dimension : getUsedDimensions()) {
            keys.add(dimension.getKey());
        }
        return keys;
    }

    public LedgerAttributes edit() {
        return new LedgerAttributes(configuration.toRecord(), dimensions);
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
