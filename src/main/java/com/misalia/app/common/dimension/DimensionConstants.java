package com.misalia.app.common.dimension;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.Message;
import com.misalia.basis.property.Property;

import com.misalia.basis.util.logging.LocalizedName;

/**
 * 次元パッケージのロガーとメッセージコード。
 */
public final class DimensionConstants {
	/** ロガーの取得に用いるこのクラスです。 */
	private static final Class ownClass = DimensionConstants.class;
	/** このクラス固有のロガーです。 */
	static final LocalizedName LOGGER = new LocalizedName(DimensionConstants.ownClass);

	/**
	 * Codes are three-digit strings equal to the constant suffixes. Each must stay unique and keep
	 * its leading zeros.
	 */
	static final String CODE_001 = "001";
	static final String CODE_008 = "008";
	static final String CODE_009 = "009";
	static final String CODE_010 = "010";
	static final String CODE_019 = "019";
	static final String CODE_024 = "024";
	static final String CODE_025 = "025";
	static final String CODE_026 = "026";
	static final String CODE_027 = "027";
	static final String CODE_032 = "032";
	static final String CODE_037 = "037";
	static final String CODE_039 = "039";
	static final String CODE_040 = "040";
	static final String CODE_041 = "041";
	static final String CODE_042 = "042";
	static final String CODE_044 = "044";
	static final String CODE_045 = "045";
	static final String CODE_046 = "046";
	static final String CODE_047 = "047";
	static final String CODE_048 = "048";
	static final String CODE_049 = "049";
	static final String CODE_050 = "050";
	static final String CODE_051 = "051";
	static final String CODE_052 = "052";
	static final String CODE_053 = "053";
	static final String CODE_054 = "054";
	static final String CODE_055 = "055";
	static final String CODE_056 = "056";
	static final String CODE_057 = "057";

	/**
	 * A zero-length array has no elements to change, so this one instance can be shared wherever
	 * an empty Message array is needed.
	 */
	static final Message[] EMPTY_ITEMS = new Message[0];

	/** The label of the account dimension, into which the counters of the change dimension are copied. */
	public static final Label ACCOUNT = DimensionUtil.account;

	/** The property of the change dimension whose values are the counters. */
	public static final Label COUNTERS = Label.of("#COUNTERS");

	/** Appends a property with the label and name to the dimension's property list. */
	public static Property addProperty(Dimension2 dimension, Label label, LocalizedString name) {
		Property property = dimension.getPropertyList().getProperties().addNew();
		property.setLabel(label);
		property.setName(name);
		return property;
	}
}
