/*
 * Writes a dimension as delimited text to an Appendable. writeWithMessage emits one header line,
 * then passes this object to the model's applyVisitor, which calls isAllowed so that each
 * non-summary member becomes one detail row. The nodeStack is the only link between rows:
 * isAllowed pushes each non-summary member that has children and takes the top of the stack as the
 * current row's parent, and setSelected pops it when a non-summary member is reported with value
 * true. Header and detail rows apply the same label filter, so their columns line up.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberFilter;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.locale.LocaleFormatter;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.message.MessageSinks;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.lang.StringUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * ディメンション構成をCSV並びで Appendable に出力するクラスです。<BR>
 */
public class DimensionCsvWriter implements MemberFilter {
    /**
     * 区切り文字としてコンマを使用します。
     */
    public static final char COMMA = ',';

    /**
     * 区切り文字としてタブを使用します。
     */
    public static final char TAB = '\t';

    /**
     * 先祖ノードを保持しポップするためのスタックを宣言
    */
    private final Stack<Member> nodeStack = new Stack<Member>();
    
    /**
     * ディメンションモデル(データモデル)の宣言
     */
    private final Dimension2 model;
    
    /**
     * 結果の出力先
     */
    private final Appendable output;

    /**
     * デリミタ(区切り文字での出力)
     */
    private final char delimiter;

    /**
     * メッセージを蓄積するメッセージシンクの定義
     */
    private final MessageSink messageSink;

    /**
     * ロケール書式
     */
    private final LocaleFormatter localeFormatter;

    /**
     * 出力対象ラベルの判定
     */
    private final LabelProvider labelProvider;

    /**
     * 出力した行数
     */
    private int depth = 0;

    public DimensionCsvWriter(Dimension2 dim, Appendable out, List<Locale> localeSet, MessageSink messageSink) {
        // Uses a comma delimiter and, because the label provider is null, the default provider.
        this(dim, out, COMMA, localeSet, messageSink, null);
    }

    /**
     * フォーマット出力を構築
     * 
     * @param dim ディメンション
     * @param out 出力
     * @param delimiter デリミタ
     * @param localeSet ロケールセット
     * @param messageSink メッセージシンク
     * @param labelProvider 出力対象ラベルの判定（null の場合は既定）
     */
    public DimensionCsvWriter(Dimension2 dim, Appendable out, char delimiter, List<Locale> localeSet,
            MessageSink messageSink, LabelProvider labelProvider) {
        this.model = dim;
        this.output = out;
        this.delimiter = delimiter;
        this.messageSink = MessageSinks.wrap(messageSink);
        this.localeFormatter = new LocaleFormatter(localeSet);
        // LabelProvider.createDefault() is evaluated even when a provider is given, since Java
        // evaluates both arguments before firstNonNull picks the first non-null one.
        this.labelProvider = (LabelProvider) ObjectUtil.firstNonNull(labelProvider, LabelProvider.createDefault());
    }

    /**
     * 書き込み処理の実行
     */
    public void write() {
        writeWithMessage(null);
    }

    /**
     * 書き込み処理の実行(メッセージ出力つき)<br>
     * <br>
     * 
     * @param header 追加で表示するメッセージ
     */
    public void writeWithMessage(Message header) {
        this.messageSink.show(DimensionConstants.LOGGER.message("039", new Object[] { model }));
        this.messageSink.show(labelProvider.getHeader());
        if (header != null)
            this.messageSink.show(header);
        try {
            // ヘッダーの書き込み
            writeHeader();
            // ディメンションの処理を開始
            model.applyVisitor(this);
        } finally {
            // Runs in finally, so the closing messages appear even when writing fails; depth + 1
            // counts the detail rows plus the header line, e.g. 3 written members report 4.
            this.messageSink.show(DimensionConstants.LOGGER.message("040", new Object[] { model, depth + 1 }));
            this.messageSink.show(DimensionConstants.LOGGER.message("052"));
        }
    }

