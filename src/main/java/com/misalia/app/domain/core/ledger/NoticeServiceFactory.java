/*
 * Singleton factory that fetches a NoticeServiceApi from the ServiceLocator and binds it to the
 * given application before returning it, so callers receive a service that is ready to use.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.domain.model.NoticeServiceApi;
import com.misalia.app.api.domain.model.NoticeServiceFactoryApi;
import com.misalia.basis.service.ServiceLocator;

import javax.inject.Singleton;

@Singleton
public class NoticeServiceFactory implements NoticeServiceFactoryApi {

    @Override
    public NoticeServiceApi createService(ChangeEvent application) {
        final NoticeServiceApi service = ServiceLocator
                .get(NoticeServiceApi.class);
        service.bind(application);
        return service;
    }

}
