/*
 * Binds one encoding to a boolean control: selected while it is the owner's current encoding, and
 * selecting it asks the owner to save it.
 */
package com.misalia.app.uimodel.encoding;

import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.basis.util.io.Encoding;

/**
 * {@link EncodingSetting}の1つのエンコーディングを選ぶトグル
 *
 */
final class EncodingToggle implements BooleanBinding {

	private final EncodingSetting owner;

	private final Encoding encoding;

	EncodingToggle(EncodingSetting owner, Encoding encoding) {
		this.owner = owner;
		this.encoding = encoding;
	}

	/**
	 * このエンコーディングが現在のものであるかを返します。
	 */
	@Override
	public boolean isSelected() {
		// This compares identity, so it is true only when the owner returns this same Encoding
		// object.
		return owner.getEncoding() == encoding;
	}

	/**
	 * 選ばれたとき、このエンコーディングを保存します。選択の解除は何もしません。
	 */
	@Override
	public void setSelected(boolean selected) {
		if (selected) {
			owner.saveEncoding(encoding);
		}
	}
}
