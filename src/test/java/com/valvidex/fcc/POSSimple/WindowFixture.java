/*
 * Gives the tests blocking helpers that run window actions on the Swing event thread, and a
 * polling wait for their effects. open and every action use invokeAndWait, so each returns only
 * after the event thread has run it. Conditions passed to waitFor are checked from the test
 * thread.
 */
package com.valvidex.fcc.POSSimple;

import static org.junit.Assert.fail;

import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Opens the POS window as FrmMain.main does and works its controls on the event thread.
 */
class WindowFixture
{
	static FrmMain open() throws Exception
	{
		// A one-element array carries the window out of the anonymous Runnable, which can only
		// capture final locals.
		final FrmMain[] frm = new FrmMain[1];
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				frm[0] = new FrmMain();
				frm[0].setVisible(true);
			}
		});
		return frm[0];
	}

	static void onEdt(Runnable action) throws Exception
	{
		SwingUtilities.invokeAndWait(action);
	}

	static void click(final AbstractButton button) throws Exception
	{
		onEdt(new Runnable()
		{
			public void run()
			{
				button.doClick();
			}
		});
	}

	/**
	 * Types the item number and Enter, then the count.
	 */
	static void enterItem(final FrmMain frm, final String number, final String count) throws Exception
	{
		onEdt(new Runnable()
		{
			public void run()
			{
				frm.txtNumber.setText(number);
				frm.txtNumber.postActionEvent();
				frm.txtCount.setText(count);
			}
		});
	}

	static void waitFor(String what, Callable<Boolean> condition) throws Exception
	{
		// Makes 200 tries 100 ms apart, so a condition gets about 20 seconds before the test fails
		// with what.
		for (int i = 0; i < 200; i++)
		{
			if (condition.call())
			{
				return;
			}
			Thread.sleep(100);
		}
		fail("timed out waiting for " + what);
	}

	static Callable<Boolean> shows(final javax.swing.text.JTextComponent text, final String part)
	{
		return new Callable<Boolean>()
		{
			public Boolean call()
			{
				// The check is containment, not equality, so text already on the component before
				// the action also passes.
				return text.getText().contains(part);
			}
		};
	}

	static Callable<Boolean> shows(final javax.swing.JLabel label, final String part)
	{
		return new Callable<Boolean>()
		{
			public Boolean call()
			{
				return label.getText().contains(part);
			}
		};
	}
}
