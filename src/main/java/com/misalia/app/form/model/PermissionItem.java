/*
 * One permission entry that pairs a content reference with a participant reference, plus an
 * enabled flag, created for a Permissions owner.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.dto.ParticipantReference;
import com.misalia.app.api.model.form.ContentItem;
import com.misalia.app.api.model.form.Permission;
import com.misalia.basis.domain.value.Ref;

import java.io.Serializable;

public final class PermissionItem implements Permission, Serializable {
	private Permissions owner;

	private Ref<ContentItem> content;

	private Ref<ParticipantReference> permission;

	private boolean enabled;

	PermissionItem(Permissions owner){
		this.owner = owner;
		// New items start enabled. Both setters work only while the item is enabled, so disabling
		// an item freezes its content and participant references.
		enabled = true;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean v) {
		enabled = v;
	}

	@Override
	public Ref<ContentItem> getContent() {
		return content;
	}

	@Override
	public void setContent(Ref<ContentItem> v) {
		// Throws IllegalStateException when the item is disabled and leaves the reference as it
		// was.
		if(!isEnabled()){
			throw new IllegalStateException("Can't change content of an existing permission.");
		}
		this.content = v;
	}

	@Override
	public Ref<ParticipantReference> getPermission() {
		return permission;
	}

	@Override
	public void setPermission(Ref<ParticipantReference> v) {
		if(!isEnabled()){
			throw new IllegalStateException("Can't change content of an existing permission.");
		}
		this.permission = v;
	}
}
