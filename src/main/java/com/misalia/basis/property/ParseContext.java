package com.misalia.basis.property;

/**
 * Holds the handler that receives events; a child handler takes its parent's place and gives it
 * back.
 */
interface ParseContext
{
  /**
   * Puts replacement in place of handler and returns the index of that place.
   */
  int replace( StateHandler handler, StateHandler replacement );
}
