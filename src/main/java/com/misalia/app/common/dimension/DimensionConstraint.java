/*
 * Maps every DimensionType2 to one shared constraint object and offers static methods that look
 * that object up and forward to its overridable hooks, so callers never hold a constraint
 * directly. The map, the reserved member-list keys and their English and Japanese names are all
 * set once in the static initializer. build reads an XML resource named after the constraint's
 * runtime class and turns it into a Dimension2. It then clears the member lists and appends the
 * reserved definitions, and lets the subclass finish through afterApply. A type missing from the
 * map makes every static entry point throw IllegalArgumentException.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.expression.ExpansionMethod;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.expression.PegMemberType;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.resource.ResourceLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 次元の条件
 *
 * 次元タイプ毎の振る舞いや機能を定義します。
 */
public abstract class DimensionConstraint {

	static ConstraintLevel neverLevel = ConstraintLevel.NEVER;
	static ConstraintLevel notAsRootLevel = ConstraintLevel.NOT_AS_ROOT;
	static ConstraintLevel alwaysLevel = ConstraintLevel.ALWAYS;
	public static Label memberTypeKey = Label.of("#MEMBER_TYPE");

	/** Whether the key is the member type key. */
	public static boolean isMemberTypeKey(Label key) {
		return ArrayUtil.isEqual(key, memberTypeKey);
	}

	/**
	 * Holds one instance per type, shared by every build and every static query, so a subclass
	 * must not keep per-dimension state in its fields.
	 */
	private static final Map<DimensionType2, DimensionConstraint> constraints;

	public static final Label allKey;

	private static final LocalizedString allLabel;

	// 特殊メンバ
	public static final Label rootsKey;
	private static final LocalizedString rootsLabel;
	public static final Label rootDescendantsPfKey;
	private static final LocalizedString rootDescendantsPfLabel;
	public static final Label rootDescendantsCfKey;
	private static final LocalizedString rootDescendantsCfLabel;
	public static final Label povChildrenKey;
	private static final LocalizedString povChildrenLabel;
	public static final Label povDescendantsPfKey;
	private static final LocalizedString povDescendantsPfLabel;
	public static final Label povDescendantsCfKey;
	private static final LocalizedString povDescendantsCfLabel;
	public static final Label povBottomsKey;
	private static final LocalizedString povBottomsLabel;
	public static final Label povLeavesKey;
	private static final LocalizedString povLeavesLabel;

	static {
		// All eight DimensionType2 values get an entry; getCustomTypes passes every value through
		// getConstraint, so an enum constant added without an entry here makes it throw. These
		// subclass constructors run while this class is still initializing, before the keys and
		// labels below are assigned, so those fields would read as null inside them.
		Map<DimensionType2, DimensionConstraint> map = new HashMap<>();
		map.put(DimensionType2.GENERAL, new AccountDimensionDefaults());
		map.put(DimensionType2.ACCOUNT, new BuiltinDimension());
		map.put(DimensionType2.CHANGE, new ChangeTypeDimension());
		map.put(DimensionType2.PERIOD, new RelativePeriodMembers2());
		map.put(DimensionType2.VIEW, new VirtualMarker(DimensionType2.VIEW));
		map.put(DimensionType2.SCENARIO, new VirtualMarker(DimensionType2.SCENARIO));
		map.put(DimensionType2.FY, new RelativePeriodMembers());
		map.put(DimensionType2.NOTE, new CustomDimension());

		// The writable map stays local to this block, so once it is wrapped no code can add or
		// replace a constraint.
		constraints = Collections.unmodifiableMap(map);

		// The keys are public while their names stay private, because only the apply methods below
		// use the names.
		allKey = Label.of("#ALL");

		// Each row pairs a language code with its text; every reserved list gets an English and a
		// Japanese name.
		allLabel = LocalizedString.of(new String[][]{
					{"en", "All members"},
					{"ja", "全メンバ"}
				});

		rootsKey = Label.of("#ROOTS");

		rootsLabel = LocalizedString.of(new String[][]{
					{"en", "Root members"},
					{"ja", "ルートメンバ"}
				});

		rootDescendantsPfKey = Label.of("#ROOT_DESCENDENTS_PF");

		rootDescendantsPfLabel = LocalizedString.of(new String[][]{
					{"en", "Descendents of the root members, in parent-first order"},
					{"ja", "ルートメンバすべての子孫（親優先ならび）"}
				});

		rootDescendantsCfKey = Label.of("#ROOT_DESCENDENTS_CF");

		rootDescendantsCfLabel = LocalizedString.of(new String[][]{
					{"en", "Descendents of the root members, in children-first order"},
					{"ja", "ルートメンバすべての子孫（子優先ならび）"}
				});

		povChildrenKey = Label.of("#POV_CHILDREN");

		povChildrenLabel = LocalizedString.of(new String[][]{
					{"en", "Children (direct descendents) of the Point-of-View member"},
					{"ja", "視点メンバの子（直下のメンバ）"}
				});

		povDescendantsPfKey = Label.of("#POV_DESCENDENTS_PF");

		povDescendantsPfLabel = LocalizedString.of(new String[][]{
					{"en", "Descendents of the Point-of-View member, in parent-first order"},
					{"ja", "視点メンバの子孫（親優先ならび）"}
				});

		povDescendantsCfKey = Label.of("#POV_DESCENDENTS_CF");

		povDescendantsCfLabel = LocalizedString.of(new String[][]{
					{"en", "Descendents of the Point-of-View member, in children-first order"},
					{"ja", "視点メンバの子孫（子優先ならび）"}
				});

		povBottomsKey = Label.of("#POV_BOTTOMS");

		povBottomsLabel = LocalizedString.of(new String[][]{
					{"en", "Bottom descendents of the Point-of-View member"},
					{"ja", "視点メンバの最下位子孫"}
				});

		povLeavesKey = Label.of("#POV_LEAVES");

		povLeavesLabel = LocalizedString.of(new String[][]{
					{"en", "Leaf descendents of the Point-of-View member"},
					{"ja", "視点メンバの最下位子孫でかつリーフ"}
				});

	}

