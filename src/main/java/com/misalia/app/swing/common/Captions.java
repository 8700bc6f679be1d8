package com.misalia.app.swing.common;

import com.misalia.basis.ui.util.encoding.ShiftJisEncoding;
import com.misalia.basis.ui.util.encoding.Utf8Encoding;
import com.misalia.basis.util.io.TextEncoding;
import com.misalia.app.swing.laf.LookAndFeelType;

import java.util.ListResourceBundle;
import java.util.Locale;

/**
 * メッセージの説明文個人・システム名などの文中に使われるものはここに定義する
 */
public final class Captions extends ListResourceBundle {

	/** 英語用配列インデックス */
	protected final static int LANG_EN_INDEX = 1;
	/** 日本語用配列インデックス */
	protected final static int LANG_JA_INDEX = 2;

	/* 英語文言キー定義 */
	/** パラメータ選択編集ダイアログ・タイトルのキー */
	final static String	SELECT_REPORT_PARAMETERS_KEY		= "dialog.title.select.report.paramaters";
	/** パラメータ＆業務責任単位選択ダイアログ・タイトルのキー */
	final static String SELECT_REPORT_PARAMETERS_PARTICIPANT_KEY = "dialog.title.select.report.paramaters.and.participant";
	/** メンバ選択ダイアログ・タイトルのキー */
	final static String SELECT_MEMBER_KEY					= "dialog.title.select.member";
	/** 条件指定ダイアログ・タイトルのキー */
	final static String SPECIFY_CRITERIA_KEY				= "dialog.title.specify.criteria";
	/** 処理（処理待ち）状況ダイアログ・タイトル */
	final static String PROCESSING_STATUS_KEY				= "dialog.title.processing.status";
	/** システム状況ダイアログタイトル */
	final static String SYSTEM_STATUS_KEY					= "dialog.title.system.status";
	/**  ユーザ設定ダイアログタイトル */
	final static String USER_SETTINGS_KEY					= "dialog.title.user.settings";
	/** パラメータ選択編集ダイアログ・テーブルヘッダのキー */
	final static String TABLE_HEADER_PARAMETER_KEY			= "table.header.parameter";
	/** パラメータ選択編集ダイアログ・テーブルヘッダのキー */
	final static String TABLE_HEADER_PARAM_VALUE_KEY		= "table.header.param.value";
	/** 条件指定ダイアログ・テーブルヘッダのキー  */
	final static String TABLE_HEADER_DIMENSION_KEY			= "table.header.dimension";
	/** メンバ選択ダイアログ・テーブルヘッダのキー */
	final static String TABLE_HEADER_MEMBER_KEY				= "table.header.member";
	/** Saveボタンキー */
	final static String BUTTON_SAVE_KEY						= "button.save";
	/** Deleteボタンキー */
	final static String BUTTON_DELETE_KEY					= "button.delete";
	/** Reacquireボタンキー */
	final static String BUTTON_REACQUIRE_KEY				= "button.reacquire";
	/** Cutボタンキー */
	final static String BUTTON_CUT_KEY						= "button.cut";
	/** Copyボタンキー */
	final static String BUTTON_COPY_KEY						= "button.copy";
	/** Pasteボタンキー */
	final static String BUTTON_PASTE_KEY					= "button.paste";
	/** Clearボタンキー */
	final static String BUTTON_CLEAR_KEY					= "button.clear";
	/** Refreshボタンキー */
	final static String BUTTON_REFRESH_KEY					= "button.refresh";
	/** Garbageボタンキー */
	final static String BUTTON_COLLECT_GARBAGE_KEY			= "button.collect.garbage";
	/** ShowAllボタンキー */
	final static String BUTTON_SHOW_ALL_KEY 			    = "button.show.all";

