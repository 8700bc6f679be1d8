/*
 * Holds the server URL, the editable flag and the proxy setting, and exposes the URL and proxy as
 * properties that ServerUrlDialog binds to its text fields. Changes to the URL notify listeners
 * through fireChanged.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.model.Property;
import com.misalia.app.common.uimodel.ModelBase;

import java.net.InetSocketAddress;

/**
 * サーバURLのデータモデル プロパティを保持します。
 */
class ServerUrlModel extends ModelBase {
	/** URLの値を提供します。 */
	final Property<String> urlProperty = new UrlProperty(this);
	/** プロキシサーバの情報を提供します。 */
	final Property<String> proxyProperty = new ProxyProperty(this);
	/** プロキシサーバのアドレスを保持します。 */
	final InetSocketAddress proxyAddress;
	private String url;
	/** 編集可能かどうかを保持します。 */
	boolean editable;
	/** SOCKSを用いる場合true。 */
	final boolean socks;
	public ServerUrlModel ( final String u, final boolean writable, final boolean sock, final InetSocketAddress ia) {
		super();
		url = u;
		// A null URL forces editing on. For example, (null, false, …) yields editable true, so the
		// user can supply a URL.
		editable = writable || ( u == null);
		socks = sock;
		proxyAddress = ia;
	}
	/** URL文字列を取得します。 */
	public String getUrl() {
		return url;
	}
	/**
	 * 新しいURLを設定します。
	 *
	 * @param newValue
	 *            新しい値
	 */
	public void setUrl(final String newValue) {
		// Writes to a non-editable model are ignored silently and fire no change.
		if( !isEditable() ) { return; }
		// The value is stored normalized, so later comparisons with defaultUrl and the null check
		// in SaveUrlAction see the normalized text.
		url = TextUtil.normalize(newValue);
		fireChanged();
	}
	@Override
	public boolean isEditable() {
		return editable;
	}
}
