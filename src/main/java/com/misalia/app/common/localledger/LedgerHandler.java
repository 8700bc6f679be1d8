/*
 * Reads ledger-data XML with a state machine in which element events move between resting states
 * and each startSection, characters, endSection trio captures one named value into a field. The
 * order is fixed: protected on ledger-data, then ledger-label, scenario-label, fiscal-year-label,
 * leaf-period-count, first-open-period and last-open-period on each ledger-instance, then
 * member-tuple and data-type on each line, whose text is the cell value. Reading protected creates
 * the maps, closing last-open-period registers the instance's key, period range and empty entry
 * map, and each line's text adds one entry. State 0 marks the end, after which buildResult
 * applies.
 */
package com.misalia.app.common.localledger;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

import com.misalia.app.common.memberset.MemberIds;
import com.misalia.app.common.period.PeriodConstraint;
import com.misalia.basis.core.label.TupleParser;

/**
 * 帳簿データのXMLを状態遷移で読み取り、{@link LedgerDataHolder}を組み立てるハンドラです.
 **/
class LedgerHandler extends AbstractXmlHandler {
   /**
    * Raw text of the fiscal-year-label section, decoded through textDecoder when createLedgerKey
    * builds the key.
    */
   private String fiscalYearLabel;
   private String scenarioLabel;
   private String ledgerLabel;
   /**
    * The three period values are kept as text until createLedgerKey trims and parses them, so
    * surrounding blanks are allowed but non-numeric text throws NumberFormatException there.
    */
   private String firstOpenPeriod;
   private String lastOpenPeriod;
   /**
    * Text of the data-type section, the numeric code that putEntry hands to CellCodec together
    * with the line text.
    */
   private String dataTypeCode;
   /**
    * Text of the current line's member-tuple section, turned into the entry key by
    * MemberIds.fromText.
    */
   private String memberTuple;
   /**
    * Text content of the current line element, read after its data-type section has closed.
    */
   private String dataTypeName;
   /**
    * Text of the protected section; buildResult reads it with Boolean.parseBoolean, so a missing
    * value or anything other than true in any letter case gives false.
    */
   private String isProtected;
   private String leafPeriodCount;
   /**
    * Receives every event this handler does not consume, and is also asked through findAttribute
    * and removeAttribute whether an expected attribute is still pending.
    */
   protected final LedgerSink delegate;
   /**
    * 36 before ledger-data, 35 to 33 while reading protected, 2 and 1 between instances, 31 to 14
    * while reading an instance header, 4 and 3 between lines, 12 to 5 while reading a line, and 0
    * once ledger-data has closed.
    */
   private int state;
   /**
    * Names of the last element or section event; characters leaves them unchanged.
    */
   protected String uri;
   protected String localName;
   protected String qName;

   @Override
   public final LedgerSink getWriter() {
      return delegate;
   }

   /**
    * Starts in state 36, waiting for the ledger-data element; parent, router and index are kept by
    * the superclass.
    */
   public LedgerHandler(AbstractXmlHandler parent, HandlerRouter router, LedgerSink delegate, int index) {
      super(router, parent, index);
      this.delegate = delegate;
      state = 36;
   }

   /**
    * Standalone form: there is no parent, the sink doubles as the router, and the index is -1.
    */
   public LedgerHandler(LedgerSink delegate) {
      this(null, delegate, delegate, -1);
   }

   /**
    * Stores the current line in its instance's entry map, with the member tuple as key and the
    * value decoded from the integer type code plus the line text. The code is parsed without
    * trimming, so a padded or blank value throws NumberFormatException, and an equal key from an
    * earlier line is replaced.
    */
   private void putEntry() {
      entries.put(MemberIds.fromText(memberTuple), CellCodec.readTaggedString(Integer.parseInt(dataTypeCode), dataTypeName));
   }

   /**
    * Runs once per instance after all six header values are read: the labels are decoded and
    * passed in the order ledger, scenario, fiscal year, and the trimmed numbers form the range,
    * e.g. count ' 12 ', first '1', last '3' gives PeriodConstraint(12, 1, 3).
    */
   private void createLedgerKey() {
      ledgerKey = new LedgerKey(textDecoder.decode(ledgerLabel), textDecoder.decode(scenarioLabel), textDecoder.decode(fiscalYearLabel));
      periodRanges.put(ledgerKey, new PeriodConstraint(Integer.parseInt(leafPeriodCount.trim()),
            Integer.parseInt(firstOpenPeriod.trim()), Integer.parseInt(lastOpenPeriod.trim())));
      // The same map object is stored in ledgerIndex, so the lines that follow fill the registered
      // map directly; a later instance with an equal key replaces both earlier map entries.
      entries = new HashMap();
      ledgerIndex.put(ledgerKey, entries);
   }