	/** ラベルタイトルキー */
	final static String TITLE_LABEL_KEY					= "title.label";
	/** 名前タイトルキー */
	final static String TITLE_NAME_KEY					= "title.name";
	/** 完了時も表示し続けるキー */
	final static String TITLE_STAY_WHEN_FINISHED_KEY  	= "title.stay.when.finished";
	/** ライセンスのお知らせを今後表示しないキー */
	final static String TITLE_NO_NOTIFY_KEY  			= "title.no.notify";
	/** The same key, for DialogMessenger and MessageDialogListener. */
	final static String titleNoNotify = TITLE_NO_NOTIFY_KEY;
	/**
	 * Third name for the "title.no.notify" key, alongside TITLE_NO_NOTIFY_KEY and titleNoNotify.
	 * All three hold the same string, so a lookup through any of them finds the single table row
	 * keyed by TITLE_NO_NOTIFY_KEY, and this name needs no row of its own.
	 */
	final static String TITLE_NO_NOTIFY = TITLE_NO_NOTIFY_KEY;
	/** プロダクトバージョンキー */
	final static String TITLE_PRODUCT_VERSION_KEY		= "title.product.version";
	/** プロダクト名キー */
	final static String TITLE_PRODUCT_NAME_KEY			= "title.product.name";
	/** ビルドバージョンキー */
	final static String TITLE_BUILD_NO_KEY				= "title.build.no";
	/** メモリ使用量キー */
	final static String TITLE_MEMORY_USAGES_KEY 		= "title.memory.usages";
	/** Javaが使用しうる最大のキー */
	final static String TITLE_MAX_MEMORY_KEY			= "title.max.memory";
	/** Java VMが確保できる量のキー */
	final static String TITLE_TOTAL_MEMORY_KEY			= "title.total.memory";
	/** 割り当て済みメモリから使用可能なメモリ量のキー */
	final static String TITLE_FREE_MEMORY_KEY			= "title.free.memory";
	/** システム環境キー */
	final static String TITLE_SYSTEM_ENV_KEY			= "title.system.env";
	/** Java Runtime名キー */
	final static String TITLE_JAVA_RUNTIME_NAME_KEY		= "title.java.runtime.name";
	/** Java Runtimeバージョンキー */
	final static String TITLE_JAVA_RUNTIME_VERSION_KEY  = "title.java.runtime.version";
	/** Java VM名キー */
	final static String TITLE_JAVA_VM_NAME_KEY			= "title.java.vm.name";
	/** Java VMバージョンキー */
	final static String TITLE_JAVA_VM_VERSION_KEY		= "title.java.vm.version";
	/** Java VMベンダキー */
	final static String TITLE_JAVA_VM_VENDOR_KEY		= "title.java.vm.vendor";
	/** OS名キー */
	final static String TITLE_OS_NAME_KEY				= "title.os.name";
	/** OSバージョンキー */
	final static String TITLE_OS_VERSION_KEY			= "title.os.version";
	/** 業務責任単位キー */
	final static String TITLE_PARTICIPANT_KEY			= "title.participant";
	/** 印刷プレビューキー */
	final static String TITLE_PREVIEW					= "title.preview";
	/** 元帳タイトルキー  */
	final static String TITLE_LEDGER_KEY				="title.ledger";
	/** ディメンションメンバ */
	final static String TITLE_MEMBER_TUPLE_KEY			="title.member.tuple";

