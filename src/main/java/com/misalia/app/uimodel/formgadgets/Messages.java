/*
 * Gives the form gadgets their localized messages. A Logger created for this class acts as the
 * message source, and the constants are the codes the gadget tasks pass to it. INSTANCE wraps the
 * same logger, and format and get simply delegate to it. DocumentReportTask calls the logger field
 * directly with a code and an argument array.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.logging.Logger;

/**
 * Localized messages of the form gadgets.
 */
final class Messages {
   private static final Class ownerClass = Messages.class;

   /**
    * Shared by every caller, either directly or through INSTANCE.
    */
   static final Logger messages =
      new Logger(ownerClass);

   /**
    * Each constant's value is the code text itself; only the codes listed here are named in this
    * class.
    */
   static final String messageKey012 = "012";
   static final String messageKey013 = "013";
   static final String messageKey014 = "014";
   static final String messageKey015 = "015";
   static final String messageKey016 = "016";
   static final String messageKey017 = "017";
   static final String messageKey018 = "018";
   static final String messageKey019 = "019";
   static final String messageKey020 = "020";
   static final String messageKey021 = "021";
   static final String messageKey022 = "022";
   static final String messageKey023 = "023";
   static final String messageKey028 = "028";
   static final String messageKey029 = "029";
   static final String messageKey031 = "031";
   static final String messageKey032 = "032";
   static final String messageKey033 = "033";
   static final String messageKey035 = "035";
   static final String messageKey036 = "036";
   static final String messageKey037 = "037";
   static final String messageKey038 = "038";
   static final String messageKey039 = "039";
   static final String messageKey045 = "045";
   static final String messageKey046 = "046";
   static final String messageKey047 = "047";
   static final String messageKey040 = "040";
   static final String messageKey041 = "041";
   static final String messageKey042 = "042";
   static final String messageKey043 = "043";
   static final String messageKey044 = "044";

   /** These messages, as the gadget tasks read them. */
   static final Messages INSTANCE = new Messages();

   /** The message of the code with its arguments, as a gadget task reports it. */
   com.misalia.basis.message.Message format(String code, Object[] args) {
      // The arguments fill the message's placeholders in order, such as a document name followed
      // by a count.
      return messages.format(code, args);
   }

   /** The message of the code, without arguments. */
   com.misalia.basis.message.Message get(String code) {
      // For messages that take no arguments.
      return messages.get(code);
   }
}
