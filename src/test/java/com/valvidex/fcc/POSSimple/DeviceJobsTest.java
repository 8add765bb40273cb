/*
 * Drives the POS window through every cash-device job and checks what the window shows and what
 * the device process logs. One window serves the whole class, and a new device process is started
 * before each test. Before each test the process's output is drained into a log, the window's
 * labels and journal are blanked, and the window's event address is registered with the new
 * process. Tests act through the fixture's event-thread helpers, feed cash and errors through the
 * process's standard input, and poll labels or the log with waitFor. After each test the process
 * is killed and awaited, so the next test can bind the port.
 */
package com.valvidex.fcc.POSSimple;

import static com.valvidex.fcc.POSSimple.WindowFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvidex.fcc.client.FCCClient;
import com.valvidex.fcc.service.BrueBoxServiceCallbackHandler;
import com.valvidex.fcc.service.BrueBoxServiceStub.RegisterEventResponse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Each device job from the POS window, against a fresh stand-in of the device (stubs/) on
 * 127.0.0.1:18080, the address surefire gives as fcc.url.
 */
public class DeviceJobsTest
{
	/**
	 * Shared by all tests, so a test starts with whatever state earlier tests left in the window,
	 * apart from the texts cleared in startDevice.
	 */
	private static FrmMain frm;
	private Process device;
	private Writer deviceInput;
	/**
	 * Holds everything the device process prints after its ready line; a reader thread appends to
	 * it and logged() searches it. It is a StringBuffer because the reader thread writes while the
	 * test thread reads.
	 */
	private final StringBuffer deviceLog = new StringBuffer();

	@BeforeClass
	public static void openWindow() throws Exception
	{
		frm = open();
	}

