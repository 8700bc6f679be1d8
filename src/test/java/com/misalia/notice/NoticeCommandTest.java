/*
 * Runs SaveNotice and DeleteNotice the way the server does, with members injected by an injector
 * in which any application key resolves to the application sales and any application to the
 * in-memory Notices repository. A notice whose id is null is created, and one whose id is stored
 * is updated. Deleting an id that was never stored throws and never reaches the repository's
 * delete.
 */
package com.misalia.notice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.service.notice.model.ApplicationKey;
import com.misalia.app.service.notice.model.ApplicationRegistry;
import com.misalia.app.service.notice.model.Notice;
import com.misalia.app.service.notice.model.NoticeEntity;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.service.notice.model.NoticeRepository;
import com.misalia.app.service.notice.model.NoticeRepositoryProvider;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.codec.Filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Notice commands as the server runs them: members injected, the application looked up.
 */
class NoticeCommandTest {
	
	/**
	 * Records creates, updates and deletes so the tests can check which repository calls the
	 * commands made.
	 */
	private final Notices notices = new Notices();
	
	private final Injector injector = Guice.createInjector(new AbstractModule() {
		@Override
		protected void configure() {
			// Any key resolves to an application labelled sales.
			bind(ApplicationRegistry.class).toInstance(key -> () -> Label.of("sales"));
			// The provider ignores the application and always returns the same repository.
			bind(NoticeRepositoryProvider.class).toInstance(application -> notices);
			requestStaticInjection(ServiceLocator.class);
		}
	});
	
	private final ApplicationKey key = new ApplicationKey() {};
	
	@Test
	void saveCreatesANewNoticeAndUpdatesAStoredOne() {
		// A notice whose id is null goes down the create path.
		SaveNotice create = new SaveNotice(key, () -> null);
		injector.injectMembers(create);
		create.execute(null);
		NoticeId id = create.getNotice().getId();
		// assertSame proves that the command keeps the notice the repository created, stored under
		// the new id, and not the one it was given.
		assertSame(create.getNotice(), notices.stored.get(id));
		
		// Its id is in stored, so find sees it and the command updates it instead of creating one.
		Notice changed = () -> id;
		SaveNotice update = new SaveNotice(key, changed);
		injector.injectMembers(update);
		update.execute(null);
		assertEquals(List.of(changed), notices.updated);
		assertSame(changed, update.getNotice());
	}
	
	@Test
	void deleteOfAnUnknownNoticeFailsAndDeletesNothing() {
		// A fresh id that was never stored, so find returns null for it.
		DeleteNotice delete = new DeleteNotice(key, new NoticeId() {}, true);
		injector.injectMembers(delete);
		assertThrows(IllegalArgumentException.class, () -> delete.execute(null));
		// Zero deletes: the command fails before calling the repository.
		assertEquals(0, notices.deleted);
	}
	
	private static final class Notices implements NoticeRepository {
		final Map<NoticeId, Notice> stored = new HashMap<NoticeId, Notice>();
		final List<Notice> updated = new ArrayList<Notice>();
		int deleted;
		
		/**
		 * Ignores the incoming notice and stores a new notice under a new id; the entity wraps
		 * that stored notice.
		 */
		public NoticeEntity create(Notice notice) {
			final NoticeId id = new NoticeId() {};
			final Notice created = () -> id;
			stored.put(id, created);
			return () -> created;
		}
		
		/**
		 * Unknown ids yield null, the case the delete test relies on.
		 */
		public NoticeEntity find(NoticeId id) {
			final Notice notice = stored.get(id);
			return notice == null ? null : () -> notice;
		}
		
		/**
		 * Only records the call; stored stays unchanged.
		 */
		public void update(Notice notice, boolean force) {
			updated.add(notice);
		}
		
		public void delete(NoticeId id, boolean force) {
			deleted++;
		}
		
		public List<? extends NoticeEntity> findAll() {
			return List.of();
		}
		
		public List<? extends NoticeEntity> findByFilter(Filter<? super NoticeEntity> filter) {
			return List.of();
		}
		
		public Notice getCurrent() {
			return null;
		}
	}
}
