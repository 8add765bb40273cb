/*
 * Declares the callbacks that EventHandleClass drives from its listener thread, and passes the
 * FCCConst codes on to implementers.
 */
package com.valvidex.fcc.client;

import java.text.DecimalFormat;

import org.jdom.Element;

public interface IUserInterface extends FCCConst {

	//金額表示用フォーマット
	public static DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
	
// デポジット 表示用フィールド
	/*
	 * 表示ガイダンス
	 */
	public void setGuidance(String message);

	
	// デポジット 入金額を表示
	public void setDeposit(String depo);
	
	public void setStatus(int devidStatus, String status);
	
	public String getStatusString(int statusCode);
		
	public void showRecoveryScreen(String errorCode, String url);

	public void setWarningLabel(int typ, String devID, String vlu);
	
	public void startRepFC();

	public boolean getRepFCState();
	
	public void setEventInventory(Element inventory);
}
