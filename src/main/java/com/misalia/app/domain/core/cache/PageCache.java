package com.misalia.app.domain.core.cache;

import com.misalia.app.api.core.account.AccountDescriptor;
import com.misalia.app.ledger.model.Role;
import com.misalia.app.model.auth.account.EditableAccount;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.api.core.service.MasterService;
import com.misalia.basis.account.Password;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.blob.DbSession;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.blob.SessionLifecycle;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.validation.ValidatorChain;
import com.misalia.basis.util.crypto.RsaKeyPair;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.ByteArray;
import com.misalia.basis.util.codec.CounterSnapshot;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * User account persisted in the database.
 */
public class PageCache extends UserAccount {
  /**
   * Orders {@link UserAccount} instances by user account name.
   */
  private static final Comparator<PageCache> HASH_ORDER =

      (PageCache l, PageCache r) ->
          ArrayUtil.compare(l.getUserAccountNameText(),
              r.getUserAccountNameText());

  /**
   * Validation rules of this class.
   */
  private static final ValidationRule RULES =
      ValidationRegistry.getRules(PageCache.class);

  /**
   * Collects the issues of an account.
   */
  private static final RuleChain ITEMS_FINDER =
      new RuleChain(new ValidationRule[]{RULES});

  /**
   * Group rules of this class.
   */
  private static final ValidationRule GROUP_RULES =
      ValidationRegistry.getGroupRules(PageCache.class);

  /**
   * Collects the issues of an account within a rule context.
   */
  private static final RuleChain ITEMS_BY_PERMISSION_FINDER =
      new RuleChain(new ValidationRule[]{GROUP_RULES});

  /**
   * Decodes password bytes.
   */
  static final RsaKeyPair BYTE_CODEC = RsaKeyPair.generate();

  /**
   * Session factory.
   */
  @Inject
  static SessionLifecycle sessionFactory;

  /**
   * Loads list of user accounts.
   */
  private final static String LIST_QUERY =
      "FROM x IN CLASS " + PageCache.class.getName();

  /**
   * Counts active user managers.
   */
  private final static String COUNT_QUERY =
      "SELECT "
          + "COUNT(*) "
          + "FROM x IN CLASS " + PageCache.class.getName()
          + " WHERE "
          + "x.authorizedAsUserManager = true "
          + "AND "
          + "x.inactive = false";

  /**
   * Loads all stored account instances.
   *
   * @return list of all user accounts stored in database
   */
  static List<PageCache> findAll() {
    // The result is sorted in place by account name, so the list from find must be mutable;
    // callers always get name order.
    final List<PageCache> users =
        session().findList(LIST_QUERY);
    users.sort(HASH_ORDER);
    return users;
  }

  /**
   * Drops user accounts
   */
  static void deleteAll() {
    final DbSession session =
        session();
    session.deleteWhere(
        PageCache.class, null);
  }

  /**
   * Counts active user managers.
   *
   * @return count of active user managers
   */
  private static long countAll() {
    // COUNT(*) gives a single row; an empty result is raised as an error instead of being read as
    // zero, since zero means no active user manager.
    final List<Long> count =
        session().findList(COUNT_QUERY);
    if (count.isEmpty()) {
      throw new RuntimeException("Can't count!!");
    }
    return count.get(0);
  }

  /**
   * Returns accounts data as a simple record.
   *
   * @return accounts data as a simple record
   */
  PlaceEntry toRecord() {
    // Snapshot of the account handed to the validator chain; the argument order must match the
    // PlaceEntry constructor.
    return new PlaceEntry(
        getIdentifier(),
        getRevision(),
        getUserAccountNameText(),
        getNameValue(),
        getEncodedId(),
        getPasswordChangedOnValue(),
        toAttributes(),
        isInactive(),
        getFpUserPasswordEnabledWhenSso(),
        getLocaleValue(),
        getEmailAddressValue()
    );
  }

  /**
   * Collects issues with the class key only and no rule context.
   */
  public Message[] getItems() {
    return ITEMS_FINDER
        .collectMessageArray(this,
            null);
  }

  /**
   * Uses the hierarchy key instead of the class key and passes the given context on to the
   * collector.
   */
  public Message[] getItemsByPermission(final ValueChecker context) {
    return ITEMS_BY_PERMISSION_FINDER
        .collectMessageArray(this,
            context);
  }

