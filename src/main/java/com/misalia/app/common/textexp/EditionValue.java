/*
 * Text value holding one edition key as its text. The static block registers Key, Owner_Label and
 * Is_Submission on TYPE as the functions callable on an edition; Owner_Label reads an environment
 * property named by this text.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.util.lang.Charsets;

public final class EditionValue extends AbstractTextValue {
	static final ValueType<EditionValue> TYPE = new ValueType<>("Edition",
			new BaseLocalizedText(new String[][] { { "ja", "元帳版" },
					{ "en", "Edition" } }));

	/**
	 * Key text, fixed at construction and returned unchanged by getText.
	 */
	private final String text;

	public EditionValue(final String id) {
		// Stored once via Charsets.valueOf, with "" as its second argument.
		text = Charsets.valueOf((Object) id, "");
	}

	@Override
	public ValueType getType() {
		return TYPE;
	}

	@Override
	protected String getText() {
		return text;
	}

	static {
		TYPE.register(new KeyItem(TYPE, "Key", 0, 0, Stability.STABLE,
				StringValue.TYPE, new BaseLocalizedText(new String[][] {
						{ "ja", "キー" }, { "en", "Key" } })));
		TYPE.register(new OwnerLabelItem(TYPE, "Owner_Label", 0, 0,
				Stability.STABLE, StringValue.TYPE, new BaseLocalizedText(
						new String[][] { { "ja", "所有者ラベル" },
								{ "en", "Owner Label" } })));
		TYPE.register(new IsSubmissionItem(TYPE, "Is_Submission", 0, 0,
				Stability.STABLE, BooleanValue.type,
				new BaseLocalizedText(new String[][] { { "ja", "提出パッケージである" },
						{ "en", "Is Submission" } })));
	}
}
