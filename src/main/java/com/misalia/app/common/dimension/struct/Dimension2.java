/*
 * Holds a dimension: its label, name, alias, type and property list, a pool of all members, and a
 * separate ordered list of root members. Members are created through the member model, whose
 * handler hands out ids from nextMemberId and registers each one in memberMap. The root list and
 * each member's children form the hierarchy. Changes to the root list or the model clear the
 * sorted-members cache and reload the refresh guard, and property list events re-resolve member
 * substitutions through refresh. validate runs structure checks, then member checks, then relation
 * checks; copyFrom merges another dimension's properties and, up to a member type level, its
 * members and hierarchy.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Property;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.property.ValueDefinition;
import com.misalia.basis.property.PropertyList;
import com.misalia.basis.util.collection.ArrayChecks;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.lang.ref.WeakReference;

import javax.swing.event.ListDataListener;
import javax.swing.tree.TreePath;

/**
 * Serves as the top-level container for its own members: getChildren and insertChild work on the
 * root list, getMember returns null, and getValidationError never blocks an insertion.
 */
@Description("ja;ディメンション;en;dimension")
public final class Dimension2 implements MemberContainer, Item {
    /**
     * メンバIdが未設定であることを示すコード値。
     */
    public static final int UNSET_ID = Integer.MIN_VALUE;

    private static final Class OWNER_CLASS = Dimension2.class;
    private static final LocalizedName logger =
            new LocalizedName(OWNER_CLASS);

    /**
     * This annotation is the sole entry of memberValidators, so the first stage of validate checks
     * the dimension against it alone.
     */
    private static final Annotation ownerKey =
            AnnotationFactory.create(OWNER_CLASS);

    //　メンババリデータ
    private static final AnnotationSet memberValidators =
            new AnnotationSet(new Annotation[] {ownerKey});

    //　重複名バリデータ
    private static final Annotation nameValidator =
            new DuplicateNameValidator();

    //　階層バリデータ
    private static final Annotation hierarchyValidator =
            new HierarchyValidator();

    //　関係バリデータ
    private static final AnnotationSet relationValidators =
            new AnnotationSet(new Annotation[] {
                    nameValidator,
                    hierarchyValidator
            });

    // ===================================================================
    // 機能フラグ・参照値(Structure)
    // ===================================================================
    /**
     * 検証時に使用されるコンテキストです。
     */
    final ValueValidator context;

    /**
     * コードです。<p>
     */
    private Label label;

    /**
     * 名称です。<p>
     */
    private LocalizedString name;

    /**
     * ディメンションタイプ。
     */
    private DimensionOptions dimensionType;

    /**
     * 別名。
     */
    private Label alias;

    //　単調増加フロー勘定に採択されたときのメンバID番号。
    private int ordinal = UNSET_ID;
    /**
     * Null until setPropertyList is called; refresh leaves member substitutions untouched while it
     * is null.
     */
    private PropertyList propertyList;

    // ===================================================================
    // メンバリスト処理(Structure)
    // ===================================================================
    /**
     * 全メンバリストの生成・削除を処理します。
     */
    private final MemberList memberList = new MemberList(this);

    /**
     * 全メンバが保持されるマスタリストです。<p>
     */
    final OwnerRef<DimensionMember> memberModel =
            new OwnerRef<DimensionMember>(memberList, memberList);

    /**
     * メンバ一意Id値がキーとなったマップです。<p>
     */
    IntKeyedHashMap<DimensionMember> memberMap = new IntKeyedHashMap();

    /*
     * ルートメンバのリストです。
     */
    private final List<DimensionMember> memberStore =
            new ArrayList<DimensionMember>();

    /*
     * ルートメンバの読み取り専用ビューです。
     */
    private final List<DimensionMember> memberView =
            Collections.unmodifiableList(memberStore);

    /*
     * プロパティリストに登録するリスナーです。
     */
    private final ListDataListener listDataListener =
            new DimensionRefresher(this);

    /**
     * 次に割り当てるメンバIdです。
     */
    private int nextMemberId = 1;

