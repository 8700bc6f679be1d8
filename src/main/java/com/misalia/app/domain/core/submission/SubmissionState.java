package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.api.model.config.Configuration;
import com.misalia.app.api.model.service.AuthorityRule;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.LayerSource;
import com.misalia.app.api.model.service.ExecutorInfo;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.submission.ItemState;
import com.misalia.app.api.model.submission.PackageAuthority;
import com.misalia.app.api.model.submission.StatusCode;
import com.misalia.app.api.model.submission.SubmissionRecord;
import com.misalia.app.api.model.submission.Location;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.api.core.workflow.SubmissionStatus;
import com.misalia.basis.message.Outcome;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.codec.PairPredicate;
import com.misalia.basis.util.codec.ProgramConsistencyException;
import com.misalia.basis.util.logging.Logger;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of a submission: its actions, the role of each item and the current location.
 */
final class SubmissionState {

  /**
   * The owner class and the logger.
   */
  private static final Class ownerClass = SubmissionState.class;
  private static final Logger logger = new Logger(ownerClass);

  /**
   * Returns true for items active in the submission.
   * 
   */
  static final PairPredicate<SubmissionState, Criteria> activePredicate =
      new ActiveSubmissionPredicate();

  /**
   * Returns true for items that may submit.
   * 
   */
  static final PairPredicate<SubmissionState, Criteria> editPredicate =
      new CanEditPredicate();

  /**
   * Returns true if the passed item has a forward action.
   * 
   */
  static final PairPredicate<SubmissionState, Criteria> hasOwnerPredicate =
      new HasOwnerPredicate();

  /**
   * Returns true if the passed item has the next editor role.
   * 
   */
  static final PairPredicate<SubmissionState, Criteria> isOwnerPredicate =
      new IsOwnerPredicate();

  /**
   * Returns true if the passed item has the delegate role.
   * 
   */
  static final PairPredicate<SubmissionState, Criteria> isDelegatePredicate =
      new IsDelegatePredicate();

  /**
   * Returns true if the passed item is at the current location.
   * 
   */
  static final PairPredicate<SubmissionState, Criteria> isReviewerPredicate =
      new IsReviewerPredicate();

  /**
   * The predicate for contribute actions.
   * 
   */
  static final PairPredicate<SubmissionState, Criteria> isApproverPredicate =
      new CanSubmitFilter();

  /**
   * The predicate for approve actions.
   */
  private static final PairPredicate<SubmissionState, Criteria> isSubmitterPredicate =
      new CanViewFilter();

  /**
   * Item predicates by action type.
   * 
   */
  private static final Map<Page, PairPredicate<SubmissionState, Criteria>> predicatesByActionType;

  static {
    Map<Page, PairPredicate<SubmissionState, Criteria>> predicatesTypeMap =
        new EnumMap<Page, PairPredicate<SubmissionState, Criteria>>(Page.class);
    // SUBMIT is mapped to null so isActionAllowed returns false for it instead of testing a
    // predicate.
    predicatesTypeMap.put(Page.SUBMIT, null);
    predicatesTypeMap.put(Page.RESUBMIT, SubmissionState.editPredicate);
    predicatesTypeMap.put(Page.FORWARD, SubmissionState.isOwnerPredicate);
    predicatesTypeMap.put(Page.DELEGATE, SubmissionState.isDelegatePredicate);
    predicatesTypeMap.put(Page.REVIEW, SubmissionState.isReviewerPredicate);
    predicatesTypeMap.put(Page.CONTRIBUTE, SubmissionState.isApproverPredicate);
    predicatesTypeMap.put(Page.APPROVE, SubmissionState.isSubmitterPredicate);
    // The field is assigned only once the map is filled, so readers never see a partly built map.
    predicatesByActionType = predicatesTypeMap;
  }

  /**
   * The kind under which this state reads an action kind that Submission stores and its callers
   * ask for (Submission.actionsFor, canPerform): each of Submission's actions is checked by the
   * validator that this state keys by the other kind (RETURN by getOwnerResult: FORWARD, REVISE
   * by getApproverResult: APPROVE, FORWARD by checkSubmit: RESUBMIT, WITHDRAW by checkSelected:
   * REVIEW, RECORD by checkAllowed: CONTRIBUTE); SUBMIT and DELEGATE keep their names.
   */
  static Page kindOf(final Page stored) {
    switch (stored) {
    case FORWARD:
      return Page.RESUBMIT;
    case RETURN:
      return Page.FORWARD;
    case REVISE:
      return Page.APPROVE;
    case WITHDRAW:
      return Page.REVIEW;
    case RECORD:
      return Page.CONTRIBUTE;
    default:
      return stored;
    }
  }

