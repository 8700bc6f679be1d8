/*
 * Notice service bound to one application. bind must run first, because most methods read the
 * bound application's id. Reads go through a new LedgerEntries from getNoticeQuery. Writes go
 * through the DbSession of the injected LedgerProvider and are then followed by an advance of the
 * application's revision counter. create and update check title and sender before writing the
 * notice and its recipient rows. update and delete deal with recipients before touching the
 * notice's own row.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.api.core.model.NoticeSpec;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.service.notice.model.NoticeId;
import com.misalia.app.api.domain.model.NoticeRecipientInfo;
import com.misalia.app.api.domain.model.NoticeRequest;
import com.misalia.app.api.domain.model.NoticeServiceApi;
import com.misalia.basis.label.TextValue;
import com.misalia.app.common.notice.Date2;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.util.lang.ArrayUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class NoticeService implements NoticeServiceApi {

    private static final LocalizedString noticeLabel = LocalizedString.of(new String[][] {
        {
            "en", "Notice"
        }, {
            "ja", "お知らせ"
        },
    });

    private static final LocalizedString announcementDateLabel = LocalizedString.of(new String[][] {
        {
            "en", "Annoucement Date"
        }, {
            "ja", "通知日時"
        },
    });

    private static final LocalizedString titleLabel = LocalizedString.of(new String[][] {
        {
            "en", "Title"
        }, {
            "ja", "タイトル"
        },
    });

    private static final LocalizedString contentLabel = LocalizedString.of(new String[][] {
        {
            "en", "Content"
        }, {
            "ja", "内容"
        },
    });

    private static final LocalizedString senderLabel = LocalizedString.of(new String[][] {
        {
            "en", "Sender"
        }, {
            "ja", "送信者"
        },
    });

    private final LedgerProvider provider;

    /**
     * Set only by bind; null until then.
     */
    private ChangeEvent application;

    @Inject
    public NoticeService(final LedgerProvider provider) {
        this.provider = provider;
    }

    @Override
    public void bind(ChangeEvent application) {
        this.application = application;
    }

    @Override
    public List<NoticeSpec> findAll() {
        return getNoticeQuery().getEntries();
    }

    @Override
    public List<NoticeSpec> findAllBy(UserAccountName options) {
        return getNoticeQuery().getEntriesByKey(options);
    }

    @Override
    public NoticeSpec findOne(NoticeId key) {
        return getNoticeQuery().findEntry(key);
    }

    @Override
    public NoticeSpec create(NoticeRequest p) {
        // Title and sender are checked before anything is saved, so an invalid request throws
        // MessageException and leaves no rows.
        checkValid(p);

        final Notice notice = new Notice();
        notice.setApplicationId(this.application.getApplicationId());
        notice.setSender(p.getSender());
        notice.setTitle(p.getTitleValue());
        notice.setContent(p.getContent());
        notice.setAnnouncementDate(p.getAnnouncementDate());
        // A new notice is stamped with the current time, whereas update takes the stamp from the
        // request's bounds.
        notice.setRegisteredAt(new TimestampValue(System.currentTimeMillis()));
        // The notice is saved before its recipients, each of which copies its id value.
        this.getSession().saveEntity(notice);

        for (NoticeRecipientInfo r: p.getRecipients()) {
            final NoticeRecipient recipient = new NoticeRecipient();
            recipient.setNoticeId(notice.getIdValue());
            recipient.setId(r.getId());
            recipient.setParticipantId(r.getKey());
            this.getSession().saveEntity(recipient);
        }
        // Flushes before the counter is advanced and the result re-read, so the returned spec
        // comes from the query after the rows are written.
        this.getSession().flushSession();

        invalidateCache();
        return this.getNoticeQuery().findEntry(notice.getIdValue());
    }

    @Override
    public void update(NoticeRequest p, boolean available) {
        checkValid(p);

        final Notice notice = this.getSession()
            .loadEntity(Notice.class, p.getId());
        notice.setApplicationId(this.application.getApplicationId());
        notice.setSender(p.getSender());
        notice.setTitle(p.getTitleValue());
        notice.setContent(p.getContent());
        notice.setAnnouncementDate(p.getAnnouncementDate());
        notice.setRegisteredAt(p.getBounds());

        // 送り先の更新処理
        deleteRecipients(notice.getIdValue());
        // Old recipients are removed first and the request's list is then inserted, so the stored
        // set matches the request; an empty list leaves the notice with no recipients.
        for (NoticeRecipientInfo r: p.getRecipients()) {
            final NoticeRecipient recipient = new NoticeRecipient();
            recipient.setNoticeId(notice.getIdValue());
            recipient.setId(r.getId());
            recipient.setParticipantId(r.getKey());
            this.getSession().saveEntity(recipient);
        }

        this.getSession().saveEntity(notice);
        this.getSession().flushSession();
        invalidateCache();
    }

    @Override
    public NoticeRequest newNotice() {
        // Draft for a new notice: its parent is the bound application, the date is today in
        // year/month/day form, title and content are empty, and bounds hold the current time.
        // Nothing is saved.
        final ScriptDraft tmp = new ScriptDraft();
        tmp.setParent(application.getApplicationId());
        tmp.setAnnouncementDate(Date2.of(formatDate(new Date())));
        tmp.setTitleValue(TextValue.of(""));
        tmp.setContent(TextValue.of(""));
        tmp.setTitle("");
        tmp.setBounds(new TimestampValue(System.currentTimeMillis()));
        return tmp;
    }

    @Override
    public void delete(NoticeId id, boolean p) {
        // Recipients are read before validation, since the deletion below iterates this list.
        final Notice tmp = this.getSession().loadEntity(Notice.class, id);
        final List<NoticeRecipient> recipients = tmp.getRecipients();
        this.getNoticeQuery().findEntry(id);
        // 変更とバリデーション
        final ValidatorChain<Notice> change = ServiceLocator
                .validators(Notice.class);
        final List<Message> result = new ArrayList<Message>();
        result.addAll(change.checkDelete(tmp, null));

        // With p set, only errors are kept, so warnings alone do not stop the deletion; without
        // it, LedgerMessages.addIfEmpty receives the notice class and title.
        if (p) {
            MessageUtils.removeNonErrors(result);
        } else {
            LedgerMessages.addIfEmpty(result, tmp.getClass(), tmp.getTitleValue());
        }
        // Any remaining issue aborts with MessageException before beforeDelete or any removal runs.
        if (result.size() > 0) {
            throw new MessageException(result);
        }
        // The validators' onDelete runs before any row is removed, and recipients are deleted
        // before the notice itself.
        change.onDelete(tmp);

        // 削除実行
        for (NoticeRecipient recipient: recipients) {
            this.getSession().deleteEntity(recipient);
        }
        this.getSession().deleteEntity(tmp);

        invalidateCache();
    }

    @Override
    public void deleteRecipients(NoticeId id) {
        // Loads the notice and deletes each of its recipients without flushing here; in update,
        // the later flush writes these removals.
        final Notice notice = this.getSession().loadEntity(
            Notice.class, id);
        for (NoticeRecipient recipient: notice.getRecipients()) {
            // 削除実行
            this.getSession().deleteEntity(recipient);
        }

    }

    /**
     * Called after each write; advances the bound application's revision counter.
     */
    private void invalidateCache() {
        VersionControl.revisionCounter(this.application.getApplicationId()).advance();
    }

    /**
     * Creates a new LedgerEntries for the bound application on every call; nothing is kept between
     * calls.
     */
    private LedgerEntries getNoticeQuery() {
        return LedgerEntries.createFactory(
            this.application.getApplicationId()).get();
    }

    private DbSession getSession() {
        return this.provider.getSession();
    }

    private void checkValid(final NoticeRequest p) {
        // The title is checked first and its messages are thrown alone. The sender, wrapped in a
        // TextValue, is checked only when the title passes.
        final Message[] result = p.getTitleValue().validate();
        if (!ArrayUtil.isEmpty(result)) {
            throw new MessageException(result);
        }

        final Message[] result1 = TextValue.of(p.getSender()).validate();
        if (!ArrayUtil.isEmpty(result1)) {
            throw new MessageException(result1);
        }
    }

    private static String formatDate(final Date date) {
        // A new SimpleDateFormat is created per call, because one instance must not be used by
        // several threads at once; the pattern pads month and day to two digits.
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

}
