/*
 * Entity for notice recipients, with two static query strings built once at class load. One
 * selects the recipients of a notice. The other joins recipients to notices to reach those of an
 * application, and it is used for bulk deletion.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;

import java.util.List;

/**
 * お知らせ先処理
 */
public class NoticeRecipient extends NoticeRecipientBase {

    private static final ValidationRule classRules = ValidationRegistry.getClassRules(
        NoticeRecipient.class);

    private static final String recipientsByNoticeQuery;

    static {

        // Yields FROM <class> AS recipient WHERE recipient.noticeId = ?, with the notice id bound
        // as the single parameter.
        recipientsByNoticeQuery = new StringBuilder()
            .append("FROM ")
            .append(NoticeRecipient.class.getName())
            .append(" AS recipient")
            .append(" WHERE recipient")
            .append('.').append("noticeId")
            .append(" = ?").toString();
    }

    /**
     * お知らせ先を取得する。
     * @param notice
     * @return 取得したお知らせ先
     */
    public static List<NoticeRecipient> findByNotice(final NoticeId notice) {

        return session().findWithParam(recipientsByNoticeQuery,
            notice, NoticeIdentifier.class);
    }

    private static final String recipientsByApplicationQuery;

    static {

        // Joins on recipient.noticeId = notice.id and filters on notice.applicationId, so the
        // application is reached through each recipient's notice.
        recipientsByApplicationQuery = new StringBuilder()
            .append("SELECT recipient")
            .append(" FROM ")
            .append(NoticeRecipient.class.getName())
            .append(" AS recipient")
            .append(", ")
            .append(Notice.class.getName())
            .append(" AS notice")
            .append(" WHERE recipient")
            .append('.').append("noticeId")
            .append(" = notice")
            .append('.').append("id")
            .append(" AND notice")
            .append('.').append("applicationId")
            .append(" = ?").toString();
    }

    /**
     * アプリケーションに属するお知らせ先を削除する。
     * @param application
     */
    static void deleteByApplication(final ApplicationId application) {
        // Uses the join query, so the rows removed are the recipients selected through the
        // application's notices.
        session().deleteWithParam(recipientsByApplicationQuery,
            application, AuthorityFile.class);
    }

}