	@Before
	public void startDevice() throws Exception
	{
		// Runs the device source with the java of this same JVM; port 18080 must match the fcc.url
		// the window uses.
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-Dfcc.port=18080", "stubs/DeviceStandIn.java");
		// Merging stderr into stdout lets one reader see error output too, and keeps an unread
		// stderr pipe from stalling the process.
		builder.redirectErrorStream(true);
		device = builder.start();
		deviceInput = new OutputStreamWriter(device.getOutputStream());
		final BufferedReader output = new BufferedReader(new InputStreamReader(device.getInputStream()));
		// Blocks until the first line, which the process prints only after its HTTP server has
		// started, so the window's calls from here on find it listening.
		String line = output.readLine();
		assertTrue(line, line.startsWith("cash device stand-in ready"));
		// Drains the rest of the output for the life of the process; without it the pipe would
		// fill and stall the process, and logged() would never see anything. The loop ends when
		// readLine gives null or throws as the process dies.
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					for (String l; (l = output.readLine()) != null;)
					{
						deviceLog.append(l).append('\n');
					}
				}
				catch (Exception e)
				{
				}
			}
		}).start();

		// shows() only tests containment, so text left by an earlier test could satisfy this
		// test's waits at once; blanking first means each wait sees only new text.
		onEdt(new Runnable()
		{
			public void run()
			{
				frm.txtJournal.setText("");
				frm.lblResult.setText(" ");
				frm.lblGuidance.setText(" ");
			}
		});

		// the window registered at its start; this device is new
		final CountDownLatch registered = new CountDownLatch(1);
		// The handler counts the latch down only on a result, so a failed registration ends in the
		// assert below after 20 seconds.
		frm.getFccInstance().registerEvent(1, new BrueBoxServiceCallbackHandler()
		{
			@Override
			public void receiveResultregisterEventOperation(RegisterEventResponse result)
			{
				registered.countDown();
			}
		});
		assertTrue(registered.await(20, TimeUnit.SECONDS));
	}

	@After
	public void stopDevice() throws Exception
	{
		// Destroying and then waiting makes sure the old process has exited and released port
		// 18080 before the next test starts another.
		device.destroy();
		device.waitFor();
	}

	private String spaces(int count)
	{
		// Builds count blanks for the journal's column padding; for example, spaces(14) gives the
		// 14 blanks between "2:Sandwich" and the count.
		return String.format("%" + count + "s", "");
	}

	private void device(String command) throws Exception
	{
		// Each command goes as one line. The flush is needed because OutputStreamWriter buffers,
		// and without it the process would not see the command.
		deviceInput.write(command + "\n");
		deviceInput.flush();
	}

	/**
	 * Gives a condition for waitFor. The tests end the part with a newline so that a whole log
	 * line must match; "950\n" cannot match 9500.
	 */
	private Callable<Boolean> logged(final String part)
	{
		return new Callable<Boolean>()
		{
			public Boolean call()
			{
				return deviceLog.toString().contains(part);
			}
		};
	}

	private void sell(String number, String count) throws Exception
	{
		enterItem(frm, number, count);
		click(frm.btnAdd);
	}

	/**
	 * Waits for the insert-cash guidance because the device takes cash at its entrance only once
	 * the payment has put it into deposit wait; an insert sent earlier would be refused.
	 */
	private void pay() throws Exception
	{
		click(frm.btnBeginDeposit);
		waitFor("the device to take cash", shows(frm.lblGuidance, "Please insert cash"));
	}

	/**
	 * Polls the result label for up to 20 seconds for text that contains result, so a shorter
	 * expected text also matches a longer label.
	 */
	private void clickAndWait(JButton button, String result) throws Exception
	{
		click(button);
		waitFor(result, shows(frm.lblResult, result));
	}

	@Test
	public void statusShowsTheDeviceState() throws Exception
	{
		clickAndWait(frm.btnStatus, "Status: result 0 1 Idle");
	}

	@Test
	public void consoleMainPrintsTheStatus() throws Exception
	{
		// System.out is swapped for a buffer only around main and restored in finally, so a
		// throwing main cannot leave later output trapped in the buffer.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try
		{
			FCCClient.main(new String[0]);
		}
		finally
		{
			System.setOut(console);
		}
		assertTrue(out.toString(), out.toString().contains("Status:1"));
	}

	@Test
	public void paymentPrintsTheReceiptWithChange() throws Exception
	{
		// Two sandwiches at 4.75 make 9.50, which reaches the device as 950 hundredths; a coffee
		// at 2.50 then brings the total to 12.00.
		sell("2", "2");
		waitFor("the sales total", shows(frm.lblResult, "Sales total: result 0 9.50"));
		waitFor("the device", logged("sales total 950\n"));
		sell("1", "1");
		pay();
		// 10.00 is below 12.00, so the payment keeps waiting and only the deposit label changes;
		// the 5.00 after it makes 15.00 and ends the payment with 3.00 change.
		device("insert 1000 1");
		waitFor("the deposit", shows(frm.lblDeposit, "Deposit 10.00"));
		device("insert 500 1");
		waitFor("the receipt", shows(frm.txtJournal, "Change"));

		String journal = frm.txtJournal.getText();
		assertTrue(journal, journal.contains("2:Sandwich" + spaces(14) + "2      9.50\n1:Coffee" + spaces(16) + "1      2.50\n"));
		assertTrue(journal, journal.contains("TOTAL     12.00\n"));
		assertTrue(journal, journal.contains("Cash      15.00\n"));
		assertTrue(journal, journal.contains("Change     3.00\n"));
		assertFalse(journal, journal.contains("not paied"));
		// Once the sale is paid the running total reads 0.00 again.
		assertEquals("0.00", frm.lblTotal.getText());
	}

	@Test
	public void paymentAsksForTheTotalInWholeHundredths() throws Exception
	{
		// 9.70 scaled as a double is 969.99...
		sell("1", "1");
		// Four newspapers at 1.80 make 7.20, and with the coffee the total is 9.70. Had 969
		// hundredths been asked, 10.00 would give 0.31 back, so the 0.30 line shows that 970 was
		// sent.
		sell("3", "4");
		pay();
		device("insert 1000 1");
		waitFor("the receipt", shows(frm.txtJournal, "Change     0.30\n"));
		assertTrue(frm.txtJournal.getText().contains("TOTAL      9.70\n"));
	}

	@Test
	public void paymentWithoutChangeInTheDeviceIsNotPaid() throws Exception
	{
		// Collecting everything first empties the device. Its starting stock is 20 pieces of each
		// face value below 5.00 and 10 of each from 5.00 up: 77.60 + 350.00 = 427.60.
		clickAndWait(frm.btnCollectAll, "Collect all: result 0 collected 427.60");
		sell("1", "1");
		pay();
		// The 5.00 note joins the empty stock, but 2.50 change cannot be made from it, so all 2.50
		// stay unpaid and the payment ends with result 10.
		device("insert 500 1");
		waitFor("the receipt", shows(frm.txtJournal, "Non Paied Amount is 2.50 Euro"));
		waitFor("the result", shows(frm.lblResult, "Pay: result 10"));
	}

	@Test
	public void cancelledPaymentPrintsTheReturnedCash() throws Exception
	{
		// A newspaper costs 1.80, so the payment is still waiting on 1.00 when Cancel is clicked.
		sell("3", "1");
		pay();
		device("insert 100 1");
		waitFor("the deposit", shows(frm.lblDeposit, "Deposit 1.00"));
		// the payment's own result follows at once and takes the result label
		click(frm.btnCancel);
		waitFor("the cancelled journal", shows(frm.txtJournal, "Returned Cash Details\n1.00                  1        1.00\n"));
		assertTrue(frm.txtJournal.getText().contains("Cash In Details\n1.00                  1        1.00\n"));
		// The cancel flag of the window's client must read false again once the cancelled payment
		// has ended.
		assertFalse(frm.getFccInstance().isCancelled());

		// the sale stays, and the next payment prints its receipt
		waitFor("idle", shows(frm.lblGuidance, "Idle"));
		// 2.00 against 1.80 gives 0.20 change, and the receipt still lists the newspaper sold
		// before the cancel.
		pay();
		device("insert 200 1");
		waitFor("the receipt", shows(frm.txtJournal, "Change     0.20\n"));
		assertTrue(frm.txtJournal.getText().contains("3:Newspaper" + spaces(13) + "1      1.80\n"));
	}

	@Test
	public void cashInEndsWithTheDepositOrGivesItBack() throws Exception
	{
		// 10.00 + 2 × 2.00 = 14.00 ends as the deposit; in the second cash-in, 3 × 0.50 = 1.50 is
		// handed back by the cancel.
		clickAndWait(frm.btnCashinBegin, "Cash-in: result 0");
		device("insert 1000 1");
		device("insert 200 2");
		waitFor("the deposit", shows(frm.lblDeposit, "Deposit 14.00"));
		clickAndWait(frm.btnCashinEnd, "End cash-in: result 0 deposit 14.00");

		clickAndWait(frm.btnCashinBegin, "Cash-in: result 0");
		device("insert 50 3");
		waitFor("the deposit", shows(frm.lblDeposit, "Deposit 1.50"));
		clickAndWait(frm.btnCashinCancel, "Cancel cash-in: result 0 returned 1.50");
	}

	@Test
	public void replenishmentFromEntrancePrintsWhatWasCounted() throws Exception
	{
		// 2 × 5.00 + 4 × 0.10 = 10.40, and the journal lists the counted face values from the
		// lowest up.
		clickAndWait(frm.btnRepFEStart, "Replenish: result 0");
		device("insert 500 2");
		device("insert 10 4");
		waitFor("the counted cash", shows(frm.lblDeposit, "Deposit 10.40"));
		clickAndWait(frm.btnRepFEEnd, "End replenish: result 0 10.40");
		String journal = frm.txtJournal.getText();
		assertTrue(journal, journal.contains("Replenishment From Entrance"));
		assertTrue(journal, journal.contains("0.10                  4        0.40\n5.00                  2       10.00\n"));

		clickAndWait(frm.btnRepFEStart, "Replenish: result 0");
		device("insert 1000 1");
		waitFor("the counted cash", shows(frm.lblDeposit, "Deposit 10.00"));
		clickAndWait(frm.btnRepFECancel, "Cancel replenish: result 0 returned 10.00");
	}

	@Test
	public void cassetteIsReplenishedWhenTheDeviceIsIdle() throws Exception
	{
		// getRepFCState stays true from the click until the report is printed. The cassette holds
		// 3 × 10.00 = 30.00 and 5 × 0.02 = 0.10.
		click(frm.btnRepFC);
		assertTrue(frm.getRepFCState());
		device("cassette 1000 3");
		device("cassette 2 5");
		waitFor("the cassette report", shows(frm.txtJournal, "0.02                  5        0.10\n10.00                 3       30.00\n"));
		assertTrue(frm.txtJournal.getText().contains("Replenishment From Cassette"));
		assertFalse(frm.getRepFCState());
	}

	@Test
	public void surplusCollectTakesThePiecesOfCollectList() throws Exception
	{
		clickAndWait(frm.btnCollectSurplus, "Collect surplus: result 0 collected 26.00");
	}

	@Test
	public void inventoryShowsTheCountsPerDevice() throws Exception
	{
		// Counts are listed per device: face values from 5.00 up sit on device 1 with 10 pieces
		// each, and the lower ones on device 2 with 20 each.
		clickAndWait(frm.btnInventory, "Inventory: result 0");
		assertTrue(frm.txtInventory.getText().contains("Device 2  0.01 x 20\n"));
		assertTrue(frm.txtInventory.getText().contains("Device 1  20.00 x 10\n"));

		// the device sends its inventory after a transaction
		clickAndWait(frm.btnCollectAll, "Collect all: result 0");
		// The inventory event lists zero counts too, so "20.00 x 0" appears once everything is
		// collected.
		waitFor("the inventory event", shows(frm.txtInventory, "Device 1  20.00 x 0\n"));
	}

	@Test
	public void errorOpensTheRecoveryScreenAndVerificationClearsItsWarnings() throws Exception
	{
		// 4609 is 0x1201, so both the error label and the recovery page show the code in
		// hexadecimal.
		device("error 2 4609");
		waitFor("the recovery screen", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return frm.frmRecovery.isVisible();
			}
		});
		assertEquals("1201", frm.frmRecovery.lblErrorCode.getText());
		waitFor("the recovery page", shows(frm.frmRecovery.webBrowser1, "Error 1201"));
		assertFalse(frm.btnBeginDeposit.isEnabled());
		assertEquals("Device 2: Error 4609", frm.lblStatus2.getText());

		// The RESET button sits inside the recovery window's nested containers, hence the
		// recursive search.
		click(button(frm.frmRecovery.getContentPane(), "RESET"));
		waitFor("the reset", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return frm.btnBeginDeposit.isEnabled();
			}
		});
		// After the reset, device 2 asks to verify each face value it holds (0.01 to 2.00), its
		// container and its mix stacker. The verifying collection then takes all 427.60 and blanks
		// these warnings.
		waitFor("the warnings", shows(frm.lblWarning2, "Device 2: Verify 0.01 0.02 0.05 0.10 0.20 0.50 1.00 2.00 Verify container Verify mix stacker"));

		clickAndWait(frm.btnCollectVerification, "Verify collect: result 0 collected 427.60");
		waitFor("the warnings to clear", new Callable<Boolean>()
		{
			public Boolean call()
			{
				return frm.lblWarning2.getText().equals(" ");
			}
		});
	}

	/**
	 * Searches the container and all nested containers depth first for a JButton with exactly this
	 * text; gives the first one found, or null when none matches.
	 */
	private JButton button(java.awt.Container container, String text)
	{
		for (java.awt.Component component : container.getComponents())
		{
			if (component instanceof JButton && text.equals(((JButton) component).getText()))
			{
				return (JButton) component;
			}
			JButton inside = component instanceof java.awt.Container ? button((java.awt.Container) component, text) : null;
			if (inside != null)
			{
				return inside;
			}
		}
		return null;
	}

	@Test
	public void eventPortClosesEndedConnectionsAndOutlivesAReset() throws Exception
	{
		// 55561 is the port on which the window takes device events. After one NUL-terminated
		// event and a shut output side, the window must close the connection, so read gives -1
		// within 5 seconds.
		Socket ended = new Socket("127.0.0.1", 55561);
		ended.getOutputStream().write("<Event><StatusChangeEvent><Status>1</Status><Amount>0</Amount></StatusChangeEvent></Event>\0".getBytes("US-ASCII"));
		ended.shutdownOutput();
		ended.setSoTimeout(5000);
		assertEquals(-1, ended.getInputStream().read());
		ended.close();

		Socket reset = new Socket("127.0.0.1", 55561);
		// Linger on with a zero timeout makes close send a reset instead of a normal close. The
		// window must keep accepting after it, so the status-3 event on the next connection still
		// brings up the insert-cash guidance.
		reset.setSoLinger(true, 0);
		reset.close();
		Socket next = new Socket("127.0.0.1", 55561);
		next.getOutputStream().write("<Event><StatusChangeEvent><Status>3</Status><Amount>0</Amount></StatusChangeEvent></Event>\0".getBytes("US-ASCII"));
		waitFor("the event after the reset", shows(frm.lblGuidance, "Please insert cash"));
		next.close();
	}

	@Test
	public void lockAndUnlockFollowTheUnitState() throws Exception
	{
		// Index 0 picks device 1; the second unlock finds the unit already unlocked and gets
		// result 11.
		frm.cmbUnit.setSelectedIndex(0);
		clickAndWait(frm.btnUnlock, "Unlock: result 0");
		waitFor("the door", shows(frm.lblStatus1, "Device 1: WaitForOpening COLLECTION DOOR"));
		clickAndWait(frm.btnUnlock, "Unlock: result 11");
		clickAndWait(frm.btnLock, "Lock: result 0");
		waitFor("the door", shows(frm.lblStatus1, "Device 1: Locked COLLECTION DOOR"));
	}

	@Test
	public void powerOffLastsUntilReset() throws Exception
	{
		// Index 1 powers the device off; it then stays at status 0, Initializing, until the reset
		// brings it back to idle.
		frm.cmbPower.setSelectedIndex(1);
		clickAndWait(frm.btnPower, "Power: result 0");
		clickAndWait(frm.btnStatus, "Status: result 0 0 Initializing");
		clickAndWait(frm.btnReset, "Reset: result 0");
		waitFor("idle", shows(frm.lblGuidance, "Idle"));
	}

	@Test
	public void manualDepositSendsTheAmountInHundredths() throws Exception
	{
		// 12.34 reaches the device as 1234 hundredths.
		frm.txtManualAmount.setText("12.34");
		clickAndWait(frm.btnManualDeposit, "Manual deposit: result 0 12.34");
		waitFor("the device", logged("manual deposit total 1234\n"));
	}
}
