/*
 * Declares the notice operations. bind takes a ChangeEvent, the finders return NoticeSpec values,
 * create and update take a NoticeRequest, and delete and deleteRecipients work by NoticeId.
 */
package com.misalia.app.api.domain.model;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.NoticeSpec;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.basis.account.UserAccountName;
import java.util.List;

/**
 * Notice operations for one application. The domain's NoticeService implements it.
 */
public interface NoticeServiceApi {

    void bind(ChangeEvent application);

    List<NoticeSpec> findAll();

    List<NoticeSpec> findAllBy(UserAccountName options);

    NoticeSpec findOne(NoticeId key);

    NoticeSpec create(NoticeRequest p);

    void update(NoticeRequest p, boolean available);

    /**
     * Returns a NoticeRequest, the type that create and update accept.
     */
    NoticeRequest newNotice();

    void delete(NoticeId id, boolean p);

    void deleteRecipients(NoticeId id);
}

