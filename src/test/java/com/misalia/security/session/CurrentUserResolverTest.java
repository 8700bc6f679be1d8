package com.misalia.security.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.misalia.basis.account.UserAccountName;
import com.misalia.security.FakeServlet;
import com.misalia.security.oauth.token.AccessToken;
import com.misalia.security.oauth.token.TokenScope;
import com.misalia.security.oauth.token.UserInfoProvider;
import com.misalia.security.usercontext.UserContextManager;
import com.misalia.security.usercontext.UserInfo;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

/**
 * A request without a session cookie is signed in by its bearer token only while the token lasts.
 */
class CurrentUserResolverTest {

    @Test
    void bearerTokenSignsInUntilItExpires() throws Exception {
        UserAccountName bob = UserAccountName.of("bob");
        String contextId = UserContextManager.create(60, 60, new UserInfo(null, bob, "rights"));
        TokenScope scope = new TokenScope("manager");
        UserContextManager.addUserData(contextId, new AccessToken("live-at", "live-rt", "c", scope, null, bob, "rights", 3600000));
        UserContextManager.addUserData(contextId, new AccessToken("old-at", "old-rt", "c", scope, null, bob, "rights", -1));

        assertEquals(bob, CurrentUserResolver.resolveCurrentUser(bearer("live-at")).target);
        assertFalse(CurrentUserResolver.resolveCurrentUser(bearer("old-at")).success);
        assertNull(new UserInfoProvider().getUserInfo(bearer("old-at")));
    }

    private static HttpServletRequest bearer(String token) {
        return FakeServlet.request(Map.of("Authorization", "Bearer " + token), Map.of());
    }
}
