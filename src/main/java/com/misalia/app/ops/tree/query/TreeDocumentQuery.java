package com.misalia.app.ops.tree.query;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.csvexport.RetrieveDimensionDefinitionList;
import com.misalia.app.data.tree.model.TreeDocument;
import com.misalia.app.data.tree.model.TreeItem;
import com.misalia.app.document.model.element.DesignElement;
import com.misalia.app.domain.entity.core.DimensionDef;
import com.misalia.basis.label.LabeledValue;

/**
 * Lists the items of a tree document: {@link RetrieveDimensionDefinitionList}, each dimension of
 * the application as a {@link DimensionDef}: the general dimensions are
 * the custom dimensions, the account and change dimensions the item tables.
 */
public class TreeDocumentQuery extends RetrieveDimensionDefinitionList {
    private static final long serialVersionUID = 1L;

    public TreeDocumentQuery(final TreeDocument document) {
        super(document.getApplicationId());
    }

    /** The custom dimensions: the general ones, which are no item table. */
    public List<TreeItem> getRootItems() {
        final List<LabeledValue<OwnerDimensionId>> general = new ArrayList<>(getAllDimensions());
        general.removeAll(getPrimaryList());
        general.removeAll(getSecondaryList());
        return items(general);
    }

    /** The item tables of accounts: the account dimensions. */
    public List<TreeItem> getPrimaryItems() {
        return items(getPrimaryList());
    }

    /** The item tables of changes: the change dimensions. */
    public List<TreeItem> getSecondaryItems() {
        return items(getSecondaryList());
    }

    /** The groups of item tables that a new one is added to: the account and the change tables. */
    public List<DesignElement> getItemTables() {
        return List.of(new DesignElement(DimensionType2.ACCOUNT), new DesignElement(DimensionType2.CHANGE));
    }

    /** The enabled dimensions, by label. */
    public List<TreeItem> getAttributeItems() {
        return items(getEnabledDimensions());
    }

    private static List<TreeItem> items(final List<LabeledValue<OwnerDimensionId>> dimensions) {
        final List<TreeItem> items = new ArrayList<TreeItem>();
        for (final LabeledValue<OwnerDimensionId> dimension : dimensions) {
            items.add(new DimensionDef(dimension));
        }
        return items;
    }
}
