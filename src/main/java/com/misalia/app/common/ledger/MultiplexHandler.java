/*
 * Fans one stream of parser events out to an array of child handlers and also acts as the
 * dispatcher those children use to swap themselves in place. At top level each start event picks
 * one child through the subclass's lookup, and that child gets every event until its matching end
 * brings the depth back to zero; top-level text goes to the subclass's text child. An event no
 * child claims, or an end arriving at depth zero, is broadcast to all children, after which this
 * handler marks itself finished, puts the delegate back in its slot of the delegate's dispatcher
 * and hands it the event. Once finished it ignores every later event.
 */
package com.misalia.app.common.ledger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXParseException;

public abstract class MultiplexHandler implements ElementHandler, ChildDispatcher {
   /**
    * Indexed by the positions replaceChild returns and the At methods take; entries are
    * overwritten as children replace themselves.
    */
   protected ElementHandler[] handlers;
   /**
    * Receives control back, and the event that ended this handler, once a broadcast completes.
    */
   private final DelegatingHandler delegate;
   /**
    * Passed to delegate.enterChild when control returns, as the slot this handler filled.
    */
   private final int slot;

   protected MultiplexHandler(DelegatingHandler delegate, int slot) {
      this.delegate = delegate;
      this.slot = slot;
   }

   /**
    * Must run before the first event or replaceChild, since both index the array; the array is
    * stored as given, so replaceChild writes into it.
    */
   protected void setHandlers(ElementHandler[] handlers) {
      this.handlers = handlers;
   }

   @Override
   public int replaceChild(ElementHandler oldHandler, ElementHandler newHandler) {
      // Example: handlers [h0, h1, h2] and replaceChild(h1, x) leave [h0, x, h2] and return 1;
      // only the first identical entry is replaced.
      for(int i = 0; i < this.handlers.length; ++i) {
         if (this.handlers[i] == oldHandler) {
            this.handlers[i] = newHandler;
            return i;
         }
      }

      throw new InternalError();
   }

   /**
    * Index of the child that owns the events since the last top-level start; meaningful only while
    * nesting is above zero.
    */
   private int current;
   // Depth of the events routed to the current handler
   private int nesting = 0;

   @Override
   public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXParseException {
      if (!this.finished) {
         // Post-increment: the test sees the depth before this start, so only a top-level start
         // picks a child; when none matches, finished is set by the broadcast, so the raised count
         // no longer matters.
         if (this.nesting++ == 0) {
            this.current = this.indexOfElement(uri, localName);
            if (this.current == -1) {
               this.broadcastStartElement((ElementHandler)null, uri, localName, qName, attrs);
               return;
            }
         }

         // Reached both for the start that picked the child and for starts nested inside it.
         this.handlers[this.current].startElement(uri, localName, qName, attrs);
      }
   }

   @Override
   public void endElement(String uri, String localName, String qName) throws SAXParseException {
      if (!this.finished) {
         // Post-decrement: an end at depth 1 still goes to the child and brings the depth to 0,
         // while an end at depth 0 has no open start here and is broadcast. Trace: start a, start
         // b, end b, end a, end c gives depths 1, 2, 1, 0, then the broadcast.
         if (this.nesting-- == 0) {
            this.broadcastEndElement((ElementHandler)null, uri, localName, qName);
         } else {
            this.handlers[this.current].endElement(uri, localName, qName);
         }

      }
   }

   @Override
   public void startAttribute(String uri, String localName, String qName) throws SAXParseException {
      if (!this.finished) {
         // Attributes share the element counter and chosen child, so an attribute and an element
         // can't be open at top level at once.
         if (this.nesting++ == 0) {
            this.current = this.indexOfAttribute(uri, localName);
            if (this.current == -1) {
               this.broadcastStartAttribute((ElementHandler)null, uri, localName, qName);
               return;
            }
         }

         this.handlers[this.current].startAttribute(uri, localName, qName);
      }
   }

   @Override
   public void endAttribute(String uri, String localName, String qName) throws SAXParseException {
      if (!this.finished) {
         if (this.nesting-- == 0) {
            this.broadcastEndAttribute((ElementHandler)null, uri, localName, qName);
         } else {
            this.handlers[this.current].endAttribute(uri, localName, qName);
         }

      }
   }

