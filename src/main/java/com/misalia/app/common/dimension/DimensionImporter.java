/*
 * Loads rows tagged ADD_OR_UPDATE_MEMBER or UPDATE_MEMBER into a Dimension2 through the
 * TagImporter base, with the LABEL column as key. begin records the dimension's hasTotalMemberId
 * result, unlocks the dimension and maps every existing member by label; parseRow turns each
 * record into the member with that label, or a new one when allowed; createHandler supplies one
 * handler per column tag. The PARENT and NEW_LABEL handlers share that label map, so members
 * created or renamed earlier in the load are found by later rows. end sets the lock back to the
 * recorded flag and drops the map.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.locale.LocaleFormatter;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.property.Property;
import com.misalia.basis.util.csv.ColumnHandler;
import com.misalia.basis.util.importer.TagImporter;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * ディメンションモデルを CSV 形式などから構築します。
 */
public class DimensionImporter extends TagImporter<DimensionMember> {

    /**
     * 追加処理タグ
     */
    private static final String addOrUpdateTag = "ADD_OR_UPDATE_MEMBER";

    /**
     * 上書き処理タグ
     */
    private static final String updateTag = "UPDATE_MEMBER";

    /**
     * 現在ロード中のディメンションモデル（シート）
     */
    private final Dimension2 dimension;

    /**
     * 適用ロケールの初期化
     */
    private final LocaleFormatter localeFormatter;

    /**
     * ロード対象データがテンプレートかを示す。
     * `true` の場合テンプレートとして読み込む
     */
    private final boolean templateFlag;

    /**
     * 読み込み対象となる `key` ラベル宣言
     */
    private static final String[] labelHeader = { "LABEL" };

    /**
     * ロード前のチェック状態を退避しておく変数
     */
    private boolean previousFlag;

    /**
     * ラベルマップを宣言。import時にのみ使われる
     * key value形式
     */
    private Map<Label, DimensionMember> labelMap;

    /**
     * モデルおよびロケールを指定してインポータを構築します。
     * 
     * @param dimension モデル
     * @param localeSet ロケールリスト
     * @param template `true` の場合テンプレートデータをロードします
     * @param messageSink メッセージ処理
     */
    public DimensionImporter(Dimension2 dimension, List<Locale> localeSet, boolean template,
            MessageSink messageSink) {
        // Delegates with no completion callback.
        this(dimension, localeSet, template, messageSink, null);
    }

    /**
     * Builds an importer into the loaded data of a dimension, reading the members' names in the
     * formatter's locales; the importer's messages go to the progress.
     *
     * @param template `true` to read the members as template members
     */
    public DimensionImporter(DimensionData data, LocaleFormatter formatter, boolean template,
            com.misalia.basis.config.Configuration progress) {
        // The progress's show method serves as the message sink, and the formatter's locales
        // become the locale list.
        this(data.getDimension(), formatter.getLocales(), template, (MessageSink) progress::show);
    }

    /**
     * モデルおよびロケールを指定してインポータを構築します。
     * 
     * @param dimension モデル
     * @param localeSet ロケールリスト
     * @param template `true` の場合テンプレートデータをロードします
     * @param messageSink メッセージ処理
     */
    public DimensionImporter(Dimension2 dimension, List<Locale> localeSet, boolean template,
            MessageSink messageSink, Runnable callback) {
        super(addOrUpdateTag, updateTag, localeSet, messageSink, callback);
        this.dimension = dimension;
        this.templateFlag = template;
        // A separate LocaleFormatter over the same locale list parses the locale given with each
        // NAME column in createHandler.
        localeFormatter = new LocaleFormatter(localeSet);
    }

    /**
     * ラベルマップ構築し、ロード前の状態退避
     */
    protected void begin() {
        // 既存のisTotalMemberIdであるかをチェックし結果をpreviousFlag変数に保持
        previousFlag = dimension.hasTotalMemberId();
        
        // ロード中はロックを解除
        dimension.setLocked(false);

        // ラベルをキー, DimensionMemberオブジェクトを値とするHashMapを生成
        labelMap = buildLabelMap();

    }

    /**
     * DimensionMemberオブジェクトのHashMを作成し，ラベルとオブジェクトをマッピングするメソッド<br>
     * <br>
     *
     * @return ラベルをキーとしたDimensionMemberオブジェクトの HashMapを返す<br>
     *         メンバー数に応じて初期サイズを設定し、HashMapのインスタンスを生成<br>
     *         dimensionモデルから現在のDimensionMemberオブジェクトのリストを取得し，各メンバーに対して
     *         ラベルとオブジェクトをHashMapにマッピングする <br>
     *         構築したHashMapを返す
     */
    private Map<Label, DimensionMember> buildLabelMap() {
        // 初期サイズの倍率を設定
        double HASH_LOAD_RATIO = 1.5;

        // 倍率に基づいて初期サイズを設定し、HashMapのインスタンスを生成
        int initialCapacity = Math.max((int) (dimension.getMemberStructs().size() * HASH_LOAD_RATIO),
                8192);

        // ラベルをキー、DimensionMemberオブジェクトを値とするHashMapを生成
        Map<Label, DimensionMember> labelMap = new HashMap<Label, DimensionMember>(initialCapacity);
        // 現在のメンバーをマップに追加
        for (DimensionMember struct : dimension.getMemberStructs()) {
            // A later member with the same label replaces an earlier one, so the map holds one
            // member per label. The capacity above is the larger of 1.5 times the member count and
            // 8192, e.g. 10000 members give 15000 and 100 members give 8192.
            labelMap.put(struct.label(), struct);
        }

        // 構築したHashMapを返す
        return labelMap;
    }

