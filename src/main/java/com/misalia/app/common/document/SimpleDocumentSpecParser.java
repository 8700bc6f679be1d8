/*
 * Builds a SimpleDocumentSpec from SAX events by following a fixed element order encoded in the
 * integer state. The root simple-document-spec creates the document. It is followed by an optional
 * label attribute, name, source-ledger-label, format, a required report-format, import-sign-type,
 * and a dimension-assignments list. Each entry in that list starts with dimension-label, then
 * position, order, member-list-label, member-label and translation-table-label. Text inside a
 * value element is stored and applied at once to the document or the current assignment, while
 * format and report-format are parsed by child handlers that report back through setParentState.
 */
package com.misalia.app.common.document;

import com.misalia.basis.data.convert.ValueConverter;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

// SAX state machine that builds a SimpleDocumentSpec from a simple-document-spec element.
class SimpleDocumentSpecParser extends XmlWriterNode
{
	/**
	 * Exposes the ContextHandler that receives the element events this parser does not consume
	 * itself.
	 */
	@Override
   public final ContextHandler getOutput()
   {
      return handler;
   }

   /** Position in the document; 49 waits for the simple-document-spec root. */
   private int state;

   /**
    * Starts in state 49, so nothing is built until the root element arrives.
    */
   public SimpleDocumentSpecParser( XmlWriterNode p_container, XmlChildSink p_parent, 
   	ContextHandler p_output, int p_outputSpecIndex)
   {
   	super( p_parent, p_container, p_outputSpecIndex);
   	handler = p_output;
   	state = 49;
   }
   /**
    * Standalone form: there is no container, the output handler also serves as the parent sink,
    * and -1 is the spec index.
    */
   public SimpleDocumentSpecParser( ContextHandler p_output)
   {
      this(null, p_output, p_output, -1);
   }
   protected final ContextHandler handler;

   /**
    * namespaceUri, localName and qualifiedName hold the names from the last element event; each of
    * the four element callbacks sets them before dispatching.
    */
   protected String namespaceUri;

   protected String localName;

   protected String qualifiedName;

   private void applyLabel()
   {
   	
   	// Needs currentDimension, which only applyDimensionLabel sets; the state order puts
   	// dimension-label first in every dimension-assignment.
   	currentDimension.setTranslationTableLabel(Label.of(labelText));
   }

   private void applyMemberLabel()
   {
   	
   	currentDimension.setMemberLabel(Label.of(memberLabel));
   }

   private void applyMemberListLabel()
   {
   	
   	currentDimension.setMemberListLabel(Label.of(memberListLabel));
   }

   private void applyCount()
   {
   	
   	// Integer.parseInt throws NumberFormatException when the order text is not a plain decimal
   	// integer, for example " 3" with a leading space.
   	currentDimension.setLevel(Integer.parseInt(countText));
   }

   private void applyPosition()
   {
   	
   	currentDimension.setPosition(ParameterSection.valueOf(positionText));
   }

   private void applyDimensionLabel()
   {
   	
   	// Looks up or creates the assignment for this label and makes it the target of every following
   	// per-dimension apply method until the next dimension-label.
   	currentDimension = document.getOrCreateDimensionAssignment(Label.of(dimensionLabel));
   }

   private void applySignType()
   {
   	
   	document.setImportSignType(DocumentContext2.parse(signTypeText));
   }

   private void applyReportFormat()
   {
   	
   	// The ReportFormatHandler's result is copied into the document's existing settings object
   	// rather than replacing it.
   	reportFormat.buildReportFormat().copyTo(document.getSettings());
   }

   private void applyFormatSpec()
   {
   	
   	document.setFormat(formatSpec.buildFormat());
   }

   private void applySourceLabel()
   {
   	
   	document.setSourceLedger(Label.of(sourceLabel));
   }

   /**
    * The text is resolved through keyResolver as an LocalizedString key rather than stored as text.
    * The cast assumes resolve yields an LocalizedString for LocalizedString.TYPE.
    */
   private void applyDimensionName()
   {
   	
   	document.setName((LocalizedString) keyResolver.convert(LocalizedString.TYPE, dimensionName));
   }

