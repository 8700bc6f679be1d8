/*
 * Holds the server URL shown in UrlDialog and calls fireChanged after each accepted change. It is
 * editable when constructed as changeable or with a null URL; otherwise every setter is ignored.
 * The ValueHolder methods set and get forward to setUrl and getUrl, so a bound field can read and
 * write the URL.
 */
package com.misalia.app.swing.mlgadgets;

import com.misalia.app.common.mvc.AbstractModel;
import com.misalia.app.common.mvc.ValueHolder;
import com.misalia.basis.util.text.StringUtil;

class UrlModel extends AbstractModel implements ValueHolder<String> {

	private String url;
	private boolean enabled;
	

	public UrlModel(final String serverUrl, final boolean isChangeable) {
		url = serverUrl;
		enabled = isChangeable | serverUrl == null;
	}


	public String getUrl() {
		return url;
	}
	
	
	public void setUrl(final String url) {
		if (!isEditable())
			return;
		
		this.url = StringUtil.normalize(url);
		fireChanged();
	}
	
	
	@Override
	public boolean isEditable() {
		return enabled;
	}
	
	
	// implementing ValueHolder ------------------------------------------------------------
	
	
	public String getValue() {
		return getUrl();
	}

	
	public void updateUrl(final String value) {
		setUrl(value);
	}
	
	
	@Override
	public void set(Object value) {
		updateUrl((String)value);
	}


	@Override
	public Object get() {
		return getValue();
	}
}