    /**
     * 次のメンバIdが明示的に設定された直後にtrueになります。
     */
    private boolean suppressIdAssignment = false;

    /*
     * 更新通知を管理します。
     */
    private final DimensionTreeModel refreshGuard = new DimensionTreeModel(this);

    /**
     * ソートされたメンバを一時的にキャッシュします。操作時に無効化されます。<p>
     */
    private List<DimensionMember> sortedMembersCache;

    /**
     * Maps each interned copy to a weak reference to its read-only view; the WeakHashMap key is
     * also weak, so an entry can be collected once no caller holds the view.
     */
    private final WeakHashMap<Map<Label, Label>, WeakReference<Map<Label, Label>>> internedMaps =
            new WeakHashMap<>();

    /**
     * Equal maps, by Map.equals, share one read-only copy. A live cached view for an equal key is
     * returned as is; otherwise the input is copied, so later changes to the input never reach the
     * result. Example: interning two separate maps that both hold A to B returns the same view
     * while the first result is still reachable.
     */
    Map<Label, Label> internMap(final Map<Label, Label> input) {
        final WeakReference<Map<Label, Label>> ref = internedMaps.get(input);
        Map<Label, Label> result = ref == null ? null : ref.get();
        if (result == null) {
            final Map<Label, Label> copy = new HashMap<>(input);
            result = Collections.unmodifiableMap(copy);
            internedMaps.put(copy, new WeakReference<>(result));
        }
        return result;
    }

    // ===================================================================
    // 機能プロパティ(Structure)
    // ===================================================================
    /**
     * コードです。<p>
     * @return コード
     */
    @Override
    @Description("ja;ラベル;en;Label")
    @Property
    public Label label() {
        return this.label;
    }

    /**
     * コードを設定します。<p>
     * @param label コード
     */
    public void setLabel(final Label label) {
        this.label = label;
        getRefreshGuard().reloadAll();
    }

    /**
     * 名称です。<p>
     * @return 名称
     */
    @Override
    @Description("ja;名称;en;Name")
    @Property
    public LocalizedString getName() {
        return this.name;
    }

    /**
     * 名称を設定します。<p>
     * @param name 名称
     */
    public void setName(final LocalizedString name) {
        this.name = name;
        getRefreshGuard().reloadAll();
    }

    public Label getAlias() {
        return alias;
    }

    public void setAlias(final Label alias) {
        this.alias = alias;
    }

    /**
     * The alias takes priority when set; a null alias falls back to the code label.
     */
    public Label getDisplayLabel() {
        if (getAlias() != null) {
            return getAlias();
        } else {
            return label();
        }
    }

    /**
     * ディメンションタイプです。<p>
     * @return ディメンションタイプ
     */
    @Description("ja;ディメンションタイプ;en;dimension type")
    @Property
    public DimensionOptions getDimensionType() {
        return this.dimensionType;
    }

    /**
     * ディメンションタイプを設定します。<p>
     * @param dimensionType ディメンションタイプ
     */
    public void setDimensionType(final DimensionOptions dimensionType) {
        this.dimensionType = dimensionType;
    }

    /**
     * 単調増加勘定に適用されたときのみ使用されるメンバIdの値を設定します。
     * @param ordinal
     */
    public void setOrdinal(final int ordinal) {
        this.ordinal = ordinal;
    }

    /**
     * Reading may assign the ordinal: for a flowable dimension with no ordinal yet, assignOrdinal
     * takes the next member id, so the id counter advances as a side effect of this getter.
     */
    public int getOrdinal() {
        assignOrdinal();
        return ordinal;
    }

    /**
     * フロー構造(単調増加勘定)として採択されているかどうかを判断します。<p>
     */
    public boolean isOrdinalApplicable() {
        return dimensionType.isFlowable();
    }

    /**
     * Non-flowable dimensions never get an ordinal, and an ordinal already set, by setOrdinal or
     * an earlier call, is kept. Example: flowable, unset, nextMemberId 4 gives ordinal 4 and
     * nextMemberId 5.
     */
    private void assignOrdinal() {
        if (!isOrdinalApplicable())return;
        if (ordinal == UNSET_ID) {
            ordinal = nextMemberId++;
        }
    }

