package com.misalia.app.api.domain.model;

import com.misalia.app.api.core.model.ChangeEvent;

/**
 * Hands out the notice service of one application. The domain's NoticeServiceFactory implements it.
 */
public interface NoticeServiceFactoryApi {

    NoticeServiceApi createService(ChangeEvent application);
}
