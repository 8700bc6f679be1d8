/*
 * Tests the ledger model's value types directly, without the /Execute channel: role sets parsed
 * and changed with withRole, user positions checked against role sets, and license keys compared
 * and looked up. Each test builds its inputs inline and asserts on returned values or thrown
 * exceptions.
 */
package com.misalia.app.ledger.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.misalia.basis.lang.InvalidValueException;
import com.misalia.basis.security.AccessDeniedException;
import com.misalia.basis.security.LicenseCode;
import com.misalia.basis.store.entity.Period;

import org.junit.jupiter.api.Test;

class LedgerModelTest {

    @Test
    void grantingAndRevokingRolesKeepsOneDesignRole() {
        // Parsing accepts surrounding blanks, lower case and a trailing comma, and the set prints
        // upper case and comma-separated.
        RoleSet admin = RoleSet.parse(" administrator, log_manager,");
        // Revoking a role that the set lacks leaves it as it was.
        assertEquals("ADMINISTRATOR,LOG_MANAGER", admin.withRole(Role.USER_MANAGER, false).toString());
        // Granting DESIGNER drops ADMINISTRATOR but keeps LOG_MANAGER.
        assertEquals(RoleSet.parse("DESIGNER,LOG_MANAGER"), admin.withRole(Role.DESIGNER, true));
        // Granting VIEW_ONLY leaves VIEW_ONLY as the only role, removing LOG_MANAGER too.
        assertEquals(RoleSet.parse("VIEW_ONLY"), admin.withRole(Role.VIEW_ONLY, true));
        // Revoking DESIGNER from DESIGNER,USER_MANAGER yields NONE, so USER_MANAGER does not
        // remain on its own.
        assertEquals(RoleSet.NONE, RoleSet.parse("DESIGNER,USER_MANAGER").withRole(Role.DESIGNER, false));
        assertEquals(RoleSet.NONE, RoleSet.NONE.withRole(Role.LOG_MANAGER, true));
        // A null text parses to null rather than NONE, while an unknown role name throws.
        assertNull(RoleSet.parse(null));
        assertThrows(IllegalArgumentException.class, () -> RoleSet.parse("OWNER"));
    }

    @Test
    void positionsNeedTheirRoles() {
        RoleSet admin = RoleSet.parse("ADMINISTRATOR");
        // A passing check returns normally; CONTRIBUTOR passes even with no roles.
        UserPosition.ADMINISTRATOR.checkPermission(admin);
        UserPosition.CONTRIBUTOR.checkPermission(RoleSet.NONE);
        assertThrows(AccessDeniedException.class, () -> UserPosition.DESIGNER.checkPermission(admin));
        // With the two-argument overload and false, ADMINISTRATOR still refuses an empty role set.
        assertThrows(AccessDeniedException.class, () -> UserPosition.ADMINISTRATOR.checkPermission(RoleSet.NONE, false));
        assertEquals(UserPosition.DESIGNER, UserPosition.fromName("DESIGNER"));
        // fromName is case-sensitive, so a lower-case name throws InvalidValueException.
        assertThrows(InvalidValueException.class, () -> UserPosition.fromName("designer"));
    }

    @Test
    void licenseKeysOrderByCodeButEqualOnlyWithTheSameValidity() {
        // One Period instance is shared, so the two keys expected to be equal hold the same
        // validity object.
        Period year = new Period() {
        };
        LicenseKey a = new LicenseKey(new LicenseCode("A-1"), year);
        LicenseKey other = new LicenseKey(new LicenseCode("A-1"), null);
        // Same code with different validity compares as 0 yet is not equal, so a sorted collection
        // keyed by compareTo would treat these two as duplicates.
        assertEquals(0, a.compareTo(other));
        assertNotEquals(a, other);
        assertEquals(a, new LicenseKey(new LicenseCode("A-1"), year));
        assertTrue(a.compareTo(new LicenseKey(new LicenseCode("B-1"), year)) < 0);
        // keyOf maps a null input to null.
        assertNull(LicenseKey.keyOf(null));
    }
}
