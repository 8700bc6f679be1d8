/*
 * Reads one document-spec element from SAX-style events and gathers the values that
 * buildReportSpec later turns into a DocumentSpec. The four element handlers and characters share
 * one integer state, and each state number stands for a slot in the fixed child order. An event
 * that matches a slot advances the state. An optional slot that does not match advances and
 * re-sends the event through the ContextHandler with this reader's index. Nested parts such as
 * axes, cells, formats, member lists and the transformation spec are read by child readers created
 * with fixed ids, and their results come back through setParentState, where the id picks the next
 * state. Raw texts sit in String fields and are parsed at once or in buildReportSpec, and reset
 * steps at fixed points give absent optional children known defaults.
 */
package com.misalia.app.common.document;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.misalia.app.common.annotation.AnnotationFactory;
import com.misalia.app.common.annotation.AnnotationType;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.number.NumberFormat;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.data.convert.ValueConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

/**
 * State-machine handler that reads a document-spec element and collects the values
 * needed to build a {@link DocumentSpec}.
 */
class DocumentSpecHandler extends XmlWriterNode {
   /**
    * Raw text of protected, stored in state 121. resetAll clears it, so it is null when the
    * element is absent, and buildReportSpec turns it into a boolean.
    */
   private String protectedFlag;
   /**
    * Holds whichever axis reader returned last: first the column-axis reader from id 141, then the
    * row-axis reader from id 138. Each value is read only inside the setParentState branch that
    * stored it, so the later overwrite loses nothing.
    */
   private SpecParseHandler axisSpec;
   /**
    * Raw text of flow-end-and-bal-net-writable from state 95. resetAll clears it, and
    * buildReportSpec reads it as false when absent.
    */
   private String writableFlag;
   /**
    * Raw text of export-row-loop-items from state 21. buildSettings passes it to Boolean.valueOf
    * as the last ExportSpec argument.
    */
   private String exportRowLoopItems;
   /**
    * Raw text of target-ledger-label. resetDefaults sets it to null each time import-spec's
    * enabled closes, and buildRowFormat parses it with Label.parse.
    */
   private String targetLedgerLabel;
   /**
    * Raw text of iterative-reflection-enabled from state 91. When it is set, max-reflection-count
    * has also been read, because state 89 offers no way past it.
    */
   private String iterativeReflectionEnabled;
   /**
    * Raw text of periodical-allocation-enabled from state 84. When it is set,
    * periodical-allocation-scale has also been read, because state 82 offers no way past it.
    */
   private String periodicalAllocationEnabled;
   private String suppressRowHeaders;
   /**
    * Target of every consume, send and attribute lookup in the state machine. Each re-send passes
    * this.index, so the event is tried again in this reader's new state.
    */
   protected final ContextHandler handler;
   /**
    * Reader returned with id 177. Only captureReportFormat uses it.
    */
   private ReportFormatHandler reportFormatHandler;
   /**
    * Reader returned with id 145. It is replaced for each parameter-spec, and addMemberList reads
    * it at once.
    */
   private MemberListSpecHandler memberListSpec;
   /**
    * Raw text of max-reflection-count. Integer.parseInt runs on it only in buildReportSpec, so a
    * bad number fails there and not while reading.
    */
   private String maxReflectionCount;
   /**
    * Raw text of ignore-close-warning. buildRowFormat gives it to Boolean.valueOf.
    */
   private String ignoreCloseWarning;
   /**
    * Raw text of the name element. resolveNameField converts it into the document field as soon as
    * it arrives.
    */
   private String documentName;
   /**
    * Reader returned with id 179. It is set only when a format element was read.
    */
   private NumberFormatSaxHandler numberFormatHandler;
   private String suppressColumnHeaders;
   /**
    * Raw text of local-mask. It is passed unparsed as DocumentSpec's third argument, or as null
    * when absent.
    */
   private String localLedgerMask;
   /**
    * Raw title text of the current parameter-spec. resolveReportParam converts it into title as
    * soon as it arrives.
    */
   private String titleValue;
   private String suppressRowTitles;
   /**
    * Raw text of action's label element. Label.parse runs on it only in applyTriggerAction, when
    * action closes.
    */
   private String triggerLabel;
   /**
    * Raw text of loop-layout. It is given to LoopDisplayOption.fromName in buildReportSpec, and it
    * is null when absent because resetAll clears it.
    */
   private String loopLayout;
   /**
    * Reader returned with id 105. buildRowFormat takes its spec builder.
    */
   private TransformationSpecReader transformationSpec;
   private String sourceMemberTupleText;
   /**
    * Raw text of action's type element. applyTriggerAction gives it to AnnotationType.valueOf.
    */
   private String annotationTypeName;
   private String signTypeName;
   /**
    * Shared by import-spec and export-spec. import-spec comes first and its spec is built when
    * transformation-spec returns, before export-spec's enabled overwrites this value.
    */
   private String enabled;
   private String sourceLedgerText;
   /**
    * Parser of the cell-spec that just finished, returned with id 134 or 135. addDocumentPart
    * reads from it the column and row ids, value spec, validation rules, drill-down spec,
    * use-column flags and dimension labels.
    */
   private CellSpecParser cellSpecParser;
   private String cellLabelText;
   private String headerLineCountText;
   private String fileHeaderFormula;
   /**
    * Raw text of periodical-allocation-scale. Integer.parseInt runs on it only in buildReportSpec.
    * For example, "12" gives 12.
    */
   private String periodicalAllocationScale;
   /**
    * Each of the four element event handlers overwrites qualifiedName, namespaceUri and localName
    * with the current event's names before its switch. The switches themselves test the
    * parameters.
    */
   protected String qualifiedName;
   protected String namespaceUri;
   /**
    * Converter shared by resolveNameField and resolveReportParam. Each call passes a TYPE key that
    * picks the target type, and the result is cast to that type.
    */
   ValueConverter itemLookup = new ValueConverter();
   /**
    * Converted name of the document. It is null when name is absent, since resetAll clears it.
    */
   LocalizedString document;
   Label cellLabel;
   Label sourceLedgerLabel;
   LabelList sourceMemberTuple;
   /**
    * Raw-typed list of ParameterSpec objects, one per member-list-spec, in the order they appear.
    */
   List parameterSpecs = new ArrayList();
   ReportFormat reportFormat;
   Axis columnAxis;
   Axis rowAxis;
   /**
    * Raw-typed list of CellSpec objects, appended by addDocumentPart in the order the cell-spec
    * elements appear.
    */
   List cellSpecs = new ArrayList();
   ImportSpec importSpec;
   ExportSpec exportSpec;
   /**
    * resetDocumentObjects replaces it with a new Triggers, and each trigger element then appends
    * one Trigger to its list.
    */
   Triggers triggers;
   /**
    * Title of the parameter-spec being read. It is null unless that parameter-spec has a title
    * element.
    */
   BaseLocalizedText title;
   protected String localName;
   /**
    * Current position in the document-spec grammar. It is 131 before the element starts and 0 once
    * its closing tag has been consumed.
    */
   private int state;
   NumberFormat numberFormat;
   /**
    * Sign type handed to ImportSpec. It is DR after resetDefaults unless sign-type text replaces
    * it through resolveTargetType.
    */
   DocumentContext2 signType;
   /**
    * 0 after resetDefaults, otherwise the parsed num-of-header-lines value. buildRowFormat copies
    * it into ImportSpec.
    */
   int headerLineCount;

   /**
    * Returns the final ContextHandler given at construction. The state machine calls the same
    * object for every consume and send.
    */
   @Override
   public final ContextHandler getOutput() {
      return this.handler;
   }

   /**
    * The parameters reach the superclass as container, parent and index, in that order. index is
    * the value each re-send passes as this.index.
    */
   public DocumentSpecHandler(XmlWriterNode parent, XmlChildSink container, ContextHandler handler, int index) {
      super(container, parent, index);
      // 131 is the entry state: only a document-spec start element is accepted there, and every
      // optional field is reset at that point.
      this.state = 131;
      this.handler = handler;
   }

   public DocumentSpecHandler(ContextHandler handler) {
      // For use as the outermost reader. There is no parent node, the same ContextHandler serves
      // as both child sink and output, and the index is -1.
      this((XmlWriterNode)null, handler, handler, -1);
   }

   /**
    * Runs when an action element closes, after its type and label texts were stored in states 11
    * and 8. The action goes to the trigger list's last entry, so the trigger it belongs to must be
    * last in that list at this point.
    */
   private void applyTriggerAction() {
      // Turns the stored type name into an AnnotationType, parses the stored label text, and sets
      // the resulting annotation on the last trigger. State 13, where action opens, is entered
      // only from states 3 and 4, and both add a Trigger first, so the list is never empty here.
      this.triggers.getTriggerList().last().setAction(AnnotationFactory.create(AnnotationType.valueOf(this.annotationTypeName), Label.parse(this.triggerLabel)));
   }

   /**
    * Boolean.valueOf yields true only for the text "true" in any case. An absent element (null) or
    * any other text, such as "yes" or "1", gives false.
    */
   private void buildSettings() {
      // Arguments follow the ExportSpec constructor: enabled, file-header formula, then the
      // column-header, row-header and row-loop-items flags. With enabled "True", no file-header,
      // suppress-column-headers "false", suppress-row-headers "yes" and export-row-loop-items
      // "true", the result is (true, null, false, false, true).
      this.exportSpec = new ExportSpec(Boolean.valueOf(this.enabled), this.fileHeaderFormula, Boolean.valueOf(this.suppressColumnHeaders), Boolean.valueOf(this.suppressRowHeaders), Boolean.valueOf(this.exportRowLoopItems));
   }