    /**
     * メンバIdが最後に割り当てられた値であるかどうかを判断します。<p>
     */
    public boolean isLastAssigned() {
        // An unset ordinal counts as last. Example: ordinal 4 with nextMemberId 5 gives true; once
        // one more id is handed out, nextMemberId is 6 and this turns false.
        if (ordinal == UNSET_ID)return true;
        return ordinal == nextMemberId - 1;
    }

    /**
     * プロパテイリストです。<p>
     * @return プロパテイリスト
     */
    @Description("ja;プロパティリスト;en;property list")
    @Property
    public PropertyList getPropertyList() {
        return this.propertyList;
    }

    /**
     * プロパテイリストを設定します。<p>
     * @param propertyList プロパテイリスト
     */
    public void setPropertyList(final PropertyList propertyList) {
        // The old list is kept so its listener can be detached, leaving only the current list able
        // to trigger refresh through DimensionRefresher; all member substitutions are then
        // re-resolved against the new list at once.
        final PropertyList existingList = this.propertyList;
        this.propertyList = propertyList;
        if (existingList != null) {
            existingList.removeListDataListener(listDataListener);
        }
        propertyList.addListDataListener(listDataListener);
        refresh();
    }

    public Map<Label, Label> getPropertyValues() {
        // Resolves the property list with null where refresh would pass a member's substitutions.
        return getPropertyList().resolve((Map) null);
    }

    /**
     * 全メンバリストモデルだけを取得します。<p>
     */
    public Pool<DimensionMember> getMemberModel() {
        return memberModel;
    }

    /**
     * メンバIdから階層メンバを取得します。<p>
     * @param memberId メンバId
     * @return メンバ
     */
    public DimensionMember getMember(final int memberId) {
        // Looks up memberMap by id, so any member of the model is found, whether it is a root, a
        // child or attached nowhere.
        return memberMap.get(memberId);
    }

    /**
     * メンバ名称からメンバを取得します。<p>
     * @param label メンバコード
     * @return メンバ
     */
    public DimensionMember findMember(final Label label) {
        // Searches the whole member model through Label.find, not only the root list.
        return (DimensionMember) Label.find((Collection) getMemberModel(), label);
    }

    /**
     * 指定したメンバの下位にメンバを追加挿入します。
     * 上位メンバがnullの場合はルートメンバとして挿入します。
     */
    public DimensionMember insertMemberAfter(final DimensionMember parent, final int index) {
        // Despite the name, the new member goes at index within the parent's children, or within
        // the root list when parent is null.
        if (parent == null)return createMemberAt(index);
        return insertChildMember(parent, index);
    }

    private DimensionMember createMemberAt(final int memberPosition) {
        // addNew on the member model creates the member through MemberList, the model's handler,
        // and the new member is then placed into the root list at memberPosition.
        final DimensionMember result = getMemberModel().addNew();
        insertMemberUnchecked(memberPosition, result);
        return result;
    }

    private DimensionMember insertChildMember(final DimensionMember parent, final int index) {
        // Ownership and the parent's own validation error are checked before any member is
        // created, so a refused insertion leaves the member model unchanged.
        checkMemberOwnership(parent);
        final Message error = parent.getValidationError();
        if (error != null)throw new DimensionException(error);
        final DimensionMember result = memberModel.addNew();
        parent.addChild(index, result);
        return result;
    }

    /**
     * Each call returns one id and advances the counter, but unless suppressed it may first spend
     * an id on the ordinal; suppression lasts for one call. Example: flowable, ordinal unset,
     * counter 1 gives ordinal 1 and returns 2. After setNextMemberId(10), the next call skips that
     * step and returns exactly 10.
     */
    final int nextMemberId() {
        if (!suppressIdAssignment) {
            assignOrdinal();
        }

        suppressIdAssignment = false;
        return nextMemberId++;
    }

    public void setNextMemberId(int value) {
        // Ids may only move forward, so no id already handed out is reused; a value equal to the
        // current counter is allowed and only suppresses the ordinal step.
        if (value < nextMemberId) {
            throw new IllegalArgumentException(
                    "Next member Id is " + nextMemberId + ". Can not set it to " + value + "."
            );
        }

        suppressIdAssignment = true;
        nextMemberId = value;
    }