  /**
   * Returns the submission state or <code>null</code> if none.
   * 
   * @param submission
   *          the submission
   * @return the state of the submission
   */
  static SubmissionState fromSubmission(final Submission submission) {
    // Null-safe: with no submission there is no state to return.
    if (submission == null) {
      return null;
    }
    return submission.getContext();
  }

  /**
   * Returns the current location of the passed state, or a location of the item if there is no
   * state.
   * 
   * @param item
   *          the {@linkplain Criteria}
   * @param submissionState
   *          the submissionState
   * @return the current location
   */
  static Location getCurrentView(
      final Criteria item, final SubmissionState submissionState) {

    // With no state, the item itself is reported at its own location with the NONE role.
    if (submissionState != null) {
      return submissionState.getCurrentLocation();
    }
    return new Location(item, ItemState.NONE);
  }

  /**
   * Gets the submission status. Null-safe provider for state
   * 
   * @param ctx
   *          the ctx
   * @return the state
   */
  static final SubmissionStatus getState(final SubmissionState ctx) {
    if (ctx == null) {
      // NONE is returned rather than null so callers can compare the result directly.
      return SubmissionStatus.NONE;
    }
    return ctx.getSubmissionType();
  }

  /**
   * Returns the form configuration or null if none.
   * 
   * @param ctx
   *          the context
   * @return the form configuration
   */
  static final Configuration configOf(final SubmissionState ctx) {
    if (ctx == null) {
      return null;
    }
    return ctx.getSubmissionConfig();
  }

  /**
   * Returns the submission bounds or <code>null</code> if there is no context.
   * 
   * @param ctx
   *          the context
   * @return the submission bounds
   */
  final static TimestampValue boundsOf(final SubmissionState ctx) {
    if (ctx == null) {
      return null;
    }
    return ctx.getFormDefinition();
  }

  /**
   * Returns who acted last on the submission, or <code>null</code> if there is no state.
   *
   * @param ctx
   *          the context
   * @return the executor of the latest action
   */
  static ExecutorInfo executorOf(final SubmissionState ctx) {
    if (ctx == null) {
      return null;
    }
    return new ExecutorInfo(ctx.getLastAction().context, null);
  }

  /**
   * Returns when the submission was last acted on, or <code>null</code> if there is no state.
   *
   * @param ctx
   *          the context
   * @return the time of the latest action
   */
  static TimestampValue timeOf(final SubmissionState ctx) {
    if (ctx == null) {
      return null;
    }
    return ctx.getLastAction().submissionTime;
  }

  /**
   * Returns the role of the item in the submission.
   * 
   * @param ctx
   *          the context
   * @param item
   *          the item
   * @return the item role or <code>null</code>
   */
  static ItemState getItemState(final SubmissionState ctx, final Criteria item) {
    // Null is returned both when there is no context and when the item has no role.
    if (ctx == null) {
      return null;
    }
    return ctx.getItemRole(item);
  }

  /**
   * Returns a <code>BitSet</code> index one bit for each submission in the given list matching the
   * item using the passed predicate.
   * 
   * @param pred
   *          predicate used for filter
   * @param ctxList
   *          the curren list
   * @param item
   *          the item
   * @return the indexesMatching
   */
  static BitSet
      indexesMatching(
      final PairPredicate<SubmissionState, Criteria> pred,
      final List<SubmissionState> ctxList, final Criteria item) {

    // Bit i stands for position i in ctxList. For example, three states where only the second
    // matches give {1}.
    BitSet result = new BitSet(ctxList.size());

    int i = 0;
    for (SubmissionState ctx : ctxList) {
      if (pred.test(ctx, item)) {
        result.set(i);
      }
      // The counter moves on for every state, matched or not, so the bits stay aligned with list
      // positions.
      i++;
    }
    return result;
  }


  /**
   * The actions array is stored as passed. Its first entry must be SUBMIT, and its last entry
   * decides the current location.
   */
  SubmissionState(
      final Source key, final BusinessProcess config,
      final PackageAuthority bounds, final ParticipantId root, final SubmissionStatus state,
      final SubmissionParams[] actions, final LayerSource resolver,
      final AuthorityRule roleService) {

    this.submissionId = key;
    this.submissionConfig = config;
    this.formDefinition = bounds;
    this.submitterKey = root;
    this.submissionType = state;
    this.actions = actions;
    this.resolver = resolver;
    this.locationService = roleService;
    this.record = new SubmissionRecord(key, state, actions.length);
  }