	/**
	 * HashMap.get also returns null for a null type, so a null argument ends in the same
	 * IllegalArgumentException with "null" in the message.
	 */
	private static DimensionConstraint getConstraint(DimensionType2 dimensionType2) {
		DimensionConstraint result = constraints.get(dimensionType2);
		if (result == null) {
			throw new IllegalArgumentException("Constraint for dimension type [" + dimensionType2 + "] not found.");
		}
		return result;
	}

	public static Dimension2 build(DimensionType2 dimensionType2) {
		DimensionConstraint constraint = getConstraint(dimensionType2);

		String resourcePath = constraint.getResourcePath();

		Dimension2 dimension;
		if (resourcePath == null) {
			dimension = constraint.defaultSettings();
		} else {
			CompressedDimensionModel in = loadXml(resourcePath);
			dimension = in.toDocument();
		}

		// applyDefaults starts by clearing the member lists, so any lists stored in the XML are
		// replaced by the reserved set.
		constraint.applyDefaults(dimension);

		return dimension;
	}

	public static boolean isSelectable(DimensionType2 dimensionType2) {
		return getConstraint(dimensionType2).selectable();
	}

	/**
	 * From here on, the package-level wrappers only resolve the constraint and forward. The
	 * answers come from the instance hooks further down, whose base versions return false, or true
	 * for isAllowedMemberPath.
	 */
	static boolean includes(DimensionType2 dimensionType2, Map<Label, Label> settings, Label memberKey) {
		return getConstraint(dimensionType2).includesMember(settings, memberKey);
	}

	static boolean excludes(DimensionType2 dimensionType2, Map<Label, Label> settings, Label memberKey) {
		return getConstraint(dimensionType2).excludesMember(settings, memberKey);
	}

	static boolean isLimited(DimensionType2 dimensionType2, Map<Label, Label> settings, Label memberKey) {
		return getConstraint(dimensionType2).isMemberLimited(settings, memberKey);
	}

	public static boolean isExpanded(DimensionType2 dimensionType2, Map<Label, Label> settings) {
		DimensionConstraint constraint = getConstraint(dimensionType2);
		return constraint.expandedIn(settings);
	}

	static boolean isMember(DimensionType2 dimensionType2, Label memberKey) {
		DimensionConstraint constraint = getConstraint(dimensionType2);

		return constraint.isMemberOf(memberKey);
	}

	static boolean isVisible(DimensionType2 dimensionType2, Label memberKey) {
		DimensionConstraint constraint = getConstraint(dimensionType2);

		return constraint.isVisibleMember(memberKey);
	}

