/*
 * Rewrites the body of JNLP responses, which ReplaceFilter hands to replaceContent, before it
 * reaches the client. Fixed boilerplate server URLs become the configured app and base URLs, or
 * URLs derived from the incoming request. The editable-URL flag, the heap-size attributes and the
 * IPv4 options are substituted from ServerConfig. Settings are read once, when the filter instance
 * is created.
 */
package com.misalia.server.servlet;

import com.misalia.security.settings.AuthSettings;
import com.misalia.server.config.ServerConfig;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Filters jnlp responses and replaces the placeholder server-url with the
 * actual one. Also fills in the java-vm-args and the preferIPv4Stack property
 * if configured.
 * 
 * Also fills in the request_server_url_editable flag.
 */
public final class JnlpReplaceFilter extends ReplaceFilter {

	private final boolean forceHttps = AuthSettings.isForceHttps();

	private final boolean preferIPv4Stack = ServerConfig.isPreferIpv4Stack();
	
	/**
	 * Computed during field initialisation, so changing the heap settings later does not alter
	 * this filter's output.
	 */
	private final String initialHeapAttr = getInitialHeapSizeAttr();

	private final String maxHeapAttr = getMaxHeapSizeAttr();
	
	private final String appUrlOverride = ServerConfig.getAppUrl();
	
	private final String baseUrlOverride = ServerConfig.getBaseUrl();

	@Override
	protected String replaceContent(String responseBody,
			ServletRequest request, ServletResponse response) {
		
		String urlReplace1 = "http://boilerplate.fusionplace.net/fusionplace/app/";
		String urlReplace2 = "http://boilerplate.fusionplace.net/fusionplace";

		// The longer app URL must be replaced first, because the base URL is a prefix of it;
		// reversed order would turn app URLs into base URL plus "/app/".
		String replaceAll = responseBody.replaceAll(urlReplace1, getAppBaseUrl(request) );
		replaceAll = replaceAll.replaceAll(urlReplace2, getBaseUrl(request) );
		// The placeholder is replaced with the literal text "true" or "false".
		replaceAll = replaceAll.replaceAll("request_server_url_editable", Boolean.toString(ServerConfig.isRequestServerUrlEditable()));
		replaceAll = replaceAll.replaceAll("initial-heap-size-attr", initialHeapAttr);
		replaceAll = replaceAll.replaceAll("max-heap-size-attr", maxHeapAttr);
		
		// Both placeholders are always consumed; when the option is off they become empty, so no
		// placeholder text reaches the client.
		if (preferIPv4Stack) {
			replaceAll = replaceAll.replaceAll("java-vm-args-placeholder", "java-vm-args=\"-Djava.net.preferIPv4Stack=true\"" );
			replaceAll = replaceAll.replaceAll("prefer-ipv4-stack-placeholder", "<property name=\"java.net.preferIPv4Stack\" value=\"true\"/>" );
		} else {
			replaceAll = replaceAll.replaceAll("java-vm-args-placeholder", "" );
			replaceAll = replaceAll.replaceAll("prefer-ipv4-stack-placeholder", "" );
		}
		return replaceAll;
	}


	@Override
	protected String getContentType() {
		return "application/x-java-jnlp-file";
	}

	// Configured app url if set, otherwise derived from the request.
	private String getAppBaseUrl(ServletRequest request) {
		if (appUrlOverride != null) {
			return appUrlOverride;
		}
		return getRequestRoot(request) + "/fusionplace/app/";
	}

	// Configured base url if set, otherwise derived from the request.
	private String getBaseUrl(ServletRequest request) {
		if (baseUrlOverride != null) {
			return baseUrlOverride;
		}
		return getRequestRoot(request) + "/fusionplace";
	}

	// Scheme, host and port of the request, switched to https if forced.
	private String getRequestRoot(ServletRequest request) {
		String requestUrl = ((HttpServletRequest)request).getRequestURL().toString();
		String requestRoot = requestUrl.substring(0, requestUrl.indexOf(((HttpServletRequest)request).getRequestURI()) );
		if (forceHttps && requestRoot.startsWith("http://")) {
			requestRoot = requestRoot.replace("http://", "https://");
		}
		return requestRoot;
	}
	
	private String getMaxHeapSizeAttr() {
		String maxHeapSize = ServerConfig.getMaxHeapSize();
		// An empty setting gives an empty attribute; "512m" gives max-heap-size="512m".
		if ("".equals(maxHeapSize)) {
			return "";
		}
		else {
			return "max-heap-size=\"" + maxHeapSize + "\"";
		}		
	}
	
	private String getInitialHeapSizeAttr() {
		String initHeapSize = ServerConfig.getInitialHeapSize();
		if ("".equals(initHeapSize)) {
			return "";
		}
		else {
			return "initial-heap-size=\"" + initHeapSize + "\"";
		}		
	}


}
