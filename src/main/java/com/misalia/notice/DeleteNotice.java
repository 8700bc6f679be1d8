/*
 * Deletes one notice from the repository of the application named by the inherited key. execute
 * looks up the application in the registry, gets its repository from the injected provider, checks
 * that the notice exists, then deletes it with the force flag. The command is built for
 * ServerInstance.COMMAND_SERVER.
 */
package com.misalia.notice;

import com.misalia.app.service.notice.model.Application;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.ApplicationRegistry;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.service.notice.model.NoticeRepository;
import com.misalia.app.service.notice.model.NoticeRepositoryProvider;
import com.misalia.basis.command.Executable;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.server.ServerInstance;
import com.misalia.basis.text.locale.LocalizedTexts;

import javax.inject.Inject;

public class DeleteNotice extends NoticeAction implements Executable {
	
	private NoticeId noticeId;
	/**
	 * Passed straight through to the repository's delete; this class gives it no meaning of its
	 * own.
	 */
	private boolean force;
	
	@Inject
	private transient NoticeRepositoryProvider noticeRepository;
	
	public DeleteNotice(ApplicationKey noticeKey, NoticeId noticeId, boolean force) {
		super(ServerInstance.COMMAND_SERVER, noticeKey);
		this.noticeId = noticeId;
		this.force = force;
	}
	
	@Override
	public void execute(ExecutionContext context) {
		final Application application = ServiceLocator.lookup(ApplicationRegistry.class).getApplication(noticeKey);
		final NoticeRepository repository = noticeRepository.getRepository(application);
		// The existence check runs first, so a missing ID fails with an IllegalArgumentException
		// naming that ID, and delete is never called for it.
		if (repository.find(noticeId) == null) {
			throw new IllegalArgumentException("Notice with ID [" + noticeId + "] not exists");
		}
		repository.delete(noticeId, force);
	}

	@Override
	protected LocalizedText getTitle() {
		return LocalizedTexts.of(new String[][]{{"en", "Delete Notice"}, {"ja", "お知らせ削除"}});
	}
}
