package com.misalia.operation.record;

import com.misalia.app.domain.core.ledger.Notice;
import com.misalia.app.domain.core.ledger.ReportDefinition;
import com.misalia.app.domain.model.record.Record;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.NoticeEntity;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.basis.account.AccountStore;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.util.codec.Filter;
import com.misalia.notice.RetrieveNotificationList;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The notice picker's request for the notices that an account receives: the server runs it as
 * {@link RetrieveNotificationList}, filtered to the notices sent to everyone or to a participant of
 * the account.
 */
public class FindAccountRecordsQuery extends RetrieveNotificationList {
	private static final long serialVersionUID = 1L;

	public FindAccountRecordsQuery(RecordRepository repository, AccountStore accounts) {
		super((ApplicationKey) repository, new VisibleTo((UserAccountName) accounts));
	}

	/** The account's notices, newest first; null before the server has run the request. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<Record> getResult() {
		return (List) getNotifications();
	}

	/** Accepts the notices that the account sees (the domain's {@link Notice#findVisibleToUser}). */
	private static final class VisibleTo implements Filter<NoticeEntity>, Serializable {
		private static final long serialVersionUID = 1L;

		private final UserAccountName account;
		private transient Set<NoticeId> visible;

		VisibleTo(UserAccountName account) {
			this.account = account;
		}

		@Override
		public boolean accepts(NoticeEntity notice) {
			final ReportDefinition entry = (ReportDefinition) notice;
			if (visible == null) {
				visible = new HashSet<NoticeId>();
				for (Notice found : Notice.findVisibleToUser(entry.getScenario(), account)) {
					visible.add(found.getIdValue());
				}
			}
			return visible.contains(entry.getTemplate());
		}
	}
}
