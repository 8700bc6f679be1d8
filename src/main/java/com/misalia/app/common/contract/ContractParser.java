/*
 * Turns one contract document, delivered as element, nested-attribute and text callbacks, into a
 * TimedContract or a RangeContract. Every callback switches on the integer state. The state moves
 * through the document in a fixed order: type, system name, keys, global id, status, the creation
 * and purchase dates, then the user count, option, period and count elements, and finally the
 * digest. The parser claims the names it expects through the delegate and stores their text in
 * string fields; dates, periods, the id and the type are parsed as soon as their text arrives. At
 * an optional step, any event it does not claim moves the state to the next step and is forwarded
 * through the delegate. After the closing contract tag sets the state to 0, every event goes to
 * the parent writer, and build() assembles the result from the collected fields, choosing the
 * class from the type attribute alone.
 */
package com.misalia.app.common.contract;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

// Reads a contract document event by event and collects the values needed to build a Contract.
class ContractParser extends XmlNodeWriter {

	/**
	 * Called only from the state-10 text callback. The list therefore gains one key for each
	 * option element read after the view-only user count; options read through the key-attribute
	 * path add nothing here.
	 */
	private void addOptionKey() {
		options.add(optionKey);
	}

	private void parseEndingPeriod() {
		// Runs as soon as the ending-period text arrives in state 25. The raw text also stays in
		// endingPeriodText.
		endingPeriod = com.misalia.basis.time.calendar.MonthPeriod.parse(endingPeriodText);
	}

	private void parseStartingPeriod() {
		// Fills the same startingPeriod field as parseOptionStartingPeriod. If both
		// starting-period elements appear, build() receives the one parsed last.
		startingPeriod = com.misalia.basis.time.calendar.MonthPeriod.parse(startingPeriodText);
	}

	private void parseOptionStartingPeriod() {
		// Used for the starting-period that may follow number-of-users (state 43). It shares the
		// startingPeriod field with the later starting-period element in state 28.
		startingPeriod = com.misalia.basis.time.calendar.MonthPeriod.parse(optionStartingPeriodText);
	}

	private void parsePurchasedDate() {
		// timeZoneId here comes from purchased-date's own time-zone attribute (state 52), which
		// the states require before the date text. TimeZone.getTimeZone falls back to GMT for an
		// id it does not recognise.
		purchasedDate = com.misalia.basis.util.date.CalendarDate.parse(TimeZone.getTimeZone(timeZoneId), dateText);
	}

	private void parseCreationDate() {
		// timeZoneId here is the creation-date attribute read in state 58. A purchased-date later
		// overwrites timeZoneId, so this parse has to happen now rather than in build().
		creationDate = com.misalia.basis.util.date.CalendarDate.parse(TimeZone.getTimeZone(timeZoneId), dateText);
	}

	private void parseGlobalId() {
		// If contract-global-id is absent this never runs, and globalId stays null from reset().
		globalId = UpperText.of(globalIdText);
	}

	private void parseType() {
		// Example: a type text of " a " trims to "a", which equals "A" ignoring case, so
		// isStandardType becomes true and build() makes a TimedContract; "B" gives false and a
		// RangeContract. Without a type attribute this never runs, and the default of true holds.
		isStandardType = typeText.trim().equalsIgnoreCase("A");
	}

	/**
	 * Runs when contract opens. It clears the parsed objects, typeText, systemName and digest, and
	 * replaces the options list. The other raw text fields, such as the keys, status and counts,
	 * are not touched here.
	 */
	private void reset() {
		isStandardType = true;
		typeText = null;
		systemName = null;
		globalId = null;
		startingPeriod = null;
		endingPeriod = null;
		creationDate = null;
		purchasedDate = null;
		options = new ArrayList<>();
		digest = null;
	}

	/**
	 * Defaults to true, so a contract with no type attribute builds as a TimedContract.
	 */
	private boolean isStandardType = true;
	private UpperText globalId;
	private com.misalia.basis.util.date.CalendarDate creationDate;
	private com.misalia.basis.util.date.CalendarDate purchasedDate;
	private com.misalia.basis.time.calendar.MonthPeriod startingPeriod;
	private com.misalia.basis.time.calendar.MonthPeriod endingPeriod;
	/**
	 * Holds option keys as strings. reset() replaces the list rather than clearing it, so each
	 * contract starts with its own empty list.
	 */
	private List options;

