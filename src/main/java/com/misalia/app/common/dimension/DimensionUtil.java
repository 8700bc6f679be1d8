package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.LabelResolver;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.Label;
import com.misalia.basis.property.Property;
import com.misalia.basis.property.PropertyKind;
import com.misalia.basis.property.PropertyList;
import com.misalia.basis.property.ValueDefinition;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * Reserved members and keys (in the form of labels with # prefix).
 */
@SuppressWarnings("WeakerAccess")
public final class DimensionUtil {

	// *** dimension keys ***

	public static final Label scenario = Label.of("#SCENARIO");
	public static final Label fy = Label.of("#FY");
	public static final Label period = Label.of("#PERIOD");
	public static final Label view = Label.of("#VIEW");
	public static final Label account = Label.of("#ACCOUNT");
	public static final Label change = Label.of("#CHANGE");

	/**
	 * Only scenario, fiscal-year, period and view keys count as basic; account and change are
	 * non-basic, so nonBasicKeysOf keeps them.
	 */
	private static final Set<Label> basicKeys = Set.of(scenario, fy, period, view);
	public static boolean isBasicKey(Label label) {
		return basicKeys.contains(label);
	}
	public static boolean isNotBasicKey(Label label) {
		return !isBasicKey(label);
	}
	public static Set<Label> nonBasicKeysOf(Set<Label> set) {
		// Builds a new set; the argument set is left unchanged.
		return set.stream().filter(DimensionUtil::isNotBasicKey).collect(Collectors.toSet());
	}

	// *** own attributes ***

	/**
	 * Data type of the member.
	 */
	static final Label dataType = Label.of("#DATA_TYPE");

	/** Returns the type of data for the member expressed by "{@code resolver}". */
	public static DimensionType getDataType(final LabelResolver resolver) {
		final Label label = resolver.resolveLabel(dataType);
		// Null when the member resolves no data type; otherwise the stored text is read back by
		// name.
		return label == null ? null : DimensionType.fromName(label.toString());
	}

	/** Sets the type of data for the "{@code member}". */
	public static void setDataType(final DimensionMember member, final DimensionType type) {
		// The type is stored as its text form, which getDataType turns back through
		// DimensionType.fromName.
		final Label label = Label.of(Charsets.asString(type));
		member.putSubstitution(dataType, label);
	}

	/**
	 * Debit/credit flag.
	 */
	static final Label drCrKey = Label.of("#DRCR");
	static final Label drValue = Label.of("DR");
	private static final Label crValue = Label.of("CR");

	/** Returns a boolean value indicating whether or not the member defined by "{@code resolver}" is credited. */
	public static boolean isCredit(final LabelResolver resolver) {
		// Only the CR value is tested, so DR and any other resolved value all read as not credit.
		return ArrayUtil.isEqual(resolver.resolveLabel(drCrKey), crValue);
	}

	/** Sets the debit or credit flag on "{@code member}"; {@code true} marks it as debit. */
	public static void setDebitFlag(final DimensionMember member, final boolean debit) {
		// Both flags are written explicitly: true stores DR and false stores CR.
		member.putSubstitution(drCrKey, debit ? drValue : crValue);
	}

	public static final Label chgTab = Label.of("#CHGTAB");

	// *** general setting ***

	/**
	 * Period unit key.
	 */
	public static final Label periodUnit = Label.of("#PERIOD_UNIT");
	public static final Label seqInPeriodUnit = Label.of("#SEQ_IN_PERIOD_UNIT");

	// *** change attributes ***

	public static final Label changeType = Label.of("#CHANGE_TYPE");

	/** Represents increase or decrease. */
	private static final Label sign = Label.of("#SIGN");
	private static final Label incValue = Label.of("INC"), decValue = Label.of("DEC");

	public static final Label none = Label.of("#NONE");
	public static final Label end = Label.of("#END");

	/** Returns the change approach for the member expressed by "{@code resolver}". */
	public static SummaryType getChangeType(final LabelResolver resolver) {
		final Label label = resolver.resolveLabel(changeType);
		// The stored text must be a SummaryType name as written by setChangeType; null when no
		// change type is resolved.
		return label == null ? null : SummaryType.valueOf(label.toString());
	}

	/** Sets the change approach for the "{@code member}". */
	public static void setChangeType(final DimensionMember member, final SummaryType changeType) {
		// Only members of a CHANGE dimension may carry a change type; the check throws before
		// anything is written.
		DimensionUtil.assertDimensionType(member.getHierarchy(), DimensionType2.CHANGE);
		// A null type is passed on as a null label rather than rejected.
		final Label label = changeType == null ? null : Label.of(changeType.toString());
		member.putSubstitution(DimensionUtil.changeType, label);
	}

	/** Returns the increase/decrease sign for the member expressed by "{@code resolver}". */
	public static boolean isIncrease(final LabelResolver resolver) {
		// The casts select the Object overload; anything other than INC, including an unresolved
		// sign, reads as a decrease.
		return ArrayUtil.isEqual((Object) resolver.resolveLabel(sign), (Object) incValue);
	}

	/** Sets the increase/decrease sign for the "{@code member}". */
	public static void setIncrease(final DimensionMember member, final boolean increase) {
		// The same CHANGE-dimension check as setChangeType applies before the sign is written.
		DimensionUtil.assertDimensionType(member.getHierarchy(), DimensionType2.CHANGE);
		final Label label = increase ? incValue : decValue;
		member.putSubstitution(DimensionUtil.sign, label);
	}

	// *** other knowledge ***

	/** Assert that the "{@code dimension}" is of the type "{@code expected}". */
	public static void assertTypeOf(Dimension2 dimension, DimensionType2 expected) {
		assertDimensionType(dimension.getStruct(), expected);
	}
	public static void assertDimensionType(com.misalia.app.common.dimension.struct.Dimension2 hierarchy, DimensionType2 expected) {
		// The message names the dimension label, the expected type and the actual type.
		if (hierarchy.getDimensionType() != expected) {
			throw new IllegalArgumentException(String.format("Unexpected dimension type. Dimension label =\"%s\", Expected type=\"%s\", Actual type=\"%s\".",
					hierarchy.label(), expected, hierarchy.getDimensionType()));
		}
	}

	/**
	 * For each member of "{@code second}" that has a member with the same label in "{@code first}",
	 * merges the substitutions of both members into the member of "{@code second}".
	 */
	public static void linkMatchingLabels(Dimension2 first, Dimension2 second) {
		// Only members of the second dimension are updated; members found only in the first are
		// ignored, and the first is never modified.
		for (DimensionMember secondMember : second.getMemberStructs()) {
			final DimensionMember firstMember = first.getStructByLabel(secondMember.label());
			if (null != firstMember) {
				// The merge uses the second dimension's property list, with the first member's
				// substitutions passed before the second's.
				secondMember.setSubstitutions(second.getPropertyList().merge(firstMember.getSubstitutions(), secondMember.getSubstitutions()));
			}
		}
	}

	// *** Special Boolean key/value. ***
	static final Label trueKey = Label.of("TRUE");
	private static final Label falseKey = Label.of("FALSE");

	/**
	 * Adds a boolean property under "{@code key}" in the first unoccupied property slot of "{@code dimension}",
	 * with the values TRUE and FALSE (the default), and sets it to TRUE on the reserved members.
	 *
	 * @param dimension the dimension to add the property to
	 * @param key the key of the property
	 * @param document the document of the property
	 */
	public static void addTrueFalseMember(Dimension2 dimension, Label key, LocalizedString document) {
		// Uses the first unoccupied property slot; occupied slots are never overwritten.
		final Property item = dimension.getPropertyList().getItems().itemAt(indexOfFirstOpen(dimension.getPropertyList()));

		// create property.
		item.setLabel(key);
		item.setName(document);
		item.setVisible(true);
		item.setEnabled(true);
		item.setKind(PropertyKind.FLAG);
		final ValueDefinition trueValue = item.getValues().addNew();
		trueValue.setLabel(trueKey);
		// 日本語と英語の対応先をどういう指定にすることで、対応付けるか。それが必要。
		trueValue.setName(LocalizedString.of(new String[][] {{"ja", "対象"}, {"en", "True"}}));
		final ValueDefinition falseValue = item.getValues().addNew();
		falseValue.setLabel(falseKey);
		falseValue.setName(LocalizedString.of(new String[][] {{"ja", "対象外"}, {"en", "False"}}));
		// Only reserved members get TRUE below; every other member keeps the default FALSE.
		falseValue.setDefaultValue(true);
		// already inserted reserved members get the value TRUE for the new key.

		for (final DimensionMember memberStruct : dimension.getMemberStructs()) {
			// Template and user-defined members are left untouched.
			if (memberStruct.getMemberType() == MemberType.RESERVED) {
				memberStruct.putSubstitution(key, trueKey);
			}
		}
	}

	/**
	 * Returns the index of the first unoccupied item, or the item count when all are occupied. For
	 * example, occupied, occupied, open gives 2.
	 */
	private static int indexOfFirstOpen(PropertyList propertyList){
		int i = 0;
		for(Property item: propertyList.getItems()) {
			if (item.label() == null) {
				return i;
			}
			i++;
		}
		return i;
	}
}