   /**
    * Runs when export-spec's enabled element closes, so an export-spec without file-header passes
    * null rather than the previous document's formula.
    */
   private void clearLabel() {
      this.fileHeaderFormula = null;
   }

   /**
    * Runs when the transformation-spec reader returns. That is the last child of import-spec, so
    * every import field has been read by then. It reads the shared enabled field before
    * export-spec can overwrite it.
    */
   private void buildRowFormat() {
      // The reader from id 105 is stored before this runs, so getSpecBuilder reads the spec that
      // has just been parsed. With enabled "true", num-of-header-lines "2" and no
      // target-ledger-label or sign-type, the arguments are true, 2, Label.parse(null), DR, that
      // builder, and the ignore-close-warning flag.
      this.importSpec = new ImportSpec(Boolean.valueOf(this.enabled), this.headerLineCount, Label.parse(this.targetLedgerLabel), this.signType, this.transformationSpec.getSpecBuilder(), Boolean.valueOf(this.ignoreCloseWarning));
   }

   /**
    * Called as soon as the sign-type text arrives, and replaces the DR default set by
    * resetDefaults.
    */
   private void resolveTargetType() {
      // Runs inside characters for state 46, so signType is final before transformation-spec
      // returns and buildRowFormat reads it.
      this.signType = DocumentContext2.parse(this.signTypeName);
   }

   /**
    * Parses at once, so a non-numeric count throws NumberFormatException out of characters.
    * Integer.parseInt does not trim: "3" gives 3, while " 3" or "3.0" throws.
    */
   private void parseHeaderLineCount() {
      this.headerLineCount = Integer.parseInt(this.headerLineCountText);
   }

   /**
    * Runs when import-spec's enabled element closes, before the optional num-of-header-lines,
    * target-ledger-label and sign-type slots. Each of those that is absent then falls back to
    * null, DR or 0 rather than keeping the previous document's value.
    */
   private void resetDefaults() {
      this.targetLedgerLabel = null;
      this.signType = DocumentContext2.DR;
      this.headerLineCount = 0;
   }

   /**
    * Runs once, on the first event after the cell-spec run, before the optional import-spec,
    * export-spec and triggers slots. A document without import-spec or export-spec therefore
    * leaves those fields null, and triggers always starts as a new, empty Triggers.
    */
   private void resetDocumentObjects() {
      this.importSpec = null;
      this.exportSpec = null;
      this.triggers = new Triggers();
   }

   /**
    * Called once for each cell-spec the child reader returns. Both axes always exist at this
    * point, because column-axis-spec and row-axis-spec are required before any cell-spec. A column
    * or row id that is not found in its axis throws DimensionException carrying that id, and the
    * cell is not added.
    */
   private void addDocumentPart() {
      // getItemAt looks up the id in the column axis built when id 141 returned. A null result
      // means the id is not in that axis.
      EditableColumnRowSpec column = this.columnAxis.getItemAt(this.cellSpecParser.getColumnId());
      if (column == null) {
         throw new DimensionException(DocumentConstants.logger.format("055", new Object[]{this.cellSpecParser.getColumnId()}));
      } else {
         EditableColumnRowSpec row = this.rowAxis.getItemAt(this.cellSpecParser.getRowId());
         if (row == null) {
            throw new DimensionException(DocumentConstants.logger.format("056", new Object[]{this.cellSpecParser.getRowId()}));
         } else {
            // The column is checked first, so when both ids are unknown the error names the column
            // id.
            CellSpec cell = new CellSpec(column, row, this.cellSpecParser.getValueSpec(), this.cellSpecParser.getValidationRules(), this.cellSpecParser.getDrillDownSpec());
            // The four use-column flags are copied one by one from the parser, so each cell keeps
            // the values read in its own cell-spec element.
            cell.getAttributes().setUseColumnLedger(this.cellSpecParser.isUseColumnLedger());
            cell.getAttributes().setUseColumnFormula(this.cellSpecParser.isUseColumnFormula());
            cell.getAttributes().setUseColumnFormat(this.cellSpecParser.isUseColumnFormat());
            cell.getAttributes().setUseColumnSignType(this.cellSpecParser.isUseColumnSignType());

            // Every label in the parsed set is switched on for this cell. Labels outside the set
            // are not touched here.
            for (Label label : (Set<Label>) this.cellSpecParser.getDimensionLabels()) {
               cell.getAttributes().setDimensionLabel(label, true);
            }

            // The cell is appended only after both ids resolved, so a thrown DimensionException
            // leaves the list as it was.
            this.cellSpecs.add(cell);
         }
      }
   }

   /**
    * Runs when row-axis-spec closes, just before the cell-spec run, so the list holds only this
    * document's cells.
    */
   private void clearParts() {
      this.cellSpecs.clear();
   }

   /**
    * Row and column axes are both read into the axisSpec field. The flag passed to buildAxis is
    * the only difference: true here and false for the column axis.
    */
   private void buildRowAxis() {
      this.rowAxis = this.axisSpec.buildResult(true);
   }

   private void buildColumnAxis() {
      // Runs when id 141 returns, before row-axis-spec opens, so columnAxis is always set before
      // rowAxis.
      this.columnAxis = this.axisSpec.buildResult(false);
   }

   /**
    * Pairs the member list with the title read in the same parameter-spec. clearParameter runs at
    * each parameter-spec start, so a parameter-spec with no title element gets a null title.
    */
   private void addMemberList() {
      this.parameterSpecs.add(new ParameterSpec(this.title, this.memberListSpec.build()));
   }

   private void resolveReportParam() {
      // Converts the title text with itemLookup, using BaseLocalizedText.TYPE to choose the
      // conversion. The cast relies on convert returning that type for this key.
      this.title = (BaseLocalizedText)this.itemLookup.convert(BaseLocalizedText.TYPE, this.titleValue);
   }

   private void clearParameter() {
      // Runs at each parameter-spec start in states 69 and 70, before the optional title slot.
      this.title = null;
   }

   /**
    * Runs at the start of parameter-specs, so an empty parameter-specs element yields an empty
    * list.
    */
   private void clearParameterSpecs() {
      this.parameterSpecs.clear();
   }

   /**
    * report-format is a required slot, so every document that reaches state 93 has passed here.
    */
   private void captureReportFormat() {
      // Takes the finished format from the reader that returned with id 177. The reader stays in
      // reportFormatHandler, but nothing else reads it.
      this.reportFormat = this.reportFormatHandler.buildReportFormat();
   }

   /**
    * format is optional. When it is absent, numberFormat stays null from resetAll and
    * buildReportSpec leaves the spec's number format alone.
    */
   private void captureFormat() {
      this.numberFormat = this.numberFormatHandler.buildFormat();
   }

   /**
    * source-member-tuple is required and resetAll does not clear it. It is parsed the moment its
    * text arrives.
    */
   private void resolveDimension() {
      // SortedTuple.parse produces the LabelList that buildReportSpec passes as DocumentSpec's
      // second argument. An exception from it leaves characters uncaught.
      this.sourceMemberTuple = SortedTuple.parse(this.sourceMemberTupleText);
   }

   private void resolveSourceLedger() {
      // Parsed as soon as the text arrives in state 109. An absent source-ledger-label keeps the
      // null set by resetAll.
      this.sourceLedgerLabel = Label.parse(this.sourceLedgerText);
   }

   /**
    * Resolves the name text to an LocalizedString through itemLookup.
    */
   private void resolveNameField() {
      this.document = (LocalizedString)this.itemLookup.convert(LocalizedString.TYPE, this.documentName);
   }

   /**
    * Parses the text of document-spec's optional label attribute. The result becomes the spec's
    * label in buildReportSpec.
    */
   private void resolveGuardedField() {
      this.cellLabel = Label.parse(this.cellLabelText);
   }

   /**
    * Called when document-spec starts. It clears the fields fed by optional children and by the
    * optional label attribute, so an absent one reads as null instead of the previous document's
    * value. Fields fed by required children are overwritten on every complete read.
    */
   private void resetAll() {
      this.cellLabel = null;
      this.document = null;
      this.localLedgerMask = null;
      this.protectedFlag = null;
      this.loopLayout = null;
      this.suppressRowTitles = null;
      this.sourceLedgerLabel = null;
      this.numberFormat = null;
      this.writableFlag = null;
      this.iterativeReflectionEnabled = null;
      this.maxReflectionCount = null;
      this.periodicalAllocationEnabled = null;
      this.periodicalAllocationScale = null;
   }