    /**
     * 上位メンバの末尾、または上位メンバがnullの場合はルートの末尾にメンバを追加します。<p>
     * @param parent 上位メンバ
     * @return 新規メンバ
     */
    public DimensionMember addMember(final DimensionMember parent) {
        // Appends at the end: at the root list size for a null parent, otherwise at the parent's
        // childCount.
        if (parent == null)return createMemberAt(memberStore.size());
        return insertChildMember(parent, parent.childCount());
    }

    /**
     * ルートメンバのリストです。
     */
    public List<DimensionMember> getMembers() {
        // Callers get a read-only view over memberStore; root changes must go through
        // insertMember, removeMember and their wrappers so that the cache and the refresh guard
        // stay in step.
        return memberView;
    }

    /**
     * (非追奪型)ダイレクトメンバリストの末尾にメンバを追加します。
     * @param member
     */
    public void appendMember(final DimensionMember member) {
        insertMember(getMembers().size(), member);
    }

    /**
     * (非追奪型)ダイレクトメンバリストにメンバを挿入します。
     * @param index
     * @param member
     */
    public void insertMember(final int index, final DimensionMember member) {
        insertMemberUnchecked(index, member);
    }

    private void insertMemberUnchecked(
            final int index,
            final DimensionMember member
    ) {
        // validateAddition with no source expects zero existing occurrences, so a member already
        // at the root is refused with error 008. A member of another dimension throws
        // IllegalArgumentException from the ownership check.
        final Message error = validateAddition(member, null);
        if (error != null)throw new DimensionException(error);
        // The sorted cache depends on the root list, so it is cleared before the list changes.
        invalidateSortedCache();
        memberStore.add(index, member);
        getRefreshGuard().reload();
    }

    /**
     * (非追奪型)ダイレクトメンバリストをから指定したメンバを削除します。
     * @param index
     */
    public void removeMember(final int index) {
        invalidateSortedCache();
        // An out-of-range index throws from the list; the tree model is reloaded only when a
        // non-null member was removed.
        if (memberStore.remove(index) != null) {
            getRefreshGuard().reload();
        }
    }

    /**
     * (非追奪型)ダイレクトメンバリストを全削除します。
     */
    public void clearMembers() {
        while (!memberStore.isEmpty())removeMember(0);
    }

    @Override
    public DimensionMember getMember() {
        // A dimension has no owning member; validateAddition reads null here to tell a root-level
        // source container from a member one.
        return null;
    }

    @Override
    public List<DimensionMember> getChildren() {
        return getMembers();
    }

    @Override
    public void insertChild(final int index, final DimensionMember child) {
        insertMember(index, child);
    }

    @Override
    public Message getValidationError() {
        return null;
    }

    @Override
    public Message validateAddition(
            final DimensionMember member,
            final MemberContainer sourceModel
    ) {
        checkMemberOwnership(member);
        // With no source model, the member must not be present yet. With a source whose getMember
        // is null, such as a dimension, it must already appear exactly once. Example: an existing
        // root with a dimension source gives expected 1 and frequency 1, so no error; the same
        // member with no source gives expected 0, so error 008.
        final int expectedOccurrences = sourceModel == null ? 0 :
                sourceModel.getMember() != null ? 0 : 1;

        if (Collections.frequency(getMembers(), member) != expectedOccurrences) {
            return ErrorCodes.logger.create(
                    "008",
                    new Object[]{this, member}
            );
        }

        return null;
    }

    @Override
    public void removeChild(final int index) {
        removeMember(index);
    }

    /**
     * ラベルが使用可能かどうかを判断します。
     * フロー構造として採択されていない場合は false です。
     */
    public boolean isLabelAllowed(final Label label) {
        // Only flowable dimensions accept a label, and then only one that matches
        // DimensionStructure.TOTAL_KEY by sameAs.
        if (!isOrdinalApplicable())return false;
        return DimensionStructure.TOTAL_KEY.sameAs(label);
    }

