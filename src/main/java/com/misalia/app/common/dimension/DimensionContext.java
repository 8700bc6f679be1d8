/*
 * Answers member queries for one fixed set of filter criteria, a map from labels to labels whose
 * keys may include the special keys declared below. Each with* method copies the criteria, sets
 * one entry and returns a new context, so the criteria of an existing instance are never changed.
 * The queries pass the context itself to DimensionKeys or DimensionUtil, which read values back
 * through resolveLabel and translate. The string form of the criteria is built once per distinct
 * criteria map and kept in a cache that every context built on the same map shares.
 */
package com.misalia.app.common.dimension;

import java.util.HashMap;
import java.util.Map;

import com.misalia.app.common.dimension.model.DimensionKeys;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.LabelResolver;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.dimension.struct.MemberView;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.text.TextUtil;

/**
 * メンバの情報を提供します。
 */
public class DimensionContext implements LabelResolver, MemberView {
	/**
	 * Keys the with* methods write into the criteria; the two flag methods store TRUE_KEY or
	 * FALSE_KEY as the value.
	 */
	public static final Label ACTIVE_KEY = Label.of("#ACTIVE");
	public static final Label MEMBER_TYPE_KEY = Label.of("#MEMBER_TYPE");
	public static final Label LEAF_KEY = Label.of("#LEAF");
	public static final Label TRUE_KEY = Label.of("TRUE");
	public static final Label FALSE_KEY = Label.of("FALSE");

	/**
	 * {@link #criteria}から{@link #stringCriteria}への変換結果のキャッシュです。
	 */
	private final Map<Map<Label, Label>, Map<String, String>> stringCache;
	/** フィルタ条件です。キーには、特殊な値を含むことがあります。 */
	private final Map<Label, Label> criteria;
	/** {@link #criteria}のキーと値を文字列に変換したものです。*/
	private final Map<String, String> stringCriteria;
	/** {@link #getMemberType()}で計算した値を保持します。*/
	private MemberType cachedResult;

	/**
	 * コンストラクタです。
	 * @param stringCache 文字列キャッシュ
	 * @param criteria フィルタ条件です。キーには、特殊な値を含むことがあります。
	 */
	public DimensionContext(Map<Map<Label, Label>, Map<String, String>> stringCache,
			Map<Label, Label> criteria) {
		this.stringCache = stringCache;
		this.criteria = criteria;
		// Converted once here, so translate is a plain map lookup afterwards.
		this.stringCriteria = this.stringsFor(criteria);
	}

	@Override
	public MemberView withExpanded(boolean expanded) {
		return this.withFlag(LEAF_KEY, expanded);
	}

	@Override
	public MemberView withVisible(boolean visible) {
		return this.withFlag(ACTIVE_KEY, visible);
	}

	@Override
	public MemberView withMemberType(MemberType result) {
		return this.withEntry(MEMBER_TYPE_KEY, Label.of(TextUtil.valueOf(result)));
	}

	/**
	 * 検索条件のフラグをtrue/falseに変換します。
	 * @param key フラグのキー
	 * @param value boolean値
	 * @return 検索条件の内容を変更したDimensionContext。
	 */
	private MemberView withFlag(Label key, boolean value) {
		return this.withEntry(key, value ? TRUE_KEY : FALSE_KEY);
	}

	/**
	 * 検索条件にエントリを設定します。
	 * @param key キー
	 * @param value 値のラベル
	 * @return 検索条件の内容を変更したDimensionContext。
	 */
	private MemberView withEntry(Label key, Label value) {
		// The copy leaves this context's criteria unchanged, which matters because that map is
		// also a key in the shared cache.
		final HashMap<Label, Label> hashMap = new HashMap<Label,Label>(this.criteria);
		hashMap.put(key, value);
		return new DimensionContext(this.stringCache, hashMap);
	}

	@Override
	public boolean isExpanded() {
		return DimensionKeys.isActive(this);
	}

	@Override
	public boolean isVisible() {
		return DimensionKeys.isLeaf(this);
	}

	@Override
	public MemberType getMemberType() {
		// Computed on first use and reused afterwards; this holds because the criteria cannot
		// change after construction.
		if (this.cachedResult == null) {
			this.cachedResult = DimensionKeys.memberTypeOf(this);
		}
		return this.cachedResult;
	}

	@Override
	public DimensionType getInfo() {
		return DimensionUtil.getDataType(this);
	}

	@Override
	public boolean isSelectable() {
		return DimensionUtil.isCredit(this);
	}

	@Override
	public SummaryType getTypeInfo() {
		return DimensionUtil.getChangeType(this);
	}

	@Override
	public boolean isChanged() {
		return DimensionUtil.isIncrease(this);
	}

	@Override
	public Label resolveLabel(Label key) {
		return this.criteria.get(key);
	}

	@Override
	public String translate(String key) {
		return this.stringCriteria.get(key);
	}
	
	/**
	 * 条件を文字列の条件に変換します。変換結果はキャッシュされます。
	 * キーがnullのエントリは除かれます。
	 * @param criteria 変換したいフィルタの条件
	 * @return 文字列の条件
	 */
	private Map<String, String> stringsFor(Map<Label, Label> criteria) {
		// The criteria map itself is the cache key, so contexts with equal criteria share one
		// string map and the conversion runs once for them. An entry with a null key is skipped;
		// every other key becomes its toString form and its value passes through TextUtil.valueOf.
		return this.stringCache
				.computeIfAbsent(criteria
						, k -> {
							final Map<String, String> hashMap = new HashMap<String, String>();
							for (final Map.Entry<Label, Label> entry : k.entrySet()) {
								if (entry.getKey() == null) {
									continue;
								}
								hashMap.put(entry.getKey().toString(), TextUtil.valueOf(entry.getValue()));
							}
							return hashMap;
						});
	}
}
