/*
 * Lays out receipt and journal text on a 35-character line and sends each line to the IPrinter
 * given at construction. The constructor reads the header and footer lines from POSSimple.ini
 * through getIni. printHeader and printFooter frame a sale, and the replenishment header and
 * footer methods frame a cash report. getDenominationTotal prints one row per denomination and
 * returns the sum in hundredths. Every line goes out through printJournal.
 */
package com.valvidex.fcc.POSSimple;

import com.valvidex.fcc.client.IUserInterface;
import com.valvidex.fcc.service.BrueBoxServiceStub;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * This class controls printing.
 * 
 * */
public class PrintClass
{
	/**
	 * Lines from section [JournalHeader]; their count comes from its MAXLINE key, 4 when absent.
	 */
	private String[] JH_Line;
	/**
	 * Lines from section [JournalFooter]; their count comes from its MAXLINE key, 2 when absent.
	 */
	private String[] JF_Line;
	private IPrinter printer;

	public PrintClass(IPrinter p)
	{
		printer = p;
		int i, MAX_LINE;

		// A non-numeric MAXLINE throws NumberFormatException out of the constructor; a missing
		// LINEn key leaves an empty string, which prints as a blank centred line.
		MAX_LINE = Integer.parseInt(getIni("JournalHeader", "MAXLINE", "4", "POSSimple.ini"));
		JH_Line = new String[MAX_LINE];
		for (i = 0; i < MAX_LINE; i++)
		{
			JH_Line[i] = getIni("JournalHeader", "LINE" + (i + 1), "", "POSSimple.ini");
		}
		MAX_LINE = Integer.parseInt(getIni("JournalFooter", "MAXLINE", "2", "POSSimple.ini"));
		JF_Line = new String[MAX_LINE];
		for (i = 0; i < MAX_LINE; i++)
		{
			JF_Line[i] = getIni("JournalFooter", "LINE" + (i + 1), "", "POSSimple.ini");
		}
	}

	/**
	 * Builds num spaces; zero or a negative count returns an empty string, which the padding
	 * arithmetic relies on.
	 */
	public String space(int num)
	{
		String ret = "";
		for (int i = 0; i < num; i++)
		{
			ret += " ";
		}
		return ret;
	}

