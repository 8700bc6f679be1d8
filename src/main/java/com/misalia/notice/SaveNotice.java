/*
 * Creates or updates one notice in the repository of the application named by the inherited key,
 * choosing by whether the notice already has an ID. After a create, the field is replaced by the
 * repository's result, so getNotice returns the stored notice; after an update it returns the
 * object that was passed in.
 */
package com.misalia.notice;

import com.misalia.app.service.notice.model.Application;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.ApplicationRegistry;
import com.misalia.app.service.notice.model.Notice;
import com.misalia.app.service.notice.model.NoticeRepository;
import com.misalia.app.service.notice.model.NoticeRepositoryProvider;
import com.misalia.basis.command.Executable;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerInstance;
import com.misalia.basis.text.locale.LocalizedTexts;

import javax.inject.Inject;

public class SaveNotice extends NoticeAction implements Executable {
	
	private Notice notice;
	@Inject
	private transient NoticeRepositoryProvider noticeRepository;
	
	public SaveNotice(ApplicationKey noticeKey, Notice notice) {
		super(ServerInstance.COMMAND_SERVER, noticeKey);
		this.notice = notice;
	}
	
	@Override
	public void execute(ExecutionContext context) {
		final Application application = ServiceLocator.lookup(ApplicationRegistry.class).getApplication(noticeKey);
		final NoticeRepository repository = noticeRepository.getRepository(application);
		// IDが無ければ新規登録、あれば更新
		if (notice.getId() == null) {
			// Reassigning the field here lets a caller read back the notice as create returned it,
			// converted with toNotice.
			notice = repository.create(notice).toNotice();
		} else {
			// The false flag is passed as is, and the field keeps the caller's own notice object.
			repository.update(notice, false);
		}
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][]{{"en", "Create or Update Notice"},
				{"ja", "お知らせ登録更新"}});
	}
	
	public Notice getNotice() {
		return notice;
	}
}
