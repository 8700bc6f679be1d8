package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.common.translation.RuleEntry;
import com.misalia.basis.util.diff.DiffCallback;
import com.misalia.basis.util.diff.DiffMatcher;

import java.util.List;

/**
 * ルールマッチャ
 *
 */
class RuleMatcher extends DiffMatcher<RuleEntry> {

	/**
	 * コンストラクタ
	 * @param oldEntries 古い定義のルール情報入りエントリ。
	 * @param newEntries 新しい定義のルール情報入りエントリ。
	 * @param listener リスナ
	 */
	RuleMatcher(List<RuleEntry> oldEntries, List<RuleEntry> newEntries,
			DiffCallback listener) {
		super(oldEntries, newEntries, listener);
	}

	/**
	 * 変換対象パターンが、新旧一致しているかを判定する
	 * @param oldEntry 古い定義のルール情報。
	 * @param newEntry 新しい定義のルール情報。
	 * @return 結果
	 */
	@Override
	protected boolean isSameEntry(RuleEntry oldEntry,
			RuleEntry newEntry) {

		// Rules are paired by from-pattern alone, so a rule whose to-pattern changed still counts
		// as the same entry. Two null from-patterns also match.
		return ObjectUtil.equal(oldEntry.getFromPattern(),
				newEntry.getFromPattern());
	}

}