  /**
   * Current process status.
   * 
   * @return the status
   */
  private ProcessStatus currentProcessStatus() {
    return this.submissionConfig.getStatus();
  }

  /**
   * Gets the attribute <code>isEnded</code>.
   * <p>
   * Value is <code>true</code> if the process is no longer running.
   * </p>
   * 
   * @return the attribute isEnded
   */
  public boolean isEnded() {
    // Only a started process runs (BusinessProcess: START, then FINISH); any other status
    // counts as ended, and every check then reports "002".
    return this.currentProcessStatus() != ProcessStatus.STARTED;
  }

  /**
   * Gets the submission Type of this <code>SubmissionState</code>.
   * <p>
   * A pending submission whose current location is a delegated item is reported as delegated.
   * </p>
   * 
   * @return the submissionType
   */
  public SubmissionStatus getSubmissionType() {
    // A pending submission is reported as DELEGATED when the item at the current location holds a
    // DELEGATE action. This may build and cache the location.
    if (this.submissionType == SubmissionStatus.PENDING) {
      if (this.isOwner(this.getCurrentLocation().getCriteria())) {
        return SubmissionStatus.DELEGATED;
      }
      return SubmissionStatus.PENDING;
    }
    return this.submissionType;
  }

  /**
   * Gets the attribute <code>isNotPending</code>.
   * 
   * @return the attribute isNotPending
   */
  public boolean isNotPending() {
    return !this.isPending();
  }

  /**
   * Gets the attribute <code>isPending</code>.
   * 
   * @return the attribute isPending
   */
  public boolean isPending() {
    // Tests the stored status directly, so a submission that getSubmissionType reports as
    // DELEGATED still counts as pending here.
    return this.submissionType == SubmissionStatus.PENDING;
  }

  /**
   * Determines if the given item is editable for form data entry for this
   * <code>SubmissionState</code>.
   * 
   * @param root
   *          {@linkplain ParticipantId} to test
   * 
   * @return <code>true</code> if this object id is editable
   */
  boolean isEditableItem(final ParticipantId root) {
    return this.formDefinition.getEditors().contains(root);
  }

  /**
   * An action type with no predicate is never allowed; a missing entry also gives null from get.
   */
  boolean isActionAllowed(final Criteria roleKey, final Page action) {
    PairPredicate<SubmissionState, Criteria> pred =
        SubmissionState.predicatesByActionType.get(kindOf(action));

    return (pred != null) && pred.test(this, roleKey);
  }

  /**
   * Checks if a given item is an active target for this <code>SubmissionState</code>.
   * <p>
   * The submitter and items with an active role or action are active.
   * </p>
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return <code>true</code> if this item is active for this state
   */
  boolean isActive(final Criteria item) {
    // The submitter is always active, compared by owner, whatever its role.
    if (this.submitterKey.equals(item.getOwner())) {
      return true;
    }

    ItemState role = this.getItemRole(item);
    if (ItemState.NEXT_EDITOR.equals(role)) {
      return true;
    }
    if (ItemState.REVIEWER.equals(role)) {
      return true;
    }

    // Otherwise an item is active only if its owner holds a FORWARD, REVIEW or APPROVE action.
    return (this.isDelegateItem(item.getOwner())) ||
        this.isReviewerItem(item.getOwner()) ||
        this.isApproverItem(item.getOwner());
  }

  /**
   * Returns <code>true</code> if this item has a forward action in this
   * <code>SubmissionState</code>.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return true if the passed item has a forward action
   */
  final boolean isOwnerOf(final Criteria item) {
    // Tests for a FORWARD action by the item's owner.
    return isDelegateItem(item.getOwner());
  }

  /**
   * Determines if the passed root has a forward action.
   * 
   * @param root
   *          the root
   * @return true if the root has a forward action
   */
  private boolean isDelegateItem(
      final ParticipantId root) {
    return this.hasAction(Page.FORWARD, root);
  }

  /**
   * Returns <code>true</code> if this item has a delegate action in this
   * <code>SubmissionState</code>.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return true if the passed item has a delegate action
   */
  boolean isOwner(final Criteria item) {
    // Tests for a DELEGATE action by the item's owner.
    return this.isOwnerItem(item.getOwner());
  }