	/* メニューキー定義 */
	/** ファイルメニューのキー */
	final static String MENU_FILE_KEY 					= "menu.file";
	/** アプリケーション新規作成のキー */
	final static String MENU_NEW_APP_KEY 				= "menu.new.app";
	/** アプリケーション選択のキー */
	final static String MENU_SELECT_APP_KEY 			= "menu.select.app";
	/** アプリケーション選択ダイアログ・タイトルのキー */
	final static String DIALOG_TITLE_SELECT_APP_KEY 	= "dialog.title.select.app";
	/** ログオンのキー */
	final static String MENU_LOGON_KEY 					= "menu.logon";
	/** お知らせのキー */
	final static String MENU_NOTICE_KEY 				= "menu.notice";
	/** 終了キー */
	final static String MENU_EXIT_KEY 					= "menu.exit";
	/** 編集メニューのキー */
	final static String MENU_EDIT_KEY 					= "menu.edit";
	/** ユーザ設定メニューのキー */
	final static String MENU_USER_SETTINGS_KEY 			= "menu.user.settings";
	/** 切り取りメニューのキー */
	final static String MENU_CUT_KEY 					= "menu.cut";
	/** コピーメニューのキー */
	final static String MENU_COPY_KEY 					= "menu.copy";
	/** ペーストメニューのキー */
	final static String MENU_PASTE_KEY 					= "menu.paste";
	/** クリアメニューのキー */
	final static String MENU_CLEAR_KEY 					= "menu.clear";
	/** アクションメニューのキー */
	final static String MENU_ACTION_KEY 				= "menu.action";
	/** オプションメニューのキー*/
	final static String MENU_OPTION_KEY 				= "menu.option";
	/** オブジェクト表示メニューのキー*/
	final static String MENU_DISPLAY_OBJECTS_IN_KEY 	= "menu.display.objects.in";
	/** ラベル表示メニューのキー*/
	final static String MENU_DISPLAY_LABELS_KEY 		= "menu.display.labels";
	/** 名前表示メニューのキー*/
	final static String MENU_DISPLAY_NAMES_KEY 			= "menu.display.names";
	/** ラベル+名前表示メニューのキー*/
	final static String MENU_DISPLAY_LABELS_AND_NAMES_KEY = "menu.display.labels.and.names";
	/** 名前+ラベル表示メニューのキー*/
	final static String MENU_DISPLAY_NAMES_AND_LABELS_KEY = "menu.display.names.and.labels";
	/** エンコーディング(encoding)のキー*/
	final static String MENU_ENCODING_KEY 				= "menu.encoding";
	/** SJISのキー*/
	final static String MENU_ENCODING_SJIS_KEY 				= "menu.encoding.sjis";
	/** UTF8のキー*/
	final static String MENU_ENCODING_UTF8_KEY 				= "menu.encoding.utf8";
	/** 言語（locales）変更メニューのキー*/
	final static String MENU_CHANGE_LOCALES_KEY 		= "menu.change.locales";
	/** パスワード変更メニューのキー*/
	final static String MENU_CHANGE_PASSWORD_KEY 		= "menu.change.password";

	/** 多要素認証変更メニューのキー*/
	final static String MENU_CHANGE_MFA_KEY 		= "menu.change.mfa";

	/** サーバURL選択メニューのキー*/
	final static String MENU_CHOOSE_SERVER_URL_KEY 		= "menu.choose.server.url";

	/** Installing Excel-Linkのキー*/
	final static String MENU_INSTALL_EXCEL_LINK_KEY 	= "menu.install.excel.link";
	/** ライセンス通知抑止のキー */
	final static String MENU_LICENSE_REMINDER_DISABLED_KEY = "menu.license.reminder.disabled";

	/** ヘルプメニューのキー */
	final static String MENU_HELP_KEY 					= "menu.help";

	/** マニュアルメニューのキー*/
	final static String MENU_VIEW_TOPICS_KEY 			= "menu.view.topics";
	/** システム環境のキー*/
	final static String MENU_SYSTEM_ENV_KEY 			= "menu.system.env";
	/** サーバー側システム環境キー */
	final static String MENU_SERVER_SYSTEM_ENV_KEY = "menu.server.system.env";
	/** クライアント側システム環境キー */
	final static String MENU_CLIENT_SYSTEM_ENV_KEY = "menu.client.system.env";
	/** システム環境for ブラウザのキー */
	final static String MENU_SYSTEM_ENV_FOR_BROWSER_KEY = "menu.system.env.for.browser";
	/** システム状況のキー*/
	final static String MENU_SYSTEM_STATUS_KEY 			= "menu.system.status";

	/** インポートのキー */
	final static String MENU_IMPORT_KEY = "menu.import";
	/** エクスポートのキー */
	final static String MENU_EXPORT_KEY = "menu.export";
	/** 変換テーブルの管理のキー */
	final static String MENU_MANAGE_TRANSLATION_TABLES_KEY = "menu.manage.translation.tables";

	/* toolTipsキー定義 */
	/** 選択中のアプリケーションキー */
	final static String 	TOOLTIP_CURRENT_APP_KEY 			= "tooltip.current.app";