    /**
     * 構成、メンバ、階層関係のバリデーションチェックを行います。<p>
     * メンバまでにエラーがある場合は階層関係をチェックしません。
     */
    public void validate(List<Message> errorList) {
        // 構成チェック
        ArrayChecks.addAll(
                memberValidators.checkAll(this, null),
                errorList
        );
        logger.log("ENDED STRUCT UNIT VALIDATION.");

        // メンバ構成チェック
        for (DimensionMember member : getMemberModel()) {
            // Each member is checked against the validation context, and every returned message is
            // wrapped in error 004 together with this dimension and the member.
            for (Message error : member.validate(context)) {
                errorList.add(
                        ErrorCodes.logger.create(
                                "004",
                                new Object[] {this, member, error}
                        )
                );
            }
        }
        // Any entry in errorList at this point, including one the caller passed in, ends
        // validation before the relation stage.
        logger.log("ENDED MEMBER VALIDATION.");

        // エラーが引っかかっていたらチェックしない。
        if (errorList.size() > 0)return;

        // ハイエラルキチェック
        ArrayChecks.addAll(
                relationValidators.checkAll(
                        this, context
                ),
                errorList
        );
        logger.log("ENDED RELATION VALIDATION.");
    }

    /**
     * どのメンバの子でもないメンバを取得します。
     */
    final List<DimensionMember> collectMemberIds() {
        // Starts from every member id and removes the id of each listed child, leaving the members
        // that appear in no children list, whether or not they are in the root list.
        // MemberCollector2 maps the survivors back to members in the id set's iteration order.
        final IntSetBuffer ids = new IntSetBuffer();
        for (final DimensionMember member : memberModel) {
            ids.add(member.getId());
        }
        for (final DimensionMember member : memberModel) {
            if (member.childCount() == 0)continue;
            for (final DimensionMember child : member.getChildren()) {
                ids.remove(child.getId());
            }
        }
        final MemberCollector2 result = new MemberCollector2(this, ids);
        ids.forEach(result);
        return result.collected;
    }


    /**
     * ルートメンバから辿れないメンバを並べ替え、その結果を取得します。
     */
    public List<DimensionMember> getSortedMembers() {
        // Built lazily: the full model is copied, every root and its subtree is removed, and the
        // rest is sorted by Label.COMPARATOR. Example: members A to D, with root A whose child is
        // B, leave C and D. The result stays cached until invalidateSortedCache runs.
        if (sortedMembersCache == null) {
            final List<DimensionMember> members =
                    new ArrayList<DimensionMember>(getMemberModel());
            for (final DimensionMember member : getMembers()) {
                collectDescendants(member, members);
            }
            members.sort(Label.COMPARATOR);
            sortedMembersCache = Collections.unmodifiableList(members);
        }
        return sortedMembersCache;
    }

    // メンバとその子孫をリストから取り除きます。
    private static void collectDescendants(final DimensionMember member, final List<DimensionMember> sortedMembers)
    {
        // List.remove drops only the first occurrence, and the recursion covers every child, so
        // the whole subtree reachable from member leaves the list.
        sortedMembers.remove(member);
        for (DimensionMember child : member.getChildren()) {
            collectDescendants(child, sortedMembers);
        }
    }

    /**
     * 更新ガードを取得します。<p>
     * @return 更新ガード
     */
    public DimensionTreeModel getRefreshGuard() {
        return this.refreshGuard;
    }

    /**
     * リフレッシュ可否を切り替えます。
     * @param refreshing リフレッシュ可否
     */
    public void setRefreshing(boolean refreshing) {
        // Delegates to the refresh guard's active flag, which refresh saves and restores around
        // its updates.
        refreshGuard.setActive(refreshing);
    }

    public boolean isRefreshing() {
        return refreshGuard.isActive();
    }

    /**
     * 検証コンテキストを指定してこのディメンションを構築します。<p>
     */
    public Dimension2(final ValueValidator context) {
        // context is handed to member validation and to the relation validators, which read it as
        // a ValueValidator.
        this.context = context;
    }

