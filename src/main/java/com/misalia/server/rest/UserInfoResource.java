package com.misalia.server.rest;

import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.rest.api.entity.InternalSessionResponse;
import com.misalia.rest.api.service.InternalSessionService;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;
import com.misalia.web.route.RouteTable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tells the signed-in user who they are: account, name in Japanese and English, rights, and how
 * single sign-on is reached.
 */
public class UserInfoResource implements InternalSessionService {

	/** Class logger, also used by the error reporter of the name lookup. */
	static final Log logger = LogFactory.getLog(UserInfoResource.class);

	private final Provider<HttpServletRequest> requestProvider;

	/** Flag that toggles whether a user will be authenticated by SAML 2.0 assertions */
	private final boolean useSaml;

	@Inject
	public UserInfoResource(Provider<HttpServletRequest> requestProvider,
			@Named("security.use_saml") boolean useSaml) {
		this.requestProvider = requestProvider;
		this.useSaml = useSaml;
	}

	@Override
	public RestServiceResponse<InternalSessionResponse> getInternalSession() {
		UserInfo userInfo = UserContextManager.getUserInfoFromRequest(requestProvider.get());
		// Without a user context there is nobody to describe.
		if (userInfo == null) {
			throw new ServiceException(HttpServletResponse.SC_UNAUTHORIZED, "UNAUTHORIZED");
		}
		// The name is read in a transaction and left in loader.text.
		MultilingualTextLoader loader = new MultilingualTextLoader(this, userInfo, new ErrorReporter(this));
		ServiceLocator.get(SessionRunner.class).runWork(loader);
		return RestServiceResponse.ok(new InternalSessionResponse(
				userInfo.userAccountName().toString(),
				loader.text,
				useSaml,
				RouteTable.getInstance().getPath("sso_login"),
				String.valueOf(userInfo.authorization())));
	}
}