   private void applyFormatLabel()
   {
   	
   	document.setLabel(Label.of(formatLabel));
   }

   /**
    * Called when the root element opens, so every apply method that touches document runs after
    * it.
    */
   private void createDocument()
   {
   	
   	document = new SimpleDocumentSpec();
   }

   /**
    * Each of these text fields keeps the raw text of one value element; it is set just before the
    * matching apply method reads it.
    */
   private String labelText;

   private String memberLabel;

   private String memberListLabel;

   private String countText;

   private String positionText;

   private String dimensionLabel;

   private String signTypeText;

   private String sourceLabel;

   private String dimensionName;

   private String formatLabel;

   private ReportFormatHandler reportFormat;

   private NumberFormatSaxHandler formatSpec;

   ValueConverter keyResolver = new ValueConverter();
   /**
    * Null until the root element has started.
    */
   SimpleDocumentSpec getDocument()
   {
   	return document;
   }


   SimpleDocumentSpec document;

   /**
    * Target of the per-dimension apply methods; null before the first dimension-label.
    */
   DimensionAssignment currentDimension;


	/**
	 * In each state, the one expected element moves the state to where its text or children are
	 * awaited. In an optional slot, any other element moves on to the next slot and goes to
	 * handler.startChildElement. States waiting for a required element write other tags with
	 * writeOpenTag and stay put.
	 */
	@Override
	public void startElement(String p_namespaceUri, 
		String p_localName, 
		String p_qualifiedName, Attributes p_attributes)
		throws SAXParseException
	{
		namespaceUri = p_namespaceUri;
		localName = p_localName;
		qualifiedName = p_qualifiedName;

		switch( state) {
					
		// Between dimension-assignment entries: a new dimension-assignment restarts at 27, and
		// anything else is written out.
		case 2:
			{
				if( p_namespaceUri == "" && p_localName == "dimension-assignment") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 27;
				   break;
				}
				writeOpenTag( p_qualifiedName);
				break;
			}
		// State 0 is reached only after the root's end tag.
		case 0:
			{
						// finished: pass the event on
				addStartElementWithState( this, index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
			}
		case 3:
		   {
				if( p_namespaceUri == "" && p_localName == "dimension-assignment") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 27;
				   break;
				}
				state = 2;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		// translation-table-label is the last optional child of an assignment; without it the
		// state falls to 4, which waits for the assignment's end tag.
		case 5:
		   {
				if( p_namespaceUri == "" && p_localName == "translation-table-label") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 7;
				   break;
				}
				state = 4;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		case 9:
		   {
				if( p_namespaceUri == "" && p_localName == "member-label") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 11;
				   break;
				}
				state = 5;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		case 13:
		   {
				if( p_namespaceUri == "" && p_localName == "member-list-label") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 15;
				   break;
				}
				state = 9;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		case 17:
		   {
				if( p_namespaceUri == "" && p_localName == "order") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 19;
				   break;
				}
				state = 13;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		case 21:
		   {
				if( p_namespaceUri == "" && p_localName == "position") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 23;
				   break;
				}
				state = 17;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		// dimension-label is required: until it arrives, other elements are written out and the
		// state stays 27, so currentDimension is set before any optional child is applied.
		case 27:
		   {
				if( p_namespaceUri == "" && p_localName == "dimension-label") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 26;
				   break;
				}
				writeOpenTag( p_qualifiedName);
				break;
		   }
		case 29:
		   {
				if( p_namespaceUri == "" && p_localName == "dimension-assignments") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 3;
				   break;
				}
				writeOpenTag( p_qualifiedName);
				break;
		   }
		case 30:
		   {
				if( p_namespaceUri == "" && p_localName == "import-sign-type") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 32;
				   break;
				}
				state = 29;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		// report-format is required here, since other elements leave the state at 34. Its child
		// handler gets index 42, which setParentState uses to pick up the result and move on to
		// 30.
		case 34:
		   {
				if( p_namespaceUri == "" && p_localName == "report-format") {
					addStartElement( new ReportFormatHandler( this,container, this.handler, 42), p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
					break;
				}
				writeOpenTag( p_qualifiedName);
				break;
		   }
		// format is optional; its child handler gets index 44, and setParentState moves to 34 once
		// the handler reports back.
		case 35:
		   {
				if( p_namespaceUri == "" && p_localName == "format") {
					addStartElement( new NumberFormatSaxHandler( this,container, this.handler, 44), p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
					break;
				}
				state = 34;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		case 37:
		   {
				if( p_namespaceUri == "" && p_localName == "source-ledger-label") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 39;
				   break;
				}
				state = 35;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		case 41:
		   {
				if( p_namespaceUri == "" && p_localName == "name") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				      state = 43;
				   break;
				}
				state = 37;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		// Right after the root opens: while the handler finds a label attribute, the element is
		// passed to it and the state stays 45; otherwise the state moves to 41, the name slot.
		case 45:
		   {
				int att = handler.indexOfAttribute( "", "label");
				if( att >= 0) {
					handler.selectAttribute( att);
					handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
					break;
				}
				state = 41;
				handler.startChildElement( index, p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
				break;
		   }
		case 49:
		   {
				// Anything before the root is written out without starting a document.
				if( p_namespaceUri == "" && p_localName == "simple-document-spec") {
					handler.startElement( p_namespaceUri, p_localName, p_qualifiedName, p_attributes);
					createDocument();
				      state = 45;
				   break;
				}
				writeOpenTag( p_qualifiedName);
				break;
		   }
		// States that wait for text or for an end tag write stray start tags out unchanged.
		default:
		   {
				writeOpenTag( p_qualifiedName);

				break;
			}

		}
	}


	/**
	 * A value element's end tag leads to the next slot. The optional-slot states 3, 5, 9, 13, 17,
	 * 21, 30, 35, 37 and 41 instead move one slot on and pass the end tag to
	 * handler.endChildElement.
	 */
	@Override
	public void endElement(String p_namespaceUri, 
		String p_localName, String p_qualifiedName)
		throws SAXParseException
	{
		namespaceUri = p_namespaceUri;
		localName = p_localName;
		qualifiedName = p_qualifiedName;

		switch( state) {
					
		// Closing the root in state 1 sets state 0, the finished state that isRoot reports.
		case 1:
			{
				if( p_namespaceUri == "" && p_localName == "simple-document-spec") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 0;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
			}
		// State 2 lies between entries; the closing dimension-assignments tag leads to 1, which
		// waits for the root's end tag.
		case 2:
			{
				if( p_namespaceUri == "" && p_localName == "dimension-assignments") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 1;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
			}
		case 3:
			{
				state = 2;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
			}
		case 0:
			{
						// finished: pass the event on
				addEmptyElementWithState( this, index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
			}
		// End of one dimension-assignment; 2 then accepts the next entry or the list's end tag.
		case 4:
		   {
				if( p_namespaceUri == "" && p_localName == "dimension-assignment") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 2;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 5:
		   {
				state = 4;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 6:
		   {
				if( p_namespaceUri == "" && p_localName == "translation-table-label") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 4;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 9:
		   {
				state = 5;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 10:
		   {
				if( p_namespaceUri == "" && p_localName == "member-label") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 5;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 13:
		   {
				state = 9;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 14:
		   {
				if( p_namespaceUri == "" && p_localName == "member-list-label") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 9;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 17:
		   {
				state = 13;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 18:
		   {
				if( p_namespaceUri == "" && p_localName == "order") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 13;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 21:
		   {
				state = 17;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 22:
		   {
				if( p_namespaceUri == "" && p_localName == "position") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 17;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		// After the dimension-label text, its end tag opens the optional position slot at 21.
		case 25:
		   {
				if( p_namespaceUri == "" && p_localName == "dimension-label") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 21;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 30:
		   {
				state = 29;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 31:
		   {
				if( p_namespaceUri == "" && p_localName == "import-sign-type") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 29;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 35:
		   {
				state = 34;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 37:
		   {
				state = 35;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 38:
		   {
				if( p_namespaceUri == "" && p_localName == "source-ledger-label") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 35;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 41:
		   {
				state = 37;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		// The name end tag opens the optional source-ledger-label slot at 37.
		case 42:
		   {
				if( p_namespaceUri == "" && p_localName == "name") {
					handler.endElement( p_namespaceUri, p_localName, p_qualifiedName);
				      state = 37;
				   break;
				}
				writeCloseTag( p_qualifiedName);
				break;
		   }
		case 45:
		   {
				int att = handler.indexOfAttribute( "", "label");
				if( att >= 0) {
					handler.selectAttribute( att);
					handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
					break;
				}
				state = 41;
				handler.endChildElement( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		default:
		   {
				writeCloseTag( p_qualifiedName);

				break;
			}

		}
	}


	/**
	 * These events carry attributes. In state 45 a label attribute leads to 47 for its value; in
	 * the optional slots the event moves the state on and goes to handler.startEmptyChild;
	 * elsewhere writeAttributeStart writes it.
	 */
	@Override
	public void startEmptyElement(String p_namespaceUri, 
		String p_localName, 
		String p_qualifiedName)
		throws SAXParseException
	{
		namespaceUri = p_namespaceUri;
		localName = p_localName;
		qualifiedName = p_qualifiedName;

		switch( state) {
					
		case 3:
			{
				state = 2;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
			}
		case 0:
			{
						// finished: pass the event on
				addEndElementWithState( this, index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
			}
		case 5:
		   {
				state = 4;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 9:
		   {
				state = 5;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 13:
		   {
				state = 9;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 17:
		   {
				state = 13;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 21:
		   {
				state = 17;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 30:
		   {
				state = 29;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 35:
		   {
				state = 34;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 37:
		   {
				state = 35;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 41:
		   {
				state = 37;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 45:
		   {
				if( p_namespaceUri == "" && p_localName == "label") {
				      state = 47;
				   break;
				}
				state = 41;
				handler.startEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		default:
		   {
				writeAttributeStart( p_qualifiedName);

				break;
			}

		}
	}


	/**
	 * State 46 closes the label attribute after its value and moves to 41; the optional slots move
	 * on and pass the event to handler.endEmptyChild.
	 */
	@Override
	public void endEmptyElement(String p_namespaceUri, 
		String p_localName, String p_qualifiedName)
		throws SAXParseException
	{
		namespaceUri = p_namespaceUri;
		localName = p_localName;
		qualifiedName = p_qualifiedName;

		switch( state) {
					
		case 3:
			{
				state = 2;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
			}
		case 0:
			{
						// finished: pass the event on
				addEndEmptyElementWithState( this, index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
			}
		case 5:
		   {
				state = 4;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 9:
		   {
				state = 5;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 13:
		   {
				state = 9;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 17:
		   {
				state = 13;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 21:
		   {
				state = 17;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 30:
		   {
				state = 29;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 35:
		   {
				state = 34;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 37:
		   {
				state = 35;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 41:
		   {
				state = 37;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 45:
		   {
				state = 41;
				handler.endEmptyChild( index, p_namespaceUri, p_localName, p_qualifiedName);
				break;
		   }
		case 46:
		   {
				if( p_namespaceUri == "" && p_localName == "label") {
				      state = 41;
				   break;
				}
				writeAttributeEnd( p_qualifiedName);
				break;
		   }
		default:
		   {
				writeAttributeEnd( p_qualifiedName);

				break;
			}

		}
	}


	/**
	 * In a value-waiting state, text is stored and applied at once, and the state drops to the one
	 * that waits for the end tag, so only the first text event inside such an element is used. In
	 * an optional slot, any text, whitespace included, moves the state on and goes to
	 * handler.appendText.
	 */
	@Override
	public void characters(String p_characters)
		throws SAXParseException
	{

		switch( state) {
					
		case 3:
			{
				state = 2;
				handler.appendText( index, p_characters);
				break;
			}
		case 0:
			{
						// finished: pass the event on
				addTextWithState( this, index, p_characters);
				break;
			}
		case 5:
		   {
				state = 4;
				handler.appendText( index, p_characters);
				break;
		   }
		// For a translation-table-label element holding T1, the start tag set state 7; this stores
		// T1 in labelText, applies it and leaves 6 to await the end tag.
		case 7:
		   {
				labelText = p_characters;
				state = 6;
				applyLabel();

				break;
		   }
		case 9:
		   {
				state = 5;
				handler.appendText( index, p_characters);
				break;
		   }
		case 11:
		   {
				memberLabel = p_characters;
				state = 10;
				applyMemberLabel();

				break;
		   }
		case 13:
		   {
				state = 9;
				handler.appendText( index, p_characters);
				break;
		   }
		case 15:
		   {
				memberListLabel = p_characters;
				state = 14;
				applyMemberListLabel();

				break;
		   }
		case 17:
		   {
				state = 13;
				handler.appendText( index, p_characters);
				break;
		   }
		// The order text is parsed as an int and set as the assignment's level.
		case 19:
		   {
				countText = p_characters;
				state = 18;
				applyCount();

				break;
		   }
		case 21:
		   {
				state = 17;
				handler.appendText( index, p_characters);
				break;
		   }
		case 23:
		   {
				positionText = p_characters;
				state = 22;
				applyPosition();

				break;
		   }
		// The dimension-label text selects or creates the assignment before any of its other
		// children are read.
		case 26:
		   {
				dimensionLabel = p_characters;
				state = 25;
				applyDimensionLabel();

				break;
		   }
		case 30:
		   {
				state = 29;
				handler.appendText( index, p_characters);
				break;
		   }
		case 32:
		   {
				signTypeText = p_characters;
				state = 31;
				applySignType();

				break;
		   }
		case 35:
		   {
				state = 34;
				handler.appendText( index, p_characters);
				break;
		   }
		case 37:
		   {
				state = 35;
				handler.appendText( index, p_characters);
				break;
		   }
		case 39:
		   {
				sourceLabel = p_characters;
				state = 38;
				applySourceLabel();

				break;
		   }
		case 41:
		   {
				state = 37;
				handler.appendText( index, p_characters);
				break;
		   }
		case 43:
		   {
				dimensionName = p_characters;
				state = 42;
				applyDimensionName();

				break;
		   }
		// Text right after the root tag goes to handler.appendText; without a label attribute the
		// state also moves to 41.
		case 45:
		   {
				int att = handler.indexOfAttribute( "", "label");
				if( att >= 0) {
					handler.selectAttribute( att);
					handler.appendText( index, p_characters);
					break;
				}
				state = 41;
				handler.appendText( index, p_characters);
				break;
		   }
		// Value of the label attribute; it becomes the document label, and 46 waits for the
		// attribute's end.
		case 47:
		   {
				formatLabel = p_characters;
				state = 46;
				applyFormatLabel();

				break;
		   }
		// Text in any other state, such as between required elements, is dropped.
		default:
		   break;

		}
	}

	/**
	 * Called when a child handler finishes; the index is the one passed to its constructor in
	 * startElement, and any index other than 42 or 44 changes nothing.
	 */
	@Override
	public void setParentState(Object obj, int index, boolean mark)
	{
		switch( index) {
			case 42:
				{
		   	// The report format is applied first, then the state moves to 30, the optional
		   	// import-sign-type slot.
		   	reportFormat = (ReportFormatHandler) obj;
		      applyReportFormat();

				state = 30;
		   	break;
				}

			case 44:
				{
		   	// After format, the state returns to 34, which still requires report-format.
		   	formatSpec = (NumberFormatSaxHandler) obj;
		      applyFormatSpec();

				state = 34;
		   	break;
				}

		}
	}


	


	/**
	 * True once the root's end tag has moved the state to 0; events are then passed on rather than
	 * parsed.
	 */
	public boolean isRoot()
	{
		return state == 0;
	}


}
