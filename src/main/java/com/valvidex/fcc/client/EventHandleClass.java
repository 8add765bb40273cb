/*
 * Listens on TCP port 55561 for event messages, splits the incoming bytes into NUL-terminated XML
 * documents, and turns each document into calls on the IUserInterface passed to the constructor.
 * run() owns the socket loop and hands every complete message to CheckRecvComand. CheckRecvComand
 * parses the message with JDOM and dispatches on each child of the root. StatusChangeEvent updates
 * the deposit amount, the guidance and the replenish start; GlyCashierEvent updates per-device
 * status, warning labels or the recovery screen; InventoryResponse is forwarded whole. The three
 * Get...String methods turn numeric codes from the event XML into readable labels for those status
 * lines, and every UI call is made on the thread that runs this Runnable.
 */
package com.valvidex.fcc.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Meant to run on its own thread: run() never returns normally and blocks in accept or read until
 * an IOException from the server socket ends it.
 */
public class EventHandleClass implements Runnable {

	// ユーザーインターフェイス
	private IUserInterface pFrm;

	/**
	 * コンストラクタ
	 * 
	 * @param frm
	 *            ユーザーインターフェース
	 */
	public EventHandleClass(IUserInterface frm) {
		// 親フォームの参照を保持
		this.pFrm = frm;
	}

	// /////////////////////////
	//
	// イベント監視
	//
	// /////////////////////////
	public void run() {
		// Reset to 0 for each accepted connection and passed with every message; inside
		// CheckRecvComand it only appears in the text built for unrecognised element names.
		long nEventRecvCount = 0;

		try {
			// Bound once for the whole life of run(); if the port is already taken, the
			// constructor throws IOException, which jumps to the outer catch and ends the thread.
			ServerSocket serverSocket = new ServerSocket(55561);
			System.out.println("Start Thread!");
			while (true) { // 無限ループ

				System.out.println(".");
				// Connections are served one at a time: the next client is accepted only after the
				// inner loop below exits because the current peer closed or the read failed.
				Socket socket = serverSocket.accept();
				System.out.println("accepted");

				nEventRecvCount = 0;
				InputStream in = socket.getInputStream();
				int resSize = 0;
				// cmd carries an unterminated tail from one read to the next, so a message split
				// across two reads is rejoined before dispatch; it starts empty for each new
				// connection.
				String cmd = "";
				while (true) {
					// A fresh buffer sized to the socket's current receive buffer is allocated for
					// every read; read() may fill only part of it, so only the first resSize bytes
					// are scanned.
					byte[] bytes = new byte[socket.getReceiveBufferSize()];
					try {
						resSize = in
								.read(bytes, 0, socket.getReceiveBufferSize());
					} catch (Exception e) {
						// A read failure closes this connection and returns to accept(); it does
						// not end the thread.
						e.printStackTrace();
						socket.close();
						break;
					}

					// 接続終了
					if (resSize <= 0) {
						// read() returns -1 once the peer closes its side; this and a zero-length
						// read both close the socket, and any unterminated text left in cmd is
						// dropped with it.
						System.out.println("size is 0");
						socket.close();
						break;
					}
					// NUL 区切りで1コマンドずつ切り出す
					int s = 0;
					int e = 0;
					// Example: a read of the five bytes A B NUL C D gives resSize 5; at e = 2 the
					// NUL completes cmd = "AB", which is dispatched, and s moves to 3; at e = 4,
					// the last byte, "CD" (length 4 - 3 + 1) goes into the emptied cmd and waits,
					// so a following read of E NUL dispatches "CDE".
					for (e = 0; e < resSize; e++) {
						if (bytes[e] == 0x00) {
							// Bytes are decoded as US-ASCII, so any byte above 0x7F becomes the
							// replacement character instead of failing the message.
							cmd += new String(bytes, s, (e - s),
									Charset.forName("US-ASCII"));
							System.out.println(cmd);
							// Called synchronously, so a slow UI update delays both the scan of
							// the rest of this buffer and the next read.
							CheckRecvComand(cmd, nEventRecvCount);
							s = e + 1;
							cmd = "";
						} else if (e == (resSize - 1)) {
							// Reached only when the buffer ends without a NUL, and it keeps the
							// tail from s to the end in cmd; if the last byte is a NUL, the first
							// branch handles it and nothing is carried over.
							cmd += new String(bytes, s, (e - s) + 1,
									Charset.forName("US-ASCII"));
						}
					}
				}
			}

		} catch (IOException e1) {
			// Only IOExceptions from creating the server socket, accept(), getInputStream(),
			// getReceiveBufferSize() or close() land here, and they end run() for good.
			e1.printStackTrace();
		}

	}

