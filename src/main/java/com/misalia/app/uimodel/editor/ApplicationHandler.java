/*
 * Adapts the selection model's current license assignment to a meta descriptor: the key and access
 * level are read from that assignment, a new level is written to it and marks the owner edited,
 * and locales and modifiability come from the owner.
 */
package com.misalia.app.uimodel.editor;

import com.misalia.core.model.meta.AbstractMetaDescriptor;
import com.misalia.core.model.meta.AccessLevel;
import com.misalia.basis.model.meta.EntityKey;

import java.util.Locale;

final class ApplicationHandler extends AbstractMetaDescriptor {

	final ApplicationSelectionModel owner;

	ApplicationHandler(ApplicationSelectionModel owner) {
		this.owner = owner;
	}

	public boolean isSelectionEnabled() {
		return false;
	}

	public AccessLevel getAccessLevel() {
		return AccessLevel.of(
				this.owner.getCurrentLicense());
	}

	/**
	 * Needs a current assignment, because getCurrentLicense is dereferenced without a check and is
	 * null after an empty load.
	 */
	public void setAccessLevel(AccessLevel value) {
		this.owner.getCurrentLicense().applyAccessLevel(value);
		this.owner.markEdited();
	}

	public boolean isModifiable() {
		return this.owner.isEditable();
	}

	@Override
	public EntityKey getKey() {
		return EntityKey.keyOf(
				this.owner.getCurrentLicense());
	}

	/**
	 * The key cannot be set here; getKey always derives it from the current assignment.
	 */
	public void setApplicationKey(EntityKey key) {
		return;
	}

	public Locale[] getLocales() {
		return this.owner.getAvailableLocales();
	}

	public boolean isSupported() {
		return false;
	}
}
