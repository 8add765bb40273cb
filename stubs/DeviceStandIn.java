/*
 * Stand-in for the cash-recycling device. It is not the device's software: it serves the
 * operations of src/main/wsdl/BrueBoxService.wsdl at
 * http://127.0.0.1:<fcc.port>/axis2/services/BrueBoxService with the JDK's HTTP server, keeps a
 * plain state (status, EUR inventory in cents, the cash of the transaction in progress, the
 * collection box, the cassette, the locks, the totals) and sends its events to the address that
 * registerEventOperation registered, as NUL-terminated XML documents.
 *
 * Start:  java -Dfcc.port=8080 stubs/DeviceStandIn.java
 * Commands on standard input:
 *   insert FV PIECES     cash put into the entrance (FV in cents, e.g. insert 1000 2)
 *   cassette FV PIECES   cash put into the replenishment cassette
 *   error DEVID CODE     the device stops with an error (eventError with a recovery page)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DeviceStandIn {

	static final String NS = "http://www.valvidex.com/fcc/service";
	static final int[] FV = {1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000};

	// status codes and results as FCCConst has them
	static final int INIT = 0, IDLE = 1, DEPOSIT_WAIT = 3, COUNTING = 4, DISPENSE = 5, REMOVE_WAIT = 7, RESET = 8,
			COLLECT = 12, ERROR = 13, WAIT_REPLENISH = 16, CALC_REPLENISH = 17;
	static final int SUCCESS = 0, CANCEL = 1, SHORTAGE = 10, EXCLUSIVE = 11, INTERNAL = 99, MACHINE = 100;

	final int port;
	int status = IDLE;
	// face value in cents -> pieces
	final TreeMap<Integer, Integer> inventory = new TreeMap<>();
	final TreeMap<Integer, Integer> deposit = new TreeMap<>();
	final TreeMap<Integer, Integer> box = new TreeMap<>();
	final TreeMap<Integer, Integer> cassette = new TreeMap<>();
	// "", "change", "cashin", "entrance" or "cassette"
	String mode = "";
	long changeAmount;
	boolean cancelled;
	final boolean[] locked = {true, true, true};
	long salesTotal;
	long manualTotal;
	int errorDevice;
	final TreeSet<Integer> unverified = new TreeSet<>();

	volatile String eventHost;
	volatile int eventPort;
	Socket eventSocket;
	final ExecutorService sender = Executors.newSingleThreadExecutor();

	public static void main(String[] args) throws Exception {
		DeviceStandIn device = new DeviceStandIn(Integer.getInteger("fcc.port", 8080));
		device.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			device.command(line.trim());
		}
	}

	DeviceStandIn(int port) {
		this.port = port;
		for (int fv : FV) {
			inventory.put(fv, fv >= 500 ? 10 : 20);
		}
	}

	void start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/axis2/services/BrueBoxService", this::soap);
		server.createContext("/recovery", this::recoveryPage);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.out.println("cash device stand-in ready on port " + port);
	}

	// ///////////////////////////// operator and customer

	synchronized void command(String line) {
		String[] w = line.split("\\s+");
		try {
			if (w[0].equals("insert") && w.length == 3) {
				insert(denomination(w[1]), Integer.parseInt(w[2]));
			} else if (w[0].equals("cassette") && w.length == 3) {
				int fv = denomination(w[1]);
				cassette.merge(fv, Integer.parseInt(w[2]), Integer::sum);
				gly(devid(fv), "<eventCassetteInserted><CassetteId>1</CassetteId></eventCassetteInserted>");
				setStatus(status);
				System.out.println("cassette " + total(cassette));
			} else if (w[0].equals("error") && w.length == 3) {
				errorDevice = Integer.parseInt(w[1]);
				setStatus(ERROR);
				gly(errorDevice, "<eventError><DeviceErrorCode>" + w[2] + "</DeviceErrorCode><RecoveryURL>http://127.0.0.1:" + port
						+ "/recovery?code=" + w[2] + "</RecoveryURL></eventError>");
				System.out.println("error " + w[2] + " on device " + errorDevice);
			} else {
				System.out.println("commands: insert FV PIECES | cassette FV PIECES | error DEVID CODE");
			}
		} catch (IllegalArgumentException e) {
			System.out.println(e.getMessage());
		}
	}

	void insert(int fv, int pieces) {
		if (!(mode.equals("change") || mode.equals("cashin") || mode.equals("entrance"))) {
			System.out.println("the entrance is closed");
			return;
		}
		deposit.merge(fv, pieces, Integer::sum);
		System.out.println("deposit " + total(deposit));
		if (mode.equals("entrance")) {
			setStatus(CALC_REPLENISH);
			return;
		}
		setStatus(COUNTING);
		if (mode.equals("change") && total(deposit) >= changeAmount) {
			notifyAll();
		} else {
			setStatus(DEPOSIT_WAIT);
		}
	}

	// ///////////////////////////// SOAP

	void soap(HttpExchange ex) throws IOException {
		String answer;
		int code = 200;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element envelope = f.newDocumentBuilder().parse(ex.getRequestBody()).getDocumentElement();
			Element body = (Element) envelope.getElementsByTagNameNS("*", "Body").item(0);
			Node req = body.getFirstChild();
			while (req.getNodeType() != Node.ELEMENT_NODE) {
				req = req.getNextSibling();
			}
			answer = operation((Element) req);
		} catch (Exception e) {
			code = 500;
			answer = "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + esc(String.valueOf(e)) + "</faultstring></soapenv:Fault>";
		}
		byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ answer + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(code, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	synchronized String operation(Element req) throws InterruptedException {
		String name = req.getLocalName().replaceFirst("Request$", "");
		int result = SUCCESS;
		String extra = "";
		switch (name) {
		case "Status":
			extra = "<Status><Code>" + status + "</Code></Status>";
			break;
		case "Inventory":
			extra = cash(3, inventory);
			break;
		case "RegisterEvent":
			eventHost = text(req, "Url");
			eventPort = Integer.parseInt(text(req, "Port"));
			sender.execute(this::closeEvents);
			break;
		case "StartCashin":
			result = begin("cashin", DEPOSIT_WAIT);
			break;
		case "EndCashin":
		case "EndReplenishmentFromEntrance":
		case "EndReplenishmentFromCassette":
			if (!mode.equals(name.equals("EndCashin") ? "cashin" : name.endsWith("Entrance") ? "entrance" : "cassette")) {
				result = EXCLUSIVE;
				break;
			}
			extra = cash(1, deposit);
			add(inventory, deposit);
			end();
			break;
		case "CashinCancel":
		case "ReplenishmentFromEntranceCancel":
			if (!mode.equals(name.equals("CashinCancel") ? "cashin" : "entrance")) {
				result = EXCLUSIVE;
				break;
			}
			extra = cash(2, deposit);
			handOut(deposit);
			end();
			break;
		case "Change":
			return change(req);
		case "ChangeCancel":
			if (!mode.equals("change")) {
				result = EXCLUSIVE;
				break;
			}
			cancelled = true;
			notifyAll();
			break;
		case "Collect":
			return collect(req);
		case "Reset":
			reset();
			break;
		case "PowerControl":
			result = powerControl(Integer.parseInt(option(req)));
			break;
		case "LockUnit":
		case "UnLockUnit":
			result = lock(Integer.parseInt(option(req)), name.equals("LockUnit"));
			break;
		case "RefreshSalesTotal":
			salesTotal = Long.parseLong(text(req, "Amount"));
			System.out.println("sales total " + salesTotal);
			break;
		case "StartReplenishmentFromEntrance":
			result = begin("entrance", WAIT_REPLENISH);
			break;
		case "StartReplenishmentFromCassette":
			if (status == IDLE) {
				add(deposit, cassette);
				cassette.clear();
			}
			result = begin("cassette", CALC_REPLENISH);
			break;
		case "UpdateManualDepositTotal":
			if (req.getElementsByTagNameNS("*", "Currency").getLength() == 0) {
				result = INTERNAL;
				break;
			}
			manualTotal += Long.parseLong(text(req, "Amount"));
			System.out.println("manual deposit total " + manualTotal);
			break;
		default:
			throw new IllegalArgumentException("no operation " + req.getLocalName());
		}
		System.out.println(name + ": " + result);
		return answer(name, req, result, extra);
	}

	String answer(String name, Element req, int result, String extra) {
		return "<" + name + "Response xmlns=\"" + NS + "\" result=\"" + result + "\"><Id>" + esc(text(req, "Id")) + "</Id><SeqNo>"
				+ esc(text(req, "SeqNo")) + "</SeqNo>" + extra + "</" + name + "Response>";
	}

	int busy() {
		return status == ERROR ? MACHINE : EXCLUSIVE;
	}

	int begin(String newMode, int newStatus) {
		if (status != IDLE) {
			return busy();
		}
		mode = newMode;
		setStatus(newStatus);
		return SUCCESS;
	}

	void end() {
		deposit.clear();
		mode = "";
		setStatus(IDLE);
		event("<InventoryResponse result=\"0\">" + cash(3, inventory) + "</InventoryResponse>");
	}

	/**
	 * Waits until the deposit covers the amount or the payment is cancelled, then pays the change
	 * from the inventory.
	 */
	String change(Element req) throws InterruptedException {
		if (status != IDLE) {
			return answer("Change", req, busy(), "");
		}
		changeAmount = Long.parseLong(text(req, "Amount"));
		cancelled = false;
		mode = "change";
		setStatus(DEPOSIT_WAIT);
		while (!cancelled && total(deposit) < changeAmount) {
			wait();
		}
		String cashIn = cash(1, deposit);
		if (cancelled) {
			String returned = cash(2, deposit);
			handOut(deposit);
			end();
			System.out.println("Change: cancelled");
			return answer("Change", req, CANCEL, "<Amount>0</Amount>" + cashIn + returned);
		}
		long change = total(deposit) - changeAmount;
		add(inventory, deposit);
		TreeMap<Integer, Integer> out = new TreeMap<>();
		long rest = change;
		for (int fv : inventory.descendingKeySet()) {
			int n = (int) Math.min(inventory.get(fv), rest / fv);
			if (n > 0) {
				out.put(fv, n);
				inventory.put(fv, inventory.get(fv) - n);
				rest -= (long) n * fv;
			}
		}
		setStatus(DISPENSE);
		handOut(out);
		end();
		int result = rest == 0 ? SUCCESS : SHORTAGE;
		System.out.println("Change: " + result + ", change " + change + ", not paid " + rest);
		return answer("Change", req, result, "<Amount>" + change + "</Amount>" + cashIn + cash(2, out));
	}

	/**
	 * Moves the requested pieces (all of them when the request names none) to the collection box.
	 */
	String collect(Element req) {
		if (status != IDLE) {
			return answer("Collect", req, busy(), "");
		}
		TreeMap<Integer, Integer> moved = new TreeMap<>();
		NodeList denominations = req.getElementsByTagNameNS("*", "Denomination");
		if (denominations.getLength() == 0) {
			moved.putAll(inventory);
		}
		for (int i = 0; i < denominations.getLength(); i++) {
			Element d = (Element) denominations.item(i);
			int fv = Integer.parseInt(d.getAttribute("fv"));
			moved.put(fv, (int) Math.min(inventory.getOrDefault(fv, 0), Long.parseLong(text(d, "Piece"))));
		}
		for (Map.Entry<Integer, Integer> e : moved.entrySet()) {
			inventory.put(e.getKey(), inventory.getOrDefault(e.getKey(), 0) - e.getValue());
		}
		add(box, moved);
		setStatus(COLLECT);
		if (req.getElementsByTagNameNS("*", "RequireVerification").getLength() > 0) {
			for (int dev : unverified) {
				gly(dev, "<eventExactDenomination/>");
				gly(dev, "<eventExactCollectionContainer/>");
				gly(dev, "<eventExactMixStacker/>");
			}
			unverified.clear();
		}
		end();
		System.out.println("Collect: " + total(moved) + ", box " + total(box));
		return answer("Collect", req, SUCCESS, cash(5, moved));
	}

	/**
	 * Ends any transaction and returns to idle; after an error the device asks for its cash to be
	 * verified.
	 */
	void reset() {
		setStatus(RESET);
		if (errorDevice != 0) {
			StringBuilder held = new StringBuilder("<Cash type=\"3\">");
			for (int fv : inventory.keySet()) {
				if (devid(fv) == errorDevice) {
					held.append("<Denomination fv=\"" + fv + "\"/>");
				}
			}
			gly(errorDevice, "<eventRequireVerifyDenomination>" + held + "</Cash></eventRequireVerifyDenomination>");
			gly(errorDevice, "<eventRequireVerifyCollectionContainer/>");
			gly(errorDevice, "<eventRequireVerifyMixStacker/>");
			unverified.add(errorDevice);
			errorDevice = 0;
		}
		if (mode.equals("change")) {
			cancelled = true;
			notifyAll();
		} else {
			handOut(deposit);
			end();
		}
	}

	int powerControl(int type) {
		if (type != 0 && type != 1) {
			return INTERNAL;
		}
		setStatus(INIT);
		if (type == 0) {
			setStatus(IDLE);
		}
		System.out.println(type == 0 ? "rebooted" : "powered off until reset");
		return SUCCESS;
	}

	int lock(int device, boolean lock) {
		if (device != 1 && device != 2) {
			return INTERNAL;
		}
		if (locked[device] == lock) {
			return EXCLUSIVE;
		}
		locked[device] = lock;
		gly(device, lock ? "<eventLocked><DoorId>1</DoorId></eventLocked>" : "<eventWaitForOpening><DoorId>1</DoorId></eventWaitForOpening>");
		System.out.println("device " + device + (lock ? " locked" : " unlocked"));
		return SUCCESS;
	}

	// ///////////////////////////// events

	void setStatus(int s) {
		status = s;
		event("<StatusChangeEvent><Status>" + s + "</Status><Amount>" + total(deposit) + "</Amount></StatusChangeEvent>");
	}

	void gly(int devid, String event) {
		event("<GlyCashierEvent devid=\"" + devid + "\" user=\"\">" + event + "</GlyCashierEvent>");
	}

	/**
	 * Cash given back at the exit, taken at once.
	 */
	void handOut(Map<Integer, Integer> cash) {
		if (total(cash) == 0) {
			return;
		}
		setStatus(REMOVE_WAIT);
		TreeSet<Integer> devices = new TreeSet<>();
		for (Map.Entry<Integer, Integer> e : cash.entrySet()) {
			if (e.getValue() > 0) {
				devices.add(devid(e.getKey()));
			}
		}
		for (int dev : devices) {
			gly(dev, "<eventWaitForRemoving><DevicePositionId>2</DevicePositionId></eventWaitForRemoving>");
			gly(dev, "<eventRemoved><DevicePositionId>2</DevicePositionId></eventRemoved>");
		}
	}

	void event(String xml) {
		byte[] doc = ("<?xml version=\"1.0\"?><Event>" + xml + "</Event>").getBytes(StandardCharsets.US_ASCII);
		sender.execute(() -> {
			if (eventHost == null) {
				return;
			}
			for (int attempt = 0; attempt < 2; attempt++) {
				try {
					if (eventSocket == null) {
						eventSocket = new Socket(eventHost, eventPort);
					}
					OutputStream out = eventSocket.getOutputStream();
					out.write(doc);
					out.write(0);
					out.flush();
					return;
				} catch (IOException e) {
					closeEvents();
				}
			}
			System.out.println("event not delivered to " + eventHost + ":" + eventPort);
		});
	}

	void closeEvents() {
		try {
			if (eventSocket != null) {
				eventSocket.close();
			}
		} catch (IOException e) {
		}
		eventSocket = null;
	}

	void recoveryPage(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getQuery();
		String code = query == null ? "" : String.format("%04x", Integer.parseInt(query.replaceFirst("^code=", "")));
		byte[] page = ("<html><body><h2>Error " + code + "</h2><p>The device stopped. Open the unit, take out the jammed cash, "
				+ "close the unit and press RESET.</p></body></html>").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(200, page.length);
		ex.getResponseBody().write(page);
		ex.close();
	}

	// ///////////////////////////// cash

	static int devid(int fv) {
		return fv >= 500 ? 1 : 2;
	}

	static int denomination(String fv) {
		for (int v : FV) {
			if (String.valueOf(v).equals(fv)) {
				return v;
			}
		}
		throw new IllegalArgumentException("no EUR denomination " + fv);
	}

	static long total(Map<Integer, Integer> cash) {
		long sum = 0;
		for (Map.Entry<Integer, Integer> e : cash.entrySet()) {
			sum += (long) e.getKey() * e.getValue();
		}
		return sum;
	}

	static void add(Map<Integer, Integer> to, Map<Integer, Integer> cash) {
		for (Map.Entry<Integer, Integer> e : cash.entrySet()) {
			to.merge(e.getKey(), e.getValue(), Integer::sum);
		}
	}

	static String cash(int type, Map<Integer, Integer> cash) {
		StringBuilder xml = new StringBuilder("<Cash type=\"" + type + "\">");
		for (Map.Entry<Integer, Integer> e : cash.entrySet()) {
			if (e.getValue() > 0 || type == 3) {
				xml.append("<Denomination cc=\"EUR\" fv=\"" + e.getKey() + "\" devid=\"" + devid(e.getKey()) + "\"><Piece>" + e.getValue()
						+ "</Piece><Status>0</Status></Denomination>");
			}
		}
		return xml.append("</Cash>").toString();
	}

	static String text(Element e, String name) {
		NodeList list = e.getElementsByTagNameNS("*", name);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
	}

	static String option(Element req) {
		return ((Element) req.getElementsByTagNameNS("*", "Option").item(0)).getAttribute("type");
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