   @Override
   public void text(String text) throws SAXParseException {
      if (!this.finished) {
         // Inside a chosen child text follows it; at top level textIndex picks the receiver, and
         // -1 ends this handler by broadcast.
         if (this.nesting != 0) {
            this.handlers[this.current].text(text);
         } else {
            int textIdx = this.textIndex();
            if (textIdx != -1) {
               this.handlers[textIdx].text(text);
            } else {
               this.broadcastText((ElementHandler)null, text);
            }
         }
      }
   }

   /**
    * Each lookup returns an index into handlers, or -1 when no child claims the event, which leads
    * to a broadcast.
    */
   protected abstract int indexOfElement(String uri, String localName);

   protected abstract int indexOfAttribute(String uri, String localName);

   protected abstract int textIndex();

   /**
    * Set by the first broadcast; afterwards every event method and any further broadcast returns
    * at once, so a re-entrant call during the loop does nothing.
    */
   private boolean finished = false;

   /**
    * source is skipped by identity so the child that raised the event isn't told twice; the calls
    * in this class pass null, so there every child gets it.
    */
   public void broadcastStartElement(ElementHandler source, String uri, String localName, String qName, Attributes attrs) throws SAXParseException {
      if (!this.finished) {
         this.finished = true;

         for(int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != source) {
               this.handlers[i].startElement(uri, localName, qName, attrs);
            }
         }

         // The slot is handed back and the delegate re-entered before it sees the event, so its
         // own handling runs with it installed; the returned position isn't needed.
         this.delegate.dispatcher.replaceChild(this, this.delegate);
         this.delegate.enterChild((Object)null, this.slot, true);
         this.delegate.startElement(uri, localName, qName, attrs);
      }
   }

   public void broadcastEndElement(ElementHandler source, String uri, String localName, String qName) throws SAXParseException {
      if (!this.finished) {
         this.finished = true;

         for(int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != source) {
               this.handlers[i].endElement(uri, localName, qName);
            }
         }

         this.delegate.dispatcher.replaceChild(this, this.delegate);
         this.delegate.enterChild((Object)null, this.slot, true);
         this.delegate.endElement(uri, localName, qName);
      }
   }

   public void broadcastStartAttribute(ElementHandler source, String uri, String localName, String qName) throws SAXParseException {
      if (!this.finished) {
         this.finished = true;

         for(int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != source) {
               this.handlers[i].startAttribute(uri, localName, qName);
            }
         }

         this.delegate.dispatcher.replaceChild(this, this.delegate);
         this.delegate.enterChild((Object)null, this.slot, true);
         this.delegate.startAttribute(uri, localName, qName);
      }
   }

   public void broadcastEndAttribute(ElementHandler source, String uri, String localName, String qName) throws SAXParseException {
      if (!this.finished) {
         this.finished = true;

         for(int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != source) {
               this.handlers[i].endAttribute(uri, localName, qName);
            }
         }

         this.delegate.dispatcher.replaceChild(this, this.delegate);
         this.delegate.enterChild((Object)null, this.slot, true);
         this.delegate.endAttribute(uri, localName, qName);
      }
   }

   public void broadcastText(ElementHandler source, String text) throws SAXParseException {
      if (!this.finished) {
         this.finished = true;

         for(int i = 0; i < this.handlers.length; ++i) {
            if (this.handlers[i] != source) {
               this.handlers[i].text(text);
            }
         }

         this.delegate.dispatcher.replaceChild(this, this.delegate);
         this.delegate.enterChild((Object)null, this.slot, true);
         this.delegate.text(text);
      }
   }

   /**
    * Deliver straight to the given position, skipping the nesting bookkeeping and the finished
    * check of the routed event methods.
    */
   @Override
   public void startAttributeAt(int i, String uri, String localName, String qName) throws SAXParseException {
      this.handlers[i].startAttribute(uri, localName, qName);
   }

   @Override
   public void startElementAt(int i, String uri, String localName, String qName, Attributes attrs) throws SAXParseException {
      this.handlers[i].startElement(uri, localName, qName, attrs);
   }

   @Override
   public void endAttributeAt(int i, String uri, String localName, String qName) throws SAXParseException {
      this.handlers[i].endAttribute(uri, localName, qName);
   }

   @Override
   public void endElementAt(int i, String uri, String localName, String qName) throws SAXParseException {
      this.handlers[i].endElement(uri, localName, qName);
   }

   @Override
   public void textAt(int i, String text) throws SAXParseException {
      this.handlers[i].text(text);
   }
}