	/**
	 * Read key=value from existing ini file.
	 * 
	 * @return
	 */
	public String getIni(String ApName, String keyName, String defaults, String file)
	{
		System.out.println(file);
		StringBuilder strResult = new StringBuilder(255);

		try
		{
			// --------- OPEN ---------
			BufferedReader in = new BufferedReader(new FileReader(file));
			String line = null;

			// --------- READ ---------
			Vector<String> lines = new Vector<String>();
			// All lines are read and the file is closed before any search starts.
			while ((line = in.readLine()) != null)
				lines.add(line);
			in.close();

			// --------- FIND ---------
			int beginSection = -1;

			for (int l = 0; l < lines.size(); l++)
			{
				line = lines.get(l);
				System.out.println(line);
				
				// section
				if (line.trim().startsWith("["))
				{
					beginSection = l;
				}
				else
					// not a section header, skip
					continue;

				// Compares the exact, case-sensitive text between the first '[' and the first ']'.
				if (ApName.equals(line.substring(line.indexOf("[") + 1, line.indexOf("]"))))
				{
					// skip to next line
					for (int m = beginSection + 1; m < lines.size(); m++)
					{
						line = lines.get(m);

						// next section
						if (line.trim().startsWith("["))
							break;

						// key = value
						int index = line.indexOf('=');
						// Lines without '=' are skipped; only the first '=' splits, so a value may
						// itself contain '='.
						if (index >= 0)
						{
							if (keyName.equals(line.substring(0, index).trim()))
							{
								strResult.append(line.substring(index + 1).trim());
								return strResult.toString();
							}
						}
					}
				}
			}

			// key not found
			return defaults;
		}
		catch (FileNotFoundException e)
		{
			// An unreadable file prints a trace and falls through to defaults.
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return defaults;
	}

	/**
	 * Centering.
	 * 
	 * @param str
	 * @return
	 */
	public String center(String str)
	{
		// Centres on a 35-character line. Integer division rounds down: an 11-character string
		// gets 12 spaces. Strings longer than 33 characters get none, because space() ignores
		// negative counts.
		int spaces = (35 - str.length()) / 2;
		return (space(spaces) + str);
	}

	/**
	 * This is main printing method.
	 * 
	 * @param str
	 *            line to print.
	 */
	public void printJournal(String str)
	{
		// Single output point through which every other method prints.
		printer.println(str);
	}

	/**
	 * print header.
	 */
	public void printHeader()
	{

		for (int i = 0; i < JH_Line.length; i++)
		{
			printJournal(center(JH_Line[i]));
		}

		SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		Date date1 = new Date();
		// The appended "\n" counts toward centring: 19 date characters plus 1 give (35 - 20) / 2 =
		// 7 leading spaces.
		printJournal(center(sdf1.format(date1) + "\n"));
		// Column heading that matches the 35-character separator below.
		printJournal("#:Name" + space(16) + "QTY" + space(4) + "Amount");
		printJournal("-----------------------------------");
	}

	/**
	 * print footer. using paidAmount, total, deposit, change.
	 * 
	 * @param change
	 * @param deposit
	 * @param total
	 * @param paidAmount
	 */
	public void printFooter(boolean paied, long paidAmount, String total, String deposit, String change)
	{
		printJournal("-----------------------------------");
		// 20 spaces, a 6-character label and a 9-character right-aligned field end at column 35;
		// total "12.50" gets 4 pad spaces, and values longer than 9 characters get none and run
		// past the line.
		printJournal(space(20) + "TOTAL " + space(9 - total.length()) + total + "\n");
		printJournal(space(20) + "Cash  " + space(9 - deposit.length()) + deposit);
		printJournal(space(20) + "Change" + space(9 - change.length()) + change + "\n" + "\n");

		// There is a balance change and not paied.
		if (!paied && Double.parseDouble(change.replaceAll(",", "")) > 0)
		{
			// paidAmount is in hundredths, so 1250 is printed from 12.5.
			printJournal("Non Paied Amount is " + IUserInterface.decimalFormat.format(paidAmount / 100d)
					+ " Euro");
			printJournal("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			printJournal("The Change is not paied. ");
			printJournal("Please goto customer desk with this");
			printJournal("ticket.");
			printJournal("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}

		for (int i = 0; i < JF_Line.length; i++)
		{
			printJournal(center(JF_Line[i]));
		}

		printJournal("===================================");
	}

	/**
	 * print entrance replenishment header.
	 */
	public void printRepFEHeader()
	{
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		Date date1 = new Date();
		printJournal(center(sdf1.format(date1) + "\n"));
		printJournal(center("Replenishment From Entrance"));
		printJournal("Denomination" + space(8) + "QTY" + space(6) + "Amount");
		printJournal("-----------------------------------");
	}

	/**
	 * print entrance replenishment footer.
	 */
	public void printEndRepFE(BrueBoxServiceStub.CashType cash)
	{
		printJournal("-----------------------------------");

		getDenominationTotal(cash.getDenomination());

		printJournal("===================================");
	}

	/**
	 * print cassette replenishment header.
	 */
	public void printRepFCHeader()
	{
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		Date date1 = new Date();
		printJournal(center(sdf1.format(date1) + "\n"));
		printJournal(center("Replenishment From Cassette"));
		printJournal("Denomination" + space(8) + "QTY" + space(6) + "Amount");
		printJournal("-----------------------------------");
	}

	/**
	 * print cassette replenishment footer.
	 */
	public void printEndRepFC(BrueBoxServiceStub.CashType cash)
	{
		printJournal("-----------------------------------");

		getDenominationTotal(cash.getDenomination());

		printJournal("===================================");
	}

	/**
	 * print denomination total.
	 * 
	 * @param denomination
	 */
	public int getDenominationTotal(BrueBoxServiceStub.DenominationType[] denomination)
	{
		int total = 0;
		if (denomination != null)
		{
			for (int j = 0; j < denomination.length; j++)
			{
				BrueBoxServiceStub.DenominationType dnm = denomination[j];
				// Fv is in hundredths; for Fv 500 and Piece 3 the row shows 5 and 15 formatted,
				// and total grows by 1500.
				float fValue = dnm.getFv().intValue();
				float fValue100 = fValue / 100;
				String amtStr = IUserInterface.decimalFormat.format(dnm.getPiece().intValue() * fValue100);
				String lblStr = IUserInterface.decimalFormat.format(fValue100);

				// The total stays in hundredths, truncated from the float product to an int.
				total += (int) (dnm.getPiece().intValue() * fValue);

				// Left-aligns the label in 15 characters, right-aligns the count in 8 and the
				// amount in 12, which fills the 35-character line.
				printJournal(lblStr + space(15 - lblStr.length()) + space(8 - dnm.getPiece().toString().length())
						+ dnm.getPiece() + space(12 - amtStr.length()) + amtStr);
			}
		}
		else
		{
			// A null array prints "Nothing" and returns 0.
			printJournal(center("Nothing"));
		}

		return total;
	}

	/**
	 * print cancelled cash-in.
	 * 
	 * @param cash
	 */
	public void printCancelCashin(BrueBoxServiceStub.CashType[] cash)
	{
		// Slot 0 and slot 1 take the totals of the first and second CashType in cash.
		int[] total = new int[2];
		printJournal("-----------------------------------");
		printJournal("************ CANCELLED ************");

		for (int i = 0; i < cash.length; i++)
		{
			total[i] = 0;
			// Type 1 and type 2 entries get a heading; entries of any other type print their rows
			// with no heading.
			if (cash[i].getType().intValue() == 1)
			{
				printJournal(center("Cash In Details"));
			}
			if (cash[i].getType().intValue() == 2)
			{
				printJournal(center("Returned Cash Details"));
			}
			// Each slot keeps the hundredths total that getDenominationTotal returns.
			total[i] = getDenominationTotal(cash[i].getDenomination());
		}

		// With one entry, slot 1 stays 0; 2000 in and 500 returned prints 15 formatted as the
		// amount still owed.
		if (total[0] != total[1])
		{
			printJournal("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			printJournal("Please goto customer desk with this");
			printJournal("ticket and get cash. "
					+ IUserInterface.decimalFormat.format((total[0] - total[1]) / 100.0) + "Euro");
			printJournal("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}

		printJournal("===================================");
	}

}