	/* メッセージ定義 */
	/** Copyright表示 */
	final static String MSG_COPYRIGHT_KEY 					= "msg.copyright";
	/**
	 * Window title key for the browser window. Like every key here, it must be the first cell of a
	 * table row, or ResourceBundle.getString throws MissingResourceException for it; a repeated
	 * key would leave only one of its captions reachable. The rows for this key and the ones below
	 * sit at the end of the table, after the row labeled 82, and carry no row-number labels.
	 */
	static final String WINDOW_TITLE_BROWSER = "window.title.browser";
	/**
	 * Reload button caption; unlike most button captions above, neither language column contains
	 * an '&' character.
	 */
	static final String BUTTON_RELOAD = "button.reload";
	/**
	 * Heading of the product information section, bracketed like "[Product Version]" and "[Memory
	 * Usages]" so that it reads as a section title above indented entries.
	 */
	static final String TITLE_PRODUCT_INFO = "title.product.info";
	/**
	 * Commit entry under that heading; both captions start with two spaces, matching the indented
	 * "  Product Name" and "  Build No." entries.
	 */
	static final String TITLE_PRODUCT_COMMIT = "title.product.commit";
	/**
	 * Build date entry. The key ends in "build_date" with an underscore, unlike the dotted words
	 * elsewhere, so a lookup must use this constant rather than a hand-typed dotted key.
	 */
	static final String TITLE_PRODUCT_BUILD_DATE = "title.product.build_date";
	/**
	 * "menu.login" is a different key from MENU_LOGON_KEY ("menu.logon"), even though both rows
	 * give "&Login..." and "ログイン(&L)...". The two are looked up independently, and editing one
	 * caption leaves the other unchanged.
	 */
	static final String MENU_LOGIN = "menu.login";
	/**
	 * View menu title: "&View" in English, "表示(&V)" in Japanese.
	 */
	static final String MENU_VIEW = "menu.view";
	/**
	 * UTF-8 with BOM encoding menu entry. Its captions are not literals: they are fetched during
	 * class initialization from TextEncoding.UTF8_BOM's localized names for Locale.ENGLISH and
	 * Locale.JAPANESE, so the menu shows whatever names that constant supplies.
	 */
	static final String MENU_ENCODING_UTF8_BOM = "menu.encoding.utf8_bom";
	/**
	 * Tooltip for the role selector, telling the user that a click changes the role.
	 */
	static final String TOOLTIP_ROLE_SELECTOR = "tooltip.role.selector";
	/**
	 * The look-and-feel keys use camelCase field names instead of the upper-case style above, but
	 * they are still plain key strings. This one is the parent menu caption and, unlike the
	 * entries below it, has separate English and Japanese text.
	 */
	static final String menuLookAndFeel = "menu.look.and.feel";
	/**
	 * This look-and-feel entry and the ones below fill both language columns with the same
	 * LookAndFeelType.getDisplayName() result, taken without a locale, so each item reads the same
	 * in English and Japanese. This row uses LookAndFeelType.METAL.
	 */
	static final String menuLookAndFeelMetal = "menu.look.and.feel.metal";
	/**
	 * Row uses LookAndFeelType.NIMBUS, with the same caption in both columns and no separate
	 * translation.
	 */
	static final String menuLookAndFeelNimbus = "menu.look.and.feel.nimbus";
	/**
	 * Row uses LookAndFeelType.MOTIF, built the same way as the entries above.
	 */
	static final String menuLookAndFeelMotif = "menu.look.and.feel.motif";
	/**
	 * Row uses LookAndFeelType.WIN for both columns.
	 */
	static final String menuLookAndFeelWindows = "menu.look.and.feel.windows";
	/**
	 * Row uses LookAndFeelType.WIN_CLASSIC. Its key extends the previous key with ".classic", but
	 * the two are distinct keys with separate rows.
	 */
	static final String menuLookAndFeelWindowsClassic = "menu.look.and.feel.windows.classic";
	/**
	 * Row uses LookAndFeelType.PLASTIC for both columns.
	 */
	static final String menuLookAndFeelPlastic = "menu.look.and.feel.plastic";
	/**
	 * Row uses LookAndFeelType.PLASTIC3D. It is the table's last row, so its pair is the last one
	 * that buildContents produces.
	 */
	static final String menuLookAndFeelPlastic3d = "menu.look.and.feel.plastic3d";



/***************************************************************************** 日本語・英語両対応配列 header end */