	/**
	 * Nothing here checks isComplete(). Integer.parseInt and Long.parseLong throw
	 * NumberFormatException for a null or non-numeric count. ContractStatus.valueOf throws for
	 * text that is not exactly a constant name: "GRANTED" gives GRANTED, "granted" fails.
	 */
	Contract build() {
		if (isStandardType) {
			// The timed form needs statusText, userCount and durationInMonths. The status is
			// passed only on this branch.
			return new TimedContract(
					systemName,
					parseUuid(systemLocalKey),
					parseUuid(contractLocalKey),
					globalId,
					ContractStatus.valueOf(statusText),
					creationDate,
					purchasedDate,
					Integer.parseInt(userCount),
					startingPeriod,
					Integer.parseInt(durationInMonths),
					digest);
		} else {
			// The range form parses each of its four counts as a long. So "5000000000" is accepted
			// here, while the timed user count, parsed as an int, would throw
			// NumberFormatException for it.
			return new RangeContract(
					systemName,
					parseUuid(systemLocalKey),
					parseUuid(contractLocalKey),
					globalId,
					creationDate,
					purchasedDate,
					startingPeriod,
					endingPeriod,
					Long.parseLong(applicationCount),
					Long.parseLong(unrestrictedUsers),
					Long.parseLong(commonUsers),
					Long.parseLong(viewOnlyUsers),
					options,
					digest);
		}
	}

	/**
	 * A missing or empty key gives null instead of an error. Any other text must be in UUID's
	 * standard hyphenated form, or UUID.fromString throws IllegalArgumentException.
	 */
	private UUID parseUuid(String text) {
		if (text == null || text.length() == 0)
			return null;
		else
			return UUID.fromString(text);
	}

	/**
	 * Set by every element and nested-attribute callback before its switch, but not by text
	 * callbacks. They therefore name the latest element or attribute seen.
	 */
	protected String namespace;
	protected String localName;
	protected String qualifiedName;

	private String systemName;
	private String durationInMonths;
	private String globalIdText;
	private String statusText;
	private String contractLocalKey;
	private String systemLocalKey;
	private String dateText;
	private String timeZoneId;
	private String applicationCount;
	private String unrestrictedUsers;
	private String commonUsers;
	private String viewOnlyUsers;
	private String startingPeriodText;
	private String endingPeriodText;
	private String optionKey;
	private String optionValue;
	private String optionStartingPeriodText;
	private String userCount;
	private String typeText;
	private String digest;

	/**
	 * The document handler that receives consumed events, finds and consumes attributes, and takes
	 * back each event this parser forwards. writer() returns it.
	 */
	protected final LicenseDocumentHandler delegate;

	@Override
	public final LicenseDocumentHandler writer() {
		return delegate;
	}

	/**
	 * Starts in state 83, so the first element must be contract. depth is passed to every forward
	 * call and to each hand-off to the parent.
	 */
	public ContractParser(XmlNodeWriter parent, XmlEventHandler handler, LicenseDocumentHandler delegate, int depth) {
		super(handler, parent, depth);
		this.delegate = delegate;
		this.state = 83;
	}

	public ContractParser(LicenseDocumentHandler delegate) {
		// Top-level form: no parent, the delegate also serves as the event handler, and depth is
		// -1.
		this(null, delegate, delegate, -1);
	}

	// position in the document; 83 waits for <contract>, 0 means the contract has been read
	private int state;