  /**
   * Determines if the passed root has a delegate action.
   * 
   * @param root
   *          the root
   * @return true if the root has a delegate action
   */
  private boolean isOwnerItem(final ParticipantId root) {
    return this.hasAction(Page.DELEGATE, root);
  }

  /**
   * Returns <code>true</code> if this item has an approve action.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return true if the passed item has an approve action
   */
  private boolean isApproverOf(final Criteria item) {
    return this.isApproverItem(item.getOwner());
  }

  /**
   * Determines if the passed root has an approve action.
   * 
   * @param root
   *          the root
   * @return true if the root has an approve action
   */
  private boolean isApproverItem(final ParticipantId root) {
    return this.hasAction(Page.APPROVE, root);
  }

  /**
   * Determines if the passed root has a review action.
   * 
   * @param root
   *          the root
   * @return true if the root has a review action
   */
  private boolean isReviewerItem(final ParticipantId root) {
    return this.hasAction(Page.REVIEW, root);
  }

  /**
   * Return true if this root has the delegate role for this <code>Submission State</code>.
   * 
   * @param root
   *          {@linkplain Criteria} to test
   * @return true if item is a <code>Submission State</code> delegate.
   */
  boolean isDelegate(final Criteria root) {
    // Valid only while the process runs and the item's cached role is DELEGATE.
    return this.getDelegateResult(root).isSuccess();
  }

  /**
   * Describes the result for a delegate {@linkplain Page}.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return the result
   */
  Outcome getDelegateResult(final Criteria item) {
    return this.checkItemState(item, Page.DELEGATE, ItemState.DELEGATE);
  }

  /**
   * Return true if this item has the next editor role for this <code>Submission State</code>.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return true if item is the next editor.
   */
  boolean isReviewer(final Criteria item) {
    // Valid only while the process runs and the item's role is NEXT_EDITOR.
    return this.getOwnerResult(item).isSuccess();
  }

  /**
   * Describes if this item may act as approver for this <code>SubmissionState</code>.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * 
   * @return <code>true</code> if the item passes the approver check
   */
  final boolean isFinal(final Criteria item) {
    // Also requires the NEXT_EDITOR role; only the action named in a failure message differs.
    return this.getApproverResult(item).isSuccess();
  }

  /**
   * Describes the result for a forward {@linkplain Page}.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return the result
   */
  Outcome getOwnerResult(final Criteria item) {
    return this.checkItemState(item, Page.FORWARD, ItemState.NEXT_EDITOR);
  }

  /**
   * Describes the result for an approve {@linkplain Page}.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return the result
   */
  Outcome getApproverResult(final Criteria item) {
    // Same role as getOwnerResult; the Page argument only changes the failure message.
    return this.checkItemState(item, Page.APPROVE, ItemState.NEXT_EDITOR);
  }

  /**
   * Returns <code>true</code> if the item is at the current location.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return <code>true</code> if the item passes the check
   */
  boolean isApprover(final Criteria item) {
    return this.checkSelected(item).isSuccess();
  }

  /**
   * Describes whether the item is at the current location of a pending or delegated
   * <code>SubmissionState</code>.
   * 
   * @param item
   *          {@linkplain Criteria} formBean to test
   * @return Outcome to describe the allowed actions.
   */
  Outcome checkSelected(final Criteria item) {

    // The ended check comes first, so an ended submission reports "002" whatever the item.
    if (this.isEnded()) {
      return Outcome.createNegative(MessageCatalog.catalog, "002");
    }

    // Compared by reference, so the item must be the very instance that the location holds.
    if (this.getCurrentLocation().getCriteria() != item) {
      return Outcome.createNegative(MessageCatalog.catalog, "034", this.getCurrentLocation().getCriteria(), item);
    }

    // getSubmissionType may turn PENDING into DELEGATED, and both states are accepted.
    SubmissionStatus status = this.getSubmissionType();
    if ((status == SubmissionStatus.PENDING) ||
        (status == SubmissionStatus.DELEGATED)) {
      return Outcome.success;
    }
    return Outcome.createNegative(MessageCatalog.catalog, "027", status, Page.RESUBMIT);
  }

  /**
   * Return <em>true</em> if the item may submit this <code>SubmissionState</code>.
   * 
   * @param item
   *          {@linkplain Criteria} not null
   * @return <em>true</em> if the item may submit
   */
  boolean isSubmitter(final Criteria item) {
    return this.checkSubmit(item).isSuccess();
  }

