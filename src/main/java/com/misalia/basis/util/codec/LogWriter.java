package com.misalia.basis.util.codec;

/**
 * Basic interface used to format a debug message.
 */
public interface LogWriter {

   /**
    * Formats a message with its args.
    * 
    * @param source
    *    Used as an opaque context parameter by the writer to determine or format the actual message.
    * @param key
    *    The message being logged.
    * @param values
    *    The actual variables being logged.
    */
   void log(Object source, String key, Object... values);

}