	/**
	 * Required steps call unexpectedStartElement for a wrong name. Optional steps instead set the
	 * next step's state and forward the event through the delegate.
	 */
	@Override
	public void startElement(
			String namespace,
			String local,
			String name,
			org.xml.sax.Attributes attributes)
					throws org.xml.sax.SAXParseException {
		// Recorded before the switch, so they are set even when the event is rejected or
		// forwarded.
		this.namespace = namespace;
		this.localName = local;
		this.qualifiedName = name;
		switch (state) {
		case 83:
			if (namespace == "" && local == "contract") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				// Clearing here, before any body field arrives, keeps parsed values from an
				// earlier contract read by the same parser out of this one.
				reset();
				state = 82;
			} else {
				unexpectedStartElement(name);
			}
			break;
		case 82:
			if (namespace == "" && local == "contract-body") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 78;
			} else {
				unexpectedStartElement(name);
			}
			break;
		// While a type attribute is pending, the state stays 78 and the attribute arrives through
		// startNested, which moves to 80. With no type attribute the state drops to 74, the
		// system-name step.
		case 78:
			{
				int index = delegate.attributeIndex(
					"", "type");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardStartElement(depth, namespace, local, name, attributes);
				} else {
					state = 74;
					delegate.forwardStartElement(depth, namespace, local, name, attributes);
				}
			}
			break;
		case 74:
			// customer-given-system-name is optional. Without it, systemName stays null from
			// reset(), and the element is forwarded under state 73, where system-local-key is
			// required.
			if (namespace == "" && local == "customer-given-system-name") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 76;
			} else {
				state = 73;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		case 73:
			if (namespace == "" && local == "system-local-key") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 72;
			} else {
				unexpectedStartElement(name);
			}
			break;
		case 70:
			if (namespace == "" && local == "contract-local-key") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 69;
			} else {
				unexpectedStartElement(name);
			}
			break;
		// contract-global-id is optional; any other element moves to the required contract-status
		// step.
		case 64:
			if (namespace == "" && local == "contract-global-id") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 66;
			} else {
				state = 63;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		case 63:
			if (namespace == "" && local == "contract-status") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 62;
			} else {
				unexpectedStartElement(name);
			}
			break;
		case 60:
			if (namespace == "" && local == "creation-date") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 59;
			} else {
				unexpectedStartElement(name);
			}
			break;
		// creation-date must carry a time-zone attribute or it is rejected. This keeps the zone id
		// set before the date text is parsed.
		case 59:
			{
				int index = delegate.attributeIndex(
					"", "time-zone");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardStartElement(depth, namespace, local, name, attributes);
				} else {
					unexpectedStartElement(name);
				}
			}
			break;
		// The same rule applies to purchased-date, whose zone is read separately through states 52
		// and 51.
		case 53:
			{
				int index = delegate.attributeIndex(
					"", "time-zone");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardStartElement(depth, namespace, local, name, attributes);
				} else {
					unexpectedStartElement(name);
				}
			}
			break;
		// purchased-date is optional. Without it, purchasedDate stays null and the state skips to
		// 30, the number-of-users step.
		case 48:
			if (namespace == "" && local == "purchased-date") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 53;
			} else {
				state = 30;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		// An optional starting-period after number-of-users passes through states 43 and 42.
		// Without it, duration-in-month is required next.
		case 41:
			if (namespace == "" && local == "starting-period") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 43;
			} else {
				state = 40;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		case 40:
			if (namespace == "" && local == "duration-in-month") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 39;
			} else {
				unexpectedStartElement(name);
			}
			break;
		// An option entered from state 31 or 7 must carry a key attribute. The element's own text
		// ends in optionValue, and nothing is added to options on this path.
		case 36:
			{
				int index = delegate.attributeIndex(
					"", "key");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardStartElement(depth, namespace, local, name, attributes);
				} else {
					unexpectedStartElement(name);
				}
			}
			break;
		case 31:
			if (namespace == "" && local == "option") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 36;
			} else {
				state = 7;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		// Choice point. number-of-users leads to the user count, an optional starting period and a
		// required duration; any other element skips to 7.
		case 30:
			if (namespace == "" && local == "number-of-users") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 46;
			} else {
				state = 7;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		case 26:
			if (namespace == "" && local == "ending-period") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 25;
			} else {
				unexpectedStartElement(name);
			}
			break;
		case 23:
			if (namespace == "" && local == "number-of-applications") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 22;
			} else {
				unexpectedStartElement(name);
			}
			break;
		case 20:
			if (namespace == "" && local == "number-of-unrestricted-users") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 19;
			} else {
				unexpectedStartElement(name);
			}
			break;
		case 17:
			if (namespace == "" && local == "number-of-common-users") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 16;
			} else {
				unexpectedStartElement(name);
			}
			break;
		case 14:
			if (namespace == "" && local == "number-of-view-only-users") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 13;
			} else {
				unexpectedStartElement(name);
			}
			break;
		// After the view-only user count, option elements take their key from their text (state
		// 10), and each one is added to options.
		case 8:
			if (namespace == "" && local == "option") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 10;
			} else {
				state = 6;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		// Accepts another key-attribute option, or the starting-period that opens the sequence
		// through states 28 down to 13: ending period, then application, unrestricted, common and
		// view-only counts. Anything else moves to 6.
		case 7:
			if (namespace == "" && local == "option") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 36;
			} else if (namespace == "" && local == "starting-period") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 28;
			} else {
				state = 6;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		// From here only more text-keyed options may start. The closing contract-body tag is
		// handled in endElement.
		case 6:
			if (namespace == "" && local == "option") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 10;
			} else {
				unexpectedStartElement(name);
			}
			break;
		// digest is optional after contract-body closes. Without it, digest stays null from
		// reset().
		case 2:
			if (namespace == "" && local == "digest") {
				delegate.consumeStartElement(namespace, local, name, attributes);
				state = 4;
			} else {
				state = 1;
				delegate.forwardStartElement(depth, namespace, local, name, attributes);
			}
			break;
		// Once the contract has closed, events belong to whatever follows it, so they go to the
		// parent writer.
		case 0:
			passStartElementToParent(this, depth, namespace, local, name, attributes);
			break;
		default:
			unexpectedStartElement(name);
			break;
		}
	}

	/**
	 * Each end tag must close the element filled by the state before it. At optional steps (74,
	 * 64, 48, 41, 31, 30, 8, 7, 2) the tag skips the step and is forwarded.
	 */
	@Override
	public void endElement(
			String namespace,
			String local,
			String name)
					throws org.xml.sax.SAXParseException {
		this.namespace = namespace;
		this.localName = local;
		this.qualifiedName = name;
		switch (state) {
		case 78:
			{
				int index = delegate.attributeIndex(
					"", "type");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardEndElement(depth, namespace, local, name);
				} else {
					state = 74;
					delegate.forwardEndElement(depth, namespace, local, name);
				}
			}
			break;
		case 75:
			if (namespace == "" && local == "customer-given-system-name") {
				delegate.consumeEndElement(namespace, local, name);
				state = 73;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 74:
			state = 73;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		// The state reaches 71 only after the system-local-key text has been stored in state 72.
		case 71:
			if (namespace == "" && local == "system-local-key") {
				delegate.consumeEndElement(namespace, local, name);
				state = 70;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 68:
			if (namespace == "" && local == "contract-local-key") {
				delegate.consumeEndElement(namespace, local, name);
				state = 64;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 65:
			if (namespace == "" && local == "contract-global-id") {
				delegate.consumeEndElement(namespace, local, name);
				state = 63;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 64:
			state = 63;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		case 61:
			if (namespace == "" && local == "contract-status") {
				delegate.consumeEndElement(namespace, local, name);
				state = 60;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 59:
			{
				int index = delegate.attributeIndex(
					"", "time-zone");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardEndElement(depth, namespace, local, name);
				} else {
					unexpectedEndElement(name);
				}
			}
			break;
		case 55:
			if (namespace == "" && local == "creation-date") {
				delegate.consumeEndElement(namespace, local, name);
				state = 48;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 53:
			{
				int index = delegate.attributeIndex(
					"", "time-zone");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardEndElement(depth, namespace, local, name);
				} else {
					unexpectedEndElement(name);
				}
			}
			break;
		case 49:
			if (namespace == "" && local == "purchased-date") {
				delegate.consumeEndElement(namespace, local, name);
				state = 30;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 48:
			state = 30;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		case 45:
			if (namespace == "" && local == "number-of-users") {
				delegate.consumeEndElement(namespace, local, name);
				state = 41;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 42:
			if (namespace == "" && local == "starting-period") {
				delegate.consumeEndElement(namespace, local, name);
				state = 40;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 41:
			state = 40;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		// Closing duration-in-month leads to 31, where key-attribute options may follow.
		case 38:
			if (namespace == "" && local == "duration-in-month") {
				delegate.consumeEndElement(namespace, local, name);
				state = 31;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 36:
			{
				int index = delegate.attributeIndex(
					"", "key");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardEndElement(depth, namespace, local, name);
				} else {
					unexpectedEndElement(name);
				}
			}
			break;
		case 32:
			if (namespace == "" && local == "option") {
				delegate.consumeEndElement(namespace, local, name);
				state = 7;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 31:
			state = 7;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		case 30:
			state = 7;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		case 27:
			if (namespace == "" && local == "starting-period") {
				delegate.consumeEndElement(namespace, local, name);
				state = 26;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 24:
			if (namespace == "" && local == "ending-period") {
				delegate.consumeEndElement(namespace, local, name);
				state = 23;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 21:
			if (namespace == "" && local == "number-of-applications") {
				delegate.consumeEndElement(namespace, local, name);
				state = 20;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 18:
			if (namespace == "" && local == "number-of-unrestricted-users") {
				delegate.consumeEndElement(namespace, local, name);
				state = 17;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 15:
			if (namespace == "" && local == "number-of-common-users") {
				delegate.consumeEndElement(namespace, local, name);
				state = 14;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 12:
			if (namespace == "" && local == "number-of-view-only-users") {
				delegate.consumeEndElement(namespace, local, name);
				state = 8;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 9:
			if (namespace == "" && local == "option") {
				delegate.consumeEndElement(namespace, local, name);
				state = 6;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 8:
			state = 6;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		case 7:
			state = 6;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		case 3:
			if (namespace == "" && local == "digest") {
				delegate.consumeEndElement(namespace, local, name);
				state = 1;
			} else {
				unexpectedEndElement(name);
			}
			break;
		// contract-body can close only in this state, so every path through the body has to end in
		// state 6.
		case 6:
			if (namespace == "" && local == "contract-body") {
				delegate.consumeEndElement(namespace, local, name);
				state = 2;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 2:
			state = 1;
			delegate.forwardEndElement(depth, namespace, local, name);
			break;
		// Closing contract sets state 0, which isComplete() reports as true.
		case 1:
			if (namespace == "" && local == "contract") {
				delegate.consumeEndElement(namespace, local, name);
				state = 0;
			} else {
				unexpectedEndElement(name);
			}
			break;
		case 0:
			passEndElementToParent(this, depth, namespace, local, name);
			break;
		default:
			unexpectedEndElement(name);
			break;
		}
	}

	/**
	 * Nested callbacks carry attributes. type, time-zone and key are taken only while their
	 * element is pending; at optional steps any other name skips the step and is forwarded.
	 */
	@Override
	public void startNested(
			String namespace,
			String local,
			String name)
					throws org.xml.sax.SAXParseException {
		this.namespace = namespace;
		this.localName = local;
		this.qualifiedName = name;
		switch (state) {
		case 78:
			// The type attribute's text is expected next, in state 80.
			if (namespace == "" && local == "type") {
				state = 80;
			} else {
				state = 74;
				delegate.forwardStartNested(depth, namespace, local, name);
			}
			break;
		case 74:
			state = 73;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		case 64:
			state = 63;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		// Only time-zone is allowed here; its text is expected in state 58.
		case 59:
			if (namespace == "" && local == "time-zone") {
				state = 58;
			} else {
				unexpectedStartNested(name);
			}
			break;
		case 53:
			if (namespace == "" && local == "time-zone") {
				state = 52;
			} else {
				unexpectedStartNested(name);
			}
			break;
		case 48:
			state = 30;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		case 41:
			state = 40;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		case 36:
			if (namespace == "" && local == "key") {
				state = 35;
			} else {
				unexpectedStartNested(name);
			}
			break;
		case 31:
			state = 7;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		case 30:
			state = 7;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		case 8:
			state = 6;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		case 7:
			state = 6;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		case 2:
			state = 1;
			delegate.forwardStartNested(depth, namespace, local, name);
			break;
		case 0:
			passStartNestedToParent(this, depth, namespace, local, name);
			break;
		default:
			unexpectedStartNested(name);
			break;
		}
	}

	@Override
	public void endNested(
			String namespace,
			String local,
			String name)
					throws org.xml.sax.SAXParseException {
		this.namespace = namespace;
		this.localName = local;
		this.qualifiedName = name;
		switch (state) {
		// After the type text, closing the attribute moves to 74, the optional system-name step.
		case 79:
			if (namespace == "" && local == "type") {
				state = 74;
			} else {
				unexpectedEndNested(name);
			}
			break;
		case 78:
			state = 74;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		case 74:
			state = 73;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		case 64:
			state = 63;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		// After the creation-date zone text (state 57), the date text is expected in state 56.
		case 57:
			if (namespace == "" && local == "time-zone") {
				state = 56;
			} else {
				unexpectedEndNested(name);
			}
			break;
		case 51:
			if (namespace == "" && local == "time-zone") {
				state = 50;
			} else {
				unexpectedEndNested(name);
			}
			break;
		case 48:
			state = 30;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		case 41:
			state = 40;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		// Closing the option's key attribute leads to 33, where the option element's own text is
		// read.
		case 34:
			if (namespace == "" && local == "key") {
				state = 33;
			} else {
				unexpectedEndNested(name);
			}
			break;
		case 31:
			state = 7;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		case 30:
			state = 7;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		case 8:
			state = 6;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		case 7:
			state = 6;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		case 2:
			state = 1;
			delegate.forwardEndNested(depth, namespace, local, name);
			break;
		case 0:
			passEndNestedToParent(this, depth, namespace, local, name);
			break;
		default:
			unexpectedEndNested(name);
			break;
		}
	}

	/**
	 * There is no default branch. Text arriving in any unlisted state is dropped without error and
	 * without a state change, unlike element events, which are reported as unexpected.
	 */
	@Override
	public void characters(
			String text)
					throws org.xml.sax.SAXParseException {
		switch (state) {
		// The type text is parsed at once, so isStandardType is settled before any later field.
		case 80:
			typeText = text;
			state = 79;
			parseType();
			break;
		case 78:
			{
				int index = delegate.attributeIndex(
					"", "type");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardCharacters(depth, text);
				} else {
					state = 74;
					delegate.forwardCharacters(depth, text);
				}
			}
			break;
		case 76:
			systemName = text;
			state = 75;
			break;
		case 74:
			state = 73;
			delegate.forwardCharacters(depth, text);
			break;
		case 72:
			systemLocalKey = text;
			state = 71;
			break;
		case 69:
			contractLocalKey = text;
			state = 68;
			break;
		case 66:
			globalIdText = text;
			state = 65;
			parseGlobalId();
			break;
		case 64:
			state = 63;
			delegate.forwardCharacters(depth, text);
			break;
		case 62:
			statusText = text;
			state = 61;
			break;
		// With no time-zone attribute pending, text here is ignored rather than rejected.
		case 59:
			{
				int index = delegate.attributeIndex(
					"", "time-zone");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardCharacters(depth, text);
				}
			}
			break;
		// Stores the zone id before the date text in state 56 needs it.
		case 58:
			timeZoneId = text;
			state = 57;
			break;
		case 56:
			dateText = text;
			state = 55;
			parseCreationDate();
			break;
		case 53:
			{
				int index = delegate.attributeIndex(
					"", "time-zone");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardCharacters(depth, text);
				}
			}
			break;
		case 52:
			timeZoneId = text;
			state = 51;
			break;
		case 50:
			dateText = text;
			state = 49;
			parsePurchasedDate();
			break;
		case 48:
			state = 30;
			delegate.forwardCharacters(depth, text);
			break;
		case 46:
			userCount = text;
			state = 45;
			break;
		case 43:
			optionStartingPeriodText = text;
			state = 42;
			parseOptionStartingPeriod();
			break;
		case 41:
			state = 40;
			delegate.forwardCharacters(depth, text);
			break;
		case 39:
			durationInMonths = text;
			state = 38;
			break;
		case 36:
			{
				int index = delegate.attributeIndex(
					"", "key");
				if (index >= 0) {
					delegate.consumeAttribute(index);
					delegate.forwardCharacters(depth, text);
				}
			}
			break;
		// The key attribute's text is passed over without being stored.
		case 35:
			state = 34;
			break;
		case 33:
			optionValue = text;
			state = 32;
			break;
		case 31:
			state = 7;
			delegate.forwardCharacters(depth, text);
			break;
		case 30:
			state = 7;
			delegate.forwardCharacters(depth, text);
			break;
		case 28:
			startingPeriodText = text;
			state = 27;
			parseStartingPeriod();
			break;
		case 25:
			endingPeriodText = text;
			state = 24;
			parseEndingPeriod();
			break;
		case 22:
			applicationCount = text;
			state = 21;
			break;
		case 19:
			unrestrictedUsers = text;
			state = 18;
			break;
		case 16:
			commonUsers = text;
			state = 15;
			break;
		case 13:
			viewOnlyUsers = text;
			state = 12;
			break;
		// Each text-keyed option adds one entry. A repeated key is added again, since options is a
		// list.
		case 10:
			optionKey = text;
			state = 9;
			addOptionKey();
			break;
		case 8:
			state = 6;
			delegate.forwardCharacters(depth, text);
			break;
		case 7:
			state = 6;
			delegate.forwardCharacters(depth, text);
			break;
		// The digest text is stored unparsed and passed as-is to either contract form.
		case 4:
			digest = text;
			state = 3;
			break;
		case 2:
			state = 1;
			delegate.forwardCharacters(depth, text);
			break;
		case 0:
			passCharactersToParent(this, depth, text);
			break;
		}
	}

	/**
	 * True only once contract has closed. Before that, the fields read by build() may be only
	 * partly filled.
	 */
	public boolean isComplete() {
		return state == 0;
	}

	/**
	 * Status notifications are ignored; progress is tracked only through state.
	 */
	@Override
	public void onStatusChanged(Object source, int status, boolean isCompleted) {
	}

}
