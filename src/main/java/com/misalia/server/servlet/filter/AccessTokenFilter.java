/*
 * Servlet filter that passes a request on only when TokenValidator accepts it. A rejected request
 * never reaches the chain. Instead the filter writes a 401 reply with the localized
 * MSG_ACCESS_TOKEN_INVALID text in an encoded x-message header and a JSON body of the form
 * {"error": text}, and sets x-login-enforceable to true. init and destroy do nothing.
 */
package com.misalia.server.servlet.filter;

import com.misalia.basis.message.Message;
import com.misalia.basis.util.logging.Logger;
import com.misalia.security.oauth.token.TokenValidator;
import com.misalia.server.servlet.ServletErrors;
import com.misalia.web.LocaleResolver;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;

/**
 * アクセストークンの検証をするフィルターです。
 *
 */
@Singleton
public class AccessTokenFilter implements Filter {
	private static final Logger LOGGER =
			new Logger(AccessTokenFilter.class);

	private static final Log LOG = LogFactory.getLog(AccessTokenFilter.class);

	private final TokenValidator tokenValidator;

	/**
	 * インスタンスを構築します。
	 *
	 * @param tokenValidator トークン検証クラス
	 */
	@Inject
	public AccessTokenFilter(final TokenValidator tokenValidator) {
		this.tokenValidator = tokenValidator;
	}

	@Override
	public void init(final FilterConfig config) {
	}

	@Override
	public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
			throws IOException, ServletException {
		// The casts assume an HTTP request and response.
		if (!tokenValidator.isValid((HttpServletRequest) request)) {
			Message msg = ServletErrors.getMessageByCode(ServletErrors.MSG_ACCESS_TOKEN_INVALID);
			LOG.info("Token is invalid.");
			HttpServletResponse rsp = ((HttpServletResponse) response);
			Locale lcl = LocaleResolver.resolve((HttpServletRequest) request);
			rsp.setHeader("x-message", msg.getEncodedText(lcl));
			rsp.setHeader("x-login-enforceable", Boolean.toString(true));
			rsp.setContentType("application/json");
			// The encoding must be set before getWriter, because the writer's charset is fixed
			// once it is obtained.
			rsp.setCharacterEncoding("UTF-8");
			rsp.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			PrintWriter out = rsp.getWriter();
			// Map.of rejects null values, so a null message text would throw here.
			out.print(JSONObject.valueToString(Map.of("error", msg.getText(lcl))));
			// The writer is flushed, not closed.
			out.flush();
		} else {
			chain.doFilter(request, response);
		}
	}

	@Override
	public void destroy() {
	}

}
