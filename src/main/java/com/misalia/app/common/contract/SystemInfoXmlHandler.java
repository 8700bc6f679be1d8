/*
 * Parses a licence system's XML document with SAX. Each simple child of the single system-info
 * element collects its text into one field. Each contract element is handed to a ContractParser,
 * which returns control and its result through onChildDone. The starts and ends of system-info's
 * own elements are forwarded to the delegate router. Once system-info closes, getSystemInfo builds
 * the LicenseSystem from the collected fields and contracts.
 */
package com.misalia.app.common.contract;

import com.misalia.basis.util.date.CalendarDate;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * Reads the document that LicenseSystem.appendXml writes: system-info with its key, version,
 * initialized date, customer name, moratorium and license-check-disabled, then the contracts,
 * each read by a ContractParser.
 */
class SystemInfoXmlHandler extends XmlNodeWriter {

	/** The index under which contract children hand control back. */
	private static final int CONTRACT = 1;

	protected final LicenseDocumentHandler delegate;

	private final StringBuilder text = new StringBuilder();
	private String element;
	private String timeZoneId;
	private boolean inSystemInfo;
	private boolean done;

	private String systemLocalKey;
	private String systemVersion;
	private CalendarDate initializedDate;
	private String customerName;
	private String moratorium;
	private final List<Contract> contracts = new ArrayList<>();

	SystemInfoXmlHandler(LicenseDocumentHandler delegate) {
		super(delegate, null, -1);
		this.delegate = delegate;
	}

	@Override
	protected final LicenseDocumentHandler writer() {
		return delegate;
	}

	/**
	 * The system read. The license-check-disabled element is read but not taken: a document does
	 * not turn the licence check off.
	 */
	LicenseSystem getSystemInfo() throws SAXParseException {
		// done is set only when system-info's end tag arrives, so a truncated document is refused
		// here instead of yielding a partial system.
		if (!done) {
			throw new SAXParseException("No complete system-info element", null);
		}
		// The disabled flag is always passed as false. The key is trimmed before UUID.fromString,
		// which throws on malformed text.
		final LicenseSystem system = new LicenseSystem(
				systemLocalKey == null ? null : UUID.fromString(systemLocalKey.trim()),
				systemVersion, initializedDate, customerName, moratorium, false);
		for (Contract contract : contracts) {
			system.addContract(contract);
		}
		return system;
	}

	@Override
	public void startElement(String namespace, String localName, String qualifiedName, Attributes attributes)
			throws SAXParseException {
		if (!inSystemInfo) {
			// Any root element other than system-info, or a second root after system-info has
			// closed, goes to unexpectedStartElement.
			if (done || !"system-info".equals(localName)) {
				unexpectedStartElement(qualifiedName);
			}
			delegate.consumeStartElement(namespace, localName, qualifiedName, attributes);
			inSystemInfo = true;
			return;
		}
		if ("contract".equals(localName)) {
			// The contract is read by its own parser, which hands control back when it ends.
			startElement(new ContractParser(this, handler, delegate, CONTRACT), namespace, localName, qualifiedName,
					attributes);
			return;
		}
		// element is non-null only while inside a simple child, so an element nested inside one,
		// such as inside customer-given-name, is rejected.
		if (element != null) {
			unexpectedStartElement(qualifiedName);
		}
		delegate.consumeStartElement(namespace, localName, qualifiedName, attributes);
		if ("initialized-date".equals(localName)) {
			// The time-zone attribute is looked up in the empty namespace. If it is missing,
			// timeZoneId is null and the date is later parsed in the JVM's default zone.
			final int index = attributes.getIndex("", "time-zone");
			timeZoneId = index < 0 ? null : attributes.getValue(index);
		}
		// contracts only wraps contract elements and collects no text, so its end tag takes the
		// element == null return below.
		element = "contracts".equals(localName) ? null : localName;
		// Clears text left by the previous element so each value starts empty.
		text.setLength(0);
	}

	@Override
	public void endElement(String namespace, String localName, String qualifiedName) throws SAXParseException {
		// Identity comparison with the router's end-of-document marker, not a namespace string.
		if (namespace == LicenseDocumentHandler.END_OF_DOCUMENT) {
			// The end of the document: this node is the last one.
			return;
		}
		delegate.consumeEndElement(namespace, localName, qualifiedName);
		if ("system-info".equals(localName)) {
			inSystemInfo = false;
			done = true;
			return;
		}
		// Reached by the end of contracts and by ends after a value has already been stored.
		if (element == null) {
			return;
		}
		final String value = text.toString();
		switch (element) {
		case "system-local-key":
			systemLocalKey = value;
			break;
		case "system-version":
			systemVersion = value;
			break;
		case "initialized-date":
			initializedDate = CalendarDate.parse(
					timeZoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId), value);
			break;
		case "customer-given-name":
			customerName = value;
			break;
		case "moratorium":
			moratorium = value;
			break;
		case "license-check-disabled":
			break;
		default:
			unexpectedEndElement(qualifiedName);
		}
		element = null;
	}

	@Override
	public void characters(String string) throws SAXParseException {
		// Whitespace between elements is dropped because element is null there.
		if (element != null) {
			text.append(string);
		}
	}

	@Override
	public void startNested(String namespace, String localName, String qualifiedName) {
	}

	@Override
	public void endNested(String namespace, String localName, String qualifiedName) {
	}

	@Override
	public void onChildDone(Object result, int disposition, boolean grammarMatches) {
		// Only contract children report with CONTRACT. Any other disposition is ignored.
		if (disposition == CONTRACT) {
			contracts.add(((ContractParser) result).build());
		}
	}
}