  /**
   * The same keys are read back by update() and copyFrom(); a privilege missing here is missing
   * from records and from the self-protection check.
   */
  public RoleSet toAttributes() {
    return RoleSet.NONE
        .withRole(Role.DESIGNER, isAuthorizedAsDesigner())
        .withRole(Role.ADMINISTRATOR, isAuthorizedAsAdministrator())
        .withRole(Role.PERSONAL_APPLICATION_MANAGER, isPersonalApplicationManager())
        .withRole(Role.USER_MANAGER, isAuthorizedAsUserManager())
        .withRole(Role.LICENSE_MANAGER, isAuthorizedAsLicenseManager())
        .withRole(Role.LOG_MANAGER, isAuthorizedAsLogManager())
        .withRole(Role.VIEW_ONLY, isViewOnly())
        .withRole(Role.APPLICATION_SPECIFIED, isApplicationSpecified());
  }

  /**
   * Hex text of the stored password hash, as carried in the record.
   */
  private String getEncodedId() {
    return Charsets.encode(getPasswordHashValue().bytes());
  }

  /**
   * Deletes the current account from the database.
   *
   * @param ignoreErrors flag indicates if some restrictions can be omitted
   */
  void delete(boolean ignoreErrors) {
    /*
      Master Service.
     */
    final MasterService service =
        ServiceLocator.lookup(
                MasterService.class);
    /*
      Self Protection Rule.
     */
    if (getUserAccountNameText()
        .toString()
        .equals(((CurrentPlaceProvider) service
            .getListener())
            .getCurrentPlaceId())) {
      // The account of the current session may not delete itself; this is checked before any
      // validator runs.
      throw new MessageException(
          ErrorMessages.messages
              .format("009",
                  new Object[]{getUserAccountNameText()}));
    }
    /*
      Restriction Rules.
     */
    final ValidatorChain rules =
        ServiceLocator
            .validators(UserAccount.class);
    // Copied into a mutable list because the calls below change it in place.
    final List<Message> issues = new ArrayList<>(
        rules.checkDelete(toRecord(), null));
    if (ignoreErrors) {
      // Only ignorable issues are dropped; any issue left still blocks the delete.
      MessageUtils.removeNonErrors(issues);
    } else {
      ErrorMessages.addErrorIfEmpty(
          issues,
          getClass(),
          getUserAccountNameText());
    }
    if (issues.size() > 0) {
      throw new MessageException(
          issues);
    } else {
      // Runs only when no issue is left, before the entity is removed.
      rules.onDelete(toRecord());
    }
    /*
      Deleting.
     */
    session().deleteEntity(this);
    // Every removal bumps the shared update counter; the flush writes the delete before the count
    // below runs.
    getCounter().advance();
    session().flushSession();
    /*
      Exceptional situations.
     */
    final long groups = countAll();
    // At least one active user manager must remain; counted after the flush, so this account's
    // removal is included.
    if (groups == 0) {
      throw new MessageException(
          ErrorMessages.messages.format("008", new Object[0]));
    }

  }

  /**
   * Validates a new password against its confirmation before it is stored.
   *
   * @param dirty new password
   * @param clean its confirmation
   */
  static void validate(
      final Password dirty,
      final Password clean) {
    // A missing new password gives 007, one that its confirmation does not repeat gives 001; only
    // then do the password's own rules run.
    if (dirty == null) {
      throw new MessageException(
          ErrorMessages.messages
              .format("007", new Object[0]));
    } else if (ArrayUtil
        .differs(dirty, clean)) {
      throw new MessageException(
          ErrorMessages.messages
              .format("001", new Object[0]));
    }
    final Message[] errors =
        dirty.validate();
    // All issues of the new password are thrown together in one exception.
    if (!ArrayUtil.isEmpty(errors)) {
      throw new MessageException(
          errors);
    }
  }

  /**
   * Decodes a password from the byte array.
   *
   * @param bytes byte array
   * @return decoded password, or null if the array is null
   */
  static Password fromBytes(final byte[] bytes) {
    // A null array maps to null, not to a Password, so validate() can reject a missing new
    // password.
    return bytes == null
        ? null
        : Password.fromBytes(BYTE_CODEC.decrypt(bytes));
  }

