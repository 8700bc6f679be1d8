package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.common.fieldspec.TranslationRuleBuilder;
import com.misalia.basis.util.diff.EditListener;
import com.misalia.basis.util.diff.Differ;

import java.util.List;

/**
 * ルールマッチャ
 *
 */
class RuleMatcher extends Differ<TranslationRuleBuilder> {

	/**
	 * コンストラクタ
	 * @param oldEntries 古い定義のルール情報入りエントリ。
	 * @param newEntries 新しい定義のルール情報入りエントリ。
	 * @param listener リスナ
	 */
	RuleMatcher(List<TranslationRuleBuilder> oldEntries, List<TranslationRuleBuilder> newEntries,
			EditListener<TranslationRuleBuilder> listener) {
		super(oldEntries, newEntries, listener);
	}

	/**
	 * 変換対象パターンが、新旧一致しているかを判定する
	 * @param oldEntry 古い定義のルール情報。
	 * @param newEntry 新しい定義のルール情報。
	 * @return 結果
	 */
	@Override
	protected boolean itemsEqual(TranslationRuleBuilder oldEntry,
			TranslationRuleBuilder newEntry) {

		// Rules are paired by from-pattern alone, so a rule whose to-pattern changed still counts
		// as the same entry. Two null from-patterns also match.
		return ObjectUtil.equal(oldEntry.getSourceCode(),
				newEntry.getSourceCode());
	}

}