	/** 文言テーブル */
	private static final Object CAPTION_ROWS [][] = {
	/*-----------------------------------------  0,  1, 2 */
					{ 	//英語=英文								//日本語=日本語
/*0*/	SELECT_REPORT_PARAMETERS_KEY	,   "Select Parameters (Reporting Point of View Members)"   ,"パラメータ（レポートの視点メンバ）を選択" 			        	}
/*1*/	,{	SELECT_REPORT_PARAMETERS_PARTICIPANT_KEY, "Select Parameters (Reporting Point of View Members) and Participant","パラメータ（レポートの視点メンバ）と業務責任単位を選択"   }
/*2*/	,{	SELECT_MEMBER_KEY	    		,"Select Member"                        	,"メンバを選択して下さい" 					        }
/*3*/   ,{	SPECIFY_CRITERIA_KEY    		,"Specify Criteria"                         ,"絞り込み基準指定" 							        }
/*4*/   ,{	PROCESSING_STATUS_KEY  			,"Processing Status"						,"処理状況" 									    	}
/*5*/   ,{	SYSTEM_STATUS_KEY  				,"System Status (for vendor communication)"	,"システム状況（提供元への連絡用）"   				}
/*6*/   ,{	USER_SETTINGS_KEY  				,"User Settings"							,"ユーザ設定" 									    }
/*7*/	,{	TABLE_HEADER_PARAMETER_KEY	    ,"Parameters"                            	,"パラメータ" 								    }
/*8*/	,{	TABLE_HEADER_PARAM_VALUE_KEY  	,"Values"                                	,"設定値" 										    }
/*9*/ ,{ 	TABLE_HEADER_DIMENSION_KEY     	,"Dimension"                            	,"ディメンション" 								    }
/*10*/  ,{	TABLE_HEADER_MEMBER_KEY         ,"Member"                                	,"メンバ" 	 									}
/*11*/  ,{	BUTTON_SAVE_KEY        			,"&Save"                           			,"保存(&S)" 										}
/*12*/	,{	BUTTON_DELETE_KEY  				,"D&elete"                        			,"削除(&E)" 									    }
/*13*/  ,{	BUTTON_REACQUIRE_KEY   			,"&Reacquire"                				,"再取得(&R)" 								        }
/*14*/  ,{	BUTTON_CUT_KEY  				,"Cut"                                    	,"切り取り" 									    }
/*15*/  ,{	BUTTON_COPY_KEY	    			,"Copy"                                    	,"コピー" 									        }
/*16*/  ,{	BUTTON_PASTE_KEY         		,"Paste"                                   	,"貼り付け" 										}
/*17*/  ,{	BUTTON_CLEAR_KEY        		,"Clear"                                   	,"クリア" 										}
/*18*/  ,{	BUTTON_REFRESH_KEY        		,"&Refresh"                                 ,"リフレッシュ(&R)"                              }
/*19*/  ,{	BUTTON_COLLECT_GARBAGE_KEY      ,"&Free unused memory"                     	,"不要メモリ解放(&F)" 					        	}
/*20*/  ,{	BUTTON_SHOW_ALL_KEY     		,"&Show All"                     		,"全て表示(&S)"                               }

/*21*/  ,{	TITLE_LABEL_KEY     ," Label : ",                                        " ラ ベ ル : " }  // ラベル
/*22*/  ,{	TITLE_NAME_KEY      ," Name : ",                                         " 名 称 : " }    // 名称
/*23*/	,{	TITLE_STAY_WHEN_FINISHED_KEY,"Don't hide when finished." ,             "処理が終わっても表示し続ける"}  // 終了時も表示しつづける
/*24*/  ,{	TITLE_NO_NOTIFY_KEY,"Don't notify about license again.",                "ライセンスのお知らせを今後は表示しない" }  // 今後のライセンスのお知らせを抑制
/*25*/	,{	TITLE_PRODUCT_VERSION_KEY , "[Product Version]",  "[製品バージョン]" }
/*26*/	,{	TITLE_PRODUCT_NAME_KEY , "  Product Name", "  製品名" }   		// 製品名
/*27*/	,{	TITLE_BUILD_NO_KEY , "  Build No.",  "  Build No." } 			// Build No
/*28*/	,{	TITLE_MEMORY_USAGES_KEY , "[Memory Usages]", "[メモリ消費量]" } 	// メモリ消費量
/*29*/	,{	TITLE_MAX_MEMORY_KEY, " 1. Maximum memory : ", "  (1) 最大メモリ量: " }// 最大メモリ量

/*30*/	,{	TITLE_TOTAL_MEMORY_KEY , " 2. Total memory allocated ( ⊆ 1 ) : ", "  (2) 1の内、割り当て済みメモリ量: " } //一の内割り当て済みメモリ量
/*31*/	,{	TITLE_FREE_MEMORY_KEY, " 3. Free memory allocated ( ⊆ 2 ): ", "  (3) 2の内、空きメモリ量: " }// 2の内、空きメモリ量
/*32*/	,{	TITLE_SYSTEM_ENV_KEY, "[System Environment]", "[システム環境]" } // システム環境
/*33*/	,{	TITLE_JAVA_RUNTIME_NAME_KEY, " 1. Java Runtime Name : ", "  (1) Javaランタイム名: " }
/*34*/	,{	TITLE_JAVA_RUNTIME_VERSION_KEY, " 2. Java Runtime Version : ", "  (2) Javaランタイムバージョン: " }
/*35*/	,{	TITLE_JAVA_VM_NAME_KEY , " 3. Java VM Name : ", "  (3) Java VM 名: " }
/*36*/	,{	TITLE_JAVA_VM_VERSION_KEY , " 4. Java VM Version : ", "  (4) Java VM バージョン: " }
/*37*/	,{	TITLE_JAVA_VM_VENDOR_KEY , " 5. Java VM Vendor : ", "  (5) Java VM ベンダ: " }
/*38*/	,{	TITLE_OS_NAME_KEY , " 6. OS Name : ", "  (6) OS 名: " }
/*39*/	,{	TITLE_OS_VERSION_KEY , " 7. OS Version : ", "  (7) OS バージョン: " }
/*40*/	,{	TITLE_PARTICIPANT_KEY , "Use authority of following participant : ", "次の業務責任単位の権限を適用:" }
/*41*/  ,{	TITLE_PREVIEW    ,"Print Preview"                                  ,"印刷プレビュー"			        	}
/*42*/	,{	TITLE_LEDGER_KEY	,    " Ledger : ",                               " 元帳 : "			        	}
/*43*/  ,{	TITLE_MEMBER_TUPLE_KEY , " Dimension Members : ",                    " ディメンションメンバ : " }  // ディメンションメンバ

/*44*/   ,{ 	MENU_FILE_KEY   								,"&File"                                              ,"ファイル(&F)"                          }
/*45*/    ,{ 	MENU_NEW_APP_KEY   						        ,"&New Application..."                                ,"アプリケーション新規作成(&N)..."       }
/*46*/    ,{ 	MENU_SELECT_APP_KEY   						    ,"Select &Application..."                             ,"アプリケーション選択(&A)..."           }
/*47*/    ,{ 	MENU_LOGON_KEY   					            ,"&Login..."                       	                  ,"ログイン(&L)..."             }

/*48*/	,{ 	MENU_NOTICE_KEY   								,"&Notice"                                         ,"お知らせ(&N)"                          }    // お知らせ
/*49*/	,{ 	MENU_USER_SETTINGS_KEY   						,"User &Settings"                             ,"ユーザ設定(&S)"                        }  // ユーザ設定
/*50*/    ,{ 	MENU_EXIT_KEY   								,"E&xit"                                              ,"終了(&X)"                              }
/*51*/    ,{ 	MENU_EDIT_KEY   								,"&Edit"                                            ,"編集(&E)"                              }
/*52*/    ,{ 	MENU_CUT_KEY   									,"Cu&t"                                           ,"切り取り(&T)"                          }
/*53*/    ,{ 	MENU_COPY_KEY   								,"&Copy"                                          ,"コピー(&C)"                            }
/*54*/    ,{ 	MENU_PASTE_KEY   								,"&Paste"                                         ,"貼り付け(&P)"                          }
/*55*/    ,{ 	MENU_CLEAR_KEY   								,"Cle&ar"                                         ,"クリア(&A)"                            }
/*56*/    ,{ 	MENU_ACTION_KEY   								,"&Action"                                                    ,"アクション(&A)"                            }    // アクション
/*57*/    ,{ 	MENU_OPTION_KEY   								,"&Option"                                                    ,"オプション(&O)"                            }    // オプション
/*58*/    ,{ 	MENU_DISPLAY_OBJECTS_IN_KEY   					,"&Display Objects in"                                 ,"オブジェクト表示(&D)"                   }  // オブジェクト表示
/*59*/    ,{ 	MENU_DISPLAY_LABELS_KEY   						,"&Labels"                                    ,"ラベル(&L)"                            }    // ラベル
/*60*/    ,{ 	MENU_DISPLAY_NAMES_KEY   						,"&Names"                                    ,"名称(&N)"                               }  // 名称
/*61*/    ,{  MENU_DISPLAY_LABELS_AND_NAMES_KEY   			,"Labels &And Names"                                   ,"ラベルと名称(&A)"                             }  // ラベルと名称
/*62*/    ,{  MENU_DISPLAY_NAMES_AND_LABELS_KEY   			,"Names And La&bels"                                   ,"名称とラベル(&B)"             }  // 名称とラベル
/*63*/    ,{  MENU_ENCODING_KEY   							,"&Encodings"                                   ,"エンコーディング(&E)"                 }    // エンコーディング
/*64*/    ,{  MENU_ENCODING_SJIS_KEY   						,ShiftJisEncoding.getInstance().getDisplayName(Locale.ENGLISH)                   ,ShiftJisEncoding.getInstance().getDisplayName(Locale.JAPANESE)               }    // SJIS
/*65*/    ,{  MENU_ENCODING_UTF8_KEY   						,Utf8Encoding.getInstance().getDisplayName(Locale.ENGLISH)                   ,Utf8Encoding.getInstance().getDisplayName(Locale.JAPANESE)               }    // UTF8
/*66*/    ,{  MENU_CHANGE_LOCALES_KEY   					,"&Languages..."                              ,"表示言語(&L)..."                               }  // 表示言語
/*67*/    ,{  MENU_CHANGE_PASSWORD_KEY   					,"Change &Password..."                              ,"パスワード変更(&P)..."                     }  // パスワード変更
/*67-1*/ ,{ MENU_CHANGE_MFA_KEY ,"&Multi-factor authentication...", "多要素認証変更(&M)..." }
/*67-2*/,{  MENU_CHOOSE_SERVER_URL_KEY,"&Server URL...", "サーバURL(&S)..."}
/*68*/    ,{ 	MENU_INSTALL_EXCEL_LINK_KEY   					,"Install E&xcel-Link"                   ,"Excel-Link 組み込み(&X)"            }        // Excel-Link 組み込み
/*69*/    ,{ 	MENU_LICENSE_REMINDER_DISABLED_KEY          ,"License &Reminder Disabled"          ,"ライセンスのお知らせを表示しない(&R)" }   // ライセンスのお知らせ抑制
/*70*/    ,{ 	MENU_HELP_KEY   								,"&Help"                                              ,"ヘルプ(&H)"                             }
/*71*/    ,{ 	MENU_VIEW_TOPICS_KEY   							,"&Manual"                       ,"マニュアル(&M)"                             }  // ヘルプトピックス
/*72*/    ,{ 	MENU_SYSTEM_ENV_KEY   							,"View &System Environment"                           ,"システム環境(&S)"                             }  // システム環境表示
/*73*/    ,{  MENU_SERVER_SYSTEM_ENV_KEY ,"&Server-side...", "サーバ側(&S)..."}
/*74*/    ,{  MENU_CLIENT_SYSTEM_ENV_KEY ,"&Client-side...", "クライアント側(&C)..."}
/*75*/    ,{  MENU_SYSTEM_ENV_FOR_BROWSER_KEY ,"View &System Environment...", "システム環境(&S)..."}  // システム環境表示 ブラウザ用
/*76*/    ,{  MENU_SYSTEM_STATUS_KEY   					,"View Sys&tem Status..."                		  ,"システム状況(&T)..." }  // システム状況
/*77*/    ,{ 	MENU_IMPORT_KEY   								,"&Import..."                                        ,"インポート(&I)..."   }   // インポート
/*78*/    ,{  MENU_EXPORT_KEY   								,"&Export..."                                        ,"エクスポート(&E)..." }   // エクスポート
/*79*/    ,{  MENU_MANAGE_TRANSLATION_TABLES_KEY   												,"&Manage Translation Tables"    ,"変換テーブルの管理(&M)..." }   // 変換テーブルの管理

/*80*/    ,{	TOOLTIP_CURRENT_APP_KEY               ,"Currently selected application"                     ,"現在選択されているアプリケーション"    }  // 現在選択中のアプリ


/*81*/    ,{ 	MSG_COPYRIGHT_KEY						 						,"Licensed by Northwind Licensing, (C)2009- Contoso Software Inc."      ,"Licensed by Northwind Licensing, (C)2009- Contoso Software Inc." } // Copyright表示

/*82*/    ,{ 	DIALOG_TITLE_SELECT_APP_KEY						,"Select Application"                                 ,"アプリケーション選択"                  } // アプリケーション選択ダイアログ
    ,{WINDOW_TITLE_BROWSER, "fusion_place Browser", "fusion_place ブラウザ"}
    ,{BUTTON_RELOAD, "Reload", "再読み込み"}
    ,{TITLE_PRODUCT_INFO, "[Product Info]", "[製品情報]"}
    ,{TITLE_PRODUCT_COMMIT, "  Commit", "  コミット"}
    ,{TITLE_PRODUCT_BUILD_DATE, "  Build Date", "  ビルド日時"}
    ,{MENU_LOGIN, "&Login...", "ログイン(&L)..."}
    ,{MENU_VIEW, "&View", "表示(&V)"}
    ,{MENU_ENCODING_UTF8_BOM, TextEncoding.UTF8_BOM.getLocalizedNames().getText(Locale.ENGLISH), TextEncoding.UTF8_BOM.getLocalizedNames().getText(Locale.JAPANESE)}
    ,{TOOLTIP_ROLE_SELECTOR, "Role can be changed by clicking", "役割はクリックで変更できます"}
    ,{menuLookAndFeel, "Look And &Feel", "ルック＆フィール(&F)"}
    ,{menuLookAndFeelMetal, LookAndFeelType.METAL.getDisplayName(), LookAndFeelType.METAL.getDisplayName()}
    ,{menuLookAndFeelNimbus, LookAndFeelType.NIMBUS.getDisplayName(), LookAndFeelType.NIMBUS.getDisplayName()}
    ,{menuLookAndFeelMotif, LookAndFeelType.MOTIF.getDisplayName(), LookAndFeelType.MOTIF.getDisplayName()}
    ,{menuLookAndFeelWindows, LookAndFeelType.WIN.getDisplayName(), LookAndFeelType.WIN.getDisplayName()}
    ,{menuLookAndFeelWindowsClassic, LookAndFeelType.WIN_CLASSIC.getDisplayName(), LookAndFeelType.WIN_CLASSIC.getDisplayName()}
    ,{menuLookAndFeelPlastic, LookAndFeelType.PLASTIC.getDisplayName(), LookAndFeelType.PLASTIC.getDisplayName()}
    ,{menuLookAndFeelPlastic3d, LookAndFeelType.PLASTIC3D.getDisplayName(), LookAndFeelType.PLASTIC3D.getDisplayName()}


	};

