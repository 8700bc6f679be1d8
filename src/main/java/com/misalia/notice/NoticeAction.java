/*
 * Base for the notice commands: it holds the application key each command acts on and reports one
 * lock chosen by that key.
 */
package com.misalia.notice;

import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.ApplicationLocks;
import com.misalia.basis.server.ServerCommand;
import com.misalia.basis.server.ServerInstance;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.Lock;

abstract class NoticeAction extends ServerCommand {
	
	protected final ApplicationKey noticeKey;
	
	NoticeAction(ApplicationKey noticeKey) {
		this.noticeKey = noticeKey;
	}
	
	NoticeAction(ServerInstance server, ApplicationKey noticeKey) {
		super(server);
		this.noticeKey = noticeKey;
	}
	
	@Override
	public final List<Lock> getLocks() {
		return Collections.singletonList(ApplicationLocks.getLock(noticeKey));
	}
}
