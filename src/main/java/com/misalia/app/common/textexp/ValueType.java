package com.misalia.app.common.textexp;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

import java.util.HashMap;
import java.util.Map;

/**
 * 評価値のタイプ定義を表す型
 * @param <T> {@link Value}の具体的クラス concrete type extends Value
 */
public final class ValueType<T extends Value> {

	/** 未定義 */
	@SuppressWarnings("rawtypes")
	static final ValueType INDEFINITE_TYPE =
			new ValueType<Value>("IndefiniteType",
					new BaseLocalizedText(new String[][]{{"ja", "\u4e0d\u5b9a\u578b\u5024"},
					{"en", "Indefinite Type Value"}}));
	
	private final String name;
	private final Label key;
	private final BaseLocalizedText description;
	
	/**
	 * Overloads are keyed by symbol; registering another definition with the same symbol replaces
	 * the first.
	 */
	private final Map<Label, FunctionDefinition<T>> overloads = new HashMap<>();
	private FunctionDefinition<T> defaultOverload;
	
	/**
	 * インスタンスを構築します。 constructor
	 * @param name 評価値を識別する名前 value expression identify name
	 * @param desc 説明文 description context
	 */
	public ValueType(String name, BaseLocalizedText desc) {
		this.name = name;
		key = Label.of(name);
		description = desc;
	}
	
	/**
	 * オーバーロードを登録します。 register overloading
	 * @param def オーバーロード overloads
	 */
	public void register(FunctionDefinition<T> def) {
		overloads.put(def.getSymbol(), def);
	}
	/**
	 * 既定のオーバーロードを登録します register default overloading
	 * @param def オーバーロード overloads
	 */
	public void registerDefault(FunctionDefinition<T> def) {
		overloads.put(def.getSymbol(), def);
		// A later registerDefault call replaces the fallback, and the earlier default stays
		// reachable by its own symbol.
		defaultOverload = def;
	}
	
	public final String getName() {
		return name;
	}
	
	public final Label getKey() {
		return key;
	}
	
	/**
	 * 説明を取得します。
	 */
	public final BaseLocalizedText getDescription() {
		return description;
	}

	/**
	 * An unknown symbol falls back to the default overload; with no default it returns null.
	 */
	FunctionDefinition<T> findOverload(Label s) {
		FunctionDefinition<T> function = overloads.get(s);
		if (function == null && defaultOverload != null) {
			function = defaultOverload;
		}
		return function;
	}
}
