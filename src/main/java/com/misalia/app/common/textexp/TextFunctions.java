/*
 * Helpers that turn items or localized strings into string values for the format context's locale,
 * alongside shared handler nodes. Each resolver returns null when no format context is given, and
 * an empty string when the source or its localized text is missing. resolveTranslated prefers the
 * context's translator and falls back to resolveSimpleText.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.collections.Translator;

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
	 * With exactly one parameter, getText uses the context's locale; any other count reads the
	 * locale from params[1], so params must then hold at least two entries.
	 */
	static Value resolveText(Object source, Value[] params, ExprFormatContext efc) {
		if (efc == null) return null;
		if (source == null) return StringValue.EMPTY;
		if (localizedOf(source) == null) return StringValue.EMPTY;
		if (params.length == 1) {
			return new StringValue(localizedOf(source).getText(efc.getLocale()));
		}
		else {
			// 2番目のパラメータはロケール指定
			final String text = params[1].toString().trim();
			if (text.isEmpty()) return StringValue.EMPTY;
			
			// The trimmed text is passed to new Locale as the language, for example "en" or "ja".
			final Locale locale = new Locale(text);
			return new StringValue(localizedOf(source).getExactText(locale));
		}
	}
	
	static Value resolveSimpleText(Object source, ExprFormatContext efc) {
		if (efc == null) return null;
		if (source == null) return StringValue.EMPTY;
		if (localizedOf(source) == null) return StringValue.EMPTY;
		final String text = localizedOf(source).getText(efc.getLocale());
		return new StringValue(text);
	}
	
	/**
	 * The localized name of an item, or the text itself when the source is one.
	 */
	private static LocalizedString localizedOf(Object source) {
		// Any source that is neither a LocalizedString nor an Item fails the cast with
		// ClassCastException.
		if (source instanceof LocalizedString) return (LocalizedString) source;
		return ((Item) source).getLocalized();
	}
	
	static Value resolveTranslated(Item item, ExprFormatContext efc) {
		if (efc == null) return null;
		if (item == null) return StringValue.EMPTY;
		final Translator translator = efc.getCacheMap();
		// Without a translator the item's own localized name is used.
		if (translator == null) return resolveSimpleText(item, efc);

		// The translator's result is turned into a String through Charsets.stringOf before it is
		// wrapped.
		final String translated = Charsets.stringOf(translator.translate(item));
		return new StringValue(translated);
	}
}
