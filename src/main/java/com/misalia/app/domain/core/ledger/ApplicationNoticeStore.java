/*
 * Adapts a notice service to the NoticeRepository used by the notice commands. getRepository
 * creates one service for the given application and returns a repository backed by it. Reads scan
 * the service's full notice list and cast each NoticeSpec to NoticeEntity. Writes cast the
 * incoming Notice to NoticeRequest and forward it, so objects passing either way must implement
 * both types.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.NoticeSpec;
import com.misalia.app.api.domain.model.NoticeRequest;
import com.misalia.app.api.domain.model.NoticeServiceFactoryApi;
import com.misalia.app.data.model.entity.NoticeRecord;
import com.misalia.app.service.notice.model.Application;
import com.misalia.app.service.notice.model.Notice;
import com.misalia.app.service.notice.model.NoticeEntity;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.service.notice.model.NoticeRepository;
import com.misalia.app.service.notice.model.NoticeRepositoryProvider;
import com.misalia.basis.util.codec.Filter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The notices of an application, as the notice commands read and write them: the application's
 * notice service ({@link NoticeService}) keeps them, each stored notice an entry of its query.
 */
public class ApplicationNoticeStore implements NoticeRepositoryProvider {

    private final NoticeServiceFactoryApi services;

    @Inject
    public ApplicationNoticeStore(NoticeServiceFactoryApi services) {
        this.services = services;
    }

    @Override
    public NoticeRepository getRepository(Application application) {
        // The cast requires the Application passed in to also be a ChangeEvent; the service is
        // created once per getRepository call and shared by every method of the returned
        // repository.
        final com.misalia.app.api.domain.model.NoticeServiceApi service =
                services.createService((ChangeEvent) application);
        return new NoticeRepository() {

            @Override
            public List<? extends NoticeEntity> findAll() {
                // An always-true filter makes findAll return every notice, in the order the
                // service lists them.
                return findByFilter(notice -> true);
            }

            @Override
            public List<? extends NoticeEntity> findByFilter(Filter<? super NoticeEntity> filter) {
                // A new list is built on each call, so with no matches the result is empty, not
                // null.
                final List<NoticeEntity> found = new ArrayList<NoticeEntity>();
                for (NoticeSpec notice : service.findAll()) {
                    if (filter.accepts((NoticeEntity) notice)) {
                        found.add((NoticeEntity) notice);
                    }
                }
                return found;
            }

            @Override
            public NoticeEntity find(NoticeId id) {
                // Each lookup scans all notices linearly; the first whose template equals the id
                // is returned, and no match yields null.
                for (NoticeSpec notice : service.findAll()) {
                    if (notice.getTemplate().equals(id)) {
                        return (NoticeEntity) notice;
                    }
                }
                return null;
            }

            /** A new notice of today, not stored yet, for the client to fill in. */
            @Override
            public Notice getCurrent() {
                return new NoticeRecord(service.newNotice());
            }

            @Override
            public NoticeEntity create(Notice notice) {
                return (NoticeEntity) service.create((NoticeRequest) notice);
            }

            @Override
            public void update(Notice notice, boolean force) {
                // The force flag is passed through unchanged to the service, as in delete below.
                service.update((NoticeRequest) notice, force);
            }

            @Override
            public void delete(NoticeId id, boolean force) {
                service.delete(id, force);
            }
        };
    }
}