	static boolean isAllowedPath(DimensionType2 dimensionType2, Label parentKey, Label aliasSubjectKey, Label controllingSubjectKey) {
		DimensionConstraint constraint = getConstraint(dimensionType2);

		return constraint.isAllowedMemberPath(parentKey, aliasSubjectKey, controllingSubjectKey);
	}

	/**
	 * Returns a new list, in enum declaration order, of the types whose constraint mode is
	 * DimensionType.CUSTOM; the list is empty if none qualify.
	 */
	public static List<DimensionType2> getCustomTypes() {
		List<DimensionType2> result = new ArrayList<>();
		for (DimensionType2 type : DimensionType2.values()) {
			DimensionConstraint constraint = getConstraint(type);
			if (constraint.mode() == DimensionType.CUSTOM) {
				result.add(type);
			}
		}
		return result;
	}

	public static DimensionType getMode(DimensionType2 dimensionType) {
		return getConstraint(dimensionType).mode();
	}

	public static boolean isRecursive(DimensionType2 dimensionType) {
		return getConstraint(dimensionType).checkRecursive();
	}

	public static ConstraintLevel getLevel(DimensionType2 dimensionType) {
		return getConstraint(dimensionType).levelOf();
	}

	/**
	 * Loads through this base class's class loader, not the subclass's, so every constraint
	 * resource must be visible to that loader.
	 */
	private static CompressedDimensionModel loadXml(String path) {
		return CompressedDimensionModel.fromString(
				ResourceLoader.readText(DimensionConstraint.class.getClassLoader(), path));
	}

	/**
	 * This uses the runtime subclass name, so BuiltinDimension in this package maps to
	 * com/misalia/app/common/dimension/BuiltinDimension.xml on the class path.
	 */
	private String getResourcePath() {
		// A nested subclass keeps the '$' from getName, so its resource name would be
		// Outer$Inner.xml.
		return getClass().getName().replace('.', '/') + ".xml";
	}

	private Dimension2 defaultSettings() {
		return null;
	}

	/**
	 * The reserved definitions are created in this order. #ALL and #ROOTS always come first.
	 * Unless the constraint is disabled, they are followed by the children-first root descendants,
	 * then the parent-first ones, POV children, POV descendants children-first then parent-first,
	 * POV bottoms and POV leaves. A disabled constraint thus gets 2 definitions and any other gets
	 * 9; afterApply runs only after all of them exist, so an override can adjust them.
	 */
	private void applyDefaults(Dimension2 aDimension) {
		aDimension.getMemberList().clear();

		applyAllMembers(aDimension);
		applyRoots(aDimension);
		if (!this.isDisabled()) {
			applyRootDescendantsCf(aDimension);
			applyRootDescendantsPf(aDimension);
			applyPovChildren(aDimension);
			applyPovDescendantsCf(aDimension);
			applyPovDescendantsPf(aDimension);
			applyPovBottoms(aDimension);
			applyPovLeaves(aDimension);
		}

		afterApply(aDimension);
	}

	/**
	 * Empty by default; a subclass overrides it to change the finished dimension.
	 */
	void afterApply(Dimension2 aDimension) {

	}

	/**
	 * These five hooks back isSelectable, getMode and getCustomTypes, isRecursive, the disabled
	 * check in applyDefaults, and getLevel; every subclass must implement all of them.
	 */
	abstract boolean selectable();

	abstract DimensionType mode();

	abstract boolean checkRecursive();

	abstract boolean isDisabled();

	abstract ConstraintLevel levelOf();

	/**
	 * Default member answers are not included, not excluded, not limited, not expanded, not a
	 * member and not visible. A subclass overrides only the checks that apply to its type.
	 */
	boolean includesMember(Map<Label, Label> settings, Label memberKey) {
		return false;
	}

	boolean excludesMember(Map<Label, Label> settings, Label memberKey) {
		return false;
	}

	boolean isMemberLimited(Map<Label, Label> aMemberLimits, Label k) {
		return false;
	}

	public boolean expandedIn(Map<Label, Label> aSettings) {
		return false;
	}

	boolean isMemberOf(Label memberKey) {
		return false;
	}

	boolean isVisibleMember(Label memberKey) {
		return false;
	}

	// 常に true を返します。必要に応じ上書きしてください。
	boolean isAllowedMemberPath(Label aParentKey, Label aAliasSubjectKey, Label aControllingSubjectKey) {
		return true;
	}

