package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * ローカライズテキストを表すテキスト式
 */
public final class TextMapExpression implements ExpressionCompiler {
	
	/** 空のテキスト式 Empty expression */
	public static final TextMapExpression EMPTY = new TextMapExpression(null);
	
	/** 式のソース */
	private final BaseLocalizedText source;
	
	/**
	 * インスタンスを構築します。
	 * @param source ソース。nullの場合は空のテキスト式となります。 Source (If null, empty)
	 */
	public TextMapExpression(BaseLocalizedText source) {
		// A null source is replaced by BaseLocalizedText.EMPTY, so getSource and both loops below
		// never see null.
		this.source = source != null ? source : BaseLocalizedText.EMPTY;
	}
	
	/**
	 * 式のソースを取得します。 get source BaseLocalizedText
	 */
	public BaseLocalizedText getSource() {
		return source;
	}
	/**
	 * ソーステキストに含まれるエラー（エラーが見つかった位置および原因を示す要素）のリストを取得します。<br>
	 * エラーのないテキストでは、空のリストを返します。
	 * @param ec コンテキスト context
	 * @param env 評価環境 environment
	 * @return 分析エラーリスト analyzing error list
	 */
	public List<Message> collectElements(ExpressionContext ec, EvalEnvironment env) {
		// Errors from every localized variant go into one list; a source with no entries yields an
		// empty list.
		final List<Message> errors = new ArrayList<Message>();
		for (String value : source.asMap().values()) {
			errors.addAll(TextExpression2.of(value).collectErrors(ec, env));
		}
		// Callers get a read-only view and cannot add errors to it.
		return Collections.unmodifiableList(errors);
	}

	@Override
	public ExpressionSource compile(ExpressionContext ec, EvalEnvironment env) {
		// Both arrays are sized from source.size(), and keys[i] stays paired with values[i] in the
		// map's iteration order.
		final String[] keys = new String[source.size()];
		final ExpressionSource[] values = new ExpressionSource[source.size()];
		int i = 0;
		for (Map.Entry<String, String> e : source.asMap().entrySet()) {
			keys[i] = e.getKey();
			values[i] = TextExpression2.of(e.getValue()).compile(ec, env);
			++i;
		}
		return new LocalizedFunction(keys, values);
	}
}
