/*
 * Reads the notices that the repository's findByFilter returns for the given Filter, for the
 * application named by the inherited key, and keeps them as an unmodifiable list for
 * getNotifications. execute gets the repository the same way as the other notice commands and
 * converts each returned entity with toNotice.
 */
package com.misalia.notice;

import com.misalia.app.service.notice.model.Application;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.ApplicationRegistry;
import com.misalia.app.service.notice.model.Notice;
import com.misalia.app.service.notice.model.NoticeEntity;
import com.misalia.app.service.notice.model.NoticeRepository;
import com.misalia.app.service.notice.model.NoticeRepositoryProvider;
import com.misalia.basis.command.Executable;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.Filter;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RetrieveNotificationList extends NoticeAction implements Executable {
	
	private List<Notice> notifications;
	/**
	 * Handed unchanged to findByFilter; the repository decides which notices it admits.
	 */
	private Filter filter;
	
	@Inject
	private transient NoticeRepositoryProvider noticeRepository;
	
	public RetrieveNotificationList(ApplicationKey noticeKey, Filter filter) {
		super(noticeKey);
		this.filter = filter;
	}
	
	@SuppressWarnings("unchecked")
	public void execute(ExecutionContext context) {
		final Application application = ServiceLocator.lookup(ApplicationRegistry.class).getApplication(noticeKey);
		final NoticeRepository repository = noticeRepository.getRepository(application);
		// The starting capacity comes from the count of all notices, not the filtered count; it
		// only sets the initial size and does not limit how many entries the list can take.
		List<Notice> l = new ArrayList<Notice>(repository.findAll().size());
		for (NoticeEntity notice : (List<NoticeEntity>) repository.findByFilter(filter)) {
			l.add(notice.toNotice());
		}
		notifications = Collections.unmodifiableList(l);
	}
	
	public List<Notice> getNotifications() {
		return notifications;
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][]{{"en", "Retrieve Notification List"},
				{"ja", "お知らせ配信取得"}});
	}
}
