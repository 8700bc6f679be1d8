package com.misalia.app.common.dimension.model;

import com.misalia.app.common.dimension.DimensionContext;
import com.misalia.basis.label.Label;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes the flags that a member keeps among its substitutions: active, leaf and the
 * member type. A flag that is not set reads as false, and a member type that is not set, or that
 * names no type, reads as null. The with methods return a new map and leave the given one as it
 * is.
 */
public final class DimensionKeys {

	public static final Label activeKey = DimensionContext.ACTIVE_KEY;
	public static final Label leafKey = DimensionContext.LEAF_KEY;
	public static final Label memberTypeKey = DimensionContext.MEMBER_TYPE_KEY;

	private DimensionKeys() {
	}

	public static boolean isActive(LabelResolver resolver) {
		return isTrue(resolver, activeKey);
	}

	public static boolean isLeaf(LabelResolver resolver) {
		return isTrue(resolver, leafKey);
	}

	public static MemberType memberTypeOf(LabelResolver resolver) {
		Label value = resolver.resolveLabel(memberTypeKey);
		if (value == null) {
			return null;
		}
		for (MemberType type : MemberType.values()) {
			if (type.getKey().equals(value)) {
				return type;
			}
		}
		return null;
	}

	public static Map<Label, Label> withActive(Map<Label, Label> substitutions, boolean active) {
		return with(substitutions, activeKey, flag(active));
	}

	public static Map<Label, Label> withLeaf(Map<Label, Label> substitutions, boolean leaf) {
		return with(substitutions, leafKey, flag(leaf));
	}

	public static Map<Label, Label> withMemberType(Map<Label, Label> substitutions, MemberType type) {
		return with(substitutions, memberTypeKey, type == null ? null : type.getKey());
	}

	private static boolean isTrue(LabelResolver resolver, Label key) {
		return DimensionContext.TRUE_KEY.equals(resolver.resolveLabel(key));
	}

	private static Label flag(boolean value) {
		return value ? DimensionContext.TRUE_KEY : DimensionContext.FALSE_KEY;
	}

	private static Map<Label, Label> with(Map<Label, Label> substitutions, Label key, Label value) {
		Map<Label, Label> result = substitutions == null
				? new HashMap<Label, Label>() : new HashMap<Label, Label>(substitutions);
		if (value == null) {
			result.remove(key);
		} else {
			result.put(key, value);
		}
		return result;
	}
}