    void checkMemberOwnership(DimensionMember member) {
        // Ownership is by identity of the member's hierarchy with this dimension; any other
        // member, including one from an equal dimension, throws IllegalArgumentException.
        if (member.getHierarchy() == this)return;
        throw new IllegalArgumentException(
                "Member not in this dimension should not be used for this operation."
        );
    }

    /*
     * デフォルトのツリーパスは自分だけによるものになります。
     */
    TreePath getTreePath() {
        return new TreePath(this);
    }

    /**
     * このディメンション配下の全メンバの置換値を更新します。<p>
     */
    final void refresh() {
        // The current flag is saved and refreshing is turned off while substitutions change. The
        // finally block restores it even if resolving throws, so an exception never leaves
        // refreshing disabled.
        boolean previousRefreshing = refreshGuard.isActive();
        setRefreshing(false);

        try {
            // 各メンバの置換値をプロパティリストで解決し直します。
            if (getPropertyList() != null) {
                for (DimensionMember member : getMemberModel()) {
                    // Each member's substitutions are replaced by the property list's resolution
                    // of its current ones.
                    member.setSubstitutions(
                            getPropertyList().resolve(member.getSubstitutions())
                    );
                }
            }
        } finally {
            setRefreshing(previousRefreshing);
        }
    }

    /**
     * ソート済みメンバのキャッシュを無効にします。
     */
    void invalidateSortedCache() {
        sortedMembersCache = null;
    }

    /**
     * プロパティリストを同期し、レベルが指定された場合はメンバ構造も取り込みます。
     * @param another 任意のディメンション構造。
     */
    public void copyFrom(Dimension2 another, MemberType level, MessageSink bus) {
        // The property list is always synced from the source; members and hierarchy are merged
        // only when a level is given, and only for member types up to that level.
        syncPropertyList(another.getPropertyList());
        if (level == null)return;

        applyChanges(another, level, bus);
    }

    private void syncPropertyList(final PropertyList another) {
        int loopIndex = 0;
        // Walks the source properties in order. System properties only have their values synced,
        // and only when extensible, while other properties are added or updated by syncProperty.
        for (Iterator iterator = another.getProperties().iterator(); iterator.hasNext();) {
            final com.misalia.basis.property.Property property = (com.misalia.basis.property.Property) iterator.next();
            if (property.isSystem()) {
                if (property.isExtensible()) {
                    syncPropertyValues(property, propertyList.find(property.label()));
                }
            } else {
                syncProperty(property);
            }

            // After syncing, the matching target property is moved to the source position, so
            // after the loop the first entries follow the source order and any extras are left at
            // the end.
            final com.misalia.basis.property.Property target = propertyList.find(property.label());
            final int targetIndex = propertyList.getProperties().indexOf(target);
            if (targetIndex != loopIndex) {
                propertyList.getProperties().move(targetIndex, loopIndex);
            }

            ++loopIndex;
        }

        // Properties beyond the source's count are removed; these are the ones the loop never
        // moved forward.
        while (propertyList.getProperties().size() > another.getProperties().size()) {
            propertyList.getProperties().remove(propertyList.getProperties().size() - 1);
        }
    }

    private void syncProperty(
            final com.misalia.basis.property.Property quality
    ) {
        com.misalia.basis.property.Property target = propertyList.find(quality.label());
        // A property missing from the target is created with the source's flags, label, name,
        // description, values and default value; an existing one only gets its values synced, and
        // only when it is extensible.
        if (target == null) {
            target = propertyList.getProperties().addNew();
            target.setSystem(quality.isSystem());
            target.setLabel(quality.label());
            target.setName(quality.getName());
            target.setDescription(quality.getDescription());
            target.setExtensible(quality.isExtensible());
            syncPropertyValues(quality, target);
            target.setDefaultValue(quality.getDefaultValue());
        } else if (target.isExtensible()) {
            syncPropertyValues(quality, target);
        }
    }

