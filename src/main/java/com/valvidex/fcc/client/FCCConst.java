/*
 * Holds the shared codes of the client: machine status codes, return codes, unit numbers, device
 * ids, inventory and collection request modes, currency types and collection names. Because this
 * is an interface, every field is implicitly public static final. Any class that implements it,
 * directly or through IUserInterface, can use the names unqualified. EventHandleClass compares the
 * Status text of StatusChangeEvent against the FCC_STATUS_CODE values and passes
 * CURRENCY_TYPE_COIN as a warning-label type.
 */
package com.valvidex.fcc.client;

public interface FCCConst {
	
	//ステータス定義
	static final int FCC_STATUS_CODE_INIT				=0;	//初期化(待ち)中
	/**
	 * Status codes run without gaps from 0 to 21; EventHandleClass tests IDLE, DEPOSIT_WAIT,
	 * DEPOSIT_COUNTING, DISPENSE and CALCREPLENISH against the parsed Status text, so these values
	 * must match the numbers the event sender writes.
	 */
	static final int FCC_STATUS_CODE_IDLE				=1;	// 待機中(for Display)
	static final int FCC_STATUS_CODE_CHANGE				=	2     ;	// 釣銭払出要求受付(for Network Interface)
	static final int FCC_STATUS_CODE_DEPOSIT_WAIT		=	3     ;	// 入金待ち(ShutterOpen)
	static final int FCC_STATUS_CODE_DEPOSIT_COUNTING	=	4     ;	// 入金処理中(CloseShutter-Notification)
	static final int FCC_STATUS_CODE_DISPENSE			=	5     ;	// 出金処理中
	static final int FCC_STATUS_CODE_DEPOSITREMOVWAIT	=	6     ;	// 入金処理完了
	static final int FCC_STATUS_CODE_DISPENSEREMOVWAIT	=	7     ;	// 出金取出待ち
	static final int FCC_STATUS_CODE_RESET				=	8     ;	// RESET中
	static final int FCC_STATUS_CODE_DEPOSITCANCEL		=	9     ;	// 入金キャンセル待ち
	static final int FCC_STATUS_CODE_CALCAMOUNT			=	10    ;	// おつり計算開始
	static final int FCC_STATUS_CODE_CASHINCANCEL		=	11    ;	// 入金キャンセル中
	static final int FCC_STATUS_CODE_COLLECT			=	12    ;	// Collect(回収)
	static final int FCC_STATUS_CODE_ERROR				=	13    ;	// エラーが発生し本体が動作不能な状態(重故障)
	static final int FCC_STATUS_CODE_UPFARMA			=	14    ;	// アップロード中です。
	static final int FCC_STATUS_CODE_READLOG			=	15    ;	// READLOG中です。
	static final int FCC_STATUS_CODE_WAITREPLENISH		=	16    ;	// 補充待ち(ShutterOpen)
	static final int FCC_STATUS_CODE_CALCREPLENISH		=	17    ;	// 補充処理中(CloseShutter)
	static final int FCC_STATUS_CODE_UNLOCKING			=	18    ;	// UnLock中です。
	static final int FCC_STATUS_CODE_WAITING_INVENTORY 	=	19	  ; //  装置内在高中
	static final int FCC_STATUS_CODE_FIXED_DEPOSIT_AMOUNT =	20	  ; //  定額入金中状態 
	static final int FCC_STATUS_CODE_FIXED_DISPENSE_AMOUNT =	21	  ; //  定額出金中状態 
	
//戻値情報
	static final int FCC_SUCCESS				=	0;  //成功
	static final int FCC_CANCEL					=	1;  //キャンセル
	/**
	 * Return codes are not contiguous: 0 and 1, then 10 to 12, 32 to 34, 99 and 100, so no code
	 * ranges can be assumed between them.
	 */
	static final int FCC_SHORTAGE				=	10;
	static final int FCC_EXCLUDIVE_ERROR		=	11;
	static final int FCC_INVENTORY_ERROR		=	12;
	static final int FCC_VERIFICATION_ERROR		=	32;
	static final int FCC_ILLEGAL_DENOMI_ERROR	=	33;
	static final int FCC_SHORTAGE_STK_ERROR		=	34;
	static final int FCC_INTERNAL_ERROR  		=	99; //その他エラー
	static final int FCC_MACHINE_ERROR  		=	100; //機器エラー
	
// 計数単位処理No
	static final int UNITNO_RBW_STK1 = 0xFCB;
	static final int UNITNO_RBW_STK2 = 0xFCC;
	static final int UNITNO_RBW_STK3 = 0xFCD;
	static final int UNITNO_RBW_CTGY1 = 0xFD8;
	static final int UNITNO_RBW_CTGY2 = 0xFD9;
	static final int UNITNO_RBW_CTGY3 = 0xFDA;
	static final int UNITNO_RBW_CTGY4A = 0xFDB;
	static final int UNITNO_RBW_CTGY4B = 0xFDC;
	static final int UNITNO_RBW_CAPBIN = 0xFE5;

