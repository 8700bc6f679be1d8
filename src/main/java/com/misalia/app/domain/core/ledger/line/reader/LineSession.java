package com.misalia.app.domain.core.ledger.line.reader;

import com.misalia.app.domain.core.ledger.line.LedgerCursor;

/**
 * Pairs session data with the factory used to count its lines and to open
 * cursors on it.
 */

public class LineSession {

  /**
   *  Creates a new <code>LineSession</code>.
   *
   * @param licenseAndEdition the session data to acquire
   * @param factory the object factory to use to acquire the edition
   */

  public LineSession(
      Object          licenseAndEdition,
      LineCursorFactory factory)
  {
    // The session data is held as given and passed to the factory on every call; nothing in this
    // class releases it.
    source = licenseAndEdition;
    this.factory = factory;
  }

  /**
   * Gets the number of lines in the edition.
   *
   * @return the number of lines in the edition
   */

  public int countLines() {
    return factory.countLines(source);
  }

  /**
   * Returns a cursor over the lines of the edition; the underlying cursor
   * is opened on first use.
   *
   * @param cursorName the name for the cursor
   * @return the cursor against the whole edition
   */

  public LedgerCursor openCursor(
      String cursorName)
  {
    // Each call returns a fresh cursor that opens nothing yet; the factory is asked for a real
    // cursor only once it is first positioned.
    return new LazyLineCursor(
        source, factory, cursorName);
  }

  private final Object          source;
  private final LineCursorFactory factory;

}
