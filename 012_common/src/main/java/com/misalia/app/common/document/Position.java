package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

/**
 * ドキュメント定義のパラメータが値を受け取る位置。名前は次元のラベルです。
 */
public final class Position {

	private final Label name;

	Position(Label name) {
		this.name = name;
	}

	public Label getName() {
		return name;
	}

	/**
	 * @return the name of the dimension, as text
	 */
	public String getId() {
		return name.toString();
	}
}