  /**
   * Describes if a root is allowed to submit this item.
   * 
   * @param item
   *          {@linkplain Criteria}
   * 
   * @return the description.
   */
  Outcome checkSubmit(final Criteria item) {
    // The order of these checks decides which message is reported when several conditions fail.
    if (this.isEnded()) {
      return Outcome.createNegative(MessageCatalog.catalog, "002");
    }

    if (!this.isDataReady(item)) {
      return Outcome.createNegative(MessageCatalog.catalog, "026", this.getSubmitterItem(), item);
    }

    // Uses getSubmissionType, so a pending submission reported as DELEGATED fails here with "027".
    if (this.getSubmissionType() != SubmissionStatus.PENDING) {
      return Outcome.createNegative(MessageCatalog.catalog, "027", this.getSubmissionType(), Page.RESUBMIT);
    }

    // Submission is blocked only when a DELEGATE action is unanswered and the policy is also
    // locked.
    if (this.hasPendingDelegate() &&
        this.submissionConfig.getPolicy().isLocked()) {
      return Outcome.createNegative(MessageCatalog.catalog, "038", this.getCurrentLocation());
    }

    return Outcome.success;
  }

  /**
   * Checks if the passed item is the submitter or one of its assigned delegates.
   * 
   * @param item
   *          {@linkplain Criteria}
   * @return <code>true</code> if item is ready to submit
   */
  private boolean isDataReady(final Criteria item) {
    // The submitter's owner always qualifies. Any other owner must be both a listed delegate and
    // an assignee of the submitter.
    if (ObjectUtil.equal(this.getSubmitterItem().
        getOwner(), item.getOwner())) {
      return true;
    }

    return this.formDefinition.getDelegates().contains(item.getOwner())
        &&
        this.formDefinition.getAssignees
            (this.getSubmitterItem().getOwner()).contains(item.getOwner());
  }

  /**
   * Checks the item state.
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @param actionType
   *          the <code>Page</code> reported on failure
   * @param role
   *          the expected role
   * @return the result of the check
   */
  private Outcome checkItemState(
      final Criteria item, final Page actionType, final ItemState role) {

    if (this.isEnded()) {
      return Outcome.createNegative(MessageCatalog.catalog, "002");
    }

    ItemState itemRole = this.getItemRole(item);
    // When the item has no role, the submission status is reported in its place.
    if (itemRole != role) {
      if (itemRole == null) {
        return Outcome.createNegative(MessageCatalog.catalog, "027", this.getSubmissionType(), actionType);
      }
      return Outcome.createNegative(MessageCatalog.catalog, "027", itemRole, actionType);
    }
    return Outcome.success;
  }

  /**
   * Predicate describes if an item is allowed to submit a value for
   * <code>SubmissionState</code>
   * .
   * <p>
   * The item forBean is allowed to submit an action only for active submissions.
   * </p>
   * 
   * @param item
   *          the {@linkplain Criteria} formBean to test
   * @return <code>true</code> if the item may submit an action
   */
  public boolean isSubmittable(final Criteria item) {
    return this.checkAllowed(item).isSuccess();
  }

  /**
   * Describes if a <code>Criteria</code> is allowed to submit a value for an active
   * <code>SubmissionState</code>.
   * <p>
   * A specific status is returned for for error message.
   * </p>
   * 
   * @param item
   *          the {@linkplain Criteria} formBean to test
   * @return the result of the check
   */
  public Outcome checkAllowed(
      final Criteria item) {

    if (this.isEnded()) {
      return Outcome.createNegative(MessageCatalog.catalog, "002");
    }

    // Compared by reference with the item the resolver returns for the submitter, not by owner as
    // in isActive.
    if (this.getSubmitterItem() == item) {
      return Outcome.success;
    }

    if (this.isOwnerOf(item)) {
      return Outcome.success;
    }

    if (this.isApproverOf(item)) {
      return Outcome.success;
    }

    // The role is used only for the message; CONTRIBUTE is always named as the refused action.
    ItemState role = this.getItemRole(item);
    Page actionType = Page.CONTRIBUTE;
    if (role == null) {
      return Outcome.createNegative(MessageCatalog.catalog, "027", this.getSubmissionType(), actionType);
    } else {
      return Outcome.createNegative(MessageCatalog.catalog, "027", role, actionType);
    }
  }

  /**
   * Finds the item role for this <code>Entity</code> or <code>null</code> if not found.
   * <p>
   * The role is computed once per item and cached.
   * </p>
   * 
   * @param item
   *          {@linkplain Criteria} to test
   * @return the item role
   */
  public ItemState getItemRole(final Criteria item) {
    // containsKey is needed because null roles are cached too; get alone cannot tell a cached null
    // from a missing entry. The cache is never cleared.
    if (this.stateCache.containsKey(item)) {
      return this.stateCache.get(item);
    }
    ItemState role = this.computeItemRole(item);
    this.stateCache.put(item, role);
    return role;
  }