    private void syncPropertyValues(
            final com.misalia.basis.property.Property another,
            final com.misalia.basis.property.Property target
    ) {
        // Values are matched by label, and their name and description are overwritten. They
        // are moved to the source order and trailing extras are removed, as for the properties.
        int index = 0;
        for (Iterator iterator = another.getValues().iterator(); iterator.hasNext();) {
            final ValueDefinition anotherConv = (ValueDefinition) iterator.next();
            ValueDefinition myConv = (ValueDefinition) Label.find(
                    (Collection) target.getValues(),
                    anotherConv.label()
            );

            if (myConv == null) {
                // An unmatched value is appended and then moved into place below.
                myConv = target.getValues().addNew();
            }

            myConv.setLabel(anotherConv.label());
            myConv.setName(anotherConv.getName());
            myConv.setDescription(anotherConv.getDescription());
            final int convIndex = target.getValues().indexOf(myConv);
            if (convIndex != index) {
                target.getValues().move(convIndex, index);
            }
            index++;
        }

        while (target.getValues().size() > another.getValues().size()) {
            target.getValues().remove(target.getValues().size() - 1);
        }
    }

    private void applyChanges(final Dimension2 another, final MemberType level, final MessageSink bus) {
        // メンバの取り込み: 予約メンバは置換値のみを反映します。
        for (final DimensionMember newMember : another.getMemberModel()) {
            // Reserved source members are never created here. A same-label existing member only
            // receives the source member's resolved value for each non-system property, and
            // reserved members with no local match are skipped.
            if (newMember.getMemberType() == MemberType.RESERVED) {
                final DimensionMember existing = findMember(newMember.label());
                if (existing == null)continue;
                for (Iterator iterator = another.getPropertyList().getProperties().iterator(); iterator.hasNext();) {
                    final com.misalia.basis.property.Property property = (com.misalia.basis.property.Property) iterator.next();
                    if (property.isSystem())continue;
                    existing.putSubstitution(
                            property.label(),
                            newMember.resolveLabel(property.label())
                    );
                }
                continue;
            }

            // Types ranking above level, per isGreaterThan, are left out of the merge.
            if (newMember.getMemberType().isGreaterThan(level)) {
                continue;
            }

            // resolveConflict returns a member of matching type under the source label, creating
            // it at the root when needed; that member then takes the source name and
            // substitutions.
            final DimensionMember myMember = resolveConflict(newMember, bus);
            myMember.setName(newMember.getName());
            myMember.setSubstitutions(newMember.getSubstitutions());
        }

        // 取り込み元に存在しないメンバ
        for (final DimensionMember myMember : getMemberModel()) {
            // Own members within the level that the source lacks are kept, but marked with
            // setUnrestricted(false).
            if (myMember.getMemberType().isGreaterThan(level))continue;
            if (another.findMember(myMember.label()) == null) {
                myMember.setUnrestricted(false);
            }
        }

        // 子の関係を解除
        for (final DimensionMember myMember : getMemberModel()) {
            if (myMember.getMemberType().isGreaterThan(level))continue;
            // The children list is copied because removeChild changes it during the loop;
            // non-reserved children within the level are detached so they can be reattached from
            // the source below.
            for (final DimensionMember myChild : new ArrayList<DimensionMember>(myMember.getChildren())) {
                if (myChild.getMemberType() == MemberType.RESERVED)continue;
                if (myChild.getMemberType().isGreaterThan(level))continue;
                myMember.removeChild(myMember.getChildren().indexOf(myChild));
            }

            final DimensionMember newMember = another.findMember(myMember.label());
            // When the source member has any child within the level, including a reserved one, the
            // remaining non-reserved children above the level are detached too, each reported
            // through bus with error 015.
            if (newMember != null && hasConflictingChild(newMember, level)) {
                for (final DimensionMember myChild : new ArrayList<DimensionMember>(myMember.getChildren())) {
                    if (myChild.getMemberType() == MemberType.RESERVED)continue;
                    if (!myChild.getMemberType().isGreaterThan(level))continue;
                    myMember.removeChild(myMember.getChildren().indexOf(myChild));
                    bus.show(
                            ErrorCodes.logger.create(
                                    "015",
                                    new Object[]{this, myMember, myChild, level}
                            )
                    );
                }
            }
        }

        // Non-reserved roots within the level are taken off the root list, including members just
        // created by resolveConflict, which addMember placed there; they stay in the model.
        for (final DimensionMember myMember : new ArrayList<DimensionMember>(getMembers())) {
            if (myMember.getMemberType() == MemberType.RESERVED)continue;
            if (myMember.getMemberType().isGreaterThan(level))continue;
            removeMember(memberStore.indexOf(myMember));
        }

        // 取り込み元の構造に従ってルートメンバを再構築
        for (final DimensionMember newMember : another.getMembers()) {
            // Roots are re-added in the source's order, found by label; a label with no local
            // member throws IllegalStateException.
            if (newMember.getMemberType() == MemberType.RESERVED)continue;
            if (!newMember.getMemberType().isGreaterThan(level)) {
                final DimensionMember existing = findMember(newMember.label());
                if (existing == null) {
                    throw new IllegalStateException(
                            "My root [" + newMember.label() + "] not found."
                    );
                }
                appendMember(existing);
            }
        }

        // 取り込み元の構造に従って子メンバを再構築
        for (final DimensionMember myMember : getMemberModel()) {
            // Children within the level are reattached in the source's order, matched by label; a
            // missing local member throws IllegalStateException.
            if (myMember.getMemberType().isGreaterThan(level))continue;
            final DimensionMember newMember = another.findMember(myMember.label());
            if (newMember == null)continue;
            for (final DimensionMember newChild : newMember.getChildren()) {
                if (newChild.getMemberType() == MemberType.RESERVED)continue;
                if (!newChild.getMemberType().isGreaterThan(level)) {
                    final DimensionMember existing = findMember(newChild.label());
                    if (existing == null) {
                        throw new IllegalStateException(
                                "My child [" + newChild.label() + "] not found."
                        );
                    }

                    myMember.addChild(existing);
                }
            }
        }
    }

