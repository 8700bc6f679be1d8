package com.misalia.app.common.fields;

import com.misalia.core.model.types.FieldKey;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of the ledgers a comparison shows, by group, with the order their entries are sorted
 * in.
 */
public final class FieldCatalog implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<Object, FieldGroup> groups;

    private final SortSpec sortSpec;

    public FieldCatalog(Map<Object, FieldGroup> groups, SortSpec sortSpec) {
        this.groups = groups;
        this.sortSpec = sortSpec;
    }

    public Map<Object, FieldGroup> getGroups() {
        return groups;
    }

    public SortSpec getSortSpec() {
        return sortSpec;
    }

    /**
     * The groups of both catalogs, the added one's group winning where both have one; the added
     * one's order where it has one.
     */
    public static FieldCatalog merge(FieldCatalog base, FieldCatalog added) {
        if (base == null) {
            return added;
        }
        if (added == null) {
            return base;
        }
        final Map<Object, FieldGroup> merged = new LinkedHashMap<Object, FieldGroup>(base.groups);
        merged.putAll(added.groups);
        return new FieldCatalog(merged, added.sortSpec != null ? added.sortSpec : base.sortSpec);
    }

    /** The order the entries are sorted in, by their sort key's value. */
    public interface SortSpec extends Serializable {
        Comparator<FieldKey> getComparator();
    }
}
