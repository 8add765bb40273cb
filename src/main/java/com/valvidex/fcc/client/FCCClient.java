/*
 * Wraps a generated web-service stub for a cash-handling service that covers status, inventory,
 * event registration, deposit, change, collection, locking, power control and replenishment. Each
 * public method fills a request type with an id taken from the time of day and a sequence number
 * built from the date and an internal counter. It wraps that in the matching request object, then
 * either calls the stub and returns the unwrapped response, or starts the call with a callback
 * handler the caller supplies. The stub, the counter and a cancelled flag are instance state
 * shared by every call. The counter changes only through addSequenceNumber, so callers advance it
 * themselves between requests.
 */
package com.valvidex.fcc.client;

import com.valvidex.fcc.POSSimple.Collect;
import com.valvidex.fcc.service.BrueBoxServiceCallbackHandler;
import com.valvidex.fcc.service.BrueBoxServiceStub;
import com.valvidex.fcc.service.BrueBoxServiceStub.*;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Implements FCCConst so that constants such as COLLECT_LISTFILE_NAME are used without
 * qualification.
 */
public class FCCClient implements FCCConst {

	/**
	 * Stays null when the constructor fails to build the stub. main checks for that, but every
	 * other method dereferences it directly, so they need a successfully built stub.
	 */
	BrueBoxServiceStub fcc = null;
	/**
	 * Starts at zero and only addSequenceNumber changes it; getSequenceNumber appends it, padded
	 * to four digits, after the date.
	 */
	private int seqNumber ;
	/**
	 * Set to true by cancelChangeOperation when the service reports result 0; otherwise it changes
	 * only through setCancelled.
	 */
	private boolean cancelled = false;
	
