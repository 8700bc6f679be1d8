/*
 * Collects query parameters for a redirect target and renders them as
 * target?name=value&name=value. addParam returns the builder so calls chain, and a later addParam
 * with the same name replaces the earlier value.
 */
package com.misalia.security.oauth.grant;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Builds a URL with request parameters.
 */
public final class RedirectUrlBuilder {

	private final String redirectUri;
	private final Map<String, String> params;
	final AuthorizationCodeGranter granter;

	public RedirectUrlBuilder(AuthorizationCodeGranter granter, String redirectUri) {
		this.granter = granter;
		this.params = new HashMap<>();
		this.redirectUri = redirectUri;
	}

	public RedirectUrlBuilder addParam(String name, String value) {
		params.put(name, value);
		return this;
	}

	public String getParam(String name) {
		return params.get(name);
	}

	public String toUrl() {
		// Values are appended exactly as stored, and HashMap iteration fixes no parameter order.
		String paramsUrl = this.params.entrySet().stream().map(entry -> entry.getKey() + "=" + entry.getValue())
				.collect(Collectors.joining("&"));
		// With no parameters the target is returned unchanged, with no trailing "?".
		return this.redirectUri + (paramsUrl.isEmpty() ? "" : "?" + paramsUrl);
	}
}
