/*
 * Imports participant authority rows under three commands: clear, add-or-update and delete. Each
 * row is keyed by a participant label and a user account id, resolved against the participants and
 * user accounts of the shared authorities object. Add-or-update reuses or creates the matching
 * authority, delete removes it, and clear empties all authorities when its command finishes. The
 * in-charge and notified flags are set by separate column handlers only on add-or-update rows, and
 * a problem in a row produces a warning and skips that row.
 */
package com.misalia.app.csvexport;

import com.misalia.app.api.model.account.UserAccountItem;
import com.misalia.app.core.model.domain.ParticipantAuth;
import com.misalia.app.core.model.domain.ParticipantAuthorities;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.domain.core.cache.AccountId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.lang.InvalidValueException;
import com.misalia.basis.error.InvalidInputException;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.csv.CsvCommandImporter;
import com.misalia.basis.util.text.Strings;
import java.util.Collections;
import java.util.Locale;

/**
 * The {@link ParticipantAuthImporter} imports participant authorities file in CSV format.
 *
 */
public class ParticipantAuthImporter
    extends CsvCommandImporter<ParticipantAuth> {

  /** The command clearing all participant authorities. */
  static final String CLEAR_COMMAND = "CLEAR_PARTICIPANT_AUTHS";

  /** The command adding or updating a participant authority. */
  static final String ADD_OR_UPDATE_COMMAND = "ADD_OR_UPDATE_PARTICIPANT_AUTH";

  /** The command deleting a participant authority. */
  static final String DELETE_COMMAND = "DELETE_PARTICIPANT_AUTH";

  private static final String[] commandNames = new String[]{
      CLEAR_COMMAND,
      ADD_OR_UPDATE_COMMAND,
      DELETE_COMMAND,
  };

  /**
   * These two key columns are read as values[0] and values[1] in importRow; the flag columns go to
   * child handlers instead.
   */
  private static final String[] columnNames = new String[]{
      "PARTICIPANT",
      "USER_ACCOUNT"
  };

  private final ParticipantAuthorities participantAuths;

  /**
   * Creates {@link ParticipantAuthImporter} object.
   * @param participantAuths The state.
   * @param messenger The {@link MessageSink} to show progress.
   * @param onAborted The runnable ran when importing aborts.
   */
  public ParticipantAuthImporter(
      ParticipantAuthorities participantAuths,
      MessageSink messenger,
      Runnable onAborted) {

    super(commandNames, Collections.<Locale>emptyList(), messenger, onAborted);

    this.participantAuths = participantAuths;
  }

  @Override
  protected Message getHeaderDescription() {
    return MessageKeys.log.get(MessageKeys.authHeaderKey);
  }

  @Override
  protected Message getFooterDescription() {
    return MessageKeys.log.get(MessageKeys.authFooterKey);
  }

  @Override
  public String[] getColumnNames() {
    return columnNames;
  }

  @Override
  protected boolean isKnownKey(String key) {
    return false;
  }

  @Override
  protected ColumnHandler createChildHandler(
      String key, String value) {

    // Clear and delete rows use only the key columns, so any extra column is ignored rather than
    // handled.
    if (CLEAR_COMMAND.equals(this.command)) {
      this.ignoreColumn(key);
      return null;
    }

    if (DELETE_COMMAND.equals(this.command)) {
      this.ignoreColumn(key);
      return null;
    }

    if ("IN_CHARGE".equals(key)) {
      return new ParticipantInChargeColumn(this);
    }

    if ("TO_BE_NOTIFIED".equals(key)) {
      return new ParticipantNotifiedColumn(this);
    }

    // Any other column gets no handler and is not marked ignored.
    return null;
  }

  @Override
  protected boolean isClearKey(String key) {
    return CLEAR_COMMAND.equals(key);
  }

  @Override
  protected void onFinish() {
    // Authorities are cleared here, when the command finishes, while importRow returns null for
    // each clear row.
    if (CLEAR_COMMAND.equals(this.command)) {
      this.participantAuths.auths().clear();
    }
  }

  @Override
  protected ParticipantAuth importRow(String[] values) {
    try {
      if (CLEAR_COMMAND.equals(this.command)) {
        return null;
      }

      Label participantKey =
          Label.of(Strings.unescape(values[0]));
      UserAccountId accountKey =
          AccountId.parse(Strings.unescape(values[1]));

      // A missing key on either side skips the row silently, without a warning.
      if (participantKey == null) {
        return null;
      }
      if (accountKey == null) {
        return null;
      }

      Labeled participant =
          (Labeled)
          Label.find(this.participantAuths.participants(), participantKey);
      if (participant == null) {
        this.warn(MessageKeys.log.format(
                MessageKeys.unknownParticipantKey, new Object[]{participantKey}));
        return null;
      }

      // The owner must be an existing user account of the authorities object; an unknown id is
      // warned about and the row is skipped.
      UserAccountItem owner =
          this.findParticipantByKey(accountKey);
      if (owner == null) {
        this.warn(MessageKeys.log.format(
                MessageKeys.unknownOwnerKey, new Object[]{accountKey}));
        return null;
      }

      ParticipantAuth auth =
          this.findAuth(participantKey, accountKey);

      if (ADD_OR_UPDATE_COMMAND.equals(this.command)) {
        // A new authority is created only when none matches both keys, so importing the same pair
        // twice updates a single entry.
        if (auth == null) {
          // The new entry is added to the list by addNew before its participant and account are
          // set.
          auth = (ParticipantAuth) this.participantAuths.auths().addNew();
          auth.setParticipant(participant);
          auth.setUserAccount(owner);
        }
        return auth;

      } else if (DELETE_COMMAND.equals(this.command)) {
        // Deleting a pair that has no authority only produces a warning.
        if (auth == null) {
          this.warn(MessageKeys.log.format(
                    MessageKeys.authDeleteNotFoundKey,
                    new Object[]{participantKey, accountKey}));
          return null;
        }

        // Removal uses the authority found by findAuth, so only the first matching entry is
        // removed.
        this.participantAuths.auths().remove(auth);
        return null;

      } else {
        throw new java.lang.IllegalArgumentException(
            "Invalid command [" + this.command + "].");
      }

    } catch (InvalidInputException keyError) {
      // Key and format errors from parsing or lookup become warnings and skip the row instead of
      // aborting the import.
      this.warn(keyError.getErrorMessage());
      return null;

    } catch (InvalidValueException formatError) {
      this.warn(formatError.getPrimaryMessage());
      return null;

    }
  }

  /**
   * Returns the first authority matching both keys. The participant is compared with Label.equals
   * and the account with equals. Candidates lacking either key are skipped.
   */
  private ParticipantAuth findAuth(Label participantKey, UserAccountId accountKey) {
    if (participantKey == null) {
      return null;
    }
    if (accountKey == null) {
      return null;
    }

    for (ParticipantAuth candidate : this.participantAuths.auths()) {
      Label pk =
          Label.labelOf(candidate.participant());
      UserAccountId op = (candidate.userAccount() == null) ? null : candidate.userAccount().getId();
      // For example, an authority whose account is unset has a null id here and is never matched.
      if (pk == null) {
        continue;
      }
      if (op == null) {
        continue;
      }

      if (!pk.equals(participantKey)) {
        continue;
      }

      if (!op.equals(accountKey)) {
        continue;
      }

      return candidate;
    }

    return null;
  }

  /**
   * Returns the first user account whose id equals the key, or null. Each account's id must be
   * non-null, since equals is called on it.
   */
  private UserAccountItem findParticipantByKey(UserAccountId participantKey) {
    for (UserAccountItem account : this.participantAuths.userAccounts()) {
      if (account.getId().equals(participantKey)) {
        return account;
      }
    }
    return null;
  }

  @Override
  protected Object convertRow(String[] values) {
    return this.importRow(values);
  }
}
