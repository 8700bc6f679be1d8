package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.basis.label.Label;
import com.misalia.basis.core.Localizable;

import java.util.Locale;

/**
 * Symbols to identify member definition sources.
 */
public enum MemberType implements Localizable, com.misalia.core.model.tree.NodeType, com.misalia.core.data.model.Source {

	// *** instances ***

	/**
	 * System reserved members.
	 */
	RESERVED("ja;システム予約;en;System Reserved"),
	/**
	 * Members defined by a template.
	 */
	TEMPLATE("ja;テンプレート;en;Template"),
	/**
	 * Members defined independently by the user.
	 */
	UDEF("ja;ユーザ定義;en;User-defined"),
	/**
	 * Declaration order RESERVED, TEMPLATE, UDEF is what the comparison methods use through
	 * compareTo, so reordering changes their results.
	 */
	;

	// *** constructors ***

	MemberType(String map) {
		this.text = new BaseLocalizedText(map);
		// The key is the constant name.
		this.key = Label.of(toString());
	}

	// *** public interface ***

	// intrinsic natures

	@Override
	public String getText(Locale locale) {
		return text.getText(locale);
	}

	// universal natures

	public Label getKey() {
		return key;
	}

	// resolution

	/**
	 * Determine the final flags to be included in the set or collection.
	 */
	public boolean resolveFlag(boolean flag) {
		// This method and resolveFlagAlt both delegate to resolve and give identical results.
		return resolve(flag);
	}

	/**
	 * Determine the final flags to be included in the alternative set or collection.
	 */
	public boolean resolveFlagAlt(boolean flag) {
		return resolve(flag);
	}

	/**
	 * Description: Determine final inclusion in the set or summary.
	 *
	 * <p>{@code RESERVED} means always NOT included. {@code TEMPLATE} means that it is determined by the flag and {@code UDEF} means that it is always included.</p>
	 *
	 * @param flag present flag
	 *
	 * @return If the result is true is included.
	 */
	public boolean resolve(boolean flag) {
		switch(this) {
		case RESERVED:
			return false;
		case TEMPLATE:
			return flag;
		case UDEF:
			return true;
		default:
			// This branch is unreachable for the current constants and only guards constants added
			// later.
			throw new IllegalArgumentException("Unexpected MemberType ["+this+"]");
		}
	}

	// *** compatibility ***

	/**
	 * Description: Check if a type can coexist in a set or summary.
	 *
	 * <p>UDEF coexists with every type. If the flag is true, RESERVED coexists with every type other than RESERVED
	 * and TEMPLATE with every type; otherwise RESERVED and TEMPLATE coexist only with UDEF.</p>
	 *
	 * @param memberType the other member type
	 * @param flag relaxes the rule for RESERVED and TEMPLATE
	 * @return True if coexistence is permitted.
	 */
	public boolean allowsWith(MemberType memberType, boolean flag) {
		// When the flag is set, RESERVED rejects only RESERVED; for example, TEMPLATE allows
		// RESERVED with the flag but not without it.
		if(flag) {
			switch(this) {
			case RESERVED:
				return memberType != RESERVED;
			case TEMPLATE:
				return true;
			case UDEF:
				return true;
			default:
				throw new IllegalArgumentException("Unexpected MemberType ["+this+"]");
			}
		}
		else {
			switch(this) {
			case RESERVED:
				return memberType == UDEF;
			case TEMPLATE:
				return memberType == UDEF;
			case UDEF:
				return true;
			default:
				throw new IllegalArgumentException("Unexpected MemberType ["+this+"]");
			}
		}
	}

	/**
	 * Every type is compatible with itself; TEMPLATE and UDEF are mutually compatible, and
	 * RESERVED is compatible only with itself.
	 */
	public boolean isCompatibleWith(MemberType alternate) {
		if (this == alternate) {
			return true;
		}
		switch (this) {
			case RESERVED:
				return false;
			case TEMPLATE:
				return alternate == UDEF;
			case UDEF:
				return alternate == TEMPLATE;
			default:
				throw new IllegalArgumentException("Unexpected MemberType ["+this+"]");
		}
	}

	public boolean isSystemOrTemplate() {
		return this == RESERVED || this == TEMPLATE;
	}

	// *** comparison ***

	/**
	 * Is this one less than the argument?
	 */
	public boolean isLessThan(MemberType reference) {
		if (null == reference) {
			throw new IllegalArgumentException("Member type must not be null.");
		}
		// This is true when this constant comes earlier, e.g. RESERVED.isLessThan(UDEF) is true.
		return reference.compareTo(this) > 0;
	}

	/**
	 * Is this one greater than or equal to the argument?
	 */
	public boolean isAtLeast(MemberType reference) {
		if (null == reference) {
			throw new IllegalArgumentException("Member type must not be null.");
		}
		// This is true for the same or a later constant, e.g. UDEF.isAtLeast(UDEF) is true.
		return reference.compareTo(this) <= 0;
	}

	/**
	 * Is this one greater than the argument?
	 */
	public boolean isGreaterThan(MemberType reference) {
		if (null == reference) {
			throw new IllegalArgumentException("Member type must not be null.");
		}
		return reference.compareTo(this) < 0;
	}

	/**
	 * Does the arguments match this one?
	 */
	public boolean isEqualTo(MemberType reference) {
		if (null == reference) {
			throw new IllegalArgumentException("Member type must not be null.");
		}
		return reference.compareTo(this) == 0;
	}

	// *** private members ***
	private final BaseLocalizedText text;
	private final Label key;
}