    /**
     * ディメンションモデルを元に戻す
     */
    protected void end() {
        // ディメンションモデル（シート）のロード前チェック状態を復帰
        dimension.setLocked(previousFlag);
        // Handlers created during the load keep their own reference to the map, so createHandler
        // needs begin to have run first; before that labelMap is null.
        labelMap = null;
    }

    /**
     * 新規設定時のメッセージを取得します。
     */
    protected Message getAddMessage() {
        return DimensionConstants.LOGGER.message("041", new Object[] { dimension });
    }

    /**
     * 上書き時のメッセージを取得します。
     */
    protected Message getUpdateMessage() {
        return DimensionConstants.LOGGER.message("042", new Object[] { dimension });
    }

    /**
     * 主キーとなる項目ラベルのリストを返します。
     */
    public String[] getLabelHeader() {
        // Only the first field is a key column, which parseLabelRecord reads as fields[0].
        return labelHeader;
    }

    /**
     * 受け取ったカラムが有効な入力かをブール値で判定し返す
     *
     * @param tag カラム
     * @return 妥当な入力の場合は `true`
     */
    protected boolean isKnownColumn(String tag) {
        // Only NAME and P count as known here; the other tags are still matched by createHandler.
        if (tag.equals("NAME")) //$NON-NLS-1$
            return true;
        if (tag.equals("P")) //$NON-NLS-1$
            // プロパティ名
            return true;

        return false;
    }

    /**
     * カラム名に対応したハンドラオブジェクトを返します。
     *
     * @param tag カラム名
     * @param value 値
     * @return 対応したハンドラまたは '''null'''
     */
    protected ColumnHandler createHandler(String tag, String value) {
        // 名称のラベルを生成
        if ("NAME".equals(tag)) {
            // A NAME value the formatter cannot turn into a locale is reported, and null is
            // returned so that column gets no handler.
            Locale locale = parseLocale(value);
            if (locale == null) {
                reportError(LocaleFormatter.messageFor(tag, value));
                return null;
            }
            return new NameHandler(dimension, locale, templateFlag, messageSink);
        }

        // プロパティ名に対する前処理
        if ("P".equals(tag)) {
            // The property must exist in the dimension's property list, otherwise error 032 is
            // reported with the tag, dimension and label.
            Label label = Label.of(value);
            Property property = dimension.getPropertyList().find(label);
            if (property == null) {
                reportError(DimensionConstants.LOGGER.message("032", new Object[] { tag, dimension, label })); //$NON-NLS-1$
                return null;
            }

            // The handler receives the property's own label from the list.
            return new PropertyHandler(dimension, property.label(), templateFlag, messageSink);
        }

        // PARENT and NEW_LABEL handlers get the shared labelMap; every handler here receives the
        // template flag as its strict or remove flag.
        if ("PARENT".equals(tag))
            return new ParentHandler(dimension, labelMap, templateFlag, messageSink);

        if ("IS_ROOT".equals(tag))
            return new IsRootHandler(dimension, templateFlag, messageSink);

        if ("REMOVE_CHILDREN".equals(tag))
            return new RemoveChildrenHandler(templateFlag, messageSink);

        if ("NEW_LABEL".equals(tag))
            return new NewLabelHandler(dimension, templateFlag, messageSink, labelMap);

        // Any other tag is reported as unknown and yields no handler.
        reportUnknownTag(tag);
        return null;
    }

    /**
     * ダイメンションモデル（シート）へLabel行をセットする処理
     *
     * @param fields レコード
     * @return ディメンションモデル（シート）
     */
    protected DimensionMember parseLabelRecord(String[] fields) {
        // Labelをセット
        Label label = Label.of(fields[0]);
        // ディメンションモデル（シート）の既存ラベルからLabelと一致する場合はそのシートがセットされる
        // 新規の場合は、null
        DimensionMember member = labelMap.get(label);
        if (member == null) {
            // Under UPDATE_MEMBER a missing label is error 053 and the row yields null instead of
            // a new member.
            if ("UPDATE_MEMBER".equals(updateTagName)) {
                reportError(DimensionConstants.LOGGER.message("053", new Object[] { label }));
                return null;
            } else if (dimension.isReservedFlag()) {
                // 予約済みの場合はロードしない
                reportError(DimensionConstants.LOGGER.message("050", new Object[] { label }));
                // A reserved dimension gets no new members; existing members never reach this
                // branch, so they can still be updated.
                return null;
            }

            // 新規メンバーを生成する
            member = dimension.copyMember(null, 0);
            // 先頭の構造を削除する
            dimension.removeStructAt(0);
            // 上記のmemberへラベルをセット
            member.setLabel(label);

            // メンバー種別の指定
            if (templateFlag)
                member.setMemberType(MemberType.TEMPLATE);
            else
                member.setMemberType(MemberType.UDEF);

            // The new member is registered at once so later rows in the same load, including
            // PARENT references, find it; its type is TEMPLATE or UDEF according to the template
            // flag.
            labelMap.put(member.label(), member);
        }
        // 既存または新規のメンバーを返す
        return member;
    }

    /**
     * 受け取ったロカール解析する 引数で初期化された localeFormatter の
     * LocaleFormatter#parseLocale(String) を呼び出す
     */
    private Locale parseLocale(String tag) {
        return localeFormatter.parseLocale(tag);
    }

    /**
     * 行データをモデルに変換します。
     *
     * @param row 行データ
     * @return モデル: 既存または新規のオブジェクト
     */
    protected Object parseRow(String[] row) {
        // レコードの読み取り
        return parseLabelRecord(row);
    }
}
