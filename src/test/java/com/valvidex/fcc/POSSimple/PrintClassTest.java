/*
 * Runs PrintClass with a printer that only records each line, so the tests can check the receipt
 * texts one by one. Header and footer texts come from POSSimple.ini. getIni gives the default when
 * the key is absent from its section or the file is missing.
 */
package com.valvidex.fcc.POSSimple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvidex.fcc.service.BrueBoxServiceStub.CashType;
import com.valvidex.fcc.service.BrueBoxServiceStub.DenominationType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The journal of PrintClass over POSSimple.ini, as the window prints it.
 */
public class PrintClassTest
{
	private final List<String> lines = new ArrayList<String>();
	private final PrintClass printClass = new PrintClass(new IPrinter()
	{
		public void println(String message)
		{
			lines.add(message);
		}
	});

	@Test
	public void receiptShowsHeaderTotalsAndTheUnpaidChange()
	{
		printClass.printHeader();
		// The sale is marked unpaid with 250 hundredths outstanding, so the footer adds the notice
		// with 2.50.
		printClass.printFooter(false, 250, "12.50", "20.00", "7.50");

		assertEquals("            POS SIMPLE", lines.get(0));
		assertEquals("#:Name                QTY    Amount", lines.get(3));
		assertTrue(lines.contains("                    TOTAL     12.50\n"));
		assertTrue(lines.contains("                    Cash      20.00"));
		assertTrue(lines.contains("Non Paied Amount is 2.50 Euro"));
		assertEquals("     Thank you for your visit", lines.get(lines.size() - 2));
	}

	@Test
	public void paidReceiptHasNoUnpaidNotice()
	{
		// With the sale paid and nothing outstanding, no unpaid notice is printed.
		printClass.printFooter(true, 0, "12.50", "20.00", "7.50");

		assertFalse(lines.contains("The Change is not paied. "));
	}

	@Test
	public void iniFallsBackToTheDefaultForAMissingKeyOrFile()
	{
		assertEquals("POS SIMPLE", printClass.getIni("JournalHeader", "LINE1", "x", "POSSimple.ini"));
		assertEquals("x", printClass.getIni("JournalHeader", "LINE9", "x", "POSSimple.ini"));
		assertEquals("x", printClass.getIni("JournalFooter", "LINE2", "x", "POSSimple.ini"));
		assertEquals("x", printClass.getIni("JournalHeader", "LINE1", "x", "missing.ini"));
	}

	@Test
	public void cancelledCashInAsksForTheCashNotReturned()
	{
		// 20.00 came in as type 1 and 5.00 went back as type 2, so the 15.00 not returned is
		// printed for the customer to claim.
		printClass.printCancelCashin(new CashType[]
		{ cash(1, 2000, 1), cash(2, 500, 1) });

		assertTrue(lines.contains("20.00                 1       20.00"));
		assertTrue(lines.contains("ticket and get cash. 15.00Euro"));
	}

	/**
	 * Builds a cash record of one type that holds a single face value, in hundredths, with its
	 * piece count.
	 */
	private CashType cash(int type, int fv, int piece)
	{
		DenominationType denomination = new DenominationType();
		denomination.setFv(BigInteger.valueOf(fv));
		denomination.setPiece(BigInteger.valueOf(piece));
		CashType cash = new CashType();
		cash.setType(BigInteger.valueOf(type));
		cash.setDenomination(new DenominationType[]
		{ denomination });
		return cash;
	}
}
