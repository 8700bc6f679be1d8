/*
 * Produces a value by passing the scope from a ScopeProvider and the key from a DocumentSource to
 * LocalizedString.resolve.
 */
package com.misalia.app.common.list;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.model.data.ScopeProvider;
import com.misalia.basis.i18n.context.DocumentSource;

/**
 * ソースのスコープとキーから値を取得します。
 * 
 */
public final class ValueProvider extends ReadOnlyValue {
	private final ScopeProvider source;
	private final DocumentSource valueSource;

	/**
	 * このインスタンスを構築します。
	 * 
	 * @param source スコープを提供するソース。
	 * @param valueSource キーの提供元。
	 */
	public ValueProvider(ScopeProvider source, DocumentSource valueSource) {
		super();
		this.source = source;
		this.valueSource = valueSource;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue() {
		// Nothing is cached: the scope and the key are read again on every call, so a change in
		// either source shows on the next read.
		return LocalizedString.resolve(source.getScope(), valueSource.getKey());
	}

}