	/**
	 * 受信したイベントXMLを解析し、画面へ反映する
	 * 
	 * @param returndata
	 */

	private void CheckRecvComand(String returndata, long nEventRecvCount) {
		Document doc = null;
		try {

			// A new parser is built for each message, and both feature flags are set before
			// build() so that external entity references in the received text are not loaded.
			SAXBuilder adapter = new SAXBuilder();
			// 外部エンティティを無効化
			adapter.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			adapter.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);

			// Text that is not well-formed XML throws JDOMException, which the catch at the bottom
			// absorbs, so that one message is dropped and run() moves on to the next.
			doc = adapter.build(new StringReader(returndata));
			Element nodeRoot = doc.getRootElement();

			// Every child of the root is handled in document order, so one message can carry
			// several events; an exception on one child abandons all the children after it.
			List list = nodeRoot.getChildren();

			Iterator ite = list.iterator();
			while (ite.hasNext()) {

				Element node = (Element) ite.next();
				String strName = node.getName();

				if (strName.equals("StatusChangeEvent")) {
					// Status must be present and numeric: a missing element or non-integer text
					// throws before any UI call is made for this event.
					Element nodeStatus = node.getChild("Status");
					Element nodeAmount = node.getChild("Amount");
					Element nodeError = node.getChild("Error");
					Element nodeUser = node.getChild("User");
					Element nodeSequenceNumber = node.getChild("SeqNo");

					// 入金額を表示するステータスかどうかの判定
					if ((Integer.parseInt(nodeStatus.getText()) == FCCConst.FCC_STATUS_CODE_DEPOSIT_WAIT)
							|| (Integer.parseInt(nodeStatus.getText()) == FCCConst.FCC_STATUS_CODE_DEPOSIT_COUNTING)
							|| (Integer.parseInt(nodeStatus.getText()) == FCCConst.FCC_STATUS_CODE_CALCREPLENISH)) {

						// Amount is read as hundredths: "123456" gives 1234.56, which
						// decimalFormat shows as "1,234.56"; this happens only for the deposit
						// wait, deposit counting and replenish calculation states (codes 3, 4 and
						// 17).
						double dblCashin = Double.parseDouble(nodeAmount
								.getText()) / 100.0;

						pFrm.setDeposit(pFrm.decimalFormat.format(dblCashin));
					} else if (Integer.parseInt(nodeStatus.getText()) == FCCConst.FCC_STATUS_CODE_DISPENSE) {

					}

					// 処理を開始
					if (pFrm.getRepFCState()
							&& (Integer.parseInt(nodeStatus.getText()) == FCCConst.FCC_STATUS_CODE_IDLE)) {
						// Started only when getRepFCState() is true and the status is
						// FCC_STATUS_CODE_IDLE, and always before the guidance update below.
						pFrm.startRepFC();
					}

					// ガイダンスメッセージ表示更新
					pFrm.setGuidance(pFrm
							.getStatusString(Integer.parseInt(nodeStatus
									.getText())));

				} else if (strName.equals("GlyCashierEvent")) {
					String strOutput = "";
					// devid must parse as an integer even for events that use only the string form
					// sDevID; a missing or non-numeric attribute abandons this event.
					String sDevID = node.getAttributeValue("devid");
					int devId = Integer.parseInt(sDevID);
					String sUser = node.getAttributeValue("user");

					List nEventTypeNodes = node.getChildren();
					Iterator i_ev = nEventTypeNodes.iterator();
					// Only the first child is examined; its element name selects the branch below,
					// and most branches read that child's own first child as the code to
					// translate.
					Element nEventTypeNode = (Element) i_ev.next();

					String strEventName = nEventTypeNode.getName();

					if (strEventName.equals("eventWaitForRemoving")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						// Position codes go through GetDevicePositionIDString, so element text "2"
						// shows as "WaitForRemoving EXIT".
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());

						pFrm.setStatus(devId, "WaitForRemoving " + strIDName);
					} else if (strEventName.equals("eventRemoved")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());
						pFrm.setStatus(devId, "Removed " + strIDName);
					} else if (strEventName.equals("eventStatusChange")) {
						Element nDeviceStatusID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						// Status-change codes use the separate GetDeviceStatusIDString table: text
						// "4" shows as "StatusChange STATUS_BUSY".
						String strIDName = GetDeviceStatusIDString(nDeviceStatusID
								.getText());

						pFrm.setStatus(devId, "StatusChange " + strIDName);
					} else if (strEventName.equals("eventEmpty")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());
						pFrm.setStatus(devId, "Empty " + strIDName);
					} else if (strEventName.equals("eventLow")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());
						pFrm.setStatus(devId, "Near Empty " + strIDName);
					} else if (strEventName.equals("eventExist")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());
						pFrm.setStatus(devId, "Exist " + strIDName);
					} else if (strEventName.equals("eventHigh")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());
						pFrm.setStatus(devId, "High " + strIDName);
					} else if (strEventName.equals("eventFull")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());
						pFrm.setStatus(devId, "Full " + strIDName);
					} else if (strEventName.equals("eventMissing")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());
						pFrm.setStatus(devId, "Missing " + strIDName);
					} else if (strEventName.equals("eventDepositCountChange")
							|| strEventName.equals("eventReplenishCountChange")) {

					} else if (strEventName.equals("eventError")) {
						Iterator ite2 = nEventTypeNode.getChildren().iterator();
						// Expects at least two children, error code first and URL second; with
						// fewer, next() throws NoSuchElementException and the catch below drops
						// the rest of the message.
						Element nErrorCode = (Element) ite2.next();
						Element nURL = (Element) ite2.next();
						pFrm.setStatus(devId, "Error " + nErrorCode.getText());
						// The decimal code goes into the status as-is, then is turned into hex and
						// left-padded to four digits for the recovery screen: "10" becomes "a" and
						// then "000a", while "74565" becomes "12345" and stays at five digits.
						String errCode = Integer.toHexString(Integer
								.parseInt(nErrorCode.getText()));
						// 4桁になるまで先頭を0で埋める
						for (int i = errCode.length(); i < 4; i++) {
							errCode = "0" + errCode;
						}

						// The recovery screen opens only when the URL text is non-empty; otherwise
						// the status line set above is the only effect.
						if (nURL.getText() != null
								&& nURL.getText().length() > 0) {
							pFrm.showRecoveryScreen(errCode, nURL.getText());
						}

					} else if (strEventName.equals("eventCassetteInserted")) {
						Element nCassetteID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						pFrm.setStatus(devId, "CassetteInserted "
								+ nCassetteID.getText());
					} else if (strEventName.equals("eventPowerOffOnRequest")
							|| strEventName.equals("eventDownloadProgress")
							|| strEventName.equals("eventLogreadProgress")) {

					} else if (strEventName.equals("eventRequireVerifyDenomination")) {
						Element nCash = (Element) nEventTypeNode.getChildren()
								.iterator().next();
						// One call with type 3 and an empty value comes first, then one call with
						// type 1 for each child of the first child element, each passing that
						// child's fv attribute, which is null if the attribute is absent.
						pFrm.setWarningLabel(3, sDevID, "");
						Iterator ite2 = nCash.getChildren().iterator();
						while (ite2.hasNext()) {
							Element denomi = (Element) ite2.next();
							String fv = denomi.getAttributeValue("fv");
							pFrm.setWarningLabel(1, sDevID, fv);
						}
					} else if (strEventName.equals("eventRequireVerifyCollectionContainer")) {
						// Passes CURRENCY_TYPE_COIN, whose value is 2, as the label type.
						pFrm.setWarningLabel(FCCConst.CURRENCY_TYPE_COIN,
								sDevID, "");

					} else if (strEventName.equals("eventRequireVerifyMixStacker")) {
						pFrm.setWarningLabel(5, sDevID, "");

					} else if (strEventName.equals("eventExactDenomination")) {
						pFrm.setWarningLabel(3, sDevID, "");

					} else if (strEventName.equals("eventExactCollectionContainer")) {
						pFrm.setWarningLabel(4, sDevID, "");

					} else if (strEventName.equals("eventExactMixStacker")) {
						pFrm.setWarningLabel(6, sDevID, "");

					} else if (strEventName.equals("eventWaitForOpening")) {
						Element nDoorID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						// Door codes use GetDoorIDString: text "2" shows as "WaitForOpening
						// MAINTENANCE DOOR".
						String strIDName = GetDoorIDString(nDoorID.getText());
						pFrm.setStatus(devId, "WaitForOpening " + strIDName);

					} else if (strEventName.equals("eventOpened")) {
						Element nDoorID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDoorIDString(nDoorID.getText());

						pFrm.setStatus(devId, "Opened " + strIDName);
					} else if (strEventName.equals("eventClosed")) {
						Element nDoorID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDoorIDString(nDoorID.getText());

						pFrm.setStatus(devId, "Closed " + strIDName);
					} else if (strEventName.equals("eventLocked")) {
						Element nDoorID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDoorIDString(nDoorID.getText());

						pFrm.setStatus(devId, "Locked " + strIDName);
					} else if (strEventName.equals("eventWaitForInsertion")) {
						Element nDevicePositionID = (Element) nEventTypeNode
								.getChildren().iterator().next();
						String strIDName = GetDevicePositionIDString(nDevicePositionID
								.getText());

						pFrm.setStatus(devId, "WaitForInsertion " + strIDName);
					} else {
						strOutput = "";
						strOutput += strEventName + "\n";
					}

				}
				else if (strName.equals("InventoryResponse")) {
					// The whole InventoryResponse element is handed over unchanged; nothing in
					// this method reads its content.
					pFrm.setEventInventory(node);
				} else {

					String strOutput;

					strOutput = "";

					strOutput += "(" + nEventRecvCount + ")" + "\n";
					strOutput += "SOAP Completed.\n";
					strOutput += " res name  : " + strName + "\n";
					strOutput += "------------------------------\n";

				}
			}

		} catch (JDOMException e1) {
			// All three catches only print the stack trace, so a bad message never disturbs the
			// socket handling in run().
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Maps device status codes 0 to 7 to names; any other number yields "Unknown:" plus the
	 * original text, so "9" gives "Unknown:9". Non-numeric text throws NumberFormatException,
	 * which the caller's catch absorbs.
	 */
	public String GetDeviceStatusIDString(String strID) {
		String strRet = "";
		switch (Integer.parseInt(strID)) {
		case 0:
			strRet = "STATUS_INTERNAL_ERROR";
			break;
		case 1:
			strRet = "STATUS_IDLE";
			break;
		case 2:
			strRet = "STATUS_COUNTING";
			break;
		case 3:
			strRet = "STATUS_USING_OWN";
			break;
		case 4:
			strRet = "STATUS_BUSY";
			break;
		case 5:
			strRet = "STATUS_ERROR";
			break;
		case 6:
			strRet = "STATUS_ERROR_COMMUNICATION";
			break;
		case 7:
			strRet = "STATUS_DLL_INITIALIZE_BUSY";
			break;
		default:
			strRet = "Unknown:" + strID;
			break;
		}

		return strRet;
	}

	/**
	 * Covers 1 to 58, 64, 65, 73 and 74; 0 and the gaps 59 to 63 and 66 to 72 fall to the
	 * "Unknown:" default. Integer.parseInt rejects surrounding whitespace, so element text such as
	 * " 3" throws instead of matching.
	 */
	public String GetDevicePositionIDString(String strID) {
		String strRet = "";

		switch (Integer.parseInt(strID)) {
		case 1:
			strRet = "ENTRANCE";
			break;
		case 2:
			strRet = "EXIT";
			break;
		case 3:
			strRet = "CPS1_COUNTER";
			break;
		case 4:
			strRet = "CPS2_COUNTER";
			break;
		case 5:
			strRet = "CPS3_COUNTER";
			break;
		case 6:
			strRet = "CPS4_COUNTER";
			break;
		case 7:
			strRet = "CPS5_COUNTER";
			break;
		case 8:
			strRet = "CPS6_COUNTER";
			break;
		case 9:
			strRet = "CPS7_COUNTER";
			break;
		case 10:
			strRet = "CPS8_COUNTER";
			break;
		case 11:
			strRet = "CONTAINER_C1_COUNTER";
			break;
		case 12:
			strRet = "CONTAINER_C2_COUNTER";
			break;
		case 13:
			strRet = "CONTAINER_C3_COUNTER";
			break;
		case 14:
			strRet = "CONTAINER_C4A_COUNTER";
			break;
		case 15:
			strRet = "CONTAINER_C4B_COUNTER";
			break;
		case 16:
			strRet = "CPS1_C3_COUNTER";
			break;
		case 17:
			strRet = "CPS2_C3_COUNTER";
			break;
		case 18:
			strRet = "CPS3_C3_COUNTER";
			break;
		case 19:
			strRet = "CAPTUREBIN_COUNTER";
			break;
		case 20:
			strRet = "CONTAINER_FIT_COUNTER";
			break;
		case 21:
			strRet = "COLLECTION_BOX";
			break;
		case 22:
			strRet = "CPS4_C3_COUNTER";
			break;
		case 23:
			strRet = "CPS5_C3_COUNTER";
			break;
		case 24:
			strRet = "CPS6_C3_COUNTER";
			break;
		case 25:
			strRet = "CPS7_C3_COUNTER";
			break;
		case 26:
			strRet = "CPS8_C3_COUNTER";
			break;
		case 27:
			strRet = "ESCROW";
			break;
		case 28:
			strRet = "CPS9_COUNTER";
			break;
		case 29:
			strRet = "CPS10_COUNTER";
			break;
		case 30:
			strRet = "CPS9_C3_COUNTER";
			break;
		case 31:
			strRet = "CPS10_C3_COUNTER";
			break;
		case 32:
			strRet = "CPS1_C4B_COUNTER";
			break;
		case 33:
			strRet = "CPS2_C4B_COUNTER";
			break;
		case 34:
			strRet = "CPS3_C4B_COUNTER";
			break;
		case 35:
			strRet = "CPS4_C4B_COUNTER";
			break;
		case 36:
			strRet = "CPS5_C4B_COUNTER";
			break;
		case 37:
			strRet = "CPS6_C4B_COUNTER";
			break;
		case 38:
			strRet = "CPS7_C4B_COUNTER";
			break;
		case 39:
			strRet = "CPS8_C4B_COUNTER";
			break;
		case 40:
			strRet = "CPS9_C4B_COUNTER";
			break;
		case 41:
			strRet = "CPS10_C4B_COUNTER";
			break;
		case 42:
			strRet = "RCW100_JAM_DOOR";
			break;
		case 43:
			strRet = "RCW100_TRANSPORT_UNIT";
			break;
		case 44:
			strRet = "RCW100_ENTRANCE_UNIT";
			break;
		case 45:
			strRet = "RBW100_MAINTE_DOOR";
			break;
		case 46:
			strRet = "RBW100_UPPER_DOOR";
			break;
		case 47:
			strRet = "RBW100_IF_CASETTE";
			break;
		case 48:
			strRet = "RBW100_STACK_CASETTE";
			break;
		case 49:
			strRet = "CPS1_C2_COUNTER";
			break;
		case 50:
			strRet = "CPS2_C2_COUNTER";
			break;
		case 51:
			strRet = "CPS3_C2_COUNTER";
			break;
		case 52:
			strRet = "CPS4_C2_COUNTER";
			break;
		case 53:
			strRet = "CPS5_C2_COUNTER";
			break;
		case 54:
			strRet = "CPS6_C2_COUNTER";
			break;
		case 55:
			strRet = "CPS7_C2_COUNTER";
			break;
		case 56:
			strRet = "CPS8_C2_COUNTER";
			break;
		case 57:
			strRet = "CPS9_C2_COUNTER";
			break;
		case 58:
			strRet = "CPS10_C2_COUNTER";
			break;
		case 64:
			strRet = "UPPER_UNIT";
			break;
		case 65:
			strRet = "LOWER_UNIT";
			break;
		case 73:
			strRet = "COFB";
			break;
		case 74:
			strRet = "MIXED STACKER";
			break;
		default:
			strRet = "Unknown:" + strID;
			break;
		}

		return strRet;
	}

	/**
	 * Only 1, 2 and 73 are named, and 73 returns the same "COFB" label as position code 73.
	 */
	public String GetDoorIDString(String strID) {
		String strRet = "";

		switch (Integer.parseInt(strID)) {
		case 1:
			strRet = "COLLECTION DOOR";
			break;
		case 2:
			strRet = "MAINTENANCE DOOR";
			break;
		case 73:
			strRet = "COFB";
			break;
		default:
			strRet = "Unknown:" + strID;
			break;
		}

		return strRet;
	}
}
