package com.misalia.basis.messages;

import com.misalia.basis.kernel.domain.MessageBundle;
import com.misalia.basis.message.Describer;
import com.misalia.basis.message.ErrorCategory;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageDefinition;
import com.misalia.basis.message.MessageSource;
import com.misalia.basis.message.Severity;
import com.misalia.basis.message.UnresolvedMessage;

import java.util.Locale;

/**
 * The messages of one package, looked up by code.
 */
public interface MessageCatalog extends MessageSource {

    /** The bundle that catalogs read their codes from unless told otherwise. */
    MessageBundle DEFAULT = MessageBundle.DEFAULT;

    /**
     * The definition of a code of this catalog: its messages are built by this catalog, with the
     * arguments given to build.
     */
    default MessageDefinition template(final String messageCode) {
        final MessageCatalog catalog = this;
        final UnresolvedMessage code = new UnresolvedMessage(null, messageCode);
        return new MessageDefinition() {
            private static final long serialVersionUID = 1L;

            @Override
            public String getCode() {
                return messageCode;
            }

            @Override
            public ErrorCategory getCategory() {
                return code.getCategory();
            }

            @Override
            public Severity getSeverity() {
                return code.getSeverity();
            }

            @Override
            public String[] getParamNames() {
                return code.getParamNames();
            }

            @Override
            public String getBundleName() {
                return code.getBundleName();
            }

            @Override
            public String format(Locale locale, Object[] localizedArgs) {
                return catalog.getMessage(messageCode, localizedArgs).getText(locale);
            }

            @Override
            public Message build(Describer describer, Object[] args) {
                return catalog.getMessage(messageCode, args);
            }
        };
    }
}
