/*
 * Holds one login's identity, bound data and two deadlines; refresh pushes the idle deadline
 * forward from now and records the user name for request tracing, while isExpired compares both
 * deadlines against the current time.
 */
package com.misalia.security.usercontext;

import com.misalia.basis.util.logging.RequestTrace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class UserSession implements Serializable {
	final UserInfo info;
	final int idleMinutes;
	final Date idleExpiry;
	final Date absoluteExpiry;
	final List<UserData> userData;
	final boolean adhoc;

	UserSession(int maxIdleMinutes, int maxMinutes, UserInfo contextInfo, boolean adhoc) {
		userData = new ArrayList<>();

		// expiry information
		var current = System.currentTimeMillis();
		// The 60L forces long arithmetic, e.g. 30 minutes gives 1,800,000 ms without int overflow.
		this.idleExpiry = new Date(current + (maxIdleMinutes * 60L * 1000));
		this.absoluteExpiry = new Date(current + (maxMinutes * 60L * 1000));

		// user context
		this.info = contextInfo;
		this.idleMinutes = maxIdleMinutes;
		this.adhoc = adhoc;
	}

	void refresh() {
		// idle refresh
		var current = System.currentTimeMillis();
		// Mutates the final Date in place; absoluteExpiry never moves.
		idleExpiry.setTime(current + (idleMinutes * 60L * 1000));
		RequestTrace.setUserName(info.userAccountName().toString());
	}

	boolean isExpired() {
		var now = new Date();
		return idleExpiry.before(now) || absoluteExpiry.before(now);
	}
}
