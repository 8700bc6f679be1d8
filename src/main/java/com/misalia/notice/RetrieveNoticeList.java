/*
 * Reads every notice of the application named by the inherited key and keeps them as an
 * unmodifiable list for getNotices. execute gets the repository through the registry and the
 * injected provider, then converts each entity from findAll with toNotice, in the order findAll
 * gives.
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
import com.misalia.basis.text.locale.LocalizedTexts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class RetrieveNoticeList extends NoticeAction implements Executable {
	
	private List<Notice> notices;
	
	@Inject
	private transient NoticeRepositoryProvider noticeRepository;
	
	public RetrieveNoticeList(ApplicationKey noticeKey) {
		super(noticeKey);
	}
	
	@SuppressWarnings("unchecked")
	public void execute(ExecutionContext context) {
		final Application application = ServiceLocator.lookup(ApplicationRegistry.class).getApplication(noticeKey);
		final NoticeRepository repository = noticeRepository.getRepository(application);
		 // This first findAll result only sizes the list; the loop below calls findAll again for
		 // the entities it converts.
		 List<Notice> l = new ArrayList<Notice>(repository.findAll().size());
		 // The double cast through the raw List type lets the findAll result be iterated as
		 // NoticeEntity; the method-level unchecked suppression covers it.
		 for (NoticeEntity notice : (List<NoticeEntity>) (List) repository.findAll()) {
			 l.add(notice.toNotice());
		 }
		 notices = Collections.unmodifiableList(l);
	}
	
	public List<Notice> getNotices() {
		return notices;
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][]{{"en", "Retrieve Notice List"},
				{"ja", "お知らせ一覧取得"}});
	}
}
