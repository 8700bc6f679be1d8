/*
 * Lists the dimension types, each with a numeric code, a localized display name and two flags
 * behind the DimensionOptions queries. A type is found by constant name with parse or by code with
 * fromCode.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.basis.error.InvalidInputException;
import com.misalia.basis.core.Localizable;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * 次元のタイプ
 * 次元のタイプは次元毎の振る舞いや制約を定義します。
 */
public enum DimensionType2 implements DimensionOptions, Localizable {
	GENERAL(0, "ja;一般;en;General", true, false),
	ACCOUNT(10, "ja;勘定科目;en;Account"),
	CHANGE(11, "ja;増減科目;en;Change"),
	PERIOD(51, "ja;相対期間;en;Relative Period", false, true),
	VIEW(52, "ja;表示形式;en;View"),
	SCENARIO(53, "ja;シナリオ;en;Scenario"),
	FY(54, "ja;会計年度;en;Fiscal Year", false, true),
	NOTE(60, "ja;注記項目;en;Note Item");

	/**
	 * Matching goes through valueOf, so it is exact and case-sensitive: "ACCOUNT" works and
	 * "account" ends in InvalidInputException, while null text gives null.
	 */
	public static DimensionType2 parse(String text2) {
		if (text2 == null) {
			return null;
		}
		try {
			DimensionType2 parse = valueOf(text2);
			return parse;
		} catch (RuntimeException ex) {
			throw new InvalidInputException(DimensionConstants.LOGGER.format("001", new Object[]{text2}));
		}
	}

	/**
	 * Scans the codes in order; for example, 11 gives CHANGE and 12 gives null.
	 */
	public static DimensionType2 fromCode(int aCode) {
		for (DimensionType2 i : values()) {
			if (i.code == aCode) {
				return i;
			}
		}
		return null;
	}

	public final int code;

	private final boolean timeBased;

	private final boolean fixed;

	private final BaseLocalizedText label;

	/**
	 * Both flags default to false, so only GENERAL is fixed and only PERIOD and FY are time-based.
	 */
	DimensionType2(int aCode, String aLabel) {
		this(aCode, aLabel, false, false);
	}

	DimensionType2(int aCode, String aLabel, boolean aFixed, boolean aTimeBased) {
		code = aCode;
		label = new BaseLocalizedText(aLabel);
		fixed = aFixed;
		timeBased = aTimeBased;
	}

	@Override
	public String getText(Locale aLocale) {
		return label.getText(aLocale);
	}

	@Override
	public boolean isSummable() {
		return timeBased;
	}

	@Override
	public boolean isFlowable() {
		return fixed;
	}

	/**
	 * Returns a new, modifiable EnumSet on each call, holding only GENERAL.
	 */
	public static Set<DimensionType2> defaultTypes() {
		return EnumSet.<DimensionType2>of(GENERAL);
	}
}