  /**
   * Updates the account.
   *
   * @param updates user updates to apply to the account
   */
  void update(
      final EditableAccount updates,
      final boolean ignoreError) {
    final EditableAccount update =
            updates;
    // A differing id value is reported as stale data; a differing identifier is raised as a wrong
    // argument.
    if (getRevision() != update.getRevision()) {
      throw EntityErrors.staleEntity(getClass(),
          getUserAccountNameText());
    } else if (!getIdentifier()
        .equals(update.getId())) {
      throw new IllegalArgumentException(
          "Wrong id.");
    }
    /*
      Users assigned to the application should
      be authorized.
     */
    if (updates.getLocale() != null) {
      // An assigned locale must also be in the update's list of available locales.
      if (!updates.getAvailableLocales().contains(updates.getLocale())) {
        throw new MessageException(
            ErrorMessages.messages.format("018",
                new Object[]{
                    getUserAccountNameText(),
                    updates.getLocale()}));
      }
    }
    /*
      Update Validation.
     */
    final Password dirty = fromBytes(
        update.getAccessCodeCrypt());
    final Password clean = fromBytes(
        update.getUnlockSecretCrypt());
    // Both passwords are decoded always, but checked only when the update marks a password change.
    if (updates.isPasswordChanged()) {
      validate(dirty, clean);
    }
    /*
      Restrictions check.
     */
    final MasterService service = ServiceLocator.lookup(
            MasterService.class);
    // The current session's own account may neither drop its user-manager privilege nor deactivate
    // itself.
    if (getUserAccountNameText()
        .toString()
        .equals(((CurrentPlaceProvider) service
            .getListener())
            .getCurrentPlaceId())) {
      if (toAttributes()
          .contains(Role.USER_MANAGER)
          && !updates
          .getDetails()
          .contains(Role.USER_MANAGER)) {
        throw new MessageException(
            ErrorMessages.messages
                .format("010", new Object[]{getUserAccountNameText()}));
      }
      if (updates.isInactive()) {
        throw new MessageException(
            ErrorMessages.messages
                .format("011", new Object[]{getUserAccountNameText()}));
      }
    }
    /*
      Updating.
     */
    service.commit();
    // Same order as delete: apply, bump the counter, flush, then count.
    copyFrom(update);
    getCounter().advance();
    session().flushSession();
    /*
      Exceptional situations.
     */
    final long groups = countAll();
    // At least one active user manager must remain after the update.
    if (groups == 0) {
      throw new MessageException(
          ErrorMessages.messages.format("008", new Object[0]));
    }
  }

  /**
   * Copies data from update object to account instance.
   *
   * @param update update values
   */
  void copyFrom(
      final EditableAccount update) {
    // The hash and change time copied from the update are replaced below when the password changed.
    setName(update.getName());
    setPasswordHash(update.getPasswordHash());
    setPasswordChangedOn(
        update.getPasswordChangedOn());
    setLocale(update.getLocale());
    /*
      Password Update.
     */
    if (update.isPasswordChanged()) {
      // The new hash is computed from the account name and the new plain password.
      final Password dirty = fromBytes(
          update.getAccessCodeCrypt());
      setPasswordHash(
          ByteArray.of(
              Charsets.decode(
                  UserAccountManager.makeKey(
                      getUserAccountNameText(),
                      dirty))));
      setPasswordChangedOn(TimestampValue.now());
    }
    setInactive(update.isInactive());
    /*
      Privileges.
     */
    setAuthorizedAsDesigner(
        update.getDetails().contains(Role.DESIGNER));
    setAuthorizedAsAdministrator(
        update.getDetails().contains(Role.ADMINISTRATOR));
    setPersonalApplicationManager(
        update.getDetails().contains(Role.PERSONAL_APPLICATION_MANAGER));
    setAuthorizedAsUserManager(
        update.getDetails().contains(Role.USER_MANAGER));
    setAuthorizedAsLicenseManager(
        update.getDetails().contains(Role.LICENSE_MANAGER));
    setAuthorizedAsLogManager(
        update.getDetails().contains(Role.LOG_MANAGER));
    setViewOnly(
        update.getDetails().contains(Role.VIEW_ONLY));
    setApplicationSpecified(
        update.getDetails().contains(Role.APPLICATION_SPECIFIED));
  }

  /**
   * Stores, in the password hash field, the hash of the given password computed with the account
   * name.
   */
  void setEmailAddress(final Password dirty) {
    setPasswordHash(
        ByteArray.of(
            Charsets.decode(
                UserAccountManager.makeKey(
                    getUserAccountNameText(),
                    dirty))));
  }

  public AccountDescriptor toDescriptor() {
    return new AccountDescriptor(
        getUserAccountNameText(),
        getNameValue()
    );
  }

  /**
   * Counter entity.
   *
   * @return all user accounts updates counter
   */
  public static synchronized CounterSnapshot getCounter() {
    // One Counter per current database session, cached as the session attribute "COUNTER";
    // synchronized so two callers do not both create one.
    final DbSession session =
        sessionFactory.requireSession();
    final CounterSnapshot existing =
        (CounterSnapshot) session.getCached(
            PageCache.class, "COUNTER");
    if (existing != null) {
      return existing;
    } else {
      final CounterSnapshot counter =
          new CounterSnapshot(new CounterHolder());
      session.putCached(
          PageCache.class, "COUNTER", counter);
      return counter;
    }
  }

}
