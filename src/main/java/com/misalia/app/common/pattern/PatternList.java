package com.misalia.app.common.pattern;

import com.misalia.app.common.constraint.LabelConstraint;
import com.misalia.app.common.constraint.Pattern2;
import com.misalia.app.common.constraint.PatternSet;
import com.misalia.basis.util.collection.ItemList;

import java.io.StringReader;

/**
 * A label constraint as the pattern editor holds it: whether it is in force, and its patterns, one
 * row each. It is the editor's form of the server's {@link PatternSet}: read from one, and written
 * back as the constraint's XML text ({@link #getText()}) or as a pattern set.
 */
public final class PatternList {

    private boolean enabled;

    private final ItemList<PatternEntry> entries = new ItemList<PatternEntry>(PatternEntry::new, null);

    /** The editable form of the pattern set; an empty, disabled list for null. */
    public static PatternList of(final PatternSet set) {
        final PatternList list = new PatternList();
        if (set != null) {
            final LabelConstraint constraint = set.toLabelConstraint();
            list.enabled = constraint.isEnabled();
            for (final Pattern2 pattern : constraint.getPatterns()) {
                list.entries.add(new PatternEntry(pattern.getPattern()));
            }
        }
        return list;
    }

    /** The pattern set that the XML text of a constraint ({@link #getText()}) describes. */
    public static PatternSet parse(final String text) {
        if (text == null) {
            return PatternSet.EMPTY;
        }
        return PatternSet.parse(new StringReader(text)).toPatternSet();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the patterns are in force ({@link #isEnabled()}). */
    public boolean isActive() {
        return isEnabled();
    }

    public void setActive(final boolean active) {
        setEnabled(active);
    }

    /** The patterns, in their order; the editor adds, edits and removes rows in place. */
    public ItemList<PatternEntry> getEntries() {
        return entries;
    }

    /** The constraint as XML text, the form in which the settings store it (empty patterns left out). */
    public String getText() {
        return toConstraint().toXml();
    }

    public PatternSet toPatternSet() {
        return parse(getText());
    }

    private LabelConstraint toConstraint() {
        final LabelConstraint constraint = new LabelConstraint();
        constraint.setEnabled(enabled);
        for (final PatternEntry entry : entries) {
            constraint.getPatterns().addNew().setPattern(entry.getValue());
        }
        return constraint;
    }
}
