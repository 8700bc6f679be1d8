package com.misalia.app.service.notice.model;

import com.misalia.basis.util.codec.Filter;

import java.util.List;

/**
 * The stored notices of one application.
 */
public interface NoticeRepository {
	
	List<? extends NoticeEntity> findAll();
	
	/**
	 * @return the notices that the filter accepts.
	 */
	List<? extends NoticeEntity> findByFilter(Filter<? super NoticeEntity> filter);
	
	/**
	 * @return the notice, or null when none has this id.
	 */
	NoticeEntity find(NoticeId id);
	
	/**
	 * @return the application's current notice.
	 */
	Notice getCurrent();
	
	/**
	 * Stores a new notice and gives it its id.
	 */
	NoticeEntity create(Notice notice);
	
	void update(Notice notice, boolean force);
	
	void delete(NoticeId id, boolean force);
}
