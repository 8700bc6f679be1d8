package com.misalia.app.common.textexp;

import com.misalia.basis.kernel.data.Item;
import com.misalia.basis.kernel.data.Localizable;
import com.misalia.basis.util.text.Charsets;
import com.misalia.basis.util.translation.Translator;

import java.util.Locale;

final class TextFunctions {
	
	static final ExprNode PASSTHROUGH = new DefaultObjectNode();
	static final ExprNode LABEL_HANDLER = new ImmediateObjectNode(DimensionsGroup.INSTANCE);
	static final ExprNode INDEX_HANDLER = new ImmediateObjectNode(LedgerDimension.INSTANCE);
	static final ExprNode NAME_HANDLER = new ImmediateObjectNode(EditionsGroup.INSTANCE);
	static final ImmediateObjectNode EMPTY_HANDLER = new ImmediateObjectNode(StringValue.EMPTY);
	static final ImmediateObjectNode TEXT_HANDLER = new ImmediateObjectNode(BooleanValue.TRUE);
	static final ImmediateObjectNode LOCALIZED_TEXT_HANDLER = new ImmediateObjectNode(BooleanValue.FALSE);
	
	/**
	 * A null context returns null rather than an empty string, so callers must check. A null
	 * source or missing localized text gives an empty string.
	 */
	static Value resolveText(Localizable source, Value[] params, ExprFormatContext efc) {
		if (efc == null) return null;
		if (source == null) return StringValue.EMPTY;
		if (source.getLocalized() == null) return StringValue.EMPTY;
		// With one parameter the context locale is used; otherwise the second parameter names the
		// locale and getExactText is called with it.
		if (params.length == 1) {
			return new StringValue(source.getLocalized().getText(efc.getLocale()));
		}
		else {
			// 2番目のパラメータはロケール指定
			final String text = params[1].toString().trim();
			if (text.isEmpty()) return StringValue.EMPTY;
			
			// The whole trimmed text becomes the language, so "ja" works but "ja_JP" is not split
			// into language and country.
			final Locale locale = new Locale(text);
			return new StringValue(source.getLocalized().getExactText(locale));
		}
	}
	
	private static Value resolveSimpleText(Localizable source, ExprFormatContext efc) {
		if (efc == null) return null;
		if (source == null) return StringValue.EMPTY;
		if (source.getLocalized() == null) return StringValue.EMPTY;
		final String text = source.getLocalized().getText(efc.getLocale());
		return new StringValue(text);
	}
	
	static Value resolveTranslated(Item item, ExprFormatContext efc) {
		if (efc == null) return null;
		if (item == null) return StringValue.EMPTY;
		final Translator translator = efc.getCacheMap();
		// Without a translator the item is cast to Localizable, so it must implement that
		// interface or the cast throws.
		if (translator == null) return resolveSimpleText((Localizable) item, efc);

		final String translated = Charsets.stringOf(translator.translate(item));
		return new StringValue(translated);
	}
}
