package com.misalia.app.core.domain.model;

import com.misalia.app.core.data.model.ValidationRequest;
import com.misalia.app.platform.core.model.Environment;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.SourceProvider;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.text.i18n.LocalizedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A script of an application: its name, source text and version, and the messages (annotations)
 * its last validation left. As a character sequence it is its source text.
 */
public class Script implements Environment, ValidationRequest, CharSequence, SourceProvider, Serializable {

    private final ScriptId id;

    private LocalizedName name;

    private String sourceText;

    private final int version;

    private boolean failed;

    private List<Message> annotations = Collections.emptyList();

    public Script(final ScriptId id, final LocalizedName name, final String sourceText, final int version) {
        this.id = id;
        this.name = name;
        this.sourceText = sourceText;
        this.version = version;
    }

    public ScriptId getId() {
        return id;
    }

    /** The id, as the script run page names the script it runs. */
    public ScriptId getReference() {
        return id;
    }

    public LocalizedName getName() {
        return name;
    }

    /** The name as the client's forms and lists show it. */
    @Override
    public LocalizedString getSource() {
        return LocalizedString.fromTable(name.toPairs());
    }

    /** The name as the script page's header edits it. */
    public void setName(final LocalizedString name) {
        this.name = new LocalizedName(name == null ? new String[0][] : name.toPairs());
    }

    /**
     * @return the name in the default language, as a label
     */
    @Override
    public Label label() {
        return Label.of(name.getText(Locale.ROOT));
    }

    /** The label, as the script lists of the clients show it. */
    public Label getLabel() {
        return label();
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(final String sourceText) {
        this.sourceText = sourceText;
    }

    /**
     * The version the script was read at; each stored update raises it by one.
     */
    public int getVersion() {
        return version;
    }

    public List<Message> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(final List<Message> annotations) {
        this.annotations = annotations;
    }

    /**
     * The messages of the last validation as the Manager's script page lists them (its status line
     * and its validate dialog join their texts).
     */
    public List<LocalizedText> getMessages() {
        return Collections.unmodifiableList(annotations);
    }

    /** The same messages, as the script page's status line reads them. */
    public List<LocalizedText> getLabels() {
        return getMessages();
    }

    public boolean isFailed() {
        return failed;
    }

    @Override
    public String getScript() {
        return sourceText;
    }

    /**
     * The version the script was read at: a calculation's result carries it, and a run of the
     * script ({@code RunScriptCommand}) is refused unless it still matches the stored version.
     */
    @Override
    public int getCode() {
        return version;
    }

    /** Whether the last validation failed: the name the script lists of the clients ask. */
    public boolean hasErrors() {
        return isFailed();
    }

    @Override
    public void setFailed(final boolean failed) {
        this.failed = failed;
    }

    @Override
    public void setMessages(final List<Message> messages) {
        setAnnotations(messages);
    }

    @Override
    public int length() {
        return sourceText.length();
    }

    @Override
    public char charAt(final int index) {
        return sourceText.charAt(index);
    }

    @Override
    public CharSequence subSequence(final int start, final int end) {
        return sourceText.subSequence(start, end);
    }

    @Override
    public String toString() {
        return sourceText;
    }
}
