package com.misalia.security.usercontext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.account.UserAccountName;

import org.junit.jupiter.api.Test;

/**
 * The user-context store ends a context at its idle or its absolute timeout.
 */
class UserContextTimeoutTest {

    private final UserInfo info = new UserInfo(null, UserAccountName.of("bob"), "rights");

    @Test
    void contextEndsAtIdleOrAbsoluteTimeout() throws InterruptedException {
        String live = UserContextManager.create(60, 60, info);
        String idle = UserContextManager.create(0, 60, info);
        String absolute = UserContextManager.create(60, 0, info);
        Thread.sleep(20);

        assertTrue(UserContextManager.isActive(live));
        assertEquals(info, UserContextManager.getUserInfo(live));
        assertFalse(UserContextManager.isActive(idle));
        assertNull(UserContextManager.getUserInfo(idle));
        // use does not extend the absolute timeout
        assertFalse(UserContextManager.isActive(absolute));
    }

    @Test
    void adhocContextEndsWithItsLastData() {
        String adhoc = UserContextManager.createAdhoc(60, 60, info);
        UserData data = () -> "data-of-" + adhoc;
        UserContextManager.addUserData(adhoc, data);
        assertEquals(adhoc, UserContextManager.getContextId(data));

        UserContextManager.removeUserData(adhoc, data);
        assertFalse(UserContextManager.isActive(adhoc));
    }
}