   /**
    * Runs when the protected value is read, before any instance; createLedgerKey and buildResult
    * need these maps, so without a protected section they stay null.
    */
   private void initMaps() {
      periodRanges = new HashMap();
      ledgerIndex = new HashMap();
   }

   /**
    * Records the event names, then acts on the state: resting states accept only their next
    * element, attribute-waiting states pass the event on while the delegate still holds the
    * expected attribute, and anything else goes to openTag.
    */
   @Override
   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXParseException {
      this.uri = uri;
      this.localName = localName;
      this.qName = qName;
      int attrIndex;
      switch(state) {
         // After ledger-data has closed, element events go to startElementWithContext.
         case 0:
            startElementWithContext(this, index, uri, localName, qName, attributes);
            break;
         // After an instance has ended, another ledger-instance restarts the header sequence at
         // ledger-label (state 31).
         case 1:
            if (uri == "" && localName == "ledger-instance") {
               delegate.startElement(uri, localName, qName, attributes);
               state = 31;
            } else {
               openTag(qName);
            }
            break;
         // Right after protected, a ledger-instance starts the header; any other element drops to
         // state 1 before being handed to startElementAt with this handler's index.
         case 2:
            if (uri == "" && localName == "ledger-instance") {
               delegate.startElement(uri, localName, qName, attributes);
               state = 31;
            } else {
               state = 1;
               delegate.startElementAt(index, uri, localName, qName, attributes);
            }
            break;
         // After a line has ended, a new line starts member-tuple capture in state 12.
         case 3:
            if (uri == "" && localName == "line") {
               delegate.startElement(uri, localName, qName, attributes);
               state = 12;
            } else {
               openTag(qName);
            }
            break;
         // After the header, the first line moves to 12; any other element drops to state 3 and is
         // passed on.
         case 4:
            if (uri == "" && localName == "line") {
               delegate.startElement(uri, localName, qName, attributes);
               state = 12;
            } else {
               state = 3;
               delegate.startElementAt(index, uri, localName, qName, attributes);
            }
            break;
         // Each attribute-waiting state follows one pattern: if the delegate still lists the
         // attribute this state expects, it is removed and the event re-sent through
         // startElementAt; otherwise openTag receives the tag name.
         case 9:
            if ((attrIndex = delegate.findAttribute("", "data-type")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         case 12:
            if ((attrIndex = delegate.findAttribute("", "member-tuple")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         case 16:
            if ((attrIndex = delegate.findAttribute("", "last-open-period")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         case 19:
            if ((attrIndex = delegate.findAttribute("", "first-open-period")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         case 22:
            if ((attrIndex = delegate.findAttribute("", "leaf-period-count")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         case 25:
            if ((attrIndex = delegate.findAttribute("", "fiscal-year-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         case 28:
            if ((attrIndex = delegate.findAttribute("", "scenario-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         case 31:
            if ((attrIndex = delegate.findAttribute("", "ledger-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         case 35:
            if ((attrIndex = delegate.findAttribute("", "protected")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.startElementAt(index, uri, localName, qName, attributes);
            } else {
               openTag(qName);
            }
            break;
         // In the initial state only ledger-data advances, to the protected section in state 35.
         case 36:
            if (uri == "" && localName == "ledger-data") {
               delegate.startElement(uri, localName, qName, attributes);
               state = 35;
            } else {
               openTag(qName);
            }
            break;
         default:
            openTag(qName);
      }

   }

   /**
    * Mirrors startElement: closing ledger-data in state 1 reaches the final state 0, closing a
    * line in state 5 returns to 3, and unmatched end tags go to closeTag.
    */
   @Override
   public void endElement(String uri, String localName, String qName) throws SAXParseException {
      this.uri = uri;
      this.localName = localName;
      this.qName = qName;
      int attrIndex;
      switch(state) {
         case 0:
            endElementWithContext(this, index, uri, localName, qName);
            break;
         case 1:
            if (uri == "" && localName == "ledger-data") {
               delegate.endElement(uri, localName, qName);
               state = 0;
            } else {
               closeTag(qName);
            }
            break;
         // Resting states 2 and 4 fall back to 1 and 3 and hand the end tag to the delegate at
         // this handler's index.
         case 2:
            state = 1;
            delegate.endElementAt(index, uri, localName, qName);
            break;
         // After a line has finished, closing ledger-instance returns to state 1, ready for
         // another instance or the end of ledger-data.
         case 3:
            if (uri == "" && localName == "ledger-instance") {
               delegate.endElement(uri, localName, qName);
               state = 1;
            } else {
               closeTag(qName);
            }
            break;
         case 4:
            state = 3;
            delegate.endElementAt(index, uri, localName, qName);
            break;
         // Only a line whose text was read reaches state 5; its end tag resumes the between-lines
         // state 3.
         case 5:
            if (uri == "" && localName == "line") {
               delegate.endElement(uri, localName, qName);
               state = 3;
            } else {
               closeTag(qName);
            }
            break;
         case 9:
            if ((attrIndex = delegate.findAttribute("", "data-type")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         case 12:
            if ((attrIndex = delegate.findAttribute("", "member-tuple")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         case 16:
            if ((attrIndex = delegate.findAttribute("", "last-open-period")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         case 19:
            if ((attrIndex = delegate.findAttribute("", "first-open-period")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         case 22:
            if ((attrIndex = delegate.findAttribute("", "leaf-period-count")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         case 25:
            if ((attrIndex = delegate.findAttribute("", "fiscal-year-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         case 28:
            if ((attrIndex = delegate.findAttribute("", "scenario-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         case 31:
            if ((attrIndex = delegate.findAttribute("", "ledger-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         case 35:
            if ((attrIndex = delegate.findAttribute("", "protected")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.endElementAt(index, uri, localName, qName);
            } else {
               closeTag(qName);
            }
            break;
         default:
            closeTag(qName);
      }

   }

   /**
    * In a capture state, a section with the expected name moves to the value-reading state one
    * below it (e.g. member-tuple takes 12 to 11); unexpected names go to openAttribute.
    */
   @Override
   public void startSection(String uri, String localName, String qName) throws SAXParseException {
      this.uri = uri;
      this.localName = localName;
      this.qName = qName;
      switch(state) {
         case 0:
            startSectionWithContext(this, index, uri, localName, qName);
            break;
         // Sections in resting states 2 and 4 are passed on after falling back to 1 and 3.
         case 2:
            state = 1;
            delegate.startSectionAt(index, uri, localName, qName);
            break;
         case 4:
            state = 3;
            delegate.startSectionAt(index, uri, localName, qName);
            break;
         case 9:
            if (uri == "" && localName == "data-type") {
               state = 8;
            } else {
               openAttribute(qName);
            }
            break;
         case 12:
            if (uri == "" && localName == "member-tuple") {
               state = 11;
            } else {
               openAttribute(qName);
            }
            break;
         case 16:
            if (uri == "" && localName == "last-open-period") {
               state = 15;
            } else {
               openAttribute(qName);
            }
            break;
         case 19:
            if (uri == "" && localName == "first-open-period") {
               state = 18;
            } else {
               openAttribute(qName);
            }
            break;
         case 22:
            if (uri == "" && localName == "leaf-period-count") {
               state = 21;
            } else {
               openAttribute(qName);
            }
            break;
         case 25:
            if (uri == "" && localName == "fiscal-year-label") {
               state = 24;
            } else {
               openAttribute(qName);
            }
            break;
         case 28:
            if (uri == "" && localName == "scenario-label") {
               state = 27;
            } else {
               openAttribute(qName);
            }
            break;
         case 31:
            if (uri == "" && localName == "ledger-label") {
               state = 30;
            } else {
               openAttribute(qName);
            }
            break;
         case 35:
            if (uri == "" && localName == "protected") {
               state = 34;
            } else {
               openAttribute(qName);
            }
            break;
         default:
            openAttribute(qName);
      }

   }

   /**
    * Closing a section after its value was read moves to the next capture state, in the order
    * ledger-label (31), scenario-label (28), fiscal-year-label (25), leaf-period-count (22),
    * first-open-period (19), last-open-period (16).
    */
   @Override
   public void endSection(String uri, String localName, String qName) throws SAXParseException {
      this.uri = uri;
      this.localName = localName;
      this.qName = qName;
      switch(state) {
         case 0:
            endSectionWithContext(this, index, uri, localName, qName);
            break;
         case 2:
            state = 1;
            delegate.endSectionAt(index, uri, localName, qName);
            break;
         case 4:
            state = 3;
            delegate.endSectionAt(index, uri, localName, qName);
            break;
         // Closing data-type moves to 6, where the line's text is expected.
         case 7:
            if (uri == "" && localName == "data-type") {
               state = 6;
            } else {
               closeAttribute(qName);
            }
            break;
         // Closing member-tuple moves to 9 to wait for the data-type section.
         case 10:
            if (uri == "" && localName == "member-tuple") {
               state = 9;
            } else {
               closeAttribute(qName);
            }
            break;
         // last-open-period is the last header value, so all six fields are set when
         // createLedgerKey runs, before any line arrives in state 4.
         case 14:
            if (uri == "" && localName == "last-open-period") {
               state = 4;
               createLedgerKey();
            } else {
               closeAttribute(qName);
            }
            break;
         case 17:
            if (uri == "" && localName == "first-open-period") {
               state = 16;
            } else {
               closeAttribute(qName);
            }
            break;
         case 20:
            if (uri == "" && localName == "leaf-period-count") {
               state = 19;
            } else {
               closeAttribute(qName);
            }
            break;
         case 23:
            if (uri == "" && localName == "fiscal-year-label") {
               state = 22;
            } else {
               closeAttribute(qName);
            }
            break;
         case 26:
            if (uri == "" && localName == "scenario-label") {
               state = 25;
            } else {
               closeAttribute(qName);
            }
            break;
         case 29:
            if (uri == "" && localName == "ledger-label") {
               state = 28;
            } else {
               closeAttribute(qName);
            }
            break;
         // Closing protected ends the ledger-data header; the first instance is then expected in
         // state 2.
         case 33:
            if (uri == "" && localName == "protected") {
               state = 2;
            } else {
               closeAttribute(qName);
            }
            break;
         default:
            closeAttribute(qName);
      }

   }

   /**
    * Value states store the text and step to their closing state, so only the first text event
    * after a section opens counts. Text in states with no case, such as whitespace between
    * elements, is ignored, and attribute states forward it only while the delegate still holds the
    * expected attribute.
    */
   @Override
   public void characters(String text) throws SAXParseException {
      int attrIndex;
      switch(state) {
         case 0:
            charactersWithContext(this, index, text);
            break;
         case 2:
            state = 1;
            delegate.charactersAt(index, text);
            break;
         case 4:
            state = 3;
            delegate.charactersAt(index, text);
            break;
         // The line's content becomes the value and the entry is stored at once; a line with no
         // text never reaches this case and adds no entry.
         case 6:
            dataTypeName = text;
            state = 5;
            putEntry();
            break;
         case 8:
            dataTypeCode = text;
            state = 7;
            break;
         case 9:
            if ((attrIndex = delegate.findAttribute("", "data-type")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
            break;
         case 11:
            memberTuple = text;
            state = 10;
            break;
         case 12:
            if ((attrIndex = delegate.findAttribute("", "member-tuple")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
            break;
         case 15:
            lastOpenPeriod = text;
            state = 14;
            break;
         case 16:
            if ((attrIndex = delegate.findAttribute("", "last-open-period")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
            break;
         case 18:
            firstOpenPeriod = text;
            state = 17;
            break;
         case 19:
            if ((attrIndex = delegate.findAttribute("", "first-open-period")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
            break;
         case 21:
            leafPeriodCount = text;
            state = 20;
            break;
         case 22:
            if ((attrIndex = delegate.findAttribute("", "leaf-period-count")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
            break;
         case 24:
            fiscalYearLabel = text;
            state = 23;
            break;
         case 25:
            if ((attrIndex = delegate.findAttribute("", "fiscal-year-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
            break;
         case 27:
            scenarioLabel = text;
            state = 26;
            break;
         case 28:
            if ((attrIndex = delegate.findAttribute("", "scenario-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
            break;
         case 30:
            ledgerLabel = text;
            state = 29;
            break;
         case 31:
            if ((attrIndex = delegate.findAttribute("", "ledger-label")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
            break;
         // Reading protected also creates the result maps, before any instance header is read.
         case 34:
            isProtected = text;
            state = 33;
            initMaps();
            break;
         case 35:
            if ((attrIndex = delegate.findAttribute("", "protected")) >= 0) {
               delegate.removeAttribute(attrIndex);
               delegate.charactersAt(index, text);
            }
      }

   }

   /**
    * Has no effect in this handler.
    */
   @Override
   public void bindParameter(Object contextInstance, int index, boolean crossSaxEvent) {
   }

   /**
    * True only after ledger-data has closed; the initial state 36 does not count as idle.
    */
   public boolean isIdle() {
      return state == 0;
   }

   /**
    * Decodes the three raw labels when each ledger key is built.
    */
   private final TupleParser textDecoder = new TupleParser();
   /**
    * Maps each LedgerKey to its PeriodConstraint, one per instance.
    */
   private Map periodRanges;
   /**
    * Maps each LedgerKey to that instance's entry map.
    */
   private Map ledgerIndex;
   /**
    * Entry map of the instance being read; putEntry writes into it.
    */
   private Map entries;
   /**
    * Key of the instance being read.
    */
   private LedgerKey ledgerKey;
   /**
    * Call after parsing finishes; before protected is read, both maps are still null.
    */
   LedgerDataHolder buildResult() {
      return new LedgerDataHolder(Boolean.parseBoolean(isProtected), periodRanges, ledgerIndex);
   }
}