  /**
   * Computes the item role.
   * 
   * @param item
   *          the item
   * @return the item role or <code>null</code>
   */
  private ItemState computeItemRole(final Criteria item) {

    // only reviewers have a role when not pending
    if (this.isNotPending()) {
      // When not pending, REVIEW is the only action that gives a role.
      if (this.isReviewerItem(item.getOwner())) {
        return ItemState.REVIEWER;
      } else {
        return null;
      }
    }

    // owner item
    if (this.isOwnerItem(item.getOwner())) {
      // This is checked before the approve and forward actions, so an owner holding several
      // actions gets OWNER.
      return ItemState.OWNER;
    }

    // approver
    if (this.isApproverItem(item.getOwner())) {
      return ItemState.APPROVER;
    }

    // delegate item
    if (this.isDelegateItem(item.getOwner())) {
      return ItemState.DELEGATE;
    }

    // current next to edit
    List<ParticipantId> items = this.getEditableItems();
    // With no editable assignees, an item without an action has no role.
    if (items.isEmpty()) {
      return null;
    }

    // The first editable assignee is NEXT_EDITOR and later ones are EDITOR. For example, assignees
    // [A, B, C] with B approving give A as next editor and C as an editor.
    ParticipantId root = items.get(0);
    if (ObjectUtil.equal(root, item.getOwner())) {
      return ItemState.NEXT_EDITOR;
    }

    // other editable item
    for (ParticipantId id : items) {
      if (ObjectUtil.equal(id, item.getOwner())) {
        return ItemState.EDITOR;
      }
    }

    // not allowed
    return null;
  }

  /**
   * Returns first available item.
   * 
   * @return the next item or <code>null</code> if there is none.
   */
  ParticipantId getFirstItem() {
    return CollectionUtils.firstOrNull(this.getItems());
  }

  /**
   * Computes the list of items by assigners.
   * 
   * @return the items by assigners
   */
  List<ParticipantId> getItems() {
    // Skips FORWARD and APPROVE holders, whereas getEditableItems skips DELEGATE and APPROVE
    // holders, so the two lists can differ. Assignee order is kept.
    if (this.isNotPending()) {
      return Collections.emptyList();
    }

    List<ParticipantId> result = new ArrayList<ParticipantId>();
    for (ParticipantId id : this.formDefinition.getAssignees(this.submitterKey)) {

      // skip forwarded items
      if (this.isDelegateItem(id)) {
        continue;
      }

      // skip approver items
      if (this.isApproverItem(id)) {
        continue;
      }

      result.add(id);
    }
    return Collections.unmodifiableList(result);
  }

  /**
   * Computes the editable items.
   * 
   * @return editable items
   */
  List<ParticipantId> getEditableItems() {
    // Empty when not pending, so computeItemRole never reaches this list in that case.
    if (this.isNotPending()) {
      return Collections.emptyList();
    }

    List<ParticipantId> result = new ArrayList<ParticipantId>();
    for (ParticipantId item : this.formDefinition.getAssignees(this.submitterKey)) {

      // skip owner items
      if (this.isOwnerItem(item)) {
        continue;
      }

      // skip approver items
      if (this.isApproverItem(item)) {
        continue;
      }

      result.add(item);
    }
    return Collections.unmodifiableList(result);
  }

  /**
   * Returns if item i1 appears before item i2 in the list of assigners.
   * 
   * @param obj1
   *          reference
   * 
   * @param obj2
   *          reference
   */
  boolean isBefore(final ParticipantId obj1, final ParticipantId obj2) {
    List<ParticipantId> list = this.formDefinition.getAssignees(this.submitterKey);
    int i1 = list.indexOf(obj1);
    int i2 = list.indexOf(obj2);

    // If either owner is not an assignee the result is false. Equal owners also give false.
    if ((i1 < 0) || (i2 < 0)) {
      return false;
    }
    return i1 < i2;
  }

