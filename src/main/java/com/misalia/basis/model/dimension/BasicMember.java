package com.misalia.basis.model.dimension;

import java.io.Serializable;

import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.ref.MemberKey;

/**
 * A member known only by its key and a text, as the member editor shows a chosen key that no
 * member of the dimension has.
 */
public class BasicMember implements Member, Serializable {

	private static final long serialVersionUID = 1L;

	private final Member parent;
	private final MemberKey key;
	private final LocalizedText text;

	public BasicMember(Member parent, MemberKey key, LocalizedText text) {
		this.parent = parent;
		this.key = key;
		this.text = text;
	}

	@Override
	public Label label() {
		return key == null ? null : key.label();
	}

	public Member getParent() {
		return parent;
	}

	@Override
	public String toString() {
		return text == null ? String.valueOf(key) : text.toString();
	}
}
