/*
 * Notice entity with queries that load, filter and delete notices and their recipients. Object
 * queries find the notices of an application, newest announcement first, and the recipients of a
 * participant. findVisibleToUser runs raw SQL on the session's JDBC connection and maps each row
 * into a new Notice by hand. Deleting by application removes recipients first and then the
 * notices, and getFields runs the class validation rules.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.TextValue;
import com.misalia.app.common.notice.Date2;
import com.misalia.basis.account.UserAccountName;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.message.Message;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Notice extends NoticeBase {
    private static final ValidationRule objectType = ValidationRegistry.getClassRules(Notice.class);
    private static final RuleChain accessControl = new RuleChain(new ValidationRule[]{objectType});

    private static final String QUERY_BY_APPLICATION = "FROM " + Notice.class.getName() +
            " AS notice WHERE notice.applicationId = ? ORDER BY notice.announcementDate DESC, notice.registeredAt DESC";
    private static final String QUERY_BY_PARTICIPANT = "FROM x IN CLASS " + NoticeRecipient.class.getName() +
            " WHERE  x.participantId = ? ";
    /**
     * A notice shows to a user when it has no recipient rows, or when one of its recipients is a
     * participant tied to the user's account name; distinct drops the repeats the outer join
     * creates when several recipients match.
     */
    private static final String QUERY_VISIBLE_TO_USER = "SELECT distinct notice.* FROM wtm.NOTICE AS notice " +
            "LEFT OUTER JOIN wtm.NOTICE_RECIPIENT AS recipient ON notice.ID = recipient.NOTICE_ID " +
            "WHERE notice.APPLICATION_ID = ? " +
            "AND ((recipient.PARTICIPANT_ID IN " +
            "(SELECT authority.PARTICIPANT_ID FROM wtm.PARTICIPANT_AUTHORITY AS authority, wtm.USER_ACCOUNT AS account " +
            "WHERE authority.user_id = account.id AND account.USER_ACCOUNT_NAME = ?)) " +
            "OR (recipient.PARTICIPANT_ID IS NULL)) " +
            " ORDER BY notice.ANNOUNCEMENT_DATE DESC, notice.REGISTERED_AT DESC";

    public static List<Notice> findByApplication(ApplicationId subject) {
        return session().findWithParam(QUERY_BY_APPLICATION, subject, AuthorityFile.class);
    }

    public static List<Notice> findVisibleToUser(ApplicationId applicationId, UserAccountName optionsId) {
        PreparedStatement statement = null;
        try {
            statement = session().getConnection().prepareStatement(QUERY_VISIBLE_TO_USER);
            // Parameter order follows the placeholders: the application id as raw bytes, then the
            // account name as text.
            statement.setBytes(1, applicationId.toBytes());
            statement.setString(2, optionsId.toString());

            ResultSet result = statement.executeQuery();

            List<Notice> notices = new ArrayList<Notice>();
            while (result.next()) {
                Notice notice = new Notice();
                // Only these seven columns are read from each row.
                notice.setId(new NoticeIdentifier(result.getBinaryStream("ID")));
                notice.setApplicationId(new AuthorityFile(result.getBinaryStream("APPLICATION_ID")));
                // The SQL date is formatted as yyyy/MM/dd and parsed back into the app's own date
                // type.
                notice.setAnnouncementDate(Date2.parse(formatDate(result.getDate("ANNOUNCEMENT_DATE"))));
                notice.setTitle(TextValue.of(result.getString("TITLE")));
                notice.setContent(TextValue.of(result.getString("CONTENT")));
                notice.setSender(result.getString("SENDER"));
                notice.setRegisteredAt(TimestampValue.fromDate(result.getTimestamp("REGISTERED_AT")));

                notices.add(notice);
            }
            return notices;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether in SQL or in mapping, is printed and rethrown unchecked with
            // the cause attached.
            throw new RuntimeException(e);
        } finally {
            if (statement != null) {
                try {
                    // Under JDBC, closing the statement also closes its result set; a failure
                    // while closing is swallowed so it cannot replace the result or the original
                    // exception.
                    statement.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public List<NoticeRecipient> getRecipients() {
        return NoticeRecipient.findByNotice(getIdValue());
    }

    private static String formatDate(Date date) {
        // A new formatter is made per call because SimpleDateFormat keeps mutable state and is not
        // thread-safe.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return dateFormat.format(date);
    }

    public Message[] getFields() {
        List<Message> items = accessControl.collectMessages(this, null);
        // The message list is copied into an array of exactly its size.
        return items.toArray(new Message[items.size()]);
    }

    public static List<NoticeRecipient> findParticipants(ParticipantId scenario) {
        return session().findWithParam(QUERY_BY_PARTICIPANT, scenario, ParticipantKey.class);
    }

    public static void deleteParticipants(ParticipantId scenario) {
        // Recipient rows are deleted one at a time through the session.
        for (NoticeRecipient noticeParticipant : findParticipants(scenario)) {
            session().deleteEntity(noticeParticipant);
        }
    }

    public static void deleteByApplication(ApplicationId application) {
        // Recipients go first, before the application query removes the notices they belong to.
        NoticeRecipient.deleteByApplication(application);
        session().deleteWithParam(QUERY_BY_APPLICATION, application, AuthorityFile.class);
    }
}
