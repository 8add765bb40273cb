/*
 * Checks that entering an item number fills in the item's name and price or reports it missing,
 * and that adding items builds the sale table and total. No device is started, so only the
 * window's own lookup and arithmetic run.
 */
package com.valvidex.fcc.POSSimple;

import static com.valvidex.fcc.POSSimple.WindowFixture.*;
import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Item lookup and the sale total of the window, with no device answering.
 */
public class ItemLookupTest
{
	private static FrmMain frm;

	@BeforeClass
	public static void openWindow() throws Exception
	{
		frm = open();
		// the item list reads ItemList.xml when the window opens it
		waitFor("the item list", new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				enterItem(frm, "2", "1");
				return frm.lblName.getText().equals("Sandwich");
			}
		});
	}

	@Test
	public void numberFillsNameAndAmountOrSaysNotFound() throws Exception
	{
		enterItem(frm, "5", "1");
		assertEquals("Water", frm.lblName.getText());
		assertEquals("0.99", frm.txtAmount.getText());

		enterItem(frm, "42", "1");
		assertEquals("Not found", frm.lblName.getText());
		assertEquals("", frm.txtAmount.getText());
	}

	@Test
	public void addPutsCountTimesAmountOnTheTotal() throws Exception
	{
		enterItem(frm, "2", "3");
		click(frm.btnAdd);
		enterItem(frm, "1", "1");
		click(frm.btnAdd);

		// 3 × 4.75 = 14.25 on the first row, plus 2.50 for the coffee, makes 16.75.
		assertEquals("14.25", frm.tblSale.getValueAt(0, 3));
		assertEquals("16.75", frm.lblTotal.getText());
	}
}
