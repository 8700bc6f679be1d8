/*
 * Loads one notice for the application named by the inherited key and keeps it for getNotice. With
 * a null ID it takes the repository's current notice; otherwise it looks the ID up and converts
 * the found entity with toNotice. execute also records a detail string naming the application
 * label and the notice ID.
 */
package com.misalia.notice;

import com.misalia.app.service.notice.model.Application;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.ApplicationRegistry;
import com.misalia.app.service.notice.model.Notice;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.service.notice.model.NoticeRepository;
import com.misalia.app.service.notice.model.NoticeRepositoryProvider;
import com.misalia.basis.command.Executable;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

import javax.inject.Inject;

public class RetrieveNotice extends NoticeAction implements Executable {
	
	private final NoticeId noticeId;
	/**
	 * Null until execute has run; getNotice returns whatever execute stored last.
	 */
	private Notice notice;
	
	@Inject
	private transient NoticeRepositoryProvider noticeRepository;
	
	public RetrieveNotice(ApplicationKey noticeKey, NoticeId noticeId) {
		super(noticeKey);
		this.noticeId = noticeId;
	}

	@Override
	public void execute(ExecutionContext context) {
		final Application application = ServiceLocator.lookup(ApplicationRegistry.class).getApplication(noticeKey);
		final NoticeRepository repository = noticeRepository.getRepository(application);
		if (noticeId == null) {
			notice = repository.getCurrent();
		} else {
			notice = repository.find(noticeId).toNotice();
		}
		// The ID is read from the loaded notice, so with a null noticeId the detail shows the
		// current notice's ID, for example NOTICE_ID=7 when that notice's ID is 7.
		setDetail("APPLICATION=" + application.label() + ",NOTICE_ID=" + notice.getId());
	}

	public Notice getNotice() {
		return notice;
	}
	
	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][]{{"en", "Retrieve Notice"}, {"ja", "お知らせ取得"}});
	}
}
