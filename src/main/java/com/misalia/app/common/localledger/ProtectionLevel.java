/*
 * Cell protection levels, each holding a localized label, an AccessMode, a rank and a selectable
 * flag. isStricterThan compares the AccessMode ordinal first, where a later mode is stricter, and
 * uses rank only within the same mode. mostRestrictive uses that test to pick one of two levels.
 */
package com.misalia.app.common.localledger;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.basis.core.Localizable;

import java.util.Locale;

public enum ProtectionLevel implements Localizable {
	/**
	 * 制約なし。
	 */
	NONE("ja;制約無し;en;No constraint", AccessMode.READ_WRITE),

	/**
	 * Protectedレベルがかけられている。
	 */
	PROTECTED("ja;変更禁止;en;Protected", AccessMode.READ_ONLY, 1),

	/**
	 * Protectedレベルがかけられている期間に存在しているため、Lockがかけられている場合。
	 */
	CLOSED_PERIOD("ja;クローズ期間;en;Closed period", AccessMode.READ_ONLY, 2),

	/**
	 * 更新権限が無いことを意味する。
	 */
	NOT_AUTHORIZED_TO_WRITE("ja;更新権限なし;en;Not authorized to write", AccessMode.READ_ONLY, 3),

	/**
	 * マスク項目。
	 */
	MASKED_CELL("ja;マスク項目;en;Masked cell", AccessMode.READ_ONLY, 4),

	/**
	 * 使用止めになっているか否か。
	 */
	INACTIVE_MEMBER("ja;使用止メンバ;en;Inactive member", AccessMode.READ_ONLY, 5),

	/**
	 * Calcが適用されていて、直接更新できないことを意味する。
	 */
	CALCULATED_CELL("ja;算出項目;en;Calculated cell", AccessMode.READ_ONLY, 6, false),

	/**
	 * 参照権限が無いことを意味する。
	 */
	NOT_AUTHORIZED_TO_READ("ja;参照権限なし;en;Not authorized to read", AccessMode.PROHIBITED, 1, false);

	private final BaseLocalizedText label;
	private final AccessMode access;
	/**
	 * 優先順位。同じAccessModeであるときに、優先順位の大きい方が優先される。
	 */
	private final int rank;

	/**
	 * false only for CALCULATED_CELL and NOT_AUTHORIZED_TO_READ.
	 */
	public final boolean selectable;

	public final boolean isReadable() {
		return access.readable;
	}

	public final boolean isWritable() {
		return access.writable;
	}

	/**
	 * 自身と引数のうち、より制約の強いものを選ぶ
	 */
	public final ProtectionLevel mostRestrictive(ProtectionLevel other) {
		// On a tie in both mode and rank, isStricterThan returns true, so this is returned.
		if (this.isStricterThan(other))
			return this;
		else
			return other;
	}

	/**
	 * Example: NOT_AUTHORIZED_TO_READ, with mode PROHIBITED and rank 1, beats CALCULATED_CELL,
	 * with READ_ONLY and rank 6, because the mode is compared first; PROTECTED against MASKED_CELL
	 * is rank 1 against 4, so MASKED_CELL is stricter.
	 */
	public boolean isStricterThan(ProtectionLevel other) {
		if (other.access.ordinal() > access.ordinal()) {
			return false;

		} else if (other.access.ordinal() < access.ordinal()) {
			return true;

		} else {
			return this.rank >= other.rank;
		}
	}

	private ProtectionLevel(
			String label, AccessMode cellUpdatePermission) {
		// Levels built this way get rank 0.
		this(label, cellUpdatePermission, 0);
	}

	private ProtectionLevel(
			String label, AccessMode cellUpdatePermission, int order) {
		// Levels built this way are selectable.
		this(label, cellUpdatePermission, order, true);
	}

	private ProtectionLevel(
			String label, AccessMode cellUpdatePermission, int order, boolean selectable) {
		this.label = new BaseLocalizedText(label);
		this.access = cellUpdatePermission;
		this.rank = order;
		this.selectable = selectable;
	}

	@Override
	public String getText(Locale locale) {
		return label.getText(locale);
	}
}