	/**
	 * Each reserved definition is marked reserved and gets a fully specified expression; the cast
	 * on null ties the call to the String-typed setCriteria.
	 */
	private static void applyAllMembers(Dimension2 aDimension) {
		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(allKey);
		def.setName(allLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		// Peg type ALL with no expansion and the peg kept, matching its "All members" name; #ROOTS
		// below differs only in the peg type.
		ex.setPegMemberType(PegMemberType.ALL);
		ex.setExpansionMethod(ExpansionMethod.NONE_EXPANSION);
		ex.setIncludePeg(true);
		ex.setParentFirst(true);
		ex.setCriteria((String) null);
	}

	private static void applyRoots(Dimension2 aDimension) {
		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(rootsKey);
		def.setName(rootsLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		ex.setPegMemberType(PegMemberType.ROOTS);
		ex.setExpansionMethod(ExpansionMethod.NONE_EXPANSION);
		ex.setIncludePeg(true);
		ex.setParentFirst(true);
		ex.setCriteria((String) null);
	}

	private static void applyRootDescendantsPf(Dimension2 aDimension) {
		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(rootDescendantsPfKey);
		def.setName(rootDescendantsPfLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		// Root descendants keep the roots and expand to all descendants; the children-first
		// variant below differs only in setParentFirst(false).
		ex.setPegMemberType(PegMemberType.ROOTS);
		ex.setExpansionMethod(ExpansionMethod.DESCENDENT);
		ex.setIncludePeg(true);
		ex.setParentFirst(true);
		ex.setCriteria((String) null);
	}

	private static void applyRootDescendantsCf(Dimension2 aDimension) {
		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(rootDescendantsCfKey);
		def.setName(rootDescendantsCfLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		ex.setPegMemberType(PegMemberType.ROOTS);
		ex.setExpansionMethod(ExpansionMethod.DESCENDENT);
		ex.setIncludePeg(true);
		ex.setParentFirst(false);
		ex.setCriteria((String) null);
	}

	private static void applyPovChildren(Dimension2 aDimension) {

		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(povChildrenKey);
		def.setName(povChildrenLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		// POV children leave the peg out, so only the direct descendants are listed and the
		// Point-of-View member itself is not.
		ex.setPegMemberType(PegMemberType.POV);
		ex.setExpansionMethod(ExpansionMethod.CHILD);
		ex.setIncludePeg(false);
		ex.setParentFirst(false);
		ex.setCriteria((String) null);
	}

	private static void applyPovDescendantsPf(Dimension2 aDimension) {

		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(povDescendantsPfKey);
		def.setName(povDescendantsPfLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		// Both POV descendant lists keep the peg and differ only in parentFirst, mirroring the two
		// root descendant lists.
		ex.setPegMemberType(PegMemberType.POV);
		ex.setExpansionMethod(ExpansionMethod.DESCENDENT);
		ex.setIncludePeg(true);
		ex.setParentFirst(true);
		ex.setCriteria((String) null);
	}

	private static void applyPovDescendantsCf(Dimension2 aDimension) {

		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(povDescendantsCfKey);
		def.setName(povDescendantsCfLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		ex.setPegMemberType(PegMemberType.POV);
		ex.setExpansionMethod(ExpansionMethod.DESCENDENT);
		ex.setIncludePeg(true);
		ex.setParentFirst(false);
		ex.setCriteria((String) null);
	}

	private static void applyPovBottoms(Dimension2 aDimension) {

		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(povBottomsKey);
		def.setName(povBottomsLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		ex.setPegMemberType(PegMemberType.POV);
		// Bottoms and leaves share peg POV, BOTTOM expansion and an excluded peg; leaves differ
		// only by their criteria.
		ex.setExpansionMethod(ExpansionMethod.BOTTOM);
		ex.setIncludePeg(false);
		ex.setParentFirst(false);
		ex.setCriteria((String) null);
	}

	private static void applyPovLeaves(Dimension2 aDimension) {

		MemberListDefinition def = aDimension.getMemberList().addNew();
		def.setLabel(povLeavesKey);
		def.setName(povLeavesLabel);
		def.setReserved(true);
		MemberListExpression ex = def.getExpression();

		ex.setPegMemberType(PegMemberType.POV);
		ex.setExpansionMethod(ExpansionMethod.BOTTOM);
		ex.setIncludePeg(false);
		ex.setParentFirst(false);
		// This is the only reserved definition with a criteria string; it restricts the bottoms to
		// members whose #LEAF attribute is "TRUE".
		ex.setCriteria("#LEAF = \"TRUE\"");
	}

}