    private static boolean hasConflictingChild(
            final DimensionMember another,
            final MemberType level
    ) {
        // Returns true as soon as one child of the source member is not above level by
        // isGreaterThan; reserved children count as well.
        for (final DimensionMember newChild : another.getChildren()) {
            if (!newChild.getMemberType().isGreaterThan(level)) {
                return true;
            }
        }

        return false;
    }

    // 取り込むメンバに対応するメンバを取得します。
    // =========================================================================
    //   * 同じラベルのメンバがない場合       ・・・ 新規作成
    //   * メンバタイプが同じ場合             ・・・ 既存メンバを使用
    //   * メンバタイプが異なる場合           ・・・ 既存メンバのラベルを変更して新規作成
    private DimensionMember resolveConflict(
            final DimensionMember migrationTarget,
            final MessageSink bus
    ) {
        final DimensionMember master = findMember(migrationTarget.label());
        // No local member has that label, so a new root member is created and given it.
        if (master == null) {
            final DimensionMember myMember = addMember(null);
            myMember.setLabel(migrationTarget.label());
            return myMember;
        }

        // The types match, so the existing member is reused with its children and position.
        if (master.getMemberType() == migrationTarget.getMemberType()) {
            return master;
        }

        /* 同じラベルでメンバタイプが異なるため、既存メンバのラベルを変更します */
        final Label existing = master.label();
        // The existing member is renamed to a generated label before the new member takes the
        // original one, and the rename is reported through bus with error 014, giving the old and
        // new labels.
        final Label generated = generateUniqueLabel();
        bus.show(
                ErrorCodes.logger.create(
                        "014",
                        new Object[]{this, master, existing, generated}
                )
        );

        master.setLabel(generated);
        final DimensionMember myMember = addMember(null);
        myMember.setLabel(migrationTarget.label());
        return myMember;
    }

    private Label generateUniqueLabel() {
        int count = 1;
        // Tries the suffixes 1, 2, 3 and so on, and returns the first label no member uses; the
        // loop only ends without one if count wraps past Integer.MAX_VALUE to a negative value.
        while (count > 0) {
            final Label result = Label.of("___" + count);
            if (findMember(result) == null) {
                return result;
            } else {
                count++;
            }
        }

        return Label.of("OVERFLOW");
    }


}