    /**
     * ヘッダーを書き込みを行う
     */
    private void writeHeader() {
        try {
            // The header has no leading newline while each detail row starts with one, so the text
            // ends without a trailing newline. With a comma and enabled labels A1 and A2 the line
            // is ADD_OR_UPDATE_MEMBER,HDR,LABEL,REMOVE_CHILDREN, then the locale columns, then
            // ,P:A1,P:A2,PARENT,IS_ROOT.
            this.output.append("ADD_OR_UPDATE_MEMBER").append(delimiter) // 処理
                    .append("HDR").append(delimiter) // レコードタイプ
                    .append("LABEL").append(delimiter) // キー項目
                    .append("REMOVE_CHILDREN");
            // ロケール別ラベルの出力
            this.localeFormatter.writeHeader(output, delimiter);
            // 「P: A1, P: A2...」に対する属性の出力
            for (Label l : model.getLabels()) {
                // null は除外
                if (l != null) {
                    // This filter must match the one in isAllowed, otherwise property values shift
                    // under the wrong P: columns.
                    if (labelProvider.isEnabled(model.getOptions(), l)) {
                        this.output.append(delimiter).append("P:") //$NON-NLS-1$
                                .append(l.toString());
                    }
                }
            }
            // 親とルート指定の列の出力
            this.output.append(delimiter).append("PARENT").append(delimiter).append("IS_ROOT");
        } catch (IOException e) {
            // TODO handle it better
            throw new RuntimeException(e);
        }
    }

    /**
     * 受け取ったメンバーままのフォーマットを出力するコールバック実装です。集計ノードの場合まるごと対象外にするため、その場合はfalseを返します。<BR>
     * 
     * 子供がいれば、スタックに積む
     */
    @Override
    public boolean isAllowed(Member member, int row) {
        try {
            // 集計の場合はfalseを返す
            if (member.isSummary()) {
                // A summary member gets no row and is not pushed, and setSelected ignores it too,
                // so the stack is untouched.
                return false;
            }

            // テーブルではな平坦なリストとして出力する
            // 出力行数を数える
            this.output.append('\n');
            // depth counts detail rows only; summary members return before this point.
            depth++;

            // このノードの親ノードを出力用に取得
            Member curParent = nodeStack.isEmpty() ? null : nodeStack.peek();

            this.output.append("ADD_OR_UPDATE_MEMBER").append(delimiter) // 処理
                    .append("DTL"); // 詳細欄
            this.output.append(delimiter);
            // A null label leaves the LABEL column empty, as writeQuoted writes nothing for null.
            writeQuoted(member.label());
            // REMOVE_CHILDREN is always TRUE in the output.
            this.output.append(delimiter).append("\"TRUE\""); // REMOVE_CHILDREN
            this.localeFormatter.writeLabel(output, delimiter, member.getName());
            for (Label l : model.getLabels()) {
                // null は除外
                if (l != null) {
                    if (labelProvider.isEnabled(model.getOptions(), l)) {
                        // Each value comes from member.format with the label's text as key, in the
                        // same order as the header's P: columns.
                        String psl = member.format(l.toString());
                        this.output.append(delimiter);
                        writeQuoted(psl);
                    }
                }
            }
            this.output.append(delimiter);
            // Left empty when there is no stacked parent or its label is null; the delimiter is
            // already written, so the column count stays fixed.
            if (curParent != null && curParent.label() != null)
                writeQuoted(curParent.label());
            this.output.append(delimiter);
            this.output.append("\"");
            // IS_ROOT is TRUE when the member's dimension's getAllMembers contains it and FALSE
            // otherwise, upper-cased and quoted.
            this.output.append(Boolean.toString(member.getDimension().getAllMembers().contains(member)).toUpperCase()); // IS_ROOT
            this.output.append("\"");

            // 選択の制御：leafの場合はfalse
            if (member.getChildMembers().isEmpty()) {
                // Leaves are not pushed, since no later row names them as parent; returning false
                // does not undo the row already written.
                return false;
            }

            // leaf以外の場合はスタックに積むことでtrueを返す
            nodeStack.push(member);
            return true;

        } catch (IOException e) {
            // TODO handle it better
            throw new RuntimeException(e);
        }
    }

    /**
     * 値を引用符で囲んで出力（null の場合は何も出力しない）
     * 
     * @param objectn 値
     */
    private void writeQuoted(Object objectn) {
        try {
            if (objectn == null)
                return;
            this.output.append('"').append(StringUtil.quote(objectn.toString())).append('"');
        } catch (Throwable thrown) {
            // Any failure, including an IOException from the Appendable, is rethrown unchanged
            // instead of wrapped, unlike the RuntimeException wrapping in writeHeader and
            // isAllowed.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 選択済みフラグ
     * 
     * @param member メンバー
     * @param value 選択済みフラグ
     */
    @Override
    public void setSelected(Member member, boolean value) {
        // 集計ノードは無視
        if (member.isSummary()) {
            return;
        }
        // スタックに積んだノードを外す
        if (value) {
            // Pops one stacked node for each non-summary member reported true; on an empty stack
            // pop throws EmptyStackException.
            nodeStack.pop();
        }
    }

    /**
     * 検査例外をそのまま呼び出し元へ送出する
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause; the return
        // type only lets callers write throw sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }
}
