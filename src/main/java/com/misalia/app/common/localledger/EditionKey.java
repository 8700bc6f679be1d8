package com.misalia.app.common.localledger;

import com.misalia.app.common.entry.EditionData;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.message.LocalizedText;

import java.io.Serializable;
import java.util.Locale;

/**
 * The key of an edition of an application's ledgers; equal labels name the same edition.
 */
public final class EditionKey implements Labeled, LocalizedText, Serializable, EditionData, Comparable<EditionKey>,
        com.misalia.app.common.edition.Edition {

    /** The public edition, the one published to every user. */
    public static final EditionKey PUBLIC = of("PUBLIC");

    /** The shared workspace edition, derived from the public one and replaced by each publish. */
    public static final EditionKey WORKSPACE = of("WORKSPACE");

    /** The edition that a new application starts from: it becomes the public edition. */
    public static final EditionKey BASE = PUBLIC;

    /** The edition a new application derives from {@link #BASE}: the shared workspace. */
    public static final EditionKey DERIVED = WORKSPACE;

    /** The shared workspace, as its clear and publish commands refer to it. */
    public static final EditionKey SHARED = WORKSPACE;

    /** The edition shared by all users beside the public one (locked with it when publishing). */
    public static final EditionKey COMMON = WORKSPACE;

    /** The edition that values are applied to when no edition is chosen. */
    public static final EditionKey DEFAULT = WORKSPACE;

    /** The edition that is being worked on, the one a read-only document still edits: the shared workspace. */
    public static final EditionKey CURRENT = WORKSPACE;

    /** The first segment of the keys that the system gives scenario editions. */
    public static final Label ROOT = Label.of("ROOT");

    /** The first segment of a business process's ledger key: PROCESS, process, fiscal year, period. */
    public static final Label PROCESS = Label.of("PROCESS");

    /** The key of an application's whole ledger, which process creation locks. */
    public static final EditionKey LEDGER = of("LEDGER");

    private final Label label;

    private EditionKey(final Label label) {
        this.label = label;
    }

    public static EditionKey of(final String name) {
        return new EditionKey(Label.of(name));
    }

    /** The key a text names, as {@link #toString()} writes it. */
    public static EditionKey parse(final String text) {
        return of(text);
    }

    /** A key of several segments, joined as a ledger path joins them ("ROOT.Plan"). */
    public static EditionKey of(final Label... segments) {
        return of(LedgerPath.join(segments));
    }

    /** True for the keys that only the system assigns: the public and workspace keys and scenario keys. */
    public static boolean isReserved(final EditionKey key) {
        return PUBLIC.equals(key) || WORKSPACE.equals(key)
            || key != null && key.toString().startsWith(ROOT + ".");
    }

    /** True for the public edition's key. */
    public static boolean isPublished(final EditionKey key) {
        return PUBLIC.equals(key);
    }

    /** True for the shared workspace's key. */
    public static boolean isWorkspace(final EditionKey key) {
        return WORKSPACE.equals(key);
    }

    /** True for a key of an edition derived from the public one (any key but the public one). */
    public static boolean isDerived(final EditionKey key) {
        return key != null && !isPublished(key);
    }

    /** True for a key that an edition tree shows emphasized: a derived edition's key. */
    public static boolean isEmphasized(final Object key) {
        return key instanceof EditionKey && isDerived((EditionKey) key);
    }

    /** The segments of the key, as its ledger path splits them ("ROOT.Plan" gives ROOT and Plan). */
    public Label[] getLabels() {
        return LedgerPath.of(label.toString()).getSegments();
    }

    /**
     * True for a key that names one submission: a leading segment, then the process, fiscal year,
     * period, participant and package labels and the submission's number.
     */
    public static boolean isValid(final EditionKey key) {
        return key != null && key.getLabels().length == 7;
    }

    /** This key with the labels added as further segments. */
    public EditionKey append(final Label... more) {
        final Label[] segments = getLabels();
        final Label[] all = java.util.Arrays.copyOf(segments, segments.length + more.length);
        System.arraycopy(more, 0, all, segments.length, more.length);
        return of(all);
    }

    /** True for a key of more than one segment. */
    public boolean isComposite() {
        return getLabels().length > 1;
    }

    @Override
    public Label label() {
        return label;
    }

    /** The key's text is its label in every language. */
    @Override
    public String getText(final Locale locale) {
        return label.toString();
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof EditionKey && ((EditionKey) other).label.equals(label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }

    @Override
    public String toString() {
        return label.toString();
    }

    /** Orders keys by their text (the edition screens list editions so). */
    @Override
    public int compareTo(final EditionKey other) {
        return toString().compareTo(other.toString());
    }
}
