/*
 * Shows the model's proxy setting as display text for the dialog's proxy field. The text is read
 * from the owning ServerUrlModel each time get is called.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.app.common.model.PropertyBase;
import com.misalia.basis.util.net.AddressFormat;

import java.net.Proxy;

/**
 * サーバURLのデータモデル プロパティを保持します。
 */
class ProxyProperty extends PropertyBase<String> {
	/** データオーナー */
	final ServerUrlModel model;
	ProxyProperty( final ServerUrlModel m) {
		super();
		model = m;
	}
    /**
     * プロキシ情報を適切なテキストにマップする。
     *
     * @return フォーマットされた文字列
     */
	public String getProxyText() {
		// When no proxy address was given, the field shows an empty string.
		if( model.proxyAddress == null) { return ""; }
		// Yields "HTTP " or "SOCKS " (the enum constant name) followed by the formatted address.
		return proxyType() + " " + AddressFormat.format( model.proxyAddress);
	}
	private Proxy.Type proxyType() {
		return model.socks ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
	}
	@Override
	public Object get() {
		return getProxyText();
	}
}
