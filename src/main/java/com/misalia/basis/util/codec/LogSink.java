package com.misalia.basis.util.codec;

/** Generic abstraction to debug message flows. */
public interface LogSink {

   /** Sends a single message to an implementation-dependent recipient. */
   public void log(String content);

}
