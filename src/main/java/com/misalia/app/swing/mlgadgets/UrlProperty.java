/*
 * Binds the URL text field to ServerUrlModel by forwarding reads, writes and the writable flag to
 * the model.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.app.common.model.Property;

/**
 * サーバURLのデータモデル プロパティを保持します。
 */
class UrlProperty implements Property<String> {
	/**
	 * データオーナー
	 */
	final ServerUrlModel model;
	UrlProperty( final ServerUrlModel m) {
		model = m;
	}
	@Override
	public boolean isWritable() { return model.editable;
	}
	@Override
	public void set( final String s) { model.setUrl(s);
	}
	/** URL文字列を取得します。 */
	public String getUrl() {
		return model.getUrl();
	}
	@Override
	public Object get() {
		return getUrl();
	}
}