  /**
   * Finds an action for the passed root.
   * 
   * @param type
   *          the <code>Page</code> to look for
   * @param rootKey
   *          {@linkplain ParticipantId} to use
   * @return <code>true</code> if there is an action of the given type for the root in this
   *         <code>SubmissionState</code>.
   */
  private boolean hasAction(final Page type, final ParticipantId rootKey) {
    // A linear scan matching both owner and action type; an empty actions array gives false.
    for (SubmissionParams action : this.actions) {
      if (action.submissionId.equals(rootKey) && (action.mode == type)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks if this submission has any active delegates.
   * 
   * @return <em>true</em> if there is at least one delegate with no answer.
   */
  private boolean hasPendingDelegate() {
    for (SubmissionParams action : this.actions) {
      // A DELEGATE action without notify counts as unanswered.
      if (!action.notify && (action.mode == Page.DELEGATE)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Construct the current state of this submission.
   * 
   * @return State of this submission
   */
  Location getCurrentLocation() {
    // Built on first use and then kept for the life of this object.
    if (this.currentLocation == null) {
      this.currentLocation = this.buildLocation();
    }
    return this.currentLocation;
  }

  /**
   * Return the current location.
   * 
   * @return the location
   */
  private Location buildLocation() {

    // we return the latest action here
    SubmissionParams action = this.getLastAction();
    // The latest action decides the location. FORWARD gives its actor as DELEGATE, RESUBMIT the
    // submitter as SUBMITTER, and REVIEW the submitter as REVIEWER.
    if (action.mode == Page.FORWARD) {
      return new Location(this.getItemFor(action), ItemState.DELEGATE);
    }
    if (action.mode == Page.RESUBMIT) {
      return new Location(this.getSubmitterItem(), ItemState.SUBMITTER);
    }
    if (action.mode == Page.REVIEW) {
      return new Location(this.getSubmitterItem(), ItemState.REVIEWER);
    }

    // normal case from here
    if (this.isNotPending()) {
      // Any other latest action on a submission that is not pending has no defined location.
      throw new ProgramConsistencyException
          (ownerClass, "location()", null,
              "SubmissionActionType [" + action.mode + "] not expected!");
    }

    // return next item
    ParticipantId nextItem = this.getFirstItem();
    // The first remaining assignee without a forward or approve action is next to edit.
    if (nextItem != null) {
      return new Location(this.resolver.findByOwner(nextItem), ItemState.NEXT_EDITOR);
    }

    // no next item: location of the last action
    if (action.mode == Page.SUBMIT) {
      // With no one left to edit, a lone SUBMIT places its actor as SUBMITTED; any other latest
      // action places its actor as OWNER.
      return new Location(this.getItemFor(action), ItemState.SUBMITTED);
    }
    return new Location(this.getItemFor(action), ItemState.OWNER);
  }

  /**
   * Gets the last submission action.
   * 
   * @return the last action
   */
  private SubmissionParams getLastAction() {
    // Every state must hold at least one action, otherwise no location can be built.
    if (this.actions.length == 0) {
      throw new IllegalStateException
          ("No action found. There should be at least one (SUBMIT action) Submission Id:" + this.submissionId);
    }

    // The last array element is treated as the latest action.
    return this.actions[this.actions.length - 1];
  }

  /**
   * Gets the form configuration for this submission.
   * 
   * @return the form the attribute config
   */
  public Configuration getSubmissionConfig() {
    // Looked up again on every call, and throws under the same conditions as getFirstAction.
    return this.locationService.configFor(this.getFirstAction().context);
  }

  /**
   * Gets the bounds of the first action of this submission.
   * 
   * @return the bounds
   */
  public TimestampValue getFormDefinition() {
    // Taken from the first action, so it throws IllegalStateException under the same conditions as
    // getFirstAction.
    return this.getFirstAction().submissionTime;
  }

  /**
   * Gets the first action of this <code>SubmissionState</code>.
   * 
   * @return the first SubmissionAction
   */
  public SubmissionParams getFirstAction() {
    if (this.actions.length == 0) {
      throw new IllegalStateException
          ("No action found. There should be at least one (SUBMIT action) Submission Id:" + this.submissionId);
    }
    SubmissionParams result = this.actions[0];
    // The first action must be SUBMIT; anything else makes the state unusable.
    if (result.mode != Page.SUBMIT) {
      throw new IllegalStateException
          ("First action must be SUBMIT. Submission Id:" + this.submissionId);
    }
    return result;
  }

  /**
   * Gets the submission item.
   * 
   * @param info
   *          {@linkplain SubmissionParams}
   * @return submission <code>Criteria</code>
   */
  private Criteria getItemFor(final SubmissionParams info) {
    // Resolved on every call; the result is not cached.
    return this.resolver.findByOwner(info.submissionId);
  }

  /**
   * Gets the submitter item.
   * 
   * @return submitter <code>Criteria</code>
   */
  private Criteria getSubmitterItem() {
    return this.resolver.findByOwner(this.submitterKey);
  }

  /** The submission id. */
  final Source submissionId;

  /** The Submission config. */
  final BusinessProcess submissionConfig;

  /** The Form definition. */
  final PackageAuthority formDefinition;

  /** The submitter. */
  final ParticipantId submitterKey;

  /** The state. */
  final SubmissionStatus submissionType;

  /** The actions of this <code>SubmissionState</code>. */
  final SubmissionParams[] actions;

  /** The item resolver. */
  private final LayerSource resolver;

  /** The locationService. */
  private final AuthorityRule locationService;

  /** The record of the submission as the workspace lists it. */
  final SubmissionRecord record;

  // The workspace's view of the state: what a viewer may do with the submission.

  /** The viewer may submit or forward the submission. */
  static final PairPredicate<SubmissionState, Criteria> STARTABLE =
      (state, viewer) -> state.canStart(viewer);

  /** The viewer may send the submission back for revision. */
  static final PairPredicate<SubmissionState, Criteria> TERMINABLE =
      (state, viewer) -> state.canTerminate(viewer);

  /** The viewer may return the submission. */
  static final PairPredicate<SubmissionState, Criteria> RETURNABLE =
      (state, viewer) -> state.canReturn(viewer);

  /** The viewer may withdraw the submission. */
  static final PairPredicate<SubmissionState, Criteria> CANCELABLE =
      (state, viewer) -> state.canCancel(viewer);

  /** The viewer may edit the submission. */
  static final PairPredicate<SubmissionState, Criteria> EDITABLE =
      (state, viewer) -> state.canEdit(viewer);

  /** Every state. */
  static final PairPredicate<SubmissionState, Criteria> ALL =
      (state, viewer) -> true;

  /**
   * Counts the states that the predicate holds for with the viewer.
   */
  static int count(final PairPredicate<SubmissionState, Criteria> predicate,
      final List<SubmissionState> states, final Criteria viewer) {
    int count = 0;
    for (SubmissionState state : states) {
      if (predicate.test(state, viewer)) {
        count++;
      }
    }
    return count;
  }

  /** The submit (forward) check of Submission's FORWARD action. */
  boolean canStart(final Criteria item) {
    return this.checkSubmit(item).isSuccess();
  }

  /** The check of Submission's REVISE action. */
  boolean canTerminate(final Criteria item) {
    return this.getApproverResult(item).isSuccess();
  }

  /** The check of Submission's RETURN action. */
  boolean canReturn(final Criteria item) {
    return this.getOwnerResult(item).isSuccess();
  }

  /** The check of Submission's WITHDRAW action. */
  boolean canCancel(final Criteria item) {
    return this.checkSelected(item).isSuccess();
  }

  boolean canEdit(final Criteria item) {
    return editPredicate.test(this, item);
  }

  SubmissionStatus getStatus() {
    return this.getSubmissionType();
  }

  /** The status with the viewer's role in it. */
  StatusCode getStatusCode(final Criteria item) {
    return StatusCode.of(this.getSubmissionType(), this.getItemRole(item));
  }

  /** The assignees that still have to act on the submission. */
  List<ParticipantId> getPendingOwners() {
    return this.getItems();
  }

  /** The assignees that have forwarded or approved the submission. */
  List<ParticipantId> getCompletedOwners() {
    List<ParticipantId> result = new ArrayList<ParticipantId>();
    for (ParticipantId id : this.formDefinition.getAssignees(this.submitterKey)) {
      if (this.isDelegateItem(id) || this.isApproverItem(id)) {
        result.add(id);
      }
    }
    return Collections.unmodifiableList(result);
  }

  /**
   * A new state of the submission, built from what is stored now; null without a submission.
   */
  static SubmissionState stateOf(final Submission submission) {
    return (submission == null) ? null : submission.buildState();
  }

  /** The current location of the state; without a state, the actor with no role. */
  static Location decisionFor(final Criteria actor, final SubmissionState state) {
    return getCurrentView(actor, state);
  }

  /** The status of the state; NONE without a state. */
  static SubmissionStatus statusOf(final SubmissionState state) {
    return getState(state);
  }

  /** The state cache mapping Item to item State. */
  private Map<Criteria, ItemState> stateCache =
      new HashMap<Criteria, ItemState>();

  /** The current location. */
  private Location currentLocation;

}
