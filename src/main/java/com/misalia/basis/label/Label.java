package com.misalia.basis.label;

import com.misalia.basis.message.DefaultDescriber;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageDefinition;
import com.misalia.basis.util.codec.ByteUtils;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.codec.TextUtils;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.validation.Emptiable;
import com.misalia.basis.validation.NestedValidator;
import com.misalia.basis.validation.ValidationRule;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * A short, normalized code. In order to save memory, repeated labels are interned.
 */
public final class Label implements Labeled, Emptiable, NestedValidator, Serializable, Comparable,
		com.misalia.basis.model.value.Key, com.misalia.basis.model.meta.EntityKey, com.misalia.basis.model.text.TextKey,
		com.misalia.basis.text.item.ItemKey, com.misalia.basis.text.item.KeyedItem, com.misalia.basis.model.naming.NameKey, com.misalia.basis.model.choice.AppFilter,
		com.misalia.basis.kit.data.KeyPattern, com.misalia.basis.model.ref.PovMember,
		com.misalia.basis.data.model.Identifier, com.misalia.basis.data.types.Reference,
		com.misalia.basis.model.types.DataKey, com.misalia.basis.locale.text.TextLabel,
		com.misalia.lib.core.values.ValueState, com.misalia.core.app.choice.AppChoice,
		com.misalia.basis.text.key.LabelKey {

	public static <S extends Labeled, T> Translator<S, T> translator() {
		// Unchecked cast of the shared TRANSLATOR, which maps any Labeled to its label for every S
		// and T.
		return (Translator<S, T>) (Translator) TRANSLATOR;
	}

	public static ValidationRule newValidator() {
		return new LabelValidator();
	}

	/** The rule on the label of an owner's objects; see {@link LabelAnnotation#wrap}. */
	public static LabelAnnotation annotation() {
		return LabelAnnotation.INSTANCE;
	}

	/** Builds, for the annotation of an owner type, the annotation that checks its objects' labels. */
	public static final class LabelAnnotation {
		static final LabelAnnotation INSTANCE = new LabelAnnotation();

		private LabelAnnotation() {
		}

		/** The annotation gives errorsOf(label) of a Labeled target, none for other targets. */
		public com.misalia.basis.meta.Annotation wrap(final com.misalia.basis.meta.Annotation owner) {
			return (target, context) -> {
				final Message[] errors = errorsOf(labelOf(target));
				return errors == null ? new Message[0] : errors;
			};
		}
	}

	public static Message[] errorsOf(Label v) {
		// Null passes; a label starting with '#' gets EMPTY_ERROR; any other label gets null, not
		// an empty array.
		if (null == v) {
			return null;
		} else if (v.isHashPrefixed()) {
			return new Message[] { EMPTY_ERROR };
		} else {
			return null;
		}
	}

	/** @return Error messages about duplicated labels. */
	public static List<Message> duplicateErrors(Object owner, List<? extends Labeled> items,
			MessageDefinition messageDefintion) {
		// Never returns null. Null labels are skipped, and every repeat after the first adds one
		// error, so three copies give two errors.
		List<Message> errors = new ArrayList<>();
		Set<Label> foundLabels = new HashSet<>();
		for (Labeled labeled : items) {
			Label label = labeled.label();
			if (label == null) {
				continue;
			}
			if (foundLabels.contains(label)) {
				errors.add(messageDefintion.build(DefaultDescriber.INSTANCE, new Object[] { owner, label }));
			} else {
				foundLabels.add(label);
			}
		}
		return errors;
	}

	public static char[] getAllowedChars() {
		// A copy, so callers cannot change the shared array.
		return ALLOWED_CHARS.clone();
	}

	/** The label of the item, or null for null. */
	public static Label ofItem(com.misalia.basis.model.core.Item item) {
		return item == null ? null : item.label();
	}

	/** The label of a labeled thing that is no item; null for null. */
	public static Label ofItem(Labeled item) {
		return item == null ? null : item.label();
	}

	public static Label fromItem(com.misalia.basis.model.core.Item item) {
		return ofItem(item);
	}

	/** The label of the text, or null for null. */
	public static Label parse(String name) {
		return name == null ? null : of(name);
	}

	/** The same as {@link #parse(String)}. */
	public static Label valueOf(String name) {
		return parse(name);
	}

	public static Label of(String name) {
		if (name == null)
			return null;
		// Text is normalized before lookup, so " abc " and "ABC" give equal labels.
		return intern(currentCache(), name);
	}

	/** The label of the labeled object, or null for null. */
	public static Label of(Labeled labeled) {
		return labeled == null ? null : labeled.label();
	}

	/** The label of a cell value: a labeled object's label, else the label of its text; null for null. */
	public static Label of(Object value) {
		if (value instanceof Labeled) {
			return ((Labeled) value).label();
		}
		return value == null ? null : of(value.toString());
	}

	public static Label labelOf(Object object) {
		if (object == null) {
			return null;
		}
		if (object instanceof Labeled) {
			return ((Labeled) object).label();
		} else {
			return null;
		}
	}

	public static <T extends Labeled> T getRequired(Collection<T> items, Label label) {
		// Throws NullPointerException when no item has the label.
		return Objects.requireNonNull(find(items, label));
	}

	/** @return The first item with the label, or null. */
	public static <T extends Labeled> T find(Collection<T> items, Label label) {
		for (Labeled labeled : items) {
			if (ByteUtils.equal((Object) labeled.label(), (Object) label)) {
				return (T) labeled;
			}
		}
		return null;
	}

	/** Finds a labeled inside collection, or returns the label itself. */
	public static <T extends Labeled> Labeled findOrSelf(Collection<T> items, Label label) {
		Labeled labeled = find(items, label);
		if (labeled != null) {
			return labeled;
		}
		// A Label is itself Labeled, so it can stand in for the missing item.
		return label;
	}

	/** Puts the label in front of the list, unless the list already contains it. */
	public static <T extends Labeled> List<Labeled> withLabel(List<T> list, Label label) {
		if (label == null) {
			return CollectionUtils.asList(list);
		}

		Labeled labeled = find(list, label);
		if (labeled != null) {
			return CollectionUtils.asList(list);
		}

		// A new list with the label first; the given list is left unchanged.
		List<Labeled> result = new ArrayList<Labeled>(list.size() + 1);
		result.add(label);
		result.addAll(list);
		return result;
	}

	public static int indexOfLabel(final List items, final Label label) {
		int index = 0;
		for (Object object : items) {
			if (object instanceof Labeled) {
				if (ByteUtils.equal((Object) ((Labeled) object).label(), (Object) label)) {
					return index;
				}
			}
			// Non-Labeled elements are counted too, so the index matches the position in the list.
			++index;
		}
		return -1;

	}

	public static int indexOfLabelInArray(final Object[] items, final Label label) {
		int index = 0;
		for (Object object : items) {
			if (object instanceof Labeled) {
				if (ByteUtils.equal((Object) ((Labeled) object).label(), (Object) label)) {
					return index;
				}
			}
			++index;
		}
		return -1;
	}

	/**
	 * Joins the labels of the objects using commas.
	 */
	public static <T extends Labeled> String joinLabels(T[] items) {
		StringBuilder builder = new StringBuilder();
		int index = 0;
		for (Labeled item : items) {
			if (index > 0)
				builder.append(',');
			// A null label is appended as "null". Labels A and B give "A,B"; an empty array gives
			// "".
			builder.append(item.label());
			++index;
		}
		return builder.toString();
	}

	/**
	 * Packs a collection of objects to a collection of labels.
	 */
	public static <T extends Labeled, C extends Collection<Label>> C collectLabels(List<T> items, C labels) {
		for (Labeled item : items) {
			// labelOf maps a null item to a null label, which is still added.
			Label label = Label.labelOf(item);
			labels.add(label);
		}
		return labels;
	}
	
	public static <T extends Labeled> List<Label> labelList(List<T> items) {
		return Collections.unmodifiableList(collectLabels(items, new ArrayList<>()));
	}

	/**
	 * Packs a collection of objects to labels.
	 */
	public static <T extends Labeled> Label[] labelsOf(T[] objects) {
		Label[] labels = new Label[objects.length];
		for (int ii = 0; ii < objects.length; ++ii) {
			// A null element throws NullPointerException.
			labels[ii] = objects[ii].label();
		}
		return labels;
	}

	private static boolean isSeparator(char ch) {
		for (char sep : SEPARATORS) {
			if (sep == ch) {
				return true;
			}
		}
		return false;
	}

	private Label(String name) {
		// Text is always interned, which lets equals compare by reference.
		this.text = name.intern();
	}

	@Override
	public synchronized Message[] validate() {
		return validationErrors();
	}

	public String prefixBeforeSeparator() {
		Pair<Integer, Integer> bounds = TextUtils.findTrimmedBounds(this.text, EXTRA_CHARS);
		if (bounds == null) {
			return null;
		} else {
			int codePoint = bounds.second;
			// Returns null when there are no bounds or the second bound is negative.
			if (codePoint < 0) {
				return null;
			}
			return substringAt(this.text, codePoint);
		}
	}

	/**
	 * Creates an array with error messages, or an empty array if there are none.
	 */
	private Message[] validationErrors() {
		String name = text;
		List<Message> result = null;
		int length = name.length();
		// Both the empty text and more than 20 characters produce "001"; a 21-character label
		// fails this check.
		if (length == 0 || MAX_LENGTH < length) {
			result = new ArrayList<Message>();
			Object[] params = { name, MAX_LENGTH };
			result.add(Constants.logger.create("001", params));
		}

		Pair<Integer, Integer> bounds = TextUtils.findTrimmedBounds(this.text, ALLOWED_CHARS);
		if (bounds != null) {
			{
				int codePoint = bounds.first;
				if (codePoint >= 0) {
					if (result == null) {
						result = new ArrayList<Message>();
					}
					result.add(Constants.logger.create("002", new String[] { this.text }));
				}
			}

			{
				int codePoint = bounds.second;
				if (codePoint >= 0) {
					if (result == null) {
						result = new ArrayList<Message>();
					}
					result.add(Constants.logger.create("003",
							new String[] { this.text, substringAt(this.text, codePoint) }));
				}
			}
		}
		// Never null: with no errors, the shared empty NO_ERRORS array is returned.
		return (result == null) ? NO_ERRORS : result.toArray(new Message[result.size()]);
	}

	private String substringAt(String str, int codePointIndex) {
		return TextUtils.charAtCodePoint(str, codePointIndex);
	}

	@Override
	public String toString() {
		return text;
	}

	/**
	 * Returns the characters of the label.
	 */
	public char[] chars() {
		return this.text.toCharArray();
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		if (obj == null)
			return false;
		// Exact class check; with any other class, the reference comparison below would not apply.
		if (obj.getClass() != Label.class)
			return false;
		Label other = (Label) obj;
		// Reference comparison is valid only because the constructor and readResolve both intern
		// text.
		return text == other.text;
	}

	/** Like equals, but only for labels. */
	public boolean sameAs(Label other) {
		if (other == this)
			return true;
		if (other == null)
			return false;
		return text == other.text;
	}

	/** Whether this is the label that the name is known by (a chooser's preselection); false for null. */
	public boolean matches(com.misalia.basis.locale.item.LocalizedName name) {
		return name != null && sameAs(name.getKey());
	}

	/** Like sameAs(Label), for a label that a client keeps as an EntityKey; false for another key. */
	public boolean sameAs(com.misalia.basis.model.meta.EntityKey other) {
		return other instanceof Label && sameAs((Label) other);
	}

	@Override
	public int compareTo(Object obj) {
		Label other = (Label) obj;
		// Compares the normalized text, so ordering is case-insensitive with respect to the
		// original input.
		return text.compareTo(other.text);
	}

	@Override
	public boolean isEmpty() {
		return text.length() == 0;
	}

	public boolean isHashPrefixed() {
		// Guards charAt(0) on the empty label.
		if (text.length() == 0) {
			return false;
		}
		return text.charAt(0) == PREFIX_CHAR;
	}

	@Override
	public Label label() {
		return this;
	}

	private Object readResolve() {
		// Deserialized strings are not interned; without this, equals would fail for deserialized
		// labels.
		this.text = this.text.intern();
		return this;
	}

	private static Label intern(ConcurrentMap<String, Label> cache, String label) {
		label = normalize(label);
		// Get and put are not atomic, so two threads may create separate Label objects for one
		// text; they still compare equal because both hold the interned string.
		Label cachedLabel = cache.get(label);
		if (cachedLabel != null) {
			return cachedLabel;
		} else {
			cachedLabel = new Label(label);
			cache.put(label, cachedLabel);
			return cachedLabel;
		}
	}

	static synchronized ConcurrentMap<String, Label> currentCache() {
		ConcurrentMap<String, Label> cache = internCache.get();
		// Replaced when collected or past 1,048,576 entries; labels from the old cache stay equal
		// to new ones.
		if (cache == null || cache.size() > MAX_CACHE_SIZE) {
			cache = newCache();
			internCache = new WeakReference<>(cache);
		}
		return cache;
	}

	private static ConcurrentMap<String, Label> newCache() {
		// Initial capacity 16 * 1024 = 16384.
		return new ConcurrentHashMap<String, Label>(16 * 1024);
	}

	public static String normalize(String value) {
		return TextUtils.trimAndUpperCase(value);
	}

	public static Message EMPTY_ERROR = Constants.logger.create("006", new Object[0]);

	public static Comparator<Labeled> COMPARATOR = new LabelComparator();
	private static WeakReference<ConcurrentMap<String, Label>> internCache = new WeakReference<>(newCache());
	public static Translator<Labeled, Label> TRANSLATOR = new LabelTranslator();
	private static char PREFIX_CHAR = '#';
	private static char[] SEPARATORS = new char[] { '\'', ',' };
	private static char[] ALLOWED_CHARS;
	static {
		// SEPARATORS must be initialized above this block, since isSeparator reads it. Two passes,
		// first counting, then filling, give an exact-size array of the non-alphanumeric,
		// non-separator characters in '!'..'~'.
		int count = 0;
		for (char ch = '!'; ch <= '~'; ++ch) {
			if (!(TextUtils.isAsciiAlnum(ch) || isSeparator(ch))) {
				++count;
			}
		}
		ALLOWED_CHARS = new char[count];
		int index = 0;
		for (char ch = '!'; ch <= '~'; ++ch) {
			if (!(TextUtils.isAsciiAlnum(ch) || isSeparator(ch))) {
				ALLOWED_CHARS[index++] = ch;
			}
		}
	}
	private static char[] EXTRA_CHARS = new char[] { PREFIX_CHAR, '_' };
	private static final Message[] NO_ERRORS = new Message[0];
	public static final int MAX_LENGTH = 20;
	/**
	 * Must stay below internCache and the character arrays, since Label.of uses them during class
	 * initialization.
	 */
	public static final Label EMPTY = Label.of("");
	private static int MAX_CACHE_SIZE = 1024 * 1024;

	private String text;
}
