/*
 * Holds one item's id, label, description, owner label, permission id and version on modification
 * in final fields, built only through create. An item writes itself as an XML element, with toXml
 * collecting appendXml's output into a string. equals and hashCode cover all six fields, so items
 * can serve as keys. Integer.MIN_VALUE in versionOnModification marks an item as deleted.
 */
package com.misalia.app.common.ledger;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Comparator;

/**
 * No serialVersionUID is declared, so the serialized form's identity is computed from the class
 * shape, and changing the fields stops older streams from being read.
 */
@SuppressWarnings("serial")
public final class Item implements Serializable {
	/**
	 * One shared comparator instance, created when the class loads.
	 */
	public static final Comparator<Item> BY_ID = new ItemIdComparator();

	/**
	 * Passed to checkNotNull as the class to report against.
	 */
	private static final Class OWN_CLASS = Item.class;
	private static final LocalizedName LOG = new LocalizedName(OWN_CLASS);

	private final int id;
	private final Label label;
	private final String description;
	private final Label ownerLabel;
	private final int permissionId;
	private final int versionOnModification;

	/**
	 * No range check on id: for example, -5 gives "#-5".
	 */
	public static Label labelForId(int id) {
		// For example, id 42 gives the label "#42".
		return Label.of("#" + id);
	}

	/**
	 * No null checks here; null label, description or ownerLabel are accepted but later make
	 * equals and hashCode throw.
	 */
	public static Item create(int id, Label label, String description, Label ownerLabel, int permissionId, int versionOnModification) {
		return new Item(id, label, description, ownerLabel, permissionId, versionOnModification);
	}

	/**
	 * Instantiates a new item.
	 */
	private Item(int id, Label label, String description, Label ownerLabel, int permissionId, int versionOnModification) {
		this.id = id;
		this.label = label;
		this.description = description;
		this.ownerLabel = ownerLabel;
		this.permissionId = permissionId;
		this.versionOnModification = versionOnModification;
	}

	public int getId() {
		return id;
	}

	public Label getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public Label getOwnerLabel() {
		return ownerLabel;
	}

	public int getPermissionId() {
		return permissionId;
	}

	public int getVersionOnModification() {
		return versionOnModification;
	}

	/**
	 * Returns true if the version on modification is the minimum value of the
	 * integer type.
	 */
	public boolean isDeleted() {
		// Integer.MIN_VALUE in versionOnModification is the only deletion marker.
		return versionOnModification == Integer.MIN_VALUE;
	}

	/**
	 * Pretty print.
	 */
	@Override
	public String toString() {
		// Null fields print as "null" inside the quotes, and labels print through their own
		// toString.
		return "Item[id=" + id + 
				", label=\"" + label + "\"" +
				", description=\"" + description + "\"" +
				", ownerLabel=\"" + ownerLabel + "\"" +
				", permissionId=\"" + permissionId + "\"" +
				", versionOnModification=" + versionOnModification + 
				"]";
	}

	/**
	 * An IOException from the buffer is rethrown unchecked.
	 */
	void appendXml(Appendable buffer) {

		// The buffer is checked before the first append, so a null buffer fails before any output
		// is written.
		ArrayUtil
				.checkNotNull(buffer, OWN_CLASS, "appendXml", "buffer");

		try {
			// The output has a fixed shape: id and label as attributes of the start tag, then
			// description, owner, permission-id and version-on-modification as child elements.
			buffer.append("<item");
			XmlWriter.appendAttribute(buffer, "id", this.id);
			XmlWriter.appendAttribute(buffer, "label", this.label);
			buffer.append(">");

			XmlWriter.appendElement(buffer, "description", this.description);
			XmlWriter.appendElement(buffer, "owner", this.ownerLabel);
			XmlWriter.appendElement(buffer, "permission-id", this.permissionId);
			// A deleted item writes -2147483648 here.
			XmlWriter.appendElement(buffer, "version-on-modification", this.versionOnModification);

			buffer.append("</item>");
		} catch (IOException e) {
			// The IOException is wrapped as its cause. toXml's StringBuilder declares no
			// IOException on append.
			throw new RuntimeException(e);
		}
	}
	
	public String toXml() {
		StringBuilder sb = new StringBuilder();
		appendXml(sb);
		return sb.toString();
	}

	/**
	 * Labels are compared with sameAs and the description with equals. description, label and
	 * ownerLabel must be non-null, or this throws NullPointerException.
	 */
	@Override
	public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Since the class is final, instanceof matches only Item, and a null argument returns
        // false here.
        if (!(other instanceof Item)) {
            return false;
        }
        
        Item valueAsItem = (Item) other;

        // The int fields are compared first, so items that differ in them return false before any
        // null object field is touched.
        if (this.id != valueAsItem.id) {
            return false;
        }

        if (this.permissionId != valueAsItem.permissionId) {
            return false;
        }

        if (this.versionOnModification != valueAsItem.versionOnModification) {
            return false;
        }
		
		if (!this.description.equals(valueAsItem.description)) {
			return false;
		}

		// Labels are compared with sameAs, while hashCode uses label.hashCode, so equal items
		// depend on Label keeping the two consistent.
		if (!this.label.sameAs(valueAsItem.label)) {
			return false;
		}
		
		if (!this.ownerLabel.sameAs(valueAsItem.ownerLabel)) {
			return false;
		}
		
		return true;
    }
	
    /**
     * Folds the fields in with factor 29 in a fixed order, and int overflow wraps silently. A null
     * label, description or ownerLabel throws NullPointerException.
     */
    public int hashCode() {
        // For example, with id 1, object hashes of 0, permissionId 2 and version 3, hash runs 1,
        // 29, 841, 24389, 707283, 20511210.
        int hash = 0;
        
        hash = hash * 29 + id;                
        hash = hash * 29 + label.hashCode();                
        hash = hash * 29 + description.hashCode();                
        hash = hash * 29 + ownerLabel.hashCode();                
        hash = hash * 29 + permissionId;        
        hash = hash * 29 + versionOnModification;        
        
        return hash;
    }
}
