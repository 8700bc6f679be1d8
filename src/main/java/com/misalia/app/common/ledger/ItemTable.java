package com.misalia.app.common.ledger;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.core.NamedEntity;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.io.Serializable;

/**
 * Table of items covering the versions from the from-version up to the
 * to-version.
 */
@SuppressWarnings("serial")
public final class ItemTable implements NamedEntity, Serializable {
    private static final Class OWN_CLASS = ItemTable.class;
    private static final LocalizedName LOG = new LocalizedName(OWN_CLASS);

    private final Label label;
    private final int fromVersion;
    private final int toVersion;
    private final LocalizedString name;
    private final Label ownerDimensionLabel;
	private final IntKeyedHashMap<Item>	items;
    
    /**
     * Static factory method for creating an item table.
     *
     * @param label The label of the entity the lookup table belongs to.
     * @param fromVersion The first version the lookup table covers.
     * @param toVersion The first version the lookup table does not cover.
     * @param name The localized name of the entity.
     * @param items A finite map of business objects lines
     *
     * @return A new lookup table.
     */
    public static ItemTable create(Label label, int fromVersion, int toVersion, LocalizedString name, Label ownerLabel, IntKeyedHashMap<Item> items){
    	// Every item must satisfy fromVersion < versionOnModification <= toVersion. Otherwise
    	// IllegalArgumentException is thrown before the table is built.
    	validateItemRange(items, fromVersion, toVersion);
    	return new ItemTable(label, fromVersion, toVersion, name, ownerLabel, items);
    }
    
    /**
     * The Constructor.
     *
     * @param label The label of the entity the lookup table belongs to.
     * @param fromVersion The first version the lookup table covers.
     * @param toVersion The first version the lookup table does not cover.
     * @param name The localized name of the entity.
     * @param items A finite map of business objects lines
     */
    private ItemTable(Label label, int fromVersion, int toVersion, LocalizedString name, Label ownerDimensionLabel, IntKeyedHashMap<Item> items) {
    	this.label = label;
    	this.fromVersion = fromVersion;
    	this.toVersion = toVersion;
    	this.name = name;
    	this.ownerDimensionLabel = ownerDimensionLabel;
    	this.items = items;
    	// Freezes the store the caller passed in, not a copy of it.
    	this.items.freeze();
    }
    
    private static void validateItemRange(IntKeyedHashMap<Item> theItems, int fromVersion, int toVersion ) {
    	theItems.accept(new VersionRangeChecker(fromVersion, toVersion));
    }

    @Override
    public Label label() {
        return this.label;
    }

    public int getFromVersion() {
        return this.fromVersion;
    }
    
    public int getToVersion() {
        return this.toVersion;
    }
    
    /**
     * Returns the entity name.
     *
     * @return The localized name of the entity the ledger belongs to.
     */
    @Override
    public LocalizedString getName() {
        return this.name;
    }

    public Label getOwnerDimensionLabel() {
        return this.ownerDimensionLabel;
    }
    
    /**
     * Returns the item store.
     *
     * @return The store of the items of this table.
     */
    public IntKeyedHashMap<Item> getItems() {
    	return items;
    }

    /**
     * Returns number of item lines in the lookup table.
     *
     * @return The number of item time lines in the lookup table.
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the item object for an item identifier.
     *
     * @param itemId The identifier of the item to find.
     * @return The item object having the given identifier.
     */
    Item findItem(final int itemId) {
        // Linear scan over all items. Returns null when no item has the id.
        for (final Item item : items.values()) {
            if (item.getId() == itemId) {
                return item;
            }
        }

        return null;
    }

    
    /**
     * Merges this table with the following one, whose from-version must be
     * this table's to-version.
     *
     * @param nextTable The following table.
     * @return A table covering both version intervals.
     */
    public ItemTable merge(ItemTable nextTable) {
        // The intervals must meet exactly. For example, [3, 7) and [7, 10) merge into [3, 10); any
        // gap or overlap throws.
        if (this.toVersion != nextTable.fromVersion) {
            throw new IllegalArgumentException("Discontinuous version intervals." +
            		" this[" + this.fromVersion + ", " + this.toVersion + "]" +
            		" next[" + nextTable.fromVersion + ", " + nextTable.toVersion + "].");
        }
        
        // The next table's items are put after this table's. The label comes from this table,
        // while the name and owner come from the next one.
        IntKeyedHashMap<Item> newItems = new IntKeyedHashMap<Item>(Math.max(items.size(), nextTable.items.size()));
        newItems.putAll(items);
        newItems.putAll(nextTable.items);
        
        // Built through the constructor, so the merged items are not range-checked again.
        return new ItemTable(this.label(), this.fromVersion, nextTable.toVersion, nextTable.getName(), nextTable.getOwnerDimensionLabel(), newItems);
    }
    
    public synchronized ItemTable restrictToVersion(int newVersion) {
        // Accepts only fromVersion <= newVersion < toVersion.
        if (newVersion < fromVersion || newVersion >= toVersion) {
            throw new IllegalArgumentException("Version not in range. version=" + newVersion + ", range=[ " + fromVersion + " <= version < " + toVersion + "]");
        }
        
        IntKeyedHashMap<Item> newItems = new IntKeyedHashMap<Item>(items.size());
        // Keeps only items modified after newVersion. For example, with items at versions 4, 6 and
        // 9, restrictToVersion(6) keeps only the item at 9, and the range becomes [6, toVersion).
        for(Item item : items.values())
        	if(item.getVersionOnModification() > newVersion)
        		newItems.put(item.getId(), item);
        return new ItemTable(label, newVersion, toVersion, name, ownerDimensionLabel, newItems);
    }

    
    void appendXml(Appendable buffer) {
    	ArrayUtil.checkNotNull(buffer, OWN_CLASS, "appendXml", "buffer");
        
        try {
            buffer.append("<item-table-diff");
            XmlWriter.appendAttribute(buffer, "label", this.label);
            buffer.append(">");
            
            XmlWriter.appendElement(buffer, "from-version", this.fromVersion);
            XmlWriter.appendElement(buffer, "to-version", this.toVersion);
            LocalizedString.appendXml(buffer, "name", this.name);
            XmlWriter.appendElement(buffer, "owner-dimension-label", this.ownerDimensionLabel);
            // Items are written after the header elements, in the store's visit order.
            items.accept(new ItemXmlWriter(this, buffer));

            buffer.append("</item-table-diff>");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		appendXml(sb);
		return sb.toString();
	}

}
