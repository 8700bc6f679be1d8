/*
 * Checks the requester's tag check: a requests document with nested request content passes with
 * null, while a document with another outermost tag yields the bundle message followed directly by
 * that tag's name.
 */
package com.misalia.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ResourceBundle;

import javax.xml.stream.XMLStreamException;

import org.junit.jupiter.api.Test;

class RequesterTest {

  @Test
  void tagCheckPassesRequestsOfRequestsAndNamesAWrongOuterTag() throws XMLStreamException {
    Requester requester = new Requester(System.err);
    assertNull(requester.tagError(
        "<?xml version=\"1.0\"?>\n<requests>\n  <request type=\"a\"><x><y/></x></request>\n  <request/>\n</requests>"));
    assertEquals(ResourceBundle.getBundle(Captions.class.getName())
        .getString(Captions.MSG_OUTMOST_TAG_MUST_BE_REQUESTS) + "request",
        requester.tagError("<request><requests/></request>"));
  }
}
