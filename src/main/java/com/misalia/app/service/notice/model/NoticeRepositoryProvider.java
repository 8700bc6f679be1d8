package com.misalia.app.service.notice.model;

/**
 * Gives the notice repository of an application.
 */
public interface NoticeRepositoryProvider {
	
	NoticeRepository getRepository(Application application);
}
