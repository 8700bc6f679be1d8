/*
 * Text value that renders a member's property through a CubeView: getText delegates to resolve,
 * which asks the owner to format the stored property for the member name. When the class is
 * initialized, the TYPE descriptor registers three properties that all return strings: Label as
 * STABLE, and Name and Desc as TRANSIENT.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.BaseLocalizedText;

/**
 * メンバプロパティの評価値
 */
final class MemberPropertyValue extends AbstractTextValue {
	static final ValueType<MemberPropertyValue> TYPE =
			new ValueType<MemberPropertyValue>("PropertyValue",
					new BaseLocalizedText(new String[][]{{"ja",
					"\u30e1\u30f3\u30d0\u30d7\u30ed\u30d1\u30c6\u30a3\u5024"}, {"en", "Member Property Value"}}));
	static {
		TYPE.register(new MemberLabelProperty(
				TYPE, "Label", 0, 0,
				Stability.STABLE, StringValue.TYPE,
				new BaseLocalizedText(new String[][]{{"ja", "\u30e9\u30d9\u30eb"}, {"en", "Label"}})));
		TYPE.register(new ValueLookup(
				TYPE, "Name", 0, 1,
				Stability.TRANSIENT, StringValue.TYPE,
				new BaseLocalizedText(new String[][]{{"ja", "\u540d\u79f0"}, {"en", "Name"}})));
		TYPE.register(new ColumnReference(
				TYPE, "Desc", 0, 0,
				Stability.TRANSIENT, StringValue.TYPE,
				new BaseLocalizedText(new String[][]{{"ja", "\u8aac\u660e"}, {"en", "Description"}})));
	}

	/** プロパティアクセサ */
	final CubeView owner;
	
	/** プロパティ */
	private final Item property;
	
	/** 名前 */
	final String memberName;
	
	/**
	 * インスタンスを構築します。
	 * @param owner プロパティアクセサ
	 * @param property プロパティ
	 * @param memberName 名前
	 */
	MemberPropertyValue(CubeView owner, Item property, String memberName) {
		this.owner = owner;
		this.property = property;
		this.memberName = memberName;
	}

	@Override
	public ValueType getType() {
		return TYPE;
	}
	
	/**
	 * Returns null without calling the owner when either the property or the owner is missing, so
	 * getText yields null in those cases.
	 */
	final String resolve() {
		if (property == null) {
			return null;
		}
		if (owner == null) {
			return null;
		}
		return owner.format(property, memberName);
	}
	
	@Override
	protected String getText() {
		return resolve();
	}
}