	/** 英語第一配列 */
	private static final Object [][] DEFAULT_CONTENTS = buildContents(LANG_EN_INDEX);

	/**
	 * This base bundle is the parent of the locale-specific bundles in ResourceBundle's lookup
	 * chain. A locale with no bundle of its own, and no match through the default locale,
	 * therefore gets the English column.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same shared array on every call, and ListResourceBundle reads these pairs
		// into its own lookup table. DEFAULT_CONTENTS is declared after CAPTION_ROWS, and static
		// initialization needs that order: built earlier, buildContents would find the table still
		// null and fail with NullPointerException.
		return DEFAULT_CONTENTS;
	}

	/**
	 * 文言配列を言語ごとに生成する。
	 *
	 * @param languageIndex 言語ごとのインデックス
	 * @return 文言配列
	 */
    protected static final Object[][] buildContents(int languageIndex) {

    	// Allocates a fresh rows-by-2 array on each call, one pair per table row in table order,
    	// so the result always has as many entries as CAPTION_ROWS. languageIndex must be 1 or 2
    	// (LANG_EN_INDEX or LANG_JA_INDEX). With 0, each key would map to itself, and 3 or more
    	// throws ArrayIndexOutOfBoundsException, since every row has three cells.
    	Object contents[][]  = new Object[CAPTION_ROWS.length][2];

        // Walks every row once; an empty table would yield an empty array and a bundle with no
        // keys.
        for (int i = 0; i < CAPTION_ROWS.length; i++) {
            // Column 0 is always the key, whichever language is chosen.
            contents[i][0] = CAPTION_ROWS[i][0];
            // Copies the caption reference, not a new string. Example: for the save-button row
            // with languageIndex 2, the pair becomes {"button.save", "保存(&S)"}; with 1, it becomes
            // {"button.save", "&Save"}.
            contents[i][1] = CAPTION_ROWS[i][languageIndex];
        }

        // The pair arrays are new, but the key and caption objects are shared with the table.
        return contents;

    }

}
