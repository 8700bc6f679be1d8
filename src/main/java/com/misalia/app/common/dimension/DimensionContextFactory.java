/*
 * Builds DimensionContext instances that all share this factory's cache, so equal criteria are
 * converted to strings only once per factory.
 */
package com.misalia.app.common.dimension;

import java.util.HashMap;
import java.util.Map;

import com.misalia.app.common.dimension.struct.MemberView;
import com.misalia.app.common.dimension.struct.MemberViewFactory;
import com.misalia.basis.label.Label;

/**
 * 次元メンバの情報を保持するコンテキストを構築します。
 */
public class DimensionContextFactory implements MemberViewFactory {
	/**
	 * 生成する{@link DimensionContext}が共有する、条件から文字列の条件への変換キャッシュです。
	 */
	private final Map<Map<Label, Label>, Map<String, String>> cache = new HashMap<>();

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MemberView createView(Map<Label, Label> criteria) {
		// The copy keeps later changes the caller makes to criteria out of the context and out of
		// the cache key.
		return new DimensionContext(this.cache, new HashMap<>(criteria));
	}
}
