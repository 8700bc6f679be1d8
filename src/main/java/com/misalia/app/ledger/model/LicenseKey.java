/*
 * Pairs a LicenseCode with a validity Period as a value whose fields are final. equals and
 * hashCode use both fields, while compareTo orders by the code alone through CodeComparator.
 * getKeyText renders the code through CodeFormatter.
 */
package com.misalia.app.ledger.model;

import com.misalia.basis.security.LicenseCode;
import com.misalia.basis.store.entity.KeyTextProvider;
import com.misalia.basis.store.entity.Period;
import com.misalia.basis.store.entity.ValidityProvider;
import com.misalia.basis.util.code.CodeComparator;
import com.misalia.basis.util.code.CodeFormatter;

import java.io.Serializable;

public class LicenseKey implements KeyTextProvider, ValidityProvider, Serializable, Comparable {

	/**
	 * Tolerates null: a null license gives a null code instead of throwing.
	 */
	public static final LicenseCode keyOf(LicenseKey license) {
		return license == null ? null : license.key;
	}

	public LicenseKey(LicenseCode key, Period validity) {
		this.key = key;
		this.validity = validity;
	}

	public String getKeyText() {
		return CodeFormatter.format(key);
	}

	public Period getValidity() {
		return validity;
	}

	public int compareTo(Object _license) {
		// The cast is unchecked, so a non-LicenseKey argument throws ClassCastException and a null
		// argument throws NullPointerException.
		LicenseKey license = (LicenseKey)_license;
		return CodeComparator.compare(key, license.key);
	}

	public boolean equals(Object obj) {

		if(this == obj) {
			return true;
		}
		else if(obj == null || getClass() != obj.getClass()) {
			return false;
		}

		LicenseKey that = (LicenseKey)obj;

		// A null period or code matches only a null in the other key; the same null rule applies
		// to the code below.
		if(validity != null ? !validity.equals(that.validity) : that.validity != null) {
			return false;
		}

		if(key != null ? !key.equals(that.key) : that.key != null) {
			return false;
		}

		return true;
	}

	public int hashCode() {
		int result = (key != null ? key.hashCode() : 0);
		result = 31 * result + (validity != null ? validity.hashCode() : 0);
		return result;
	}

	private final LicenseCode key;
	private final Period validity;
}
