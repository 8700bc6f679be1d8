/*
 * Holds one immutable scenario configuration of a ledger definition and turns it, together with
 * the application's dimension definitions, into views and an update record. The entries map ties
 * each participating owner dimension to an optional source dimension. Label maps, selected items,
 * sorted descriptors and toRecord all read that map against dimensions fetched through
 * fetchHandle. Both digests are fixed at construction, so the fields they read must not change
 * afterwards. toRecord also looks up the parent scenario by its base ledger and works out, for
 * each line item, whether it is used, its base dimension and its target set.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.LineItem;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.api.core.ledger.DimensionDefinitions;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.api.core.model.ScenarioConfiguration;
import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.impl.core.model.LedgerItemUpdate;
import com.misalia.app.impl.core.model.LedgerDefinitionUpdate;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.Digest;
import com.misalia.basis.util.lang.ArrayUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ConfiguredScenario implements ScenarioConfiguration {

    private final ApplicationId document;
    private final LedgerDefinitionId ledgerDef;
    private final int index;
    private final Label displayName;
    private final LocalizedString localizedName;

    private final boolean enabled;
    private final boolean locked;
    private final int sortOrder;
    private final LedgerDefinitionId parent;

    private final Digest contentHash;
    private final Digest secureHash;

    /**
     * Keys are the participating owner dimensions. A value is the mapped source dimension, or null
     * when none is mapped. The map is stored as passed in, not copied.
     */
    private final Map<OwnerDimensionId, OwnerDimensionId> entries;
    /**
     * Pairs the ledger definition id with both names. A child scenario's toRecord sets this value
     * as the base ledger of its record.
     */
    private final LabeledValue<LedgerDefinitionId> stateCache;

    ConfiguredScenario(ApplicationId document, LedgerDefinitionId ledgerDef, int index,
                       Label displayName, LocalizedString localizedName,
                       LedgerDefinitionId parent, boolean enabled, boolean locked, int sortOrder,
                       Map<OwnerDimensionId, OwnerDimensionId> entries) {
        this.document = document;
        this.ledgerDef = ledgerDef;
        this.index = index;
        this.displayName = displayName;
        this.localizedName = localizedName;
        this.parent = parent;
        this.enabled = enabled;
        this.locked = locked;
        this.sortOrder = sortOrder;
        this.entries = entries;
        this.stateCache = new LabeledValue<>(ledgerDef, displayName, localizedName);

        // Must run after every field is set, since toString reads them all. Sorting the entries by
        // key keeps this digest independent of the map's iteration order.
        this.contentHash = Digest.md5OfObject(this.toString());
        // Covers only ledgerDef and sortOrder. Two scenarios that differ only in names, flags,
        // parent or entries therefore share this digest, while their content hashes differ.
        this.secureHash = computeHash();
    }

    @Override
    public Digest getContentHash() {
        return contentHash;
    }

    @Override
    public Digest getSecureHash() {
        return secureHash;
    }

    @Override
    public String toString() {
        final StringBuilder ret = new StringBuilder();

        ret.append(document).append(',');
        ret.append(ledgerDef).append(',');
        ret.append(index).append(',');
        ret.append(displayName).append(',');
        ret.append(localizedName).append(',');
        ret.append(parent).append(',');
        ret.append(enabled).append(',');
        ret.append(locked).append(',');
        ret.append(sortOrder).append(',');

        // Copying into a TreeMap orders the entries by key, which needs comparable, non-null keys.
        // Without it the same entries could print, and so hash, in different orders.
        for (final Map.Entry<OwnerDimensionId, OwnerDimensionId> entry
                : new TreeMap<>(entries).entrySet()) {
            ret.append(entry.getKey()).append(',');
            ret.append(entry.getValue()).append(',');
        }

        return ret.toString();
    }

    /**
     * Bytes are the ledgerDef bytes followed by sortOrder as written by ArrayUtil.writeInt. Any write
     * failure is rethrown unchecked.
     */
    private Digest computeHash() {
        try {
            final ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write(ledgerDef.toBytes());
            ArrayUtil.writeInt(sortOrder, baos);
            return Digest.md5Of(baos.toByteArray());
        } catch (final IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    @Override
    public ApplicationId getDocument() {
        return document;
    }

    @Override
    public LedgerDefinitionId getLedgerDef() {
        return ledgerDef;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public Label label() {
        return displayName;
    }

    @Override
    public LocalizedString getLocalizedName() {
        return localizedName;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    @Override
    public LabeledValue<LedgerDefinitionId> getStateCache() {
        return stateCache;
    }

    @Override
    public Set<OwnerDimensionId> getEntryKeys() {
        return entries.keySet();
    }

    @Override
    public Map<Label, Label> getLabelMap() {
        // Without a parent id the mapping is empty, even if entries carry sources.
        if (!hasParent()) {
            return Collections.emptyMap();
        }

        final Map<Label, Label> ret = new HashMap<>();
        final DimensionDefinitions lookup = fetchHandle().getDimensions();
        for (final Map.Entry<OwnerDimensionId, OwnerDimensionId> entry
                : entries.entrySet()) {
            // Entries with no mapped source add nothing. If two keys share a label, the later one
            // in iteration order overwrites the earlier.
            if (entry.getValue() == null) continue;
            ret.put(
                    lookup.findById(entry.getKey()).label(),
                    lookup.findById(entry.getValue()).label()
            );
        }

        return ret;
    }

    @Override
    public Set<LineItem> getSelectedItems() {
        final Set<LineItem> ret = new HashSet<>();
        for (final LineItem lineItem
                : fetchHandle().getDimensions().findAll()) {
            // Keeps each defined line item whose owner is an entry key. Entry keys with no
            // matching defined item simply produce nothing.
            if (entries.containsKey(lineItem.getOwner()))
                ret.add(lineItem);
        }

        return Collections.unmodifiableSet(ret);
    }

    @Override
    public List<LineItem> getItemDescriptors() {
        // The sorted list is already unmodifiable; it is copied once more into a fresh
        // unmodifiable list.
        final List<LineItem> sorted = sortedParticipants();
        final List<LineItem> ret = new ArrayList<>(sorted.size());
        for (final LineItem lineItem : sorted) {
            ret.add(lineItem);
        }

        return Collections.unmodifiableList(ret);
    }

    @Override
    public boolean hasParent() {
        return getParent() != null;
    }

    @Override
    public LedgerDefinitionId getParent() {
        return parent;
    }

    private List<LineItem> sortedParticipants() {
        final DimensionDefinitions lookup = fetchHandle().getDimensions();
        final List<LineItem> ret = new ArrayList<>(entries.size());
        for (final OwnerDimensionId key : entries.keySet()) {
            final LineItem lineItem = lookup.findById(key);
            // Items whose label is hash-prefixed are left out of the descriptors, and the rest are
            // then ordered by Label.COMPARATOR.
            if (!lineItem.label().isHashPrefixed()) ret.add(lineItem);
        }

        ret.sort(Label.COMPARATOR);
        return Collections.unmodifiableList(ret);
    }

    @Override
    public LedgerDefinitionData toRecord() {
        // One handle is fetched and reused for the whole build, covering the item list, the parent
        // lookup and source resolution.
        final ChangeEvent handle = fetchHandle();
        final List<LineItem> lineItems = handle.getDimensions().findAll();

        final LedgerDefinitionUpdate ret = new LedgerDefinitionUpdate();
        ret.setId(getLedgerDef());
        ret.setVersion(getIndex());
        ret.setApplicationId(getDocument());
        ret.setLabel(label());
        ret.setName(getLocalizedName());
        ret.setNoteLedger(isEnabled());
        ret.setApplyDenseIndexToNoteDimension(isLocked());

        // Null when there is no parent id or when the lookup yields null. In either case every
        // item gets no base dimension and an empty target set.
        final ScenarioConfiguration parentScenario = getParent() == null
                ? null
                : handle.getLedgers().findByBaseLedger(getParent());

        for (final LineItem lineItem : lineItems) {
            final LedgerItemUpdate ri = new LedgerItemUpdate(lineItem);

            // An item counts as used when its owner is an entry key, even if its mapped source is
            // null.
            ri.setUsed(entries.containsKey(lineItem.getOwner()));

            if (parentScenario == null) {
                ri.setBaseDimension(null);
                ri.setTargets(Collections.<OwnerDimensionId>emptySet());
            } else {
                // Read-only items never get a base dimension or targets, and they are marked
                // ignored further down.
                if (lineItem.isReadOnly()) {
                    ri.setBaseDimension(null);
                    ri.setTargets(Collections.<OwnerDimensionId>emptySet());
                } else {
                    if (ri.isUsed()) {
                        final OwnerDimensionId source = entries.get(lineItem.getOwner());
                        // no mapped source: the item is its own base dimension
                        ri.setBaseDimension(source == null
                                ? lineItem : handle.getDimensions().findById(source));
                    } else {
                        ri.setBaseDimension(null);
                    }

                    // Targets are computed for used and unused items alike, as long as the item is
                    // writable and a parent scenario was found.
                    ri.setTargets(targetsFor(lineItem.getOwner(), handle.getDimensions(), parentScenario));
                }
            }

            ri.setIgnored(lineItem.isReadOnly());
            // Depends only on this scenario's parent id and the item's own parent, not on whether
            // parentScenario was actually found.
            ri.setRequiresBaseDimension(
                    hasParent() &&
                            lineItem.getParent() != null
            );

            ret.addItem(ri);
        }

        ret.setBaseLedger(parentScenario == null
                ? null : parentScenario.getStateCache());
        return ret;
    }

    private Set<OwnerDimensionId> targetsFor(OwnerDimensionId sourceLineItem,
                                             DimensionDefinitions lookup,
                                             ScenarioConfiguration parent) {
        if (parent == null) return Collections.emptySet();

        final LineItem lineItem = lookup.findById(sourceLineItem);
        // The family is rooted at the item's parent, or at the item itself when it has none, so
        // siblings get the same target set. Example: B and C both have parent A. The family of B
        // is {A, B, C}, and if the parent scenario's entry keys hold A and C, the targets are {A,
        // C}.
        final OwnerDimensionId rootItemKey = lineItem.getParent() == null
                ? sourceLineItem : lineItem.getParent();

        final Set<OwnerDimensionId> temp = new HashSet<>();
        temp.add(rootItemKey);
        // Only direct children of the root are collected; deeper descendants are not included.
        for (final LineItem li : lookup.findAll()) {
            if (rootItemKey.equals(li.getParent()))
                temp.add(li.getOwner());
        }

        final Set<OwnerDimensionId> targets = new HashSet<>();
        for (final OwnerDimensionId item : temp) {
            if (parent.getEntryKeys().contains(item)) {
                targets.add(item);
            }
        }

        return targets;
    }

    /**
     * Resolves the application's change event through the service locator on each call; nothing is
     * cached in this object.
     */
    private ChangeEvent fetchHandle() {
        return ServiceLocator
                .get(EditionInterceptor.class)
                .findApplication(document);
    }
}
