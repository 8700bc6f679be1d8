package com.misalia.basis.document;

import com.misalia.basis.model.value.Key;

import java.io.Serializable;

/**
 * A detail of a document entry: a key with its value, one of which may be the entry's default.
 */
public class Detail implements Serializable {

	private Key key;

	private Object value;

	private boolean isDefault;

	public Detail(Key key) {
		this.key = key;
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

	public boolean isDefault() {
		return this.isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	@Override
	public String toString() {
		return String.valueOf(this.key);
	}
}