	/**
	 * The RCW stacker numbers STK1 to STK3 reuse the RBW values 0xFCB to 0xFCD, so a unit number
	 * alone does not say which device it belongs to; the RCW sequence also jumps from 0xFD0 at
	 * STK6 to 0xFD6 at STK7.
	 */
	static final int UNITNO_RCW_STK1 = 0xFCB;
	static final int UNITNO_RCW_STK2 = 0xFCC;
	static final int UNITNO_RCW_STK3 = 0xFCD;
	static final int UNITNO_RCW_STK4 = 0xFCE;
	static final int UNITNO_RCW_STK5 = 0xFCF;
	static final int UNITNO_RCW_STK6 = 0xFD0;
	static final int UNITNO_RCW_STK7 = 0xFD6;
	static final int UNITNO_RCW_STK8 = 0xFD7;
	static final int UNITNO_RCW_OVF = 0xFF4;
	static final int UNITNO_RCW_MIX = 0x1045; //MixedStacker用
	
	static final int DEVID_RBW100 = 1;
	static final int DEVID_RCW100 = 2;

	
	// EX_Inventory.State
	static final int FCC_REQ_All_INV		=	0	;//	棚卸し状態(全て)
	static final int FCC_REQ_MACHINE_INV	=	1	;//	棚卸し状態(機器在高)
	static final int FCC_REQ_DISPENSABLE_INV	=	2;	//	棚卸し状態(出金可能)
	static final int FCC_RES_CASSETTE_INV	=	3	;//	棚卸し状態(カセット在高)
	
	// EX_Inventory(Response).State
	static final int FCC_RES_BOTH_INV		=	0	;//	棚卸し状態(両方)
	/**
	 * Response states differ from the request states above: a machine-only inventory is requested
	 * with 1 but reported with 3, which is also the value of FCC_RES_CASSETTE_INV.
	 */
	static final int FCC_RES_MACHINE_INV	=	3	;//	棚卸し状態(機器在高)
	static final int FCC_RES_DISPENSABLE_INV	=	4;

	// EX_GetSt.WithCash
	static final int FCC_REQ_GETST_WITHOUT_CASH			=	0	;	//  本体 在高を含まない
	static final int FCC_REQ_GETST_WITH_CASH			=	1	;	//  本体 在高を含む

	// EX_GetSt.VerifyMode
	static final int FCC_REQ_GETST_VERIFY_OFF			=	0	;	//  否認識
	static final int FCC_REQ_GETST_VERIFY_ON			=	1	;	//  認識

	static final int FCC_RES_GETST_VERIFY_OFF			=	0	;	//  否認識
	static final int FCC_RES_GETST_VERIFY_ON			=	1	;	//  認識


	// EX_Collection.Mode
	static final int FCC_REQ_COLLECTION_TO_CST = 0; //回収数をCSTにする
	static final int FCC_REQ_COLLECTION_TO_EXIT = 1; //回収数を出金口にする
	/**
	 * Destination and MIX flags are separate settings that both use 0 and 1, so
	 * FCC_REQ_COLLECTION_TO_CST equals FCC_REQ_COLLECTION_MIX_OFF and only the field a value goes
	 * into tells them apart.
	 */
	static final int FCC_REQ_COLLECTION_MIX_OFF = 0; //MIX回収しない
	static final int FCC_REQ_COLLECTION_MIX_ON = 1; //MIX回収する
	static final int FCC_REQ_COLLECTION_CASH_INFO = 5; //指定したデバイスの最大回収可能枚数のみ
	
	//通貨種別
	static final int CURRENCY_TYPE_OTHER = 0;
	static final int CURRENCY_TYPE_NOTE = 1;
	static final int CURRENCY_TYPE_COIN =  2;
	static final int CURRENCY_TYPE_CHECK = 4;
	/**
	 * Currency types cover 0 to 5 but are declared out of numeric order, with CHECK at 4 and
	 * CREDIT at 3.
	 */
	static final int CURRENCY_TYPE_CREDIT = 3;
	static final int CURRENCY_TYPE_COUPON = 5;
	
	static final int COLLECT_PRTL_TYPE_CASH  = 1;
	static final int COLLECT_PRTL_TYPE_FILE  = 2;
	
	static final String COLLECT_CAS_NAME_NOTE  = "CST";
	/**
	 * Same text as the "COFB" label that EventHandleClass returns for position code 73 and door
	 * code 73.
	 */
	static final String COLLECT_CAS_NAME_COIN  = "COFB";
	static final String COLLECT_CAS_NAME_MIX  = "MIX";
	
	static final String COLLECT_LISTFILE_NAME = "CollectList.xml";

}
