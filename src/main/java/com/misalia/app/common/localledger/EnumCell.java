/*
 * A cell whose value is a member of the dimension named by the value-dimension property of the
 * line's enum member. The raw line value is stored as the member's dimension label, a dot and the
 * member position; formatMember and parseMember convert between the two forms, refresh keeps
 * cachedMember in step with the raw value, and getMember reads through that cache. Text input is
 * resolved by label through findMember, and choices come from a rule of that dimension named by
 * the value-member-list property. Numeric accessors throw.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.BuiltinDimension;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.document.DocumentContext2;
import com.misalia.app.common.period.PeriodRange;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.number.Decimal;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

final class EnumCell extends ReadResult {

    /**
     * Blank covers three cases: no raw value, a raw value that is not a String, and the empty
     * string.
     */
    static boolean isEmptyValue(final DerivedLedgerLine line, final PeriodRange view) {
        var result = line.getRawValue(view);
        if (result == null) {
            return true;
        }

        if (!(result instanceof String)) {
            return true;
        }

        return ((String)result).length() == 0;
    }

    private final LocalLedgerContext context;

    private Member cachedMember;

    EnumCell(final DerivedLedgerLine line, final Label key, final int position, final PeriodRange period) {
        super(line, key, position, period);
        this.context = line.context;
    }

    @Override
    public boolean isEnum() {
        return true;
    }

    @Override
    public final String getLabelText() {
        // An absent cell shows the not-applicable text, while a present cell with no resolvable
        // member yields null.
        if (!isPresent()) {
            return Decimal.NOT_APPLICABLE.toString();
        }

        return (getMember() == null) ? null : getMember().label().toString();
    }

    @Override
    public String formatValue(
            final DocumentContext2 context,
            final BigDecimal scaleFactor,
            final int decimalPlaces,
            final RoundingMode roundingMode,
            final boolean enableLegend,
            final Locale locale) {
        return formatLabel(enableLegend, locale);
    }

    @Override
    public boolean parseValue(final boolean enableLegend, final String value, final DocumentContext2 context,
            final BigDecimal scaleFactor, final int decimalPlaces, final RoundingMode roundingMode,
            final boolean applyRounding, final Locale locale) {
        // Only validity is reported; scale factor, decimal places and rounding mode play no part
        // for enum values.
        return isValidInput(value, applyRounding, locale);
    }

    @Override
    public boolean isValidText(final String input) {
        // Null and empty labels are accepted so the cell can be cleared; any other text must match
        // a member.
        if (input == null) {
            return true;
        }

        var name = Label.of(input);
        if (name.isEmpty()) {
            return true;
        }

        return findMember(name) != null;
    }

    @Override
    public final boolean setText(final String value) {
        if (isWritable()) {
            // A label that matches no member gives null, so unknown text clears the cell; if that
            // leaves the member unchanged, including an already empty cell, nothing is written and
            // false is returned.
            var newMember = findMember(Label.of(Charsets.normalize(value)));
            var oldMember = getMember();
            if (newMember == oldMember) {
                return false;
            }

            // The member is stored in its dimension-dot-position form, which refresh and
            // parseMember read back.
            this.line.setRawValue(this.range, formatMember(newMember));
            return true;
        }

        throw new IllegalStateException("Cell not permitted to write. Access constraint is '" + this.getAccessMode()
                + "'.");
    }

    private Member getDimension() {
        return this.line.getEnumMember();
    }

    /**
     * Finds a member usable for this cell.
     *
     * @param label The member label.
     * @return The member or null if not found.
     */
    private Member findMember(final Label label) {
        if (label == null) {
            return null;
        }

        // Retrieve allowed hierarchy.
        var levelDimension = getDimension().getProperty(BuiltinDimension.valueDimensionKey);
        // A missing value-dimension property and a dimension the metadata does not know both yield
        // null, which callers treat as not found.
        var level = (levelDimension == null)
                ? null
                : this.context.metadata.getDimension(levelDimension, false);

        if (level == null) {
            return null;
        }

        // Verify if the member label exists in specified dimension.
        return level.findMember(label);
    }

    private static String formatMember(final Member member) {
        if (member == null) {
            return null;
        }
        // Example: the member at position 3 of a dimension labelled X is stored as X.3.
        return member.getDimension().label().toString() + "." + member.position();
    }

    private Member parseMember(final String value) {
        if (value == null) {
            return null;
        }

        // Value is stored as 'DIMENSION-NAME.MEMBER-POSITION'.
        var dotIndex = value.indexOf('.');
        if (dotIndex < 0) {
            return null;
        }

        var dimension = Label.of(value.substring(0, dotIndex));
        var position = Integer.parseInt(value.substring(dotIndex + 1));

        // Find the member in the dimension.
        var dimensionMember = this.context.metadata.getDimension(dimension, false);
        return (dimensionMember == null)
                ? null
                : dimensionMember.memberAt(position);
    }

    @Override
    public final boolean setUnsignedValue(final Decimal value) {
        // Enum cells carry no numeric value, so all three numeric accessors throw.
        throw new UnsupportedOperationException("EnumCell.setUnsignedValue");
    }

    @Override
    public final Decimal getUnsignedValue() {
        throw new UnsupportedOperationException("EnumCell.getUnsignedValue");
    }

    @Override
    public Decimal getSignedValue() {
        throw new UnsupportedOperationException("EnumCell.getSignedValue");
    }

    @Override
    final void refresh() {
        var rawValue = (String)this.line.getRawValue(this.range);
        var rawLabel = formatMember(this.cachedMember);
        // If the cached member already formats to the raw value, for example X.3 against X.3, the
        // cache is kept and no lookup is done.
        if (ArrayUtil.isEqual(rawLabel, rawValue)) {
            return;
        }

        this.cachedMember = parseMember(rawValue);
    }

    private Member getMember() {
        ensureFresh();
        return this.cachedMember;
    }

    @Override
    public List<Item> choices() {
        var result = findChildMembers();
        var current = getMember();
        if (current == null) {
            // There is no current member.
            return result;
        }

        // The current member is appended when the rule does not list it, so the selected value
        // stays among the choices.
        if (result.contains(current)) {
            // The current member is already listed.
            return result;
        }

        // Append the current member.
        var extendedResult = new ArrayList<Item>(result);
        extendedResult.add(current);
        return extendedResult;
    }

    private List<Item> findChildMembers() {
        var dimension = getDimension();
        var levelDimension = dimension.getProperty(BuiltinDimension.valueDimensionKey);
        var typeId = dimension.getProperty(BuiltinDimension.valueMemberListKey);
        // Both properties are needed; any missing property, dimension or rule gives an empty list
        // rather than an exception.
        if ((levelDimension == null) || (typeId == null)) {
            return Collections.emptyList();
        }

        // Search rules in the referenced level dimension.
        var level = this.context.metadata.getDimension(levelDimension, false);
        if (level == null) {
            return Collections.emptyList();
        }

        var rule = level.findRule(typeId);
        if (rule == null) {
            return Collections.emptyList();
        }

        // Build the rule and retrieve members.
        return rule.createSection(level,
                this.context.metadata,
                line.getPeriodFor(index),
                this.context.pov,
                this.context.tuple,
                this.context.expression)
                .getItems()
                .stream()
                .map(MemberListItem::getMember)
                .collect(Collectors.toList());
    }

    @Override
    public Item selectedChoice() {
        return getMember();
    }

    @Override
    public void setChoice(final Item value) {
        // Goes through setText, so the same writability check, normalization and no-change
        // result apply.
        setText(TextUtil.toText(Label.of(value)));
    }

}