	/**
	 * Sends one blocking status request, then one asynchronous one, and waits by polling a flag
	 * every 10 ms until the callback sets it, so the process does not end before the reply
	 * arrives.
	 */
	public static void main(String[] args) {
		FCCClient my = new FCCClient();
				
		if(my.fcc != null){
		
			try {
				StatusResponseType res = my.getStatus();
				System.out.println("Status:" + res.getStatus().getCode().intValue());
			} catch (RemoteException e1) {
				e1.printStackTrace();
			}
			
			// A one-element array lets the handler, which holds a reference to it, change the flag
			// that the loop below reads; a plain boolean passed to the constructor would only be
			// copied.
			final boolean[] finish = new boolean[1];
			class BrueBoxServiceEventHandler extends BrueBoxServiceCallbackHandler{
				boolean[] _finished;
				
				public BrueBoxServiceEventHandler(boolean[] finished){
					_finished = finished;
				}
				
				/**
				 * Sets the flag on failure as well, otherwise the polling loop below would never
				 * end.
				 */
				public void receiveErrorgetStatus(Exception e){
					e.printStackTrace();
					_finished[0] = true;
				}
				
			    /**
			     * Prints the same reply fields getStatus prints, then releases the waiting loop.
			     */
			    public void receiveResultgetStatus(StatusResponse result) {
			        super.receiveResultgetStatus(result);
			        StatusResponseType res = result.getStatusResponse();
					System.out.println("Result:" + res.getResult());
					System.out.println("ID:" + res.getId());
					System.out.println("SeqNo:" + res.getSeqNo());				        	
			        _finished[0] = true;
			    }
			};
			my.getStatusAsync(new BrueBoxServiceEventHandler(finish));
			
			try {
				// There is no timeout, so if neither callback method ever runs, main stays in this
				// loop.
				while(!finish[0]){
					// wait WS call to finish
					Thread.sleep(10);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	 	}
	}

	/**
	 * The endpoint comes from the fcc.url system property, falling back to a built-in default; any
	 * exception while building the stub is printed and leaves fcc null.
	 */
	public FCCClient(){
		try {
			fcc = new BrueBoxServiceStub(System.getProperty("fcc.url", "http://192.168.0.25/axis2/services/BrueBoxService"));
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	public boolean isCancelled() {
		return cancelled;
	}
	
	public void setCancelled(boolean c) {
		this.cancelled = c;	
	}
	
	/**
	 * Formats the current time as six digits using the 12-hour hour field, so 14:05:09 gives
	 * "020509"; requests made within the same second share an id.
	 */
	private String getId(){
		SimpleDateFormat sdf1 = new SimpleDateFormat("hhmmss");
		Date date1 = new Date();

		return sdf1.format(date1);
	}

	/**
	 * Nothing in this class calls this, so successive requests carry the same sequence number on a
	 * given day until a caller advances the counter here.
	 */
	public void addSequenceNumber(){
		seqNumber++;
	}
	
	/**
	 * Concatenates the date as yyMMdd with the counter padded to four digits, so counter 7 gives
	 * the six date digits followed by "0007". DecimalFormat pads but does not truncate, so a
	 * counter of 12345 makes the string eleven characters long.
	 */
	private String getSequenceNumber(){
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyMMdd");
		Date date1 = new Date();
		String seqnum = sdf1.format(date1);
		
		DecimalFormat dFormat = new DecimalFormat("0000");
		seqnum += dFormat.format(seqNumber);
		
		return seqnum;
	}

	/* 
	 * 1. Get status
	 */
	public StatusResponseType getStatus() throws RemoteException{
		// Blocking status request with option type 0; unlike getStatusAsync it sets no
		// verification option. The reply's result, id and sequence number are echoed to standard
		// output before the response type is returned.
		StatusRequestType objStatusRequestType;
		
		// Creating Status Request Object
		objStatusRequestType = new StatusRequestType();
		objStatusRequestType.setId(getId());
		objStatusRequestType.setSeqNo(getSequenceNumber());
		objStatusRequestType.setOption(new StatusOptionType());
		objStatusRequestType.getOption().setType(BigInteger.valueOf(0));
		
		// create request wrapper
		StatusRequest req = new StatusRequest();
		req.setStatusRequest(objStatusRequestType);
	
        // Blocks until the service answers; a RemoteException from the stub propagates to the
        // caller unchanged.
        StatusResponse res = fcc.getStatus(req);

		// Getting Status Response Object
		StatusResponseType objStatusResponseType;
		objStatusResponseType = res.getStatusResponse();
		// Print Result
        System.out.println("Result:" + objStatusResponseType.getResult());
        System.out.println("ID:" + objStatusResponseType.getId());
        System.out.println("SeqNo:" + objStatusResponseType.getSeqNo());
        
        return objStatusResponseType;
	}

	/**
	 * Builds the same request as getStatus and adds a verification option of type 1, then starts
	 * it without blocking, so the reply arrives later on the callback.
	 */
	public void getStatusAsync(BrueBoxServiceCallbackHandler callback) {
		try {
			StatusRequestType objStatusRequestType;
			objStatusRequestType = new StatusRequestType();
			objStatusRequestType.setId(getId());
			objStatusRequestType.setSeqNo(getSequenceNumber());
			objStatusRequestType.setOption(new StatusOptionType());
			objStatusRequestType.getOption().setType(BigInteger.valueOf(0));
			objStatusRequestType.setRequireVerification(new RequireVerificationType());
			objStatusRequestType.getRequireVerification().setType(BigInteger.valueOf(1));

			// create request wrapper
			StatusRequest req = new StatusRequest();
			req.setStatusRequest(objStatusRequestType);

			// Errors raised while starting the call are shown in a dialog and, like errors after
			// the call starts, reach the callback's receiveError method.
			fcc.startgetStatus(req,callback);
		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
			callback.receiveErrorgetStatus(ex);
		}
	}
	
	/**
	 * Starts an inventory request with option type 0 and returns at once, leaving the result to
	 * the callback. If starting fails, a dialog is shown and the callback is not called.
	 */
	public void updateInventory(final BrueBoxServiceCallbackHandler callback) {
		InventoryRequestType objInventoryRequestType;
		// Creating Inventory Request Object
		objInventoryRequestType = new InventoryRequestType();
		objInventoryRequestType.setId(getId());
		objInventoryRequestType.setSeqNo(getSequenceNumber());
		objInventoryRequestType.setOption(new InventoryOptionType());
		objInventoryRequestType.getOption().setType(BigInteger.valueOf(0));

		InventoryRequest req = new InventoryRequest();
		req.setInventoryRequest(objInventoryRequestType);
		
		try {
			fcc.startinventoryOperation(req,callback);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Registers an address and the fixed port 55561 with the service. With jikkiMode 1 the address
	 * is this host's own; any other value keeps the built-in default address.
	 */
	public void registerEvent(int jikkiMode, final BrueBoxServiceCallbackHandler callback) {
		String ipaddr="192.168.0.1";
		InetAddress host;
		final int port = 55561;

		try {
			if(jikkiMode==1){
				// getLocalHost may resolve to any of the host's addresses, depending on its name
				// configuration. A lookup failure lands in the catch below, so no registration
				// request is sent.
				host = InetAddress.getLocalHost();
				ipaddr = host.getHostAddress();
				System.out.println(ipaddr);
			}
			
			// Creating Request Object
			RegisterEventRequestType objRegisterRequest = new RegisterEventRequestType();
			objRegisterRequest.setId(getId());
			objRegisterRequest.setSeqNo(getSequenceNumber());
			objRegisterRequest.setUrl(ipaddr);
			objRegisterRequest.setPort(BigInteger.valueOf(port));
	
			// create request wrapper
			RegisterEventRequest req = new RegisterEventRequest();
			req.setRegisterEventRequest(objRegisterRequest);
			fcc.startregisterEventOperation(req,callback);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}		
	}
	
	/**
	 * Sends a start-cash-in request carrying only the id and sequence number, blocks for the reply
	 * and returns its unwrapped response type.
	 */
	public StartCashinResponseType beginDeposit() throws RemoteException {
		StartCashinRequestType objDepositRequest;
		// Creating Cashin Request Object
		objDepositRequest = new StartCashinRequestType();
		objDepositRequest.setId(getId());
		objDepositRequest.setSeqNo(getSequenceNumber());

		StartCashinRequest req = new StartCashinRequest();
		req.setStartCashinRequest(objDepositRequest);
		
		StartCashinResponse res = fcc.startCashinOperation(req);

		// Getting Cashin Response Object
        return res.getStartCashinResponse();
	}

	/**
	 * Non-blocking form of beginDeposit. A RemoteException while starting only raises a dialog;
	 * the callback is not called.
	 */
	public void beginDepositAsync(final BrueBoxServiceCallbackHandler callback) {
		StartCashinRequestType objDepositRequest;
		// Creating Cashin Request Object
		objDepositRequest = new StartCashinRequestType();
		objDepositRequest.setId(getId());
		objDepositRequest.setSeqNo(getSequenceNumber());

		StartCashinRequest req = new StartCashinRequest();
		req.setStartCashinRequest(objDepositRequest);

		try {
			fcc.startstartCashinOperation(req,callback);
		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}		
	}
	
    /**
     * Blocking end-cash-in request with only the id and sequence number; the caller inspects the
     * returned type for the outcome.
     */
    public EndCashinResponseType endDeposit() throws RemoteException {
    	EndCashinRequestType objEndCashinRequest = new EndCashinRequestType();
    	objEndCashinRequest.setId(getId());
    	objEndCashinRequest.setSeqNo(getSequenceNumber());

    	EndCashinRequest req = new EndCashinRequest();
    	req.setEndCashinRequest(objEndCashinRequest);
    	
    	EndCashinResponse objEndCashinResponse = fcc.endCashinOperation(req);

        return objEndCashinResponse.getEndCashinResponse();
    }
    
	/**
	 * Starts a change request for an amount given in currency units and returns at once; the
	 * outcome is delivered to the callback.
	 */
	public void startChangeAsync(double amount, final BrueBoxServiceCallbackHandler callback){
		ChangeRequestType objChangeRequestType;

		// Creating Change Request Object
		objChangeRequestType = new ChangeRequestType();
		objChangeRequestType.setId(getId());
		objChangeRequestType.setSeqNo(getSequenceNumber());
		// The amount is scaled by 100 and rounded to whole cents before it is sent, so 12.5 goes
		// out as "1250".
		objChangeRequestType.setAmount(Long.toString(Math.round(amount * 100)));

		ChangeRequest req = new ChangeRequest();
		req.setChangeRequest(objChangeRequestType);

		try {
			// Raises the timeout to 6,000,000 ms, which is 100 minutes, before starting. It is set
			// on the stub's shared service client options, so it also stays in force for every
			// later call made through fcc.
			fcc._getServiceClient().getOptions().setTimeOutInMilliSeconds(6000000);
			fcc.startchangeOperation(req,callback);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}		
	}

	/**
	 * Blocking cancel of a change operation. A result of 0 sets the cancelled flag, while any
	 * other result leaves the flag as it was rather than clearing it.
	 */
	public ChangeCancelResponseType cancelChangeOperation() throws RemoteException {
		ChangeCancelRequestType objChangeCancelRequest = new ChangeCancelRequestType();
		objChangeCancelRequest.setId(getId());
		objChangeCancelRequest.setSeqNo(getSequenceNumber());

    	ChangeCancelRequest req = new ChangeCancelRequest();
    	req.setChangeCancelRequest(objChangeCancelRequest);
    	
    	ChangeCancelResponse objChangeCancelResponse = fcc.changeCancelOperation(req);

		if(objChangeCancelResponse.getChangeCancelResponse().getResult().intValue() == 0) {
			setCancelled(true);
		}

		return objChangeCancelResponse.getChangeCancelResponse();		
	}
	
	/**
	 * Non-blocking form of cancelCashIn. A failure while starting only raises a dialog and does
	 * not reach the callback.
	 */
	public void cancelCashInAsync(BrueBoxServiceCallbackHandler callback) {
		CashinCancelRequestType objCashinCancelRequest = new CashinCancelRequestType();
		objCashinCancelRequest.setId(getId());
		objCashinCancelRequest.setSeqNo(getSequenceNumber());

    	CashinCancelRequest req = new CashinCancelRequest();
    	req.setCashinCancelRequest(objCashinCancelRequest);
    	
		try {
			fcc.startcashinCancelOperation(req,callback);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
    }

	/**
	 * Blocking cash-in cancel with only the id and sequence number; it returns the unwrapped
	 * response and does not touch the cancelled flag.
	 */
	public CashinCancelResponseType cancelCashIn() throws RemoteException {
		CashinCancelRequestType objCashinCancelRequest = new CashinCancelRequestType();
		objCashinCancelRequest.setId(getId());
		objCashinCancelRequest.setSeqNo(getSequenceNumber());

    	CashinCancelRequest req = new CashinCancelRequest();
    	req.setCashinCancelRequest(objCashinCancelRequest);

    	CashinCancelResponse res = fcc.cashinCancelOperation(req);
    	
        return res.getCashinCancelResponse();		
	}

    /**
     * Collects with the caller's option type, mix type 1 and cash type 5. It lists all eleven face
     * values with a piece count of 65535 each and starts asynchronously under the long client
     * timeout.
     */
    public void collectAll(int option, BrueBoxServiceCallbackHandler callback) {
		CollectRequestType objCollectRequest = new CollectRequestType();
		objCollectRequest.setId(getId());
		objCollectRequest.setSeqNo(getSequenceNumber());
		objCollectRequest.setOption(new CollectOptionType());
		objCollectRequest.getOption().setType(BigInteger.valueOf(option));
		objCollectRequest.setMix(new CollectOptionType());
		objCollectRequest.getMix().setType(BigInteger.valueOf(1));
		objCollectRequest.setCash(new CashType());
		objCollectRequest.getCash().setType(BigInteger.valueOf(5));

		// The array length must equal fv.length, since the loop fills every slot by index; both
		// are eleven.
		DenominationType[] dnm = new DenominationType[11];
		// Face values ascend from 1 to 2000, and each value's index decides the device id assigned
		// below.
		int [] fv ={1,2,5,10,20,50,100,200,500,1000,2000};

		for(int i=0; i<fv.length; i++){
			dnm[i] = new DenominationType();
			dnm[i].setCc("EUR");
			dnm[i].setFv(BigInteger.valueOf(fv[i]));
			// Indices 0 to 7, face values 1 to 200, get device id 2; indices 8 to 10, face values
			// 500, 1000 and 2000, get device id 1.
			dnm[i].setDevid(BigInteger.valueOf(i<8 ? 2 : 1));
			dnm[i].setStatus(BigInteger.valueOf(0));
			dnm[i].setPiece(BigInteger.valueOf(65535));
		}
		
		objCollectRequest.getCash().setDenomination(dnm);
		
		try {
			CollectRequest req = new CollectRequest();
			req.setCollectRequest(objCollectRequest);
			
			fcc._getServiceClient().getOptions().setTimeOutInMilliSeconds(6000000);
			fcc.startcollectOperation(req,callback);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
    }	
    
    /**
     * Reads piece counts per face value from the XML file named by COLLECT_LISTFILE_NAME. It sends
     * them as a partial collect, partial type 1, with the caller's option type and cash type 5,
     * started asynchronously.
     */
    public void collectSurplus(int option, BrueBoxServiceCallbackHandler callback) {
    	CollectRequestType objCollectRequest = new CollectRequestType();
		Document doc=null;
		SAXBuilder adapter = new SAXBuilder();
		List<Collect> collectList = new ArrayList<Collect>();
		List<DenominationType> denomiList = new ArrayList<DenominationType>();

		try {
			// The relative file name is resolved against the process working directory. On a parse
			// or I/O error the trace is printed, the callback gets the error and no request is sent.
			doc = adapter.build(COLLECT_LISTFILE_NAME);
			// Each child of the root element is one entry with Fv and Piece children. A missing or
			// non-numeric Piece throws NumberFormatException, which is not caught here and reaches
			// the caller.
			List<Element> list = doc.getRootElement().getChildren();
			for(Iterator<Element> ite = list.iterator(); ite.hasNext();){
				Element element = ite.next();
				Collect collect = new Collect();
				collect.setFv(element.getChildText("Fv"));
				collect.setPiece(Integer.parseInt(element.getChildText("Piece")));
				collectList.add(collect);
			}
		} catch (JDOMException e1) {
			e1.printStackTrace();
			callback.receiveErrorcollectOperation(e1);
			return;
		} catch (IOException e1) {
			e1.printStackTrace();
			callback.receiveErrorcollectOperation(e1);
			return;
		}

		objCollectRequest.setId(getId());
		objCollectRequest.setSeqNo(getSequenceNumber());
		objCollectRequest.setOption(new CollectOptionType());
		objCollectRequest.getOption().setType(BigInteger.valueOf(option));
		objCollectRequest.setPartial(new CollectPartialType());
		objCollectRequest.getPartial().setType(BigInteger.valueOf(1));
		objCollectRequest.setCash(new CashType());
		objCollectRequest.getCash().setType(BigInteger.valueOf(5));

		// Every one of the eleven face values is sent, each starting at zero pieces, so a face
		// value missing from the file is requested with zero pieces.
		int [] fv ={1,2,5,10,20,50,100,200,500,1000,2000};
		for(int i=0; i<fv.length; i++){
			DenominationType objDenomi = new DenominationType();
			objDenomi.setCc("EUR");
			objDenomi.setFv(BigInteger.valueOf(fv[i]));
			// The same split as in collectAll: the first eight face values get device id 2, the
			// last three device id 1.
			objDenomi.setDevid(BigInteger.valueOf(i<8 ? 2 : 1));
			objDenomi.setStatus(BigInteger.valueOf(0));
			objDenomi.setPiece(BigInteger.valueOf(0));
			
			// Scans the whole file list for each face value. When entries repeat a face value the
			// last one wins: entries 10 with 3 then 10 with 5 send 5 pieces for face value 10.
			// Entries whose Fv is not one of the eleven values are ignored, and a non-numeric Fv
			// throws NumberFormatException.
			for(Iterator<Collect> ite = collectList.iterator(); ite.hasNext();){
				Collect col = ite.next();
				if(fv[i] == Integer.parseInt(col.getFv())){
					objDenomi.setPiece(BigInteger.valueOf(col.getPiece()));
				}
			}
			
			denomiList.add(objDenomi);
		}
		
		if(denomiList==null || denomiList.size()==0) {
		} else {
			// The list is copied into an array because the denomination setter takes an array.
			objCollectRequest.getCash().setDenomination(denomiList.toArray(new DenominationType[0]));
		}
		
		try {
			CollectRequest req = new CollectRequest();
			req.setCollectRequest(objCollectRequest);

			// Uses the same long timeout on the shared client as the other collect and change
			// requests.
			fcc._getServiceClient().getOptions().setTimeOutInMilliSeconds(6000000);
			fcc.startcollectOperation(req,callback);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
    }
    
    /**
     * Sends a collect request with option 0, verification type 1 and cash type 5 but no
     * denomination list, asynchronously under the long client timeout.
     */
    public void collectVerification(BrueBoxServiceCallbackHandler callback){
		CollectRequestType objCollectRequest = new CollectRequestType();
		objCollectRequest.setId(getId());
		objCollectRequest.setSeqNo(getSequenceNumber());
		objCollectRequest.setOption(new CollectOptionType());
		objCollectRequest.getOption().setType(BigInteger.valueOf(0));
		objCollectRequest.setRequireVerification(new RequireVerificationType());
		objCollectRequest.getRequireVerification().setType(BigInteger.ONE);
		objCollectRequest.setCash(new CashType());
		objCollectRequest.getCash().setType(BigInteger.valueOf(5));
    			
    	try {
			CollectRequest req = new CollectRequest();
			req.setCollectRequest(objCollectRequest);

			fcc._getServiceClient().getOptions().setTimeOutInMilliSeconds(6000000);
			fcc.startcollectOperation(req,callback);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}    	
    }
    
    /**
     * Uses the fixed id "Error Recovery" and sequence number "00000000" instead of the time and
     * counter values, so the request is independent of the counter. Start failures only raise a
     * dialog.
     */
    public void resetOperationAsync(BrueBoxServiceCallbackHandler callback) {
		ResetRequestType objResetRequestType;

		objResetRequestType = new ResetRequestType();
		objResetRequestType.setId("Error Recovery");
		objResetRequestType.setSeqNo("00000000");

		ResetRequest req = new ResetRequest();
		req.setResetRequest(objResetRequestType);
		
		try {
			fcc.startresetOperation(req,callback);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
    }
    
    /**
     * Blocking reset that, unlike resetOperationAsync, carries the usual time-based id and
     * counter-based sequence number.
     */
    public ResetResponseType resetOperation() throws RemoteException {
		ResetRequestType objResetRequestType;

		objResetRequestType = new ResetRequestType();
		objResetRequestType.setId(getId());
		objResetRequestType.setSeqNo(getSequenceNumber());

		ResetRequest req = new ResetRequest();
		req.setResetRequest(objResetRequestType);

		ResetResponse res = fcc.resetOperation(req);

		return res.getResetResponse();
    }
    
    /**
     * Sends the caller's type unchanged as the power-control option type; no range check is made
     * here.
     */
    public PowerControlResponseType powerControlOperation(int type) throws RemoteException {
		PowerControlRequestType objPowerControlRequestType;

		objPowerControlRequestType = new PowerControlRequestType();
		objPowerControlRequestType.setId(getId());
		objPowerControlRequestType.setSeqNo(getSequenceNumber());
		objPowerControlRequestType.setOption(new PowerControlOptionType());
		objPowerControlRequestType.getOption().setType(BigInteger.valueOf(type));

		PowerControlRequest req = new PowerControlRequest();
		req.setPowerControlRequest(objPowerControlRequestType);

		PowerControlResponse res = fcc.powerControlOperation(req);

		return res.getPowerControlResponse();
    }
    
    /**
     * Blocking unlock that sends the caller's device number as the option type, whereas
     * unlockUnitOperationAsync always sends 1.
     */
    public UnLockUnitResponseType unLockUnitOperation(int device) throws RemoteException {
		UnLockUnitRequestType objUnLockUnitRequestType;
		
		objUnLockUnitRequestType = new UnLockUnitRequestType();
		objUnLockUnitRequestType.setId(getId());
		objUnLockUnitRequestType.setSeqNo(getSequenceNumber());
		objUnLockUnitRequestType.setOption(new UnLockUnitOptionType());
		objUnLockUnitRequestType.getOption().setType(BigInteger.valueOf(device));

		UnLockUnitRequest req = new UnLockUnitRequest();		
		req.setUnLockUnitRequest(objUnLockUnitRequestType);
		
		UnLockUnitResponse res = fcc.unLockUnitOperation(req);

		return res.getUnLockUnitResponse();
    }
    
    /**
     * Non-blocking unlock with option type fixed at 1. A RemoteException while starting only
     * raises a dialog.
     */
    public void unlockUnitOperationAsync(BrueBoxServiceCallbackHandler callback) {
		UnLockUnitRequestType objUnLockUnitRequestType;
		
		objUnLockUnitRequestType = new UnLockUnitRequestType();
		objUnLockUnitRequestType.setId(getId());
		objUnLockUnitRequestType.setSeqNo(getSequenceNumber());
		objUnLockUnitRequestType.setOption(new UnLockUnitOptionType());
		objUnLockUnitRequestType.getOption().setType(BigInteger.valueOf(1));

		UnLockUnitRequest req = new UnLockUnitRequest();		
		req.setUnLockUnitRequest(objUnLockUnitRequestType);

		try {
			fcc.startunLockUnitOperation(req,callback);
		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
    }
    
    /**
     * Blocking lock that sends the caller's device number as the option type, whereas
     * lockUnitOperationAsync always sends 1.
     */
    public LockUnitResponseType lockUnitOperation(int device) throws RemoteException {
		LockUnitRequestType objLockUnitRequestType;

		objLockUnitRequestType = new LockUnitRequestType();
		objLockUnitRequestType.setId(getId());
		objLockUnitRequestType.setSeqNo(getSequenceNumber());
		objLockUnitRequestType.setOption(new LockUnitOptionType());
		objLockUnitRequestType.getOption().setType(BigInteger.valueOf(device));

		LockUnitRequest req = new LockUnitRequest();
		req.setLockUnitRequest(objLockUnitRequestType);

		LockUnitResponse res = fcc.lockUnitOperation(req);

		return res.getLockUnitResponse();
    }
    
    /**
     * Non-blocking lock with option type fixed at 1; a start failure is shown in a dialog and not
     * passed to the callback.
     */
    public void lockUnitOperationAsync(BrueBoxServiceCallbackHandler callback) {
		LockUnitRequestType objLockUnitRequestType;

		objLockUnitRequestType = new LockUnitRequestType();
		objLockUnitRequestType.setId(getId());
		objLockUnitRequestType.setSeqNo(getSequenceNumber());
		objLockUnitRequestType.setOption(new LockUnitOptionType());
		objLockUnitRequestType.getOption().setType(BigInteger.valueOf(1));

		LockUnitRequest req = new LockUnitRequest();
		req.setLockUnitRequest(objLockUnitRequestType);

		try {
			fcc.startlockUnitOperation(req,callback);
		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
    }    

    /**
     * The amount string is sent exactly as given, with no scaling, unlike startChangeAsync, which
     * converts to hundredths.
     */
    public RefreshSalesTotalResponseType refreshSalesTotalOperation(String amount) throws RemoteException {
		RefreshSalesTotalRequestType objRefreshSalesTotalRequestType;

		objRefreshSalesTotalRequestType = new RefreshSalesTotalRequestType();
		objRefreshSalesTotalRequestType.setId(getId());
		objRefreshSalesTotalRequestType.setSeqNo(getSequenceNumber());
		objRefreshSalesTotalRequestType.setAmount(amount);

		RefreshSalesTotalRequest req = new RefreshSalesTotalRequest();		
		req.setRefreshSalesTotalRequest(objRefreshSalesTotalRequestType);

		RefreshSalesTotalResponse res = fcc.refreshSalesTotalOperation(req);

		return res.getRefreshSalesTotalResponse();
    }

    /**
     * Blocking start of replenishment from the entrance, carrying only the id and sequence number.
     */
    public StartReplenishmentFromEntranceResponseType startRepFEOperation() throws RemoteException {
		StartReplenishmentFromEntranceRequestType objStartRepFERequest = new StartReplenishmentFromEntranceRequestType();
		objStartRepFERequest.setId(getId());
		objStartRepFERequest.setSeqNo(getSequenceNumber());

		StartReplenishmentFromEntranceRequest req = new StartReplenishmentFromEntranceRequest();
		req.setStartReplenishmentFromEntranceRequest(objStartRepFERequest);

		StartReplenishmentFromEntranceResponse res = fcc.startReplenishmentFromEntranceOperation(req);

        return res.getStartReplenishmentFromEntranceResponse();
    }

    /**
     * Blocking end of replenishment from the entrance; like the start request, it holds only the
     * id and sequence number.
     */
    public EndReplenishmentFromEntranceResponseType endRepFEOperation() throws RemoteException {
		EndReplenishmentFromEntranceRequestType objEndRepFERequest = new EndReplenishmentFromEntranceRequestType();
		objEndRepFERequest.setId(getId());
		objEndRepFERequest.setSeqNo(getSequenceNumber());
		EndReplenishmentFromEntranceRequest req = new EndReplenishmentFromEntranceRequest();
		req.setEndReplenishmentFromEntranceRequest(objEndRepFERequest);

		EndReplenishmentFromEntranceResponse res = fcc.endReplenishmentFromEntranceOperation(req);

        return res.getEndReplenishmentFromEntranceResponse();
    }

    /**
     * Blocking cancel of replenishment from the entrance, returning the unwrapped response type.
     */
    public ReplenishmentFromEntranceCancelResponseType cancelRepFEOperation() throws RemoteException {
		ReplenishmentFromEntranceCancelRequestType objCancelRepFERequest = new ReplenishmentFromEntranceCancelRequestType();
		objCancelRepFERequest.setId(getId());
		objCancelRepFERequest.setSeqNo(getSequenceNumber());

		ReplenishmentFromEntranceCancelRequest req = new ReplenishmentFromEntranceCancelRequest();
		req.setReplenishmentFromEntranceCancelRequest(objCancelRepFERequest);

		ReplenishmentFromEntranceCancelResponse res = fcc.replenishmentFromEntranceCancelOperation(req);

        return res.getReplenishmentFromEntranceCancelResponse();
    }

    /**
     * Blocking start of replenishment from the cassette, carrying only the id and sequence number.
     */
    public StartReplenishmentFromCassetteResponseType startRepFCOperation() throws RemoteException {
		StartReplenishmentFromCassetteRequestType objStartRepFCRequestType = new StartReplenishmentFromCassetteRequestType();
		objStartRepFCRequestType.setId(getId());
		objStartRepFCRequestType.setSeqNo(getSequenceNumber());

    	StartReplenishmentFromCassetteRequest req = new StartReplenishmentFromCassetteRequest();
    	req.setStartReplenishmentFromCassetteRequest(objStartRepFCRequestType);

    	StartReplenishmentFromCassetteResponse res = fcc.startReplenishmentFromCassetteOperation(req);

        return res.getStartReplenishmentFromCassetteResponse();
    }

    /**
     * Blocking end of replenishment from the cassette, returning the unwrapped response type.
     */
    public EndReplenishmentFromCassetteResponseType endRepFCOperation() throws RemoteException {
    	EndReplenishmentFromCassetteRequestType objEndRepFCRequestType = new EndReplenishmentFromCassetteRequestType();
    	objEndRepFCRequestType.setId(getId());
    	objEndRepFCRequestType.setSeqNo(getSequenceNumber());

    	EndReplenishmentFromCassetteRequest req = new EndReplenishmentFromCassetteRequest();
    	req.setEndReplenishmentFromCassetteRequest(objEndRepFCRequestType);

    	EndReplenishmentFromCassetteResponse res = fcc.endReplenishmentFromCassetteOperation(req);

        return res.getEndReplenishmentFromCassetteResponse();
    }

    /**
     * Sends the amount as its plain decimal string with no scaling, so 1250 goes out as "1250".
     * The caller's currency array is set on a new deposit-currency wrapper; a RemoteException
     * while starting only raises a dialog.
     */
    public void updateManualDepositTotalOperationAsync(long amount, CurrencyType[] currencyArray, BrueBoxServiceCallbackHandler callback){
    	UpdateManualDepositTotalRequestType objUpdateManualDepositTotalRequestType = new UpdateManualDepositTotalRequestType();
    	objUpdateManualDepositTotalRequestType.setId(getId());
    	objUpdateManualDepositTotalRequestType.setSeqNo(getSequenceNumber());
    	objUpdateManualDepositTotalRequestType.setAmount(String.valueOf(amount));
    	objUpdateManualDepositTotalRequestType.setDepositCurrency(new DepositCurrencyType());
    	
    	objUpdateManualDepositTotalRequestType.getDepositCurrency().setCurrency(currencyArray);
    	
		UpdateManualDepositTotalRequest req = new UpdateManualDepositTotalRequest();
		req.setUpdateManualDepositTotalRequest(objUpdateManualDepositTotalRequestType);

		try {
			fcc.startupdateManualDepositTotalOperation(req,callback);
		} catch (RemoteException ex) {
			JOptionPane.showMessageDialog(null, ex.toString(), "", JOptionPane.ERROR_MESSAGE);
		}
    }
    
}
