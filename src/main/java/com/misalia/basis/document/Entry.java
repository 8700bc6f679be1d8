package com.misalia.basis.document;

import com.misalia.basis.model.value.Key;
import com.misalia.basis.util.collection.ItemList;

import java.io.Serializable;

/**
 * An entry of a document's item list as its editor shows it: the key it is named by, its value and
 * details, whether it is in use and whether it is fixed (a fixed entry is locked: neither renamed nor
 * given another value).
 */
public class Entry implements Serializable {

	private Key key;

	private Object value;

	private boolean enabled = true;

	/** What the values of the entry list (its data type); null until chosen. */
	private Object type;

	private final boolean fixed;

	private final ItemList<Detail> details = new ItemList<>();

	public Entry(Key key, boolean fixed) {
		this.key = key;
		this.fixed = fixed;
	}

	public Key getKey() {
		return this.key;
	}

	public void setKey(Key key) {
		this.key = key;
	}

	public Object getValue() {
		return this.value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/** The entry's data type, as its editor chooses it; null until chosen. */
	@SuppressWarnings("unchecked")
	public <T> T getType() {
		return (T) this.type;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isFixed() {
		return this.fixed;
	}

	public boolean isLocked() {
		return this.fixed;
	}

	public ItemList<Detail> getDetails() {
		return this.details;
	}

	@Override
	public String toString() {
		return String.valueOf(this.key);
	}
}