   @Override
   public void startElement(String namespaceUri, String localName, String qualifiedName, Attributes attributes) throws SAXParseException {
      // The names are copied to fields before the switch, and the switch tests the parameters
      // themselves.
      this.namespaceUri = namespaceUri;
      this.localName = localName;
      this.qualifiedName = qualifiedName;
      // Declared outside the switch so that state 127 can assign it inside its condition.
      int labelIndex;
      // Each state number marks one position in the fixed child order of document-spec. A slot
      // state either matches its element, consumes it and moves to the state that waits for the
      // value or the child reader, or, if the slot is optional, moves to the next slot and
      // re-sends the same event through handler with this.index so it is tried again there. A
      // required slot has no such fallback. The order read is: name, protected, loop-layout,
      // suppress-row-titles, source-ledger-label, source-member-tuple (required), local-mask,
      // format, report-format (required), flow-end-and-bal-net-writable,
      // iterative-reflection-enabled with max-reflection-count, periodical-allocation-enabled with
      // periodical-allocation-scale, parameter-specs (required), column-axis-spec and
      // row-axis-spec (both required), cell-spec elements, import-spec, export-spec and triggers.
      switch(this.state) {
      // Once the closing document-spec has been consumed, start events are no longer matched. They
      // go to addStartElementWithState with this reader and its index.
      case 0:
         this.addStartElementWithState(this, this.index, namespaceUri, localName, qualifiedName, attributes);
         break;
      // State 1 waits only for the closing document-spec tag, so any start element here goes to
      // writeOpenTag.
      case 1:
         this.writeOpenTag(qualifiedName);
         break;
      // triggers is optional. Anything else moves to state 1, where only the closing document-spec
      // is accepted.
      case 2:
         // Names are compared with ==, which matches only when the dispatcher passes the same
         // String instances as these literals, such as interned names. An equal but distinct
         // String takes the else branch in every state.
         if (namespaceUri == "" && localName == "triggers") {
            // The triggers field already holds a fresh Triggers from resetDocumentObjects, so
            // trigger entries are collected from an empty list.
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 4;
         } else {
            this.state = 1;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      // Between trigger elements. It takes further trigger elements or, in endElement, the closing
      // triggers tag.
      case 3:
         if (namespaceUri == "" && localName == "trigger") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            // The Trigger is appended before its action is read, because applyTriggerAction writes
            // into the list's last entry when action closes.
            this.triggers.getTriggerList().add(new Trigger());
            this.state = 13;
         } else {
            // Anything other than trigger between trigger elements goes to writeOpenTag. The
            // closing triggers tag is handled in endElement.
            this.writeOpenTag(qualifiedName);
         }
         break;
      // Just after triggers opened. A triggers element with no trigger children is allowed: its
      // closing tag moves to state 3, which consumes it.
      case 4:
         if (namespaceUri == "" && localName == "trigger") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.triggers.getTriggerList().add(new Trigger());
            this.state = 13;
         } else {
            this.state = 3;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 5:
         this.writeOpenTag(qualifiedName);
         break;
      case 6:
         this.writeOpenTag(qualifiedName);
         break;
      case 7:
         this.writeOpenTag(qualifiedName);
         break;
      // States 8, 11, 21, 24 and the other value states wait for character data. An element start
      // in one of them goes to writeOpenTag.
      case 8:
         this.writeOpenTag(qualifiedName);
         break;
      // After type closes, label is the only element action accepts. There is no fall-through, so
      // an action without label cannot move on.
      case 9:
         if (namespaceUri == "" && localName == "label") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 8;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 10:
         this.writeOpenTag(qualifiedName);
         break;
      case 11:
         this.writeOpenTag(qualifiedName);
         break;
      // Inside action, type comes first, then label in state 9.
      case 12:
         if (namespaceUri == "" && localName == "type") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 11;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // Inside trigger, action is the only child accepted.
      case 13:
         if (namespaceUri == "" && localName == "action") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 12;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 14:
         this.writeOpenTag(qualifiedName);
         break;
      case 15:
         this.writeOpenTag(qualifiedName);
         break;
      // export-spec is optional. A non-matching event moves on to the triggers slot.
      case 16:
         if (namespaceUri == "" && localName == "export-spec") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 35;
         } else {
            this.state = 2;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 17:
         this.writeOpenTag(qualifiedName);
         break;
      // State 18 is left on whatever event follows the export-row-loop-items slot, normally the
      // closing export-spec tag. The export settings are built here in all five event handlers, so
      // exportSpec exists before state 17 consumes that tag.
      case 18:
         this.buildSettings();
         this.state = 17;
         this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         break;
      case 19:
         // export-row-loop-items is optional. Without it, the next event moves to state 18, where
         // buildSettings runs before the event is re-sent.
         if (namespaceUri == "" && localName == "export-row-loop-items") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 21;
         } else {
            this.state = 18;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 20:
         this.writeOpenTag(qualifiedName);
         break;
      case 21:
         this.writeOpenTag(qualifiedName);
         break;
      case 22:
         this.writeOpenTag(qualifiedName);
         break;
      case 23:
         this.writeOpenTag(qualifiedName);
         break;
      case 24:
         this.writeOpenTag(qualifiedName);
         break;
      case 25:
         if (namespaceUri == "" && localName == "suppress-row-headers") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 24;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 26:
         this.writeOpenTag(qualifiedName);
         break;
      case 27:
         this.writeOpenTag(qualifiedName);
         break;
      case 28:
         if (namespaceUri == "" && localName == "suppress-column-headers") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 27;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // file-header is optional. suppress-column-headers in state 28 and suppress-row-headers in
      // state 25 are required.
      case 29:
         if (namespaceUri == "" && localName == "file-header") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 31;
         } else {
            this.state = 28;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 30:
         this.writeOpenTag(qualifiedName);
         break;
      case 31:
         this.writeOpenTag(qualifiedName);
         break;
      case 32:
         this.writeOpenTag(qualifiedName);
         break;
      case 33:
         this.writeOpenTag(qualifiedName);
         break;
      case 34:
         this.writeOpenTag(qualifiedName);
         break;
      // export-spec must start with enabled.
      case 35:
         if (namespaceUri == "" && localName == "enabled") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 34;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 36:
         this.writeOpenTag(qualifiedName);
         break;
      // import-spec is optional. A non-matching event moves on to the export-spec slot.
      case 37:
         if (namespaceUri == "" && localName == "import-spec") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 58;
         } else {
            this.state = 16;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 38:
         this.writeOpenTag(qualifiedName);
         break;
      // transformation-spec is required. Id 105 returns through setParentState, which builds
      // importSpec and moves to state 38, where only the closing import-spec is accepted.
      case 39:
         if (namespaceUri == "" && localName == "transformation-spec") {
            this.addStartElement(new TransformationSpecReader(this, this.container, this.handler, 105), namespaceUri, localName, qualifiedName, attributes);
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 40:
         // ignore-close-warning is optional. Without it, the event is re-sent in state 39, where
         // transformation-spec must start.
         if (namespaceUri == "" && localName == "ignore-close-warning") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 42;
         } else {
            this.state = 39;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 41:
         this.writeOpenTag(qualifiedName);
         break;
      case 42:
         this.writeOpenTag(qualifiedName);
         break;
      case 43:
         this.writeOpenTag(qualifiedName);
         break;
      case 44:
         if (namespaceUri == "" && localName == "sign-type") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 46;
         } else {
            this.state = 40;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 45:
         this.writeOpenTag(qualifiedName);
         break;
      case 46:
         this.writeOpenTag(qualifiedName);
         break;
      case 47:
         this.writeOpenTag(qualifiedName);
         break;
      case 48:
         if (namespaceUri == "" && localName == "target-ledger-label") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 50;
         } else {
            this.state = 44;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 49:
         this.writeOpenTag(qualifiedName);
         break;
      case 50:
         this.writeOpenTag(qualifiedName);
         break;
      case 51:
         this.writeOpenTag(qualifiedName);
         break;
      case 52:
         // After import-spec's enabled, the order is num-of-header-lines, target-ledger-label,
         // sign-type, ignore-close-warning and then the required transformation-spec. Each
         // optional slot here passes a non-matching event to the next one.
         if (namespaceUri == "" && localName == "num-of-header-lines") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 54;
         } else {
            this.state = 48;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 53:
         this.writeOpenTag(qualifiedName);
         break;
      case 54:
         this.writeOpenTag(qualifiedName);
         break;
      case 55:
         this.writeOpenTag(qualifiedName);
         break;
      case 56:
         this.writeOpenTag(qualifiedName);
         break;
      case 57:
         this.writeOpenTag(qualifiedName);
         break;
      // import-spec must start with enabled. Its text goes into the field shared with export-spec.
      case 58:
         if (namespaceUri == "" && localName == "enabled") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 57;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 59:
         this.writeOpenTag(qualifiedName);
         break;
      // Any event other than a cell-spec start ends the cell-spec run. resetDocumentObjects runs
      // before the move to state 37, so the import, export and trigger slots start from null
      // fields and an empty Triggers.
      case 60:
         if (namespaceUri == "" && localName == "cell-spec") {
            this.addStartElement(new CellSpecParser(this, this.container, this.handler, 134), namespaceUri, localName, qualifiedName, attributes);
         } else {
            this.resetDocumentObjects();
            this.state = 37;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      // The first cell-spec after row-axis-spec uses id 135 and later ones use 134. Both resume in
      // state 60 and add the cell the same way. Zero cell-spec elements are allowed.
      case 61:
         if (namespaceUri == "" && localName == "cell-spec") {
            this.addStartElement(new CellSpecParser(this, this.container, this.handler, 135), namespaceUri, localName, qualifiedName, attributes);
         } else {
            this.state = 60;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 62:
         this.writeOpenTag(qualifiedName);
         break;
      case 63:
         this.writeOpenTag(qualifiedName);
         break;
      // The axis-spec under row-axis-spec returns with id 138 and builds the row axis.
      case 64:
         if (namespaceUri == "" && localName == "axis-spec") {
            this.addStartElement(new SpecParseHandler(this, this.container, this.handler, 138), namespaceUri, localName, qualifiedName, attributes);
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 65:
         // row-axis-spec is required right after column-axis-spec closes. State 65 has no
         // fall-through.
         if (namespaceUri == "" && localName == "row-axis-spec") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 64;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 66:
         this.writeOpenTag(qualifiedName);
         break;
      // The axis-spec under column-axis-spec returns with id 141 and builds the column axis.
      case 67:
         if (namespaceUri == "" && localName == "axis-spec") {
            this.addStartElement(new SpecParseHandler(this, this.container, this.handler, 141), namespaceUri, localName, qualifiedName, attributes);
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // column-axis-spec is required and must come before row-axis-spec.
      case 68:
         if (namespaceUri == "" && localName == "column-axis-spec") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 67;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // Between parameter-spec elements. In endElement this state consumes the closing
      // parameter-specs tag.
      case 69:
         if (namespaceUri == "" && localName == "parameter-spec") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.clearParameter();
            this.state = 73;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // First slot inside parameter-specs. A parameter-specs element with no parameter-spec is
      // allowed: the closing tag moves to state 69, which consumes it.
      case 70:
         if (namespaceUri == "" && localName == "parameter-spec") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.clearParameter();
            this.state = 73;
         } else {
            this.state = 69;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 71:
         this.writeOpenTag(qualifiedName);
         break;
      case 72:
         if (namespaceUri == "" && localName == "member-list-spec") {
            // The reader created here carries id 145. Its return through setParentState, not a
            // closing tag, moves the state on to 71.
            this.addStartElement(new MemberListSpecHandler(this, this.container, this.handler, 145), namespaceUri, localName, qualifiedName, attributes);
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // title is optional, while member-list-spec in state 72 is required.
      case 73:
         if (namespaceUri == "" && localName == "title") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 75;
         } else {
            this.state = 72;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 74:
         this.writeOpenTag(qualifiedName);
         break;
      case 75:
         this.writeOpenTag(qualifiedName);
         break;
      case 76:
         this.writeOpenTag(qualifiedName);
         break;
      case 77:
         this.writeOpenTag(qualifiedName);
         break;
      // parameter-specs is required. Its list is cleared at the start so each document gets only
      // its own parameters.
      case 78:
         if (namespaceUri == "" && localName == "parameter-specs") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.clearParameterSpecs();
            this.state = 70;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // periodical-allocation-enabled is optional, but once it is present,
      // periodical-allocation-scale must follow it in state 82.
      case 79:
         if (namespaceUri == "" && localName == "periodical-allocation-enabled") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 84;
         } else {
            this.state = 78;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 80:
         this.writeOpenTag(qualifiedName);
         break;
      case 81:
         this.writeOpenTag(qualifiedName);
         break;
      case 82:
         if (namespaceUri == "" && localName == "periodical-allocation-scale") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 81;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 83:
         this.writeOpenTag(qualifiedName);
         break;
      case 84:
         this.writeOpenTag(qualifiedName);
         break;
      case 85:
         this.writeOpenTag(qualifiedName);
         break;
      // iterative-reflection-enabled is optional, but once it is present, max-reflection-count
      // must follow it in state 89. Without it, max-reflection-count is never read.
      case 86:
         if (namespaceUri == "" && localName == "iterative-reflection-enabled") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 91;
         } else {
            this.state = 79;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 87:
         this.writeOpenTag(qualifiedName);
         break;
      case 88:
         this.writeOpenTag(qualifiedName);
         break;
      case 89:
         if (namespaceUri == "" && localName == "max-reflection-count") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 88;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 90:
         this.writeOpenTag(qualifiedName);
         break;
      case 91:
         this.writeOpenTag(qualifiedName);
         break;
      case 92:
         this.writeOpenTag(qualifiedName);
         break;
      case 93:
         // flow-end-and-bal-net-writable is optional. Its text goes to writableFlag, and
         // buildReportSpec reads an absent one as false.
         if (namespaceUri == "" && localName == "flow-end-and-bal-net-writable") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 95;
         } else {
            this.state = 86;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 94:
         this.writeOpenTag(qualifiedName);
         break;
      case 95:
         this.writeOpenTag(qualifiedName);
         break;
      case 96:
         this.writeOpenTag(qualifiedName);
         break;
      // report-format is required and is read by its own reader. Id 177 returns through
      // setParentState and resumes in state 93.
      case 97:
         if (namespaceUri == "" && localName == "report-format") {
            this.addStartElement(new ReportFormatHandler(this, this.container, this.handler, 177), namespaceUri, localName, qualifiedName, attributes);
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // format is optional and is read by its own reader. Id 179 resumes in state 97, the
      // report-format slot.
      case 98:
         if (namespaceUri == "" && localName == "format") {
            this.addStartElement(new NumberFormatSaxHandler(this, this.container, this.handler, 179), namespaceUri, localName, qualifiedName, attributes);
         } else {
            this.state = 97;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 99:
         this.writeOpenTag(qualifiedName);
         break;
      case 100:
         // local-mask is optional and is kept as raw text. An absent one leaves the null set by
         // resetAll.
         if (namespaceUri == "" && localName == "local-mask") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 102;
         } else {
            this.state = 98;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 101:
         this.writeOpenTag(qualifiedName);
         break;
      case 102:
         this.writeOpenTag(qualifiedName);
         break;
      case 103:
         this.writeOpenTag(qualifiedName);
         break;
      case 104:
         this.writeOpenTag(qualifiedName);
         break;
      case 105:
         this.writeOpenTag(qualifiedName);
         break;
      // source-member-tuple is required, so there is no fall-through to the next slot here.
      case 106:
         if (namespaceUri == "" && localName == "source-member-tuple") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 105;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      case 107:
         if (namespaceUri == "" && localName == "source-ledger-label") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 109;
         } else {
            this.state = 106;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 108:
         this.writeOpenTag(qualifiedName);
         break;
      case 109:
         this.writeOpenTag(qualifiedName);
         break;
      case 110:
         this.writeOpenTag(qualifiedName);
         break;
      case 111:
         if (namespaceUri == "" && localName == "suppress-row-titles") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 113;
         } else {
            this.state = 107;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 112:
         this.writeOpenTag(qualifiedName);
         break;
      case 113:
         this.writeOpenTag(qualifiedName);
         break;
      case 114:
         this.writeOpenTag(qualifiedName);
         break;
      case 115:
         if (namespaceUri == "" && localName == "loop-layout") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 117;
         } else {
            this.state = 111;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 116:
         this.writeOpenTag(qualifiedName);
         break;
      case 117:
         this.writeOpenTag(qualifiedName);
         break;
      case 118:
         this.writeOpenTag(qualifiedName);
         break;
      case 119:
         // protected comes straight after name. Its text is stored raw and becomes a boolean only
         // in buildReportSpec.
         if (namespaceUri == "" && localName == "protected") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 121;
         } else {
            this.state = 115;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 120:
         this.writeOpenTag(qualifiedName);
         break;
      case 121:
         this.writeOpenTag(qualifiedName);
         break;
      case 122:
         this.writeOpenTag(qualifiedName);
         break;
      // name is the first optional child. If it is absent, the event passes through the protected,
      // loop-layout, suppress-row-titles and source-ledger-label slots until it reaches the
      // required source-member-tuple slot in state 106.
      case 123:
         if (namespaceUri == "" && localName == "name") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.state = 125;
         } else {
            this.state = 119;
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         }
         break;
      case 124:
         this.writeOpenTag(qualifiedName);
         break;
      case 125:
         this.writeOpenTag(qualifiedName);
         break;
      case 126:
         this.writeOpenTag(qualifiedName);
         break;
      case 127:
         // an optional "label" attribute on document-spec is read before the child elements
         if ((labelIndex = this.handler.getAttributeIndex("", "label")) >= 0) {
            // This branch leaves the state at 127 and re-sends the event. The attribute events
            // move it on: a label start goes to 129, its text goes to 128, and the label end in
            // 128 goes to 123.
            this.handler.consumeAttribute(labelIndex);
            this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
            break;
         }

         // Without a label attribute the event moves to the name slot and is processed again
         // there. The attribute itself is read through startEmptyElement, characters and
         // endEmptyElement in states 127, 129 and 128.
         this.state = 123;
         this.handler.sendStartElement(this.index, namespaceUri, localName, qualifiedName, attributes);
         break;
      case 128:
         this.writeOpenTag(qualifiedName);
         break;
      case 129:
         this.writeOpenTag(qualifiedName);
         break;
      case 130:
         this.writeOpenTag(qualifiedName);
         break;
      // Entry state. resetAll runs before any child is read, so nothing from a previous
      // document-spec leaks into optional fields.
      case 131:
         if (namespaceUri == "" && localName == "document-spec") {
            this.handler.consumeStartElement(namespaceUri, localName, qualifiedName, attributes);
            this.resetAll();
            this.state = 127;
         } else {
            this.writeOpenTag(qualifiedName);
         }
         break;
      // Any state without a case, including numbers outside 0 to 131, treats a start element as
      // unmatched.
      default:
         this.writeOpenTag(qualifiedName);
      }

   }

   @Override
   public void endElement(String namespaceUri, String localName, String qualifiedName) throws SAXParseException {
      this.namespaceUri = namespaceUri;
      this.localName = localName;
      this.qualifiedName = qualifiedName;
      // Declared outside the switch so that state 127 can assign it inside its condition.
      int labelIndex;
      // A value state whose text was stored consumes its own closing tag and moves to the next
      // slot. Optional slot states that see a closing tag move on and re-send it, so a parent's
      // closing tag passes over any number of absent optional children.
      switch(this.state) {
      // Once the element is complete, closing tags go to addEmptyElementWithState with this reader
      // and its index instead of being matched.
      case 0:
         this.addEmptyElementWithState(this, this.index, namespaceUri, localName, qualifiedName);
         break;
      // document-spec's closing tag is consumed only here. State 0 then means the whole element
      // was read, as isAtRoot reports.
      case 1:
         if (namespaceUri == "" && localName == "document-spec") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 0;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      // A closing tag in the triggers slot means triggers is absent. State 1 then gets the tag,
      // which it consumes only if it closes document-spec.
      case 2:
         this.state = 1;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 3:
         if (namespaceUri == "" && localName == "triggers") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 1;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 4:
         this.state = 3;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // After the action has been applied, trigger's closing tag returns to state 3, which takes
      // another trigger or the closing triggers tag.
      case 5:
         if (namespaceUri == "" && localName == "trigger") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 3;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      // The action is applied only when the action element closes, after both its type and label
      // values are in.
      case 6:
         if (namespaceUri == "" && localName == "action") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 5;
            this.applyTriggerAction();
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      // The label text was stored in state 8. Its closing tag leads to state 6, where only the
      // closing action tag is accepted.
      case 7:
         if (namespaceUri == "" && localName == "label") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 6;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 8:
         this.writeCloseTag(qualifiedName);
         break;
      case 9:
         this.writeCloseTag(qualifiedName);
         break;
      // type's closing tag leads to state 9, where the label element must open.
      case 10:
         if (namespaceUri == "" && localName == "type") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 9;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 11:
         this.writeCloseTag(qualifiedName);
         break;
      case 12:
         this.writeCloseTag(qualifiedName);
         break;
      case 13:
         this.writeCloseTag(qualifiedName);
         break;
      case 14:
         this.writeCloseTag(qualifiedName);
         break;
      case 15:
         this.writeCloseTag(qualifiedName);
         break;
      // A closing tag here, normally document-spec's, passes over the export-spec slot and then
      // the triggers slot, in states 2 and 1.
      case 16:
         this.state = 2;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 17:
         if (namespaceUri == "" && localName == "export-spec") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 2;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 18:
         this.buildSettings();
         this.state = 17;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // A closing tag without export-row-loop-items still passes through state 18, so
      // buildSettings runs before state 17 sees the tag.
      case 19:
         this.state = 18;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 20:
         if (namespaceUri == "" && localName == "export-row-loop-items") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 18;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 21:
         this.writeCloseTag(qualifiedName);
         break;
      case 22:
         this.writeCloseTag(qualifiedName);
         break;
      case 23:
         // Closing suppress-row-headers leads to the optional export-row-loop-items slot in state
         // 19.
         if (namespaceUri == "" && localName == "suppress-row-headers") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 19;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 24:
         this.writeCloseTag(qualifiedName);
         break;
      case 25:
         this.writeCloseTag(qualifiedName);
         break;
      case 26:
         if (namespaceUri == "" && localName == "suppress-column-headers") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 25;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 27:
         this.writeCloseTag(qualifiedName);
         break;
      case 28:
         this.writeCloseTag(qualifiedName);
         break;
      // With no file-header, fileHeaderFormula stays null from clearLabel. The tag then reaches
      // the required suppress-column-headers slot, and state 28 hands any closing tag to
      // writeCloseTag.
      case 29:
         this.state = 28;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // file-header's closing tag leads to the required suppress-column-headers slot.
      case 30:
         if (namespaceUri == "" && localName == "file-header") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 28;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 31:
         this.writeCloseTag(qualifiedName);
         break;
      case 32:
         this.writeCloseTag(qualifiedName);
         break;
      // clearLabel runs after the export enabled value and before the optional file-header slot,
      // so the formula is null unless file-header follows.
      case 33:
         if (namespaceUri == "" && localName == "enabled") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 29;
            this.clearLabel();
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 34:
         this.writeCloseTag(qualifiedName);
         break;
      case 35:
         this.writeCloseTag(qualifiedName);
         break;
      case 36:
         this.writeCloseTag(qualifiedName);
         break;
      // With no import-spec, importSpec stays null from resetDocumentObjects, and the closing tag
      // moves on to the export-spec slot.
      case 37:
         this.state = 16;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // State 38 is entered only after buildRowFormat has run for id 105, so importSpec exists
      // before import-spec closes.
      case 38:
         if (namespaceUri == "" && localName == "import-spec") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 16;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 39:
         this.writeCloseTag(qualifiedName);
         break;
      // A closing tag in the optional ignore-close-warning slot moves to state 39. There
      // transformation-spec is still required, so the tag goes to writeCloseTag.
      case 40:
         this.state = 39;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 41:
         if (namespaceUri == "" && localName == "ignore-close-warning") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 39;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 42:
         this.writeCloseTag(qualifiedName);
         break;
      case 43:
         this.writeCloseTag(qualifiedName);
         break;
      case 44:
         this.state = 40;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 45:
         if (namespaceUri == "" && localName == "sign-type") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 40;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 46:
         this.writeCloseTag(qualifiedName);
         break;
      case 47:
         this.writeCloseTag(qualifiedName);
         break;
      case 48:
         this.state = 44;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 49:
         if (namespaceUri == "" && localName == "target-ledger-label") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 44;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 50:
         this.writeCloseTag(qualifiedName);
         break;
      case 51:
         this.writeCloseTag(qualifiedName);
         break;
      // Closing tags in the optional import slots 52, 48, 44 and 40 each step to the next slot and
      // re-send. They end in state 39, which does not accept closing tags.
      case 52:
         this.state = 48;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // The count was already parsed in characters. The closing tag only moves to the
      // target-ledger-label slot.
      case 53:
         if (namespaceUri == "" && localName == "num-of-header-lines") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 48;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 54:
         this.writeCloseTag(qualifiedName);
         break;
      case 55:
         this.writeCloseTag(qualifiedName);
         break;
      // The import defaults are reset after enabled and before the optional import children that
      // may replace them.
      case 56:
         if (namespaceUri == "" && localName == "enabled") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 52;
            this.resetDefaults();
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 57:
         this.writeCloseTag(qualifiedName);
         break;
      case 58:
         this.writeCloseTag(qualifiedName);
         break;
      case 59:
         this.writeCloseTag(qualifiedName);
         break;
      // The cell-spec run can also end with a closing tag, normally document-spec's.
      // resetDocumentObjects still runs before the import-spec slot.
      case 60:
         this.resetDocumentObjects();
         this.state = 37;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // A closing tag right after row-axis-spec means there are no cells, and cellSpecs stays
      // empty from clearParts.
      case 61:
         this.state = 60;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 62:
         this.writeCloseTag(qualifiedName);
         break;
      // cellSpecs is emptied at the close of row-axis-spec, just before the cell-spec run begins.
      case 63:
         if (namespaceUri == "" && localName == "row-axis-spec") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 61;
            this.clearParts();
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 64:
         this.writeCloseTag(qualifiedName);
         break;
      case 65:
         this.writeCloseTag(qualifiedName);
         break;
      // column-axis-spec's closing tag leads to the required row-axis-spec slot.
      case 66:
         if (namespaceUri == "" && localName == "column-axis-spec") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 65;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 67:
         this.writeCloseTag(qualifiedName);
         break;
      case 68:
         this.writeCloseTag(qualifiedName);
         break;
      case 69:
         if (namespaceUri == "" && localName == "parameter-specs") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 68;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 70:
         this.state = 69;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // The member list was already added in setParentState. The closing parameter-spec returns to
      // state 69 for the next parameter-spec or the closing parameter-specs tag.
      case 71:
         if (namespaceUri == "" && localName == "parameter-spec") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 69;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 72:
         this.writeCloseTag(qualifiedName);
         break;
      // A parameter-spec that closes without children passes the title slot and reaches state 72.
      // There member-list-spec is required, so the tag goes to writeCloseTag.
      case 73:
         this.state = 72;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // title's closing tag leads to the member-list-spec slot. The title was already converted in
      // characters.
      case 74:
         if (namespaceUri == "" && localName == "title") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 72;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 75:
         this.writeCloseTag(qualifiedName);
         break;
      case 76:
         this.writeCloseTag(qualifiedName);
         break;
      case 77:
         this.writeCloseTag(qualifiedName);
         break;
      case 78:
         this.writeCloseTag(qualifiedName);
         break;
      // A closing tag in the periodical-allocation slot moves on to parameter-specs. That slot is
      // required, so state 78 hands the tag to writeCloseTag.
      case 79:
         this.state = 78;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      // The scale's closing tag completes the pair and leads to the parameter-specs slot.
      case 80:
         if (namespaceUri == "" && localName == "periodical-allocation-scale") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 78;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 81:
         this.writeCloseTag(qualifiedName);
         break;
      case 82:
         this.writeCloseTag(qualifiedName);
         break;
      // After periodical-allocation-enabled closes, state 82 accepts only
      // periodical-allocation-scale.
      case 83:
         if (namespaceUri == "" && localName == "periodical-allocation-enabled") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 82;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 84:
         this.writeCloseTag(qualifiedName);
         break;
      case 85:
         this.writeCloseTag(qualifiedName);
         break;
      case 86:
         this.state = 79;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 87:
         if (namespaceUri == "" && localName == "max-reflection-count") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 79;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 88:
         this.writeCloseTag(qualifiedName);
         break;
      case 89:
         this.writeCloseTag(qualifiedName);
         break;
      // After iterative-reflection-enabled closes, state 89 accepts only max-reflection-count.
      case 90:
         if (namespaceUri == "" && localName == "iterative-reflection-enabled") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 89;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 91:
         this.writeCloseTag(qualifiedName);
         break;
      case 92:
         this.writeCloseTag(qualifiedName);
         break;
      case 93:
         this.state = 86;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 94:
         if (namespaceUri == "" && localName == "flow-end-and-bal-net-writable") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 86;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 95:
         this.writeCloseTag(qualifiedName);
         break;
      case 96:
         this.writeCloseTag(qualifiedName);
         break;
      case 97:
         this.writeCloseTag(qualifiedName);
         break;
      case 98:
         this.state = 97;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 99:
         this.writeCloseTag(qualifiedName);
         break;
      // A closing tag after source-member-tuple skips local-mask and format and reaches
      // report-format's slot 97, which does not accept closing tags.
      case 100:
         this.state = 98;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 101:
         if (namespaceUri == "" && localName == "local-mask") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 98;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 102:
         this.writeCloseTag(qualifiedName);
         break;
      case 103:
         this.writeCloseTag(qualifiedName);
         break;
      // source-member-tuple's text was already parsed. The closing tag leads to the optional
      // local-mask slot.
      case 104:
         if (namespaceUri == "" && localName == "source-member-tuple") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 100;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 105:
         this.writeCloseTag(qualifiedName);
         break;
      case 106:
         this.writeCloseTag(qualifiedName);
         break;
      case 107:
         this.state = 106;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 108:
         if (namespaceUri == "" && localName == "source-ledger-label") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 106;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 109:
         this.writeCloseTag(qualifiedName);
         break;
      case 110:
         this.writeCloseTag(qualifiedName);
         break;
      case 111:
         this.state = 107;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 112:
         if (namespaceUri == "" && localName == "suppress-row-titles") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 107;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 113:
         this.writeCloseTag(qualifiedName);
         break;
      case 114:
         this.writeCloseTag(qualifiedName);
         break;
      case 115:
         this.state = 111;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 116:
         if (namespaceUri == "" && localName == "loop-layout") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 111;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 117:
         this.writeCloseTag(qualifiedName);
         break;
      case 118:
         this.writeCloseTag(qualifiedName);
         break;
      case 119:
         this.state = 115;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 120:
         if (namespaceUri == "" && localName == "protected") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 115;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 121:
         this.writeCloseTag(qualifiedName);
         break;
      case 122:
         this.writeCloseTag(qualifiedName);
         break;
      // A closing tag right after the document-spec start passes every optional slot from name
      // onward. It reaches source-member-tuple's slot 106, which does not accept closing tags.
      case 123:
         this.state = 119;
         this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 124:
         if (namespaceUri == "" && localName == "name") {
            this.handler.consumeEndElement(namespaceUri, localName, qualifiedName);
            this.state = 119;
         } else {
            this.writeCloseTag(qualifiedName);
         }
         break;
      case 125:
         this.writeCloseTag(qualifiedName);
         break;
      case 126:
         this.writeCloseTag(qualifiedName);
         break;
      // As in startElement, a present label attribute is consumed, and the closing tag is re-sent
      // with the state left at 127.
      case 127:
         if ((labelIndex = this.handler.getAttributeIndex("", "label")) >= 0) {
            this.handler.consumeAttribute(labelIndex);
            this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         } else {
            this.state = 123;
            this.handler.sendEndElement(this.index, namespaceUri, localName, qualifiedName);
         }
         break;
      case 128:
         this.writeCloseTag(qualifiedName);
         break;
      case 129:
         this.writeCloseTag(qualifiedName);
         break;
      case 130:
         this.writeCloseTag(qualifiedName);
         break;
      // Before document-spec has started, closing tags are not matched.
      case 131:
         this.writeCloseTag(qualifiedName);
         break;
      default:
         this.writeCloseTag(qualifiedName);
      }

   }

   @Override
   public void startEmptyElement(String namespaceUri, String localName, String qualifiedName) throws SAXParseException {
      this.namespaceUri = namespaceUri;
      this.localName = localName;
      this.qualifiedName = qualifiedName;
      // The label attribute of document-spec arrives through this handler, characters and
      // endEmptyElement. In optional slot states such an event advances the state and is re-sent,
      // just like a child element.
      switch(this.state) {
      // Once the element is complete, attribute starts go to addEndElementWithState with this
      // reader and its index.
      case 0:
         this.addEndElementWithState(this, this.index, namespaceUri, localName, qualifiedName);
         break;
      case 1:
         this.writeAttributeStart(qualifiedName);
         break;
      case 2:
         this.state = 1;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 3:
         this.writeAttributeStart(qualifiedName);
         break;
      case 4:
         this.state = 3;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 5:
         this.writeAttributeStart(qualifiedName);
         break;
      case 6:
         this.writeAttributeStart(qualifiedName);
         break;
      case 7:
         this.writeAttributeStart(qualifiedName);
         break;
      case 8:
         this.writeAttributeStart(qualifiedName);
         break;
      case 9:
         this.writeAttributeStart(qualifiedName);
         break;
      case 10:
         this.writeAttributeStart(qualifiedName);
         break;
      case 11:
         this.writeAttributeStart(qualifiedName);
         break;
      case 12:
         this.writeAttributeStart(qualifiedName);
         break;
      case 13:
         this.writeAttributeStart(qualifiedName);
         break;
      case 14:
         this.writeAttributeStart(qualifiedName);
         break;
      case 15:
         this.writeAttributeStart(qualifiedName);
         break;
      case 16:
         this.state = 2;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 17:
         this.writeAttributeStart(qualifiedName);
         break;
      case 18:
         this.buildSettings();
         this.state = 17;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 19:
         this.state = 18;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 20:
         this.writeAttributeStart(qualifiedName);
         break;
      case 21:
         this.writeAttributeStart(qualifiedName);
         break;
      case 22:
         this.writeAttributeStart(qualifiedName);
         break;
      case 23:
         this.writeAttributeStart(qualifiedName);
         break;
      case 24:
         this.writeAttributeStart(qualifiedName);
         break;
      case 25:
         this.writeAttributeStart(qualifiedName);
         break;
      case 26:
         this.writeAttributeStart(qualifiedName);
         break;
      case 27:
         this.writeAttributeStart(qualifiedName);
         break;
      case 28:
         this.writeAttributeStart(qualifiedName);
         break;
      case 29:
         this.state = 28;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 30:
         this.writeAttributeStart(qualifiedName);
         break;
      case 31:
         this.writeAttributeStart(qualifiedName);
         break;
      case 32:
         this.writeAttributeStart(qualifiedName);
         break;
      case 33:
         this.writeAttributeStart(qualifiedName);
         break;
      case 34:
         this.writeAttributeStart(qualifiedName);
         break;
      case 35:
         this.writeAttributeStart(qualifiedName);
         break;
      case 36:
         this.writeAttributeStart(qualifiedName);
         break;
      case 37:
         this.state = 16;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 38:
         this.writeAttributeStart(qualifiedName);
         break;
      case 39:
         this.writeAttributeStart(qualifiedName);
         break;
      case 40:
         this.state = 39;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 41:
         this.writeAttributeStart(qualifiedName);
         break;
      case 42:
         this.writeAttributeStart(qualifiedName);
         break;
      case 43:
         this.writeAttributeStart(qualifiedName);
         break;
      case 44:
         this.state = 40;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 45:
         this.writeAttributeStart(qualifiedName);
         break;
      case 46:
         this.writeAttributeStart(qualifiedName);
         break;
      case 47:
         this.writeAttributeStart(qualifiedName);
         break;
      case 48:
         this.state = 44;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 49:
         this.writeAttributeStart(qualifiedName);
         break;
      case 50:
         this.writeAttributeStart(qualifiedName);
         break;
      case 51:
         this.writeAttributeStart(qualifiedName);
         break;
      case 52:
         this.state = 48;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 53:
         this.writeAttributeStart(qualifiedName);
         break;
      case 54:
         this.writeAttributeStart(qualifiedName);
         break;
      case 55:
         this.writeAttributeStart(qualifiedName);
         break;
      case 56:
         this.writeAttributeStart(qualifiedName);
         break;
      case 57:
         this.writeAttributeStart(qualifiedName);
         break;
      case 58:
         this.writeAttributeStart(qualifiedName);
         break;
      case 59:
         this.writeAttributeStart(qualifiedName);
         break;
      // An attribute event also ends the cell-spec run, with the same reset as element events.
      case 60:
         this.resetDocumentObjects();
         this.state = 37;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 61:
         this.state = 60;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 62:
         this.writeAttributeStart(qualifiedName);
         break;
      case 63:
         this.writeAttributeStart(qualifiedName);
         break;
      case 64:
         this.writeAttributeStart(qualifiedName);
         break;
      case 65:
         this.writeAttributeStart(qualifiedName);
         break;
      case 66:
         this.writeAttributeStart(qualifiedName);
         break;
      case 67:
         this.writeAttributeStart(qualifiedName);
         break;
      case 68:
         this.writeAttributeStart(qualifiedName);
         break;
      case 69:
         this.writeAttributeStart(qualifiedName);
         break;
      case 70:
         this.state = 69;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 71:
         this.writeAttributeStart(qualifiedName);
         break;
      case 72:
         this.writeAttributeStart(qualifiedName);
         break;
      case 73:
         this.state = 72;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 74:
         this.writeAttributeStart(qualifiedName);
         break;
      case 75:
         this.writeAttributeStart(qualifiedName);
         break;
      case 76:
         this.writeAttributeStart(qualifiedName);
         break;
      case 77:
         this.writeAttributeStart(qualifiedName);
         break;
      case 78:
         this.writeAttributeStart(qualifiedName);
         break;
      case 79:
         this.state = 78;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 80:
         this.writeAttributeStart(qualifiedName);
         break;
      case 81:
         this.writeAttributeStart(qualifiedName);
         break;
      case 82:
         this.writeAttributeStart(qualifiedName);
         break;
      case 83:
         this.writeAttributeStart(qualifiedName);
         break;
      case 84:
         this.writeAttributeStart(qualifiedName);
         break;
      case 85:
         this.writeAttributeStart(qualifiedName);
         break;
      case 86:
         this.state = 79;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 87:
         this.writeAttributeStart(qualifiedName);
         break;
      case 88:
         this.writeAttributeStart(qualifiedName);
         break;
      case 89:
         this.writeAttributeStart(qualifiedName);
         break;
      case 90:
         this.writeAttributeStart(qualifiedName);
         break;
      case 91:
         this.writeAttributeStart(qualifiedName);
         break;
      case 92:
         this.writeAttributeStart(qualifiedName);
         break;
      case 93:
         this.state = 86;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 94:
         this.writeAttributeStart(qualifiedName);
         break;
      case 95:
         this.writeAttributeStart(qualifiedName);
         break;
      case 96:
         this.writeAttributeStart(qualifiedName);
         break;
      case 97:
         this.writeAttributeStart(qualifiedName);
         break;
      case 98:
         this.state = 97;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 99:
         this.writeAttributeStart(qualifiedName);
         break;
      case 100:
         this.state = 98;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 101:
         this.writeAttributeStart(qualifiedName);
         break;
      case 102:
         this.writeAttributeStart(qualifiedName);
         break;
      case 103:
         this.writeAttributeStart(qualifiedName);
         break;
      case 104:
         this.writeAttributeStart(qualifiedName);
         break;
      case 105:
         this.writeAttributeStart(qualifiedName);
         break;
      case 106:
         this.writeAttributeStart(qualifiedName);
         break;
      case 107:
         this.state = 106;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 108:
         this.writeAttributeStart(qualifiedName);
         break;
      case 109:
         this.writeAttributeStart(qualifiedName);
         break;
      case 110:
         this.writeAttributeStart(qualifiedName);
         break;
      case 111:
         this.state = 107;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 112:
         this.writeAttributeStart(qualifiedName);
         break;
      case 113:
         this.writeAttributeStart(qualifiedName);
         break;
      case 114:
         this.writeAttributeStart(qualifiedName);
         break;
      case 115:
         this.state = 111;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 116:
         this.writeAttributeStart(qualifiedName);
         break;
      case 117:
         this.writeAttributeStart(qualifiedName);
         break;
      case 118:
         this.writeAttributeStart(qualifiedName);
         break;
      case 119:
         this.state = 115;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 120:
         this.writeAttributeStart(qualifiedName);
         break;
      case 121:
         this.writeAttributeStart(qualifiedName);
         break;
      case 122:
         this.writeAttributeStart(qualifiedName);
         break;
      case 123:
         this.state = 119;
         this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 124:
         this.writeAttributeStart(qualifiedName);
         break;
      case 125:
         this.writeAttributeStart(qualifiedName);
         break;
      case 126:
         this.writeAttributeStart(qualifiedName);
         break;
      // The label attribute moves to state 129, where characters stores its text. Any other event
      // here leaves the attribute phase and goes to the name slot.
      case 127:
         if (namespaceUri == "" && localName == "label") {
            // The state moves to 129 without a consume or a re-send. The attribute's value then
            // arrives through characters.
            this.state = 129;
         } else {
            this.state = 123;
            this.handler.sendStartEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         }
         break;
      case 128:
         this.writeAttributeStart(qualifiedName);
         break;
      case 129:
         this.writeAttributeStart(qualifiedName);
         break;
      case 130:
         this.writeAttributeStart(qualifiedName);
         break;
      case 131:
         this.writeAttributeStart(qualifiedName);
         break;
      default:
         this.writeAttributeStart(qualifiedName);
      }

   }

   @Override
   public void endEmptyElement(String namespaceUri, String localName, String qualifiedName) throws SAXParseException {
      this.namespaceUri = namespaceUri;
      this.localName = localName;
      this.qualifiedName = qualifiedName;
      switch(this.state) {
      // Once the element is complete, attribute ends go to addEndEmptyElementWithState with this
      // reader and its index.
      case 0:
         this.addEndEmptyElementWithState(this, this.index, namespaceUri, localName, qualifiedName);
         break;
      case 1:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 2:
         this.state = 1;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 3:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 4:
         this.state = 3;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 5:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 6:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 7:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 8:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 9:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 10:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 11:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 12:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 13:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 14:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 15:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 16:
         this.state = 2;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 17:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 18:
         this.buildSettings();
         this.state = 17;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 19:
         this.state = 18;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 20:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 21:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 22:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 23:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 24:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 25:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 26:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 27:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 28:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 29:
         this.state = 28;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 30:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 31:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 32:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 33:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 34:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 35:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 36:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 37:
         this.state = 16;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 38:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 39:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 40:
         this.state = 39;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 41:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 42:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 43:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 44:
         this.state = 40;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 45:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 46:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 47:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 48:
         this.state = 44;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 49:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 50:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 51:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 52:
         this.state = 48;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 53:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 54:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 55:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 56:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 57:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 58:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 59:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 60:
         this.resetDocumentObjects();
         this.state = 37;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 61:
         this.state = 60;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 62:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 63:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 64:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 65:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 66:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 67:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 68:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 69:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 70:
         this.state = 69;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 71:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 72:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 73:
         this.state = 72;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 74:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 75:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 76:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 77:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 78:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 79:
         this.state = 78;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 80:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 81:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 82:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 83:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 84:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 85:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 86:
         this.state = 79;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 87:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 88:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 89:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 90:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 91:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 92:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 93:
         this.state = 86;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 94:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 95:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 96:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 97:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 98:
         this.state = 97;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 99:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 100:
         this.state = 98;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 101:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 102:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 103:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 104:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 105:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 106:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 107:
         this.state = 106;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 108:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 109:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 110:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 111:
         this.state = 107;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 112:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 113:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 114:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 115:
         this.state = 111;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 116:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 117:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 118:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 119:
         this.state = 115;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 120:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 121:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 122:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 123:
         this.state = 119;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 124:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 125:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 126:
         this.writeAttributeEnd(qualifiedName);
         break;
      // An attribute end here, with no label attribute pending, moves parsing to the name slot and
      // re-sends the event.
      case 127:
         this.state = 123;
         this.handler.sendEndEmptyElement(this.index, namespaceUri, localName, qualifiedName);
         break;
      case 128:
         // End of the label attribute, after which parsing continues at the name slot.
         if (namespaceUri == "" && localName == "label") {
            // Unlike the optional slots, this branch does not re-send the event, because the label
            // attribute is fully handled here.
            this.state = 123;
         } else {
            this.writeAttributeEnd(qualifiedName);
         }
         break;
      case 129:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 130:
         this.writeAttributeEnd(qualifiedName);
         break;
      case 131:
         this.writeAttributeEnd(qualifiedName);
         break;
      default:
         this.writeAttributeEnd(qualifiedName);
      }

   }

   @Override
   public void characters(String text) throws SAXParseException {
      // Each value state stores the text of one characters call and moves on at once. A second
      // call inside the same element finds the next state, which has no case here, and that text
      // is dropped. Text arriving in an optional slot state advances it like a non-matching
      // element, so it passes over the optional slots up to the next required one. Any state not
      // listed ignores text.
      switch(this.state) {
      // Once the element is complete, text goes to addTextWithState with this reader and its
      // index.
      case 0:
         this.addTextWithState(this, this.index, text);
         break;
      case 2:
         this.state = 1;
         this.handler.sendCharacters(this.index, text);
         break;
      case 4:
         this.state = 3;
         this.handler.sendCharacters(this.index, text);
         break;
      // action's label text is stored raw. Label.parse runs on it only when action closes, in
      // applyTriggerAction.
      case 8:
         this.triggerLabel = text;
         this.state = 7;
         break;
      // The type name is kept as text until applyTriggerAction passes it to
      // AnnotationType.valueOf.
      case 11:
         this.annotationTypeName = text;
         this.state = 10;
         break;
      case 16:
         this.state = 2;
         this.handler.sendCharacters(this.index, text);
         break;
      case 18:
         this.buildSettings();
         this.state = 17;
         this.handler.sendCharacters(this.index, text);
         break;
      case 19:
         this.state = 18;
         this.handler.sendCharacters(this.index, text);
         break;
      // Stored raw. buildSettings turns it into a boolean when state 18 is left.
      case 21:
         this.exportRowLoopItems = text;
         this.state = 20;
         break;
      case 24:
         this.suppressRowHeaders = text;
         this.state = 23;
         break;
      case 27:
         this.suppressColumnHeaders = text;
         this.state = 26;
         break;
      case 29:
         this.state = 28;
         this.handler.sendCharacters(this.index, text);
         break;
      // The file-header text replaces the null set by clearLabel.
      case 31:
         this.fileHeaderFormula = text;
         this.state = 30;
         break;
      case 34:
         this.enabled = text;
         this.state = 33;
         break;
      case 37:
         this.state = 16;
         this.handler.sendCharacters(this.index, text);
         break;
      case 40:
         this.state = 39;
         this.handler.sendCharacters(this.index, text);
         break;
      // Stored raw. buildRowFormat gives it to Boolean.valueOf.
      case 42:
         this.ignoreCloseWarning = text;
         this.state = 41;
         break;
      case 44:
         this.state = 40;
         this.handler.sendCharacters(this.index, text);
         break;
      // The sign type is resolved as soon as its text arrives.
      case 46:
         this.signTypeName = text;
         this.state = 45;
         this.resolveTargetType();
         break;
      case 48:
         this.state = 44;
         this.handler.sendCharacters(this.index, text);
         break;
      // Stored raw. It replaces the null set by resetDefaults, and buildRowFormat parses it.
      case 50:
         this.targetLedgerLabel = text;
         this.state = 49;
         break;
      case 52:
         this.state = 48;
         this.handler.sendCharacters(this.index, text);
         break;
      // The header count is parsed as soon as its text arrives, so a bad number fails inside
      // characters.
      case 54:
         this.headerLineCountText = text;
         this.state = 53;
         this.parseHeaderLineCount();
         break;
      // The import enabled text goes into the same field as export-spec's enabled text.
      case 57:
         this.enabled = text;
         this.state = 56;
         break;
      // Character data also ends the cell-spec run, with the same reset as element events.
      case 60:
         this.resetDocumentObjects();
         this.state = 37;
         this.handler.sendCharacters(this.index, text);
         break;
      case 61:
         this.state = 60;
         this.handler.sendCharacters(this.index, text);
         break;
      case 70:
         this.state = 69;
         this.handler.sendCharacters(this.index, text);
         break;
      case 73:
         this.state = 72;
         this.handler.sendCharacters(this.index, text);
         break;
      // The title is looked up as soon as its text arrives. It stays attached to this
      // parameter-spec until the next parameter-spec start clears it.
      case 75:
         this.titleValue = text;
         this.state = 74;
         this.resolveReportParam();
         break;
      case 79:
         this.state = 78;
         this.handler.sendCharacters(this.index, text);
         break;
      // Stored raw. buildReportSpec parses it with Integer.parseInt.
      case 81:
         this.periodicalAllocationScale = text;
         this.state = 80;
         break;
      case 84:
         this.periodicalAllocationEnabled = text;
         this.state = 83;
         break;
      case 86:
         this.state = 79;
         this.handler.sendCharacters(this.index, text);
         break;
      case 88:
         this.maxReflectionCount = text;
         this.state = 87;
         break;
      case 91:
         this.iterativeReflectionEnabled = text;
         this.state = 90;
         break;
      case 93:
         this.state = 86;
         this.handler.sendCharacters(this.index, text);
         break;
      // Stored raw. buildReportSpec reads it with Boolean.parseBoolean.
      case 95:
         this.writableFlag = text;
         this.state = 94;
         break;
      case 98:
         this.state = 97;
         this.handler.sendCharacters(this.index, text);
         break;
      case 100:
         this.state = 98;
         this.handler.sendCharacters(this.index, text);
         break;
      case 102:
         this.localLedgerMask = text;
         this.state = 101;
         break;
      // The tuple text is parsed at once, so an exception from SortedTuple.parse is thrown out of
      // characters.
      case 105:
         this.sourceMemberTupleText = text;
         this.state = 104;
         this.resolveDimension();
         break;
      case 107:
         this.state = 106;
         this.handler.sendCharacters(this.index, text);
         break;
      // The ledger text is parsed at once with Label.parse, in the same event that stores it.
      case 109:
         this.sourceLedgerText = text;
         this.state = 108;
         this.resolveSourceLedger();
         break;
      case 111:
         this.state = 107;
         this.handler.sendCharacters(this.index, text);
         break;
      case 113:
         this.suppressRowTitles = text;
         this.state = 112;
         break;
      case 115:
         this.state = 111;
         this.handler.sendCharacters(this.index, text);
         break;
      // Stored raw. buildReportSpec passes it to LoopDisplayOption.fromName.
      case 117:
         this.loopLayout = text;
         this.state = 116;
         break;
      case 119:
         this.state = 115;
         this.handler.sendCharacters(this.index, text);
         break;
      case 121:
         this.protectedFlag = text;
         this.state = 120;
         break;
      case 123:
         this.state = 119;
         this.handler.sendCharacters(this.index, text);
         break;
      // The name is converted at once through itemLookup into the document field.
      case 125:
         this.documentName = text;
         this.state = 124;
         this.resolveNameField();
         break;
      // Character data in state 127 goes through the same label-attribute check as the element
      // events.
      case 127:
         int labelIndex;
         if ((labelIndex = this.handler.getAttributeIndex("", "label")) >= 0) {
            this.handler.consumeAttribute(labelIndex);
            this.handler.sendCharacters(this.index, text);
         } else {
            this.state = 123;
            this.handler.sendCharacters(this.index, text);
         }
         break;
      // Stores the label attribute text and parses it at once. State 128 then waits for the
      // attribute's end.
      case 129:
         this.cellLabelText = text;
         this.state = 128;
         this.resolveGuardedField();
      }

   }

   @Override
   public void setParentState(Object duplicateContext, int duplicateContextId, boolean append) {
      // Each child reader was created with an id, and that id comes back here as
      // duplicateContextId. It decides both the cast and the state parsing resumes in, so an id
      // and its reader type must stay paired or the cast throws ClassCastException. An id not
      // listed changes nothing.
      switch(duplicateContextId) {
      // The reader is stored before buildRowFormat runs, because that method takes its spec
      // builder from this field.
      case 105:
         this.transformationSpec = (TransformationSpecReader)duplicateContext;
         this.buildRowFormat();
         this.state = 38;
         break;
      // The parser is stored before addDocumentPart runs, because that method reads the ids, value
      // spec and flags from this field.
      case 134:
         this.cellSpecParser = (CellSpecParser)duplicateContext;
         this.addDocumentPart();
         this.state = 60;
         break;
      case 135:
         this.cellSpecParser = (CellSpecParser)duplicateContext;
         this.addDocumentPart();
         this.state = 60;
         break;
      // The row-axis reader overwrites axisSpec before buildRowAxis reads it. columnAxis was
      // already built from the earlier reader.
      case 138:
         this.axisSpec = (SpecParseHandler)duplicateContext;
         this.buildRowAxis();
         this.state = 63;
         break;
      case 141:
         this.axisSpec = (SpecParseHandler)duplicateContext;
         this.buildColumnAxis();
         this.state = 66;
         break;
      // Adds one ParameterSpec per member-list-spec, then waits in state 71 for the closing
      // parameter-spec.
      case 145:
         // The reader is stored before addMemberList runs, because that method calls build on this
         // field.
         this.memberListSpec = (MemberListSpecHandler)duplicateContext;
         this.addMemberList();
         this.state = 71;
         break;
      // Once report-format is done, parsing resumes at the optional flow-end-and-bal-net-writable
      // slot.
      case 177:
         this.reportFormatHandler = (ReportFormatHandler)duplicateContext;
         this.captureReportFormat();
         this.state = 93;
         break;
      // After format the parse resumes at the required report-format slot.
      case 179:
         this.numberFormatHandler = (NumberFormatSaxHandler)duplicateContext;
         this.captureFormat();
         this.state = 97;
      }

   }

   /**
    * State 0 is set only where state 1 consumes the closing document-spec, so true means the whole
    * element was read.
    */
   public boolean isAtRoot() {
      return this.state == 0;
   }

   /**
    * The raw flag and count texts become values only here. An absent flag is false and an absent
    * count is 0. Boolean.parseBoolean gives true only for "true" in any case, so "TRUE" is true
    * and "1" is false. Integer.parseInt throws NumberFormatException for text such as "ten" or "
    * 4", so a bad max-reflection-count or periodical-allocation-scale surfaces here rather than
    * while reading. For example, max-reflection-count "4" gives 4, and no element gives 0. The
    * parameter and cell lists passed are the handler's own instances, which clearParameterSpecs
    * and clearParts empty when another document-spec is read.
    */
   DocumentSpec buildReportSpec() {
      // For the flags, the null test gives the same result as Boolean.parseBoolean(null), which is
      // false. For the two counts it avoids Integer.parseInt(null), which throws
      // NumberFormatException. loopLayout goes to LoopDisplayOption.fromName as raw text, and it
      // is null when absent. localLedgerMask goes in unparsed.
      DocumentSpec spec = new DocumentSpec(this.sourceLedgerLabel, this.sourceMemberTuple, this.localLedgerMask, this.protectedFlag == null ? false : Boolean.parseBoolean(this.protectedFlag), LoopDisplayOption.fromName(this.loopLayout), this.suppressRowTitles == null ? false : Boolean.parseBoolean(this.suppressRowTitles), this.parameterSpecs, this.reportFormat, this.writableFlag == null ? false : Boolean.parseBoolean(this.writableFlag), this.iterativeReflectionEnabled == null ? false : Boolean.parseBoolean(this.iterativeReflectionEnabled), this.maxReflectionCount == null ? 0 : Integer.parseInt(this.maxReflectionCount), this.periodicalAllocationEnabled == null ? false : Boolean.parseBoolean(this.periodicalAllocationEnabled), this.periodicalAllocationScale == null ? 0 : Integer.parseInt(this.periodicalAllocationScale), this.columnAxis, this.rowAxis, this.cellSpecs, this.importSpec, this.exportSpec, this.triggers);
      // cellLabel comes from document-spec's label attribute. It is null when that attribute was
      // absent, since resetAll clears it.
      spec.setLabel(this.cellLabel);
      // document is the converted name, or null when no name element was read.
      spec.setDocument(this.document);
      // Only a format element read in this document replaces the spec's number format. resetAll
      // nulls the field at each document-spec start.
      if (this.numberFormat != null) {
         spec.setNumberFormat(this.numberFormat);
      }

      return spec;
   }
}
