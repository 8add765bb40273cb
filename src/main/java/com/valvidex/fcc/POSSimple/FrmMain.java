/*
 * Runs a point-of-sale window over an FCCClient. The sale panel builds a table of lines and a
 * running total in hundredths. The Pay button hands that total to the device, and changeResult
 * prints the receipt through PrintClass into the journal area and then clears the sale. The device
 * panel sends the other jobs (cash-in, replenishment, collect, inventory, lock, power, reset,
 * manual deposit) and shows each reply in lblResult through showResult or showError. The public
 * methods at the end are the IUserInterface hooks that update the guidance, deposit, status,
 * warning and inventory display; totalAmount, the sale model, repFCState and the warning arrays
 * are the state these paths share.
 */
package com.valvidex.fcc.POSSimple;

import com.valvidex.fcc.client.EventHandleClass;
import com.valvidex.fcc.client.FCCClient;
import com.valvidex.fcc.client.IUserInterface;
import com.valvidex.fcc.service.BrueBoxServiceCallbackHandler;
import com.valvidex.fcc.service.BrueBoxServiceStub.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdom.Element;

/**
 * POS main window: sells the items of ItemList.xml, takes payment through the cash device, runs
 * the device's jobs and prints the journal.
 * 
 * */
public class FrmMain extends JFrame implements IUserInterface
{

	private static final long serialVersionUID = 1L;
	private static final String INI_FILE = "POSSimple.ini";
	/**
	 * Column order matters: changeResult reads the rows back by index, 0 as the item number, 1 as
	 * the name, 2 as the count and 3 as the formatted amount.
	 */
	private final String[] saleColumns =
	{ "#", "Name", "QTY", "Amount" };
	/**
	 * Lock and Unlock send the selected index plus one, so "Notes (1)" sends 1 and "Coins (2)"
	 * sends 2, matching the numbers in the labels.
	 */
	private final String[] unitNames =
	{ "Notes (1)", "Coins (2)" };
	/**
	 * Power sends the selected index as it is, so the number in each label is the value sent.
	 */
	private final String[] powerNames =
	{ "Reboot (0)", "Power off (1)" };
	// index = FCCConst CURRENCY_TYPE_* value
	private final String[] currencyTypeNames =
	{ "Other", "Note", "Coin", "Credit", "Check", "Coupon" };

	private FCCClient fcc = null;
	private PrintClass printClass = null;
	private FrmItemList frmItemList = null;
	Recovery frmRecovery = null;

	// sale total in hundredths
	private long totalAmount = 0;
	/**
	 * Set by the Cassette button and cleared at the start of startRepFC, so one press leads to at
	 * most one cassette replenishment; getRepFCState exposes it.
	 */
	private boolean repFCState = false;
	// verification warnings per device, indexed by devid
	private String[] warnDenomi =
	{ "", "", "" };
	/**
	 * Collection-container warning flag per device, set and cleared by setWarningLabel and indexed
	 * by the same devid as warnDenomi, so a devid outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private boolean[] warnContainer = new boolean[3];
	/**
	 * Mix-stacker warning flag per device, with the same indexing as warnContainer.
	 */
	private boolean[] warnMix = new boolean[3];

	private JPanel jContentPane = null;
	private JPanel pnlSale = null;
	JTextField txtNumber = null;
	JButton btnItemList = null;
	JLabel lblName = null;
	JTextField txtAmount = null;
	JTextField txtCount = null;
	JButton btnAdd = null;
	private JPanel pnlCenter = null;
	private JPanel pnlOrder = null;
	private JScrollPane spSale = null;
	JTable tblSale = null;
	private DefaultTableModel saleModel = null;
	private JPanel pnlPay = null;
	JLabel lblTotal = null;
	JButton btnBeginDeposit = null;
	JButton btnCancel = null;
	private JScrollPane spJournal = null;
	JTextArea txtJournal = null;
	private JPanel pnlDevice = null;
	private JPanel pnlJobs = null;
	JButton btnCashinBegin = null;
	JButton btnCashinEnd = null;
	JButton btnCashinCancel = null;
	JButton btnRepFEStart = null;
	JButton btnRepFEEnd = null;
	JButton btnRepFECancel = null;
	JButton btnRepFC = null;
	JButton btnCollectAll = null;
	JButton btnCollectSurplus = null;
	JButton btnCollectVerification = null;
	JButton btnInventory = null;
	JButton btnStatus = null;
	JButton btnReset = null;
	JComboBox cmbUnit = null;
	JButton btnLock = null;
	JButton btnUnlock = null;
	JComboBox cmbPower = null;
	JButton btnPower = null;
	JTextField txtManualAmount = null;
	JComboBox cmbCurrencyType = null;
	JButton btnManualDeposit = null;
	private JScrollPane spInventory = null;
	JTextArea txtInventory = null;
	private JPanel pnlDisplay = null;
	JLabel lblGuidance = null;
	JLabel lblDeposit = null;
	JLabel lblStatus1 = null;
	JLabel lblStatus2 = null;
	JLabel lblWarning1 = null;
	JLabel lblWarning2 = null;
	JLabel lblResult = null;

	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				new FrmMain().setVisible(true);
			}
		});
	}

	/**
	 * Creates the window and its parts, starts the event listener and registers it with the
	 * device.
	 */
	public FrmMain()
	{
		super();
		// The client is created before initialize because the button listeners and the
		// registration below all go through fcc.
		fcc = new FCCClient();
		// Every line PrintClass prints is appended to the journal text area, which serves as the
		// receipt printer on screen.
		printClass = new PrintClass(new IPrinter()
		{
			public void println(String message)
			{
				getTxtJournal().append(message + "\n");
			}
		});

		// The UI is built before FrmItemList and Recovery are created; the window listener added
		// in initialize uses frmItemList only when the window opens, by which time the constructor
		// has finished.
		initialize();

		frmItemList = new FrmItemList(this);
		frmRecovery = new Recovery(this);

		// Started after initialize so the display labels that the public setters write to already
		// exist.
		new Thread(new EventHandleClass(this)).start();

		// The mode comes from the Device section of POSSimple.ini and defaults to 1; a value that
		// is not an integer makes parseInt throw and the constructor fail.
		int jikkiMode = Integer.parseInt(printClass.getIni("Device", "JIKKIMODE", "1", INI_FILE));
		fcc.registerEvent(jikkiMode, new BrueBoxServiceCallbackHandler()
		{
			@Override
			public void receiveResultregisterEventOperation(RegisterEventResponse result)
			{
				showResult("Register event", result.getRegisterEventResponse().getResult(), "");
			}

			@Override
			public void receiveErrorregisterEventOperation(Exception e)
			{
				showError("Register event", e);
			}
		});
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		this.setSize(1200, 650);
		this.setContentPane(getJContentPane());
		this.setTitle("POSSimple");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// frmItemList is still null while initialize runs, so it is used only inside this
		// callback, which fires when the window is first shown.
		this.addWindowListener(new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				// The item list reads ItemList.xml when it is first shown, so it opens with this
				// window.
				frmItemList.setLocation(getX() + getWidth(), getY());
				frmItemList.setVisible(true);
			}
		});
	}

	public FCCClient getFccInstance()
	{
		return fcc;
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getPnlSale(), BorderLayout.NORTH);
			jContentPane.add(getPnlCenter(), BorderLayout.CENTER);
			jContentPane.add(getPnlDevice(), BorderLayout.EAST);
			jContentPane.add(getPnlDisplay(), BorderLayout.SOUTH);
		}
		return jContentPane;
	}

	// ////////////////////////////////////
	//
	// Sale
	//
	// ////////////////////////////////////

	/**
	 * This method initializes pnlSale
	 * 
	 * @return JPanel
	 */
	private JPanel getPnlSale()
	{
		if (pnlSale == null)
		{
			pnlSale = new JPanel();
			pnlSale.setLayout(new FlowLayout(FlowLayout.LEFT));
			pnlSale.add(new JLabel("Item #"));
			pnlSale.add(getTxtNumber());
			pnlSale.add(getBtnItemList());
			pnlSale.add(getLblName());
			pnlSale.add(new JLabel("Amount"));
			pnlSale.add(getTxtAmount());
			pnlSale.add(new JLabel("QTY"));
			pnlSale.add(getTxtCount());
			pnlSale.add(getBtnAdd());
		}
		return pnlSale;
	}

	/**
	 * This method initializes txtNumber: Enter looks the number up in the item list.
	 * 
	 * @return JTextField
	 */
	private JTextField getTxtNumber()
	{
		if (txtNumber == null)
		{
			txtNumber = new JTextField(5);
			txtNumber.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					ItemsClass item;
					try
					{
						// A blank or non-numeric entry throws NumberFormatException and falls into
						// the not-found path through the same -1 item number used for an unknown
						// item.
						item = frmItemList.getItemsClass(Integer.parseInt(txtNumber.getText().trim()));
					}
					catch (NumberFormatException ex)
					{
						item = new ItemsClass();
						item.setItemNum(-1);
					}

					// On a miss the amount is cleared so Add cannot reuse the price of the
					// previous item.
					if (item.getItemNum() == -1)
					{
						lblName.setText("Not found");
						txtAmount.setText("");
						return;
					}
					lblName.setText(item.getItemName());
					txtAmount.setText(decimalFormat.format(item.getItemAmount()));
					// The count defaults to 1 and is selected with focus, so typing a quantity
					// replaces it and Enter is not needed before pressing Add.
					txtCount.setText("1");
					txtCount.requestFocus();
					txtCount.selectAll();
				}
			});
		}
		return txtNumber;
	}

	/**
	 * This method initializes btnItemList
	 * 
	 * @return JButton
	 */
	private JButton getBtnItemList()
	{
		if (btnItemList == null)
		{
			btnItemList = new JButton("Item list");
			btnItemList.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					frmItemList.setVisible(true);
					frmItemList.toFront();
				}
			});
		}
		return btnItemList;
	}

	private JLabel getLblName()
	{
		if (lblName == null)
		{
			lblName = new JLabel();
			lblName.setPreferredSize(new Dimension(150, 20));
		}
		return lblName;
	}

	private JTextField getTxtAmount()
	{
		if (txtAmount == null)
		{
			txtAmount = new JTextField(7);
			txtAmount.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txtAmount;
	}

	private JTextField getTxtCount()
	{
		if (txtCount == null)
		{
			txtCount = new JTextField(3);
			txtCount.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txtCount;
	}

	/**
	 * This method initializes btnAdd: count x amount goes on the sale list and the total, and the
	 * total is sent to the device.
	 * 
	 * @return JButton
	 */
	private JButton getBtnAdd()
	{
		if (btnAdd == null)
		{
			btnAdd = new JButton("Add");
			btnAdd.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					long lineAmount;
					int count;
					try
					{
						count = Integer.parseInt(txtCount.getText().trim());
						// Commas are stripped and the price is rounded to hundredths before
						// multiplying, e.g. "1,250.50" gives 125050 and a count of 3 gives 375150;
						// a count or price that does not parse leaves the sale unchanged.
						lineAmount = Math.round(Double.parseDouble(txtAmount.getText().replaceAll(",", "")) * 100) * count;
					}
					catch (NumberFormatException ex)
					{
						lblResult.setText("Enter an amount and a count");
						return;
					}

					// The count and amount are stored as text, which is what changeResult pads
					// into the receipt lines.
					saleModel.addRow(new Object[]
					{ txtNumber.getText().trim(), lblName.getText(), Integer.toString(count),
							money(lineAmount) });
					totalAmount += lineAmount;
					lblTotal.setText(money(totalAmount));

					try
					{
						// The device gets the new running total as a string of hundredths, e.g.
						// "375150", after every added line.
						RefreshSalesTotalResponseType res = fcc.refreshSalesTotalOperation(String.valueOf(totalAmount));
						showResult("Sales total", res.getResult(), lblTotal.getText());
					}
					catch (RemoteException ex)
					{
						showError("Sales total", ex);
					}
				}
			});
		}
		return btnAdd;
	}

	private JPanel getPnlCenter()
	{
		if (pnlCenter == null)
		{
			pnlCenter = new JPanel();
			pnlCenter.setLayout(new GridLayout(1, 2));
			pnlCenter.add(getPnlOrder());
			pnlCenter.add(getSpJournal());
		}
		return pnlCenter;
	}

	private JPanel getPnlOrder()
	{
		if (pnlOrder == null)
		{
			pnlOrder = new JPanel();
			pnlOrder.setLayout(new BorderLayout());
			pnlOrder.add(getSpSale(), BorderLayout.CENTER);
			pnlOrder.add(getPnlPay(), BorderLayout.SOUTH);
		}
		return pnlOrder;
	}

	private JScrollPane getSpSale()
	{
		if (spSale == null)
		{
			spSale = new JScrollPane();
			spSale.setViewportView(getTblSale());
		}
		return spSale;
	}

	/**
	 * This method initializes tblSale, the items of the sale in progress.
	 * 
	 * @return JTable
	 */
	private JTable getTblSale()
	{
		if (tblSale == null)
		{
			saleModel = new DefaultTableModel(saleColumns, 0)
			{
				private static final long serialVersionUID = 1L;

				// Rows cannot be edited in the table, so they change only through Add and the
				// clear after a payment.
				public boolean isCellEditable(int row, int column)
				{
					return false;
				}
			};
			tblSale = new JTable(saleModel);
		}
		return tblSale;
	}

	private JPanel getPnlPay()
	{
		if (pnlPay == null)
		{
			pnlPay = new JPanel();
			pnlPay.setLayout(new FlowLayout(FlowLayout.RIGHT));
			pnlPay.add(new JLabel("TOTAL"));
			pnlPay.add(getLblTotal());
			pnlPay.add(getBtnBeginDeposit());
			pnlPay.add(getBtnCancel());
		}
		return pnlPay;
	}

	private JLabel getLblTotal()
	{
		if (lblTotal == null)
		{
			lblTotal = new JLabel(money(0));
			lblTotal.setPreferredSize(new Dimension(90, 20));
			lblTotal.setHorizontalAlignment(JLabel.RIGHT);
		}
		return lblTotal;
	}

	// ////////////////////////////////////
	//
	// Payment
	//
	// ////////////////////////////////////

	/**
	 * This method initializes btnBeginDeposit: the device takes the total and pays the change.
	 * 
	 * @return JButton
	 */
	private JButton getBtnBeginDeposit()
	{
		if (btnBeginDeposit == null)
		{
			btnBeginDeposit = new JButton("Pay");
			btnBeginDeposit.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The Pay button stays disabled until the change result or error arrives, a
					// successful Reset, or never while the recovery screen has disabled it.
					fcc.addSequenceNumber();
					btnBeginDeposit.setEnabled(false);
					// The total is passed in currency units, e.g. 375150 hundredths become 3751.5.
					fcc.startChangeAsync(totalAmount / 100d, new BrueBoxServiceCallbackHandler()
					{
						@Override
						public void receiveResultchangeOperation(final ChangeResponse result)
						{
							// The result is handed to the event thread because changeResult reads
							// and clears the sale model and totalAmount, which the Add button also
							// changes.
							SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									changeResult(result.getChangeResponse());
								}
							});
						}

						@Override
						public void receiveErrorchangeOperation(Exception ex)
						{
							showError("Pay", ex);
							btnBeginDeposit.setEnabled(true);
						}
					});
				}
			});
		}
		return btnBeginDeposit;
	}

	/**
	 * Prints the receipt of a finished payment, or the returned cash of a cancelled one.
	 */
	private void changeResult(ChangeResponseType res)
	{
		// A cancelled payment is detected through fcc.isCancelled() before the result code, so it
		// prints the returned cash and leaves the sale lines and total in place for another
		// attempt.
		int result = res.getResult().intValue();

		if (fcc.isCancelled())
		{
			printClass.printCancelCashin(res.getCash());
			// The flag is reset here so the next payment result is not taken as cancelled.
			fcc.setCancelled(false);
		}
		else if (result == FCC_SUCCESS || result == FCC_SHORTAGE)
		{
			// cash type 1 is what the customer put in, type 2 what the device paid out
			long deposit = 0;
			long paidOut = 0;
			// A null cash array counts as nothing, so deposit and paidOut stay 0.
			for (int i = 0; res.getCash() != null && i < res.getCash().length; i++)
			{
				if (res.getCash()[i].getType().intValue() == 1)
				{
					deposit += cashTotal(res.getCash()[i]);
				}
				else if (res.getCash()[i].getType().intValue() == 2)
				{
					paidOut += cashTotal(res.getCash()[i]);
				}
			}
			// The reply amount is read as hundredths, the same unit money() formats.
			long change = Math.round(Double.parseDouble(res.getAmount()));

			printClass.printHeader();
			for (int i = 0; i < saleModel.getRowCount(); i++)
			{
				// Each line is padded to the columns of the receipt: the "#:Name" text fills 22
				// characters, the count is right-aligned in 3 and the amount in 10, e.g. "3:Cola"
				// gets 16 spaces, "2" gets 2 and "3.00" gets 6, 35 characters in all.
				String name = saleModel.getValueAt(i, 0) + ":" + saleModel.getValueAt(i, 1);
				String qty = saleModel.getValueAt(i, 2).toString();
				String amount = saleModel.getValueAt(i, 3).toString();
				// columns of the header line "#:Name", "QTY" and "Amount"
				printClass.printJournal(name + printClass.space(22 - name.length()) + printClass.space(3 - qty.length())
						+ qty + printClass.space(10 - amount.length()) + amount);
			}
			// The first argument tells the footer whether the payment fully succeeded; the second
			// is the reported change minus what was counted as paid out, e.g. change 250 and
			// paidOut 200 give 50.
			printClass.printFooter(result == FCC_SUCCESS, change - paidOut, money(totalAmount),
					money(deposit), money(change));

			// Clearing the table, the total and its label together starts the next sale from zero.
			saleModel.setRowCount(0);
			totalAmount = 0;
			lblTotal.setText(money(0));
		}
		showResult("Pay", res.getResult(), "");
		// Reached on every result, including the cancelled one, so Pay is always enabled again
		// after a reply.
		btnBeginDeposit.setEnabled(true);
	}

	/**
	 * This method initializes btnCancel: cancels the payment in progress.
	 * 
	 * @return JButton
	 */
	private JButton getBtnCancel()
	{
		if (btnCancel == null)
		{
			btnCancel = new JButton("Cancel");
			btnCancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						// The cancel is only requested here; the receipt or returned-cash printout
						// comes from the pending Pay callback through changeResult.
						showResult("Cancel", fcc.cancelChangeOperation().getResult(), "");
					}
					catch (RemoteException ex)
					{
						showError("Cancel", ex);
					}
				}
			});
		}
		return btnCancel;
	}

	/**
	 * Sum of a cash in hundredths.
	 */
	private long cashTotal(CashType cash)
	{
		long total = 0;
		// Each denomination adds face value times pieces, e.g. 500 x 3 plus 100 x 2 gives 1700,
		// shown by money() as 17.00; a null cash or null denomination array gives 0.
		for (int i = 0; cash != null && cash.getDenomination() != null && i < cash.getDenomination().length; i++)
		{
			total += cash.getDenomination()[i].getFv().longValue() * cash.getDenomination()[i].getPiece().longValue();
		}
		return total;
	}

	private JScrollPane getSpJournal()
	{
		if (spJournal == null)
		{
			spJournal = new JScrollPane();
			spJournal.setViewportView(getTxtJournal());
		}
		return spJournal;
	}

	/**
	 * This method initializes txtJournal, the printer of PrintClass.
	 * 
	 * @return JTextArea
	 */
	private JTextArea getTxtJournal()
	{
		if (txtJournal == null)
		{
			txtJournal = new JTextArea();
			txtJournal.setEditable(false);
			// A monospaced font keeps the padded receipt columns aligned.
			txtJournal.setFont(new Font("Monospaced", Font.PLAIN, 12));
		}
		return txtJournal;
	}

	// ////////////////////////////////////
	//
	// Device jobs
	//
	// ////////////////////////////////////

	private JPanel getPnlDevice()
	{
		if (pnlDevice == null)
		{
			pnlDevice = new JPanel();
			pnlDevice.setLayout(new BorderLayout());
			pnlDevice.setPreferredSize(new Dimension(450, 400));
			pnlDevice.add(getPnlJobs(), BorderLayout.NORTH);
			pnlDevice.add(getSpInventory(), BorderLayout.CENTER);
		}
		return pnlDevice;
	}

	private JPanel getPnlJobs()
	{
		if (pnlJobs == null)
		{
			pnlJobs = new JPanel();
			// Three buttons per row, with as many rows as needed, so the add order below sets the
			// grid position of each job.
			pnlJobs.setLayout(new GridLayout(0, 3));
			pnlJobs.add(getBtnCashinBegin());
			pnlJobs.add(getBtnCashinEnd());
			pnlJobs.add(getBtnCashinCancel());
			pnlJobs.add(getBtnRepFEStart());
			pnlJobs.add(getBtnRepFEEnd());
			pnlJobs.add(getBtnRepFECancel());
			pnlJobs.add(getBtnCollectAll());
			pnlJobs.add(getBtnCollectSurplus());
			pnlJobs.add(getBtnCollectVerification());
			pnlJobs.add(getBtnRepFC());
			pnlJobs.add(getBtnInventory());
			pnlJobs.add(getBtnStatus());
			pnlJobs.add(getCmbUnit());
			pnlJobs.add(getBtnLock());
			pnlJobs.add(getBtnUnlock());
			pnlJobs.add(getCmbPower());
			pnlJobs.add(getBtnPower());
			pnlJobs.add(getBtnReset());
			pnlJobs.add(getTxtManualAmount());
			pnlJobs.add(getCmbCurrencyType());
			pnlJobs.add(getBtnManualDeposit());
		}
		return pnlJobs;
	}

	private JButton getBtnCashinBegin()
	{
		if (btnCashinBegin == null)
		{
			btnCashinBegin = new JButton("Cash-in");
			btnCashinBegin.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					fcc.beginDepositAsync(new BrueBoxServiceCallbackHandler()
					{
						@Override
						public void receiveResultstartCashinOperation(StartCashinResponse result)
						{
							showResult("Cash-in", result.getStartCashinResponse().getResult(), "");
						}

						@Override
						public void receiveErrorstartCashinOperation(Exception ex)
						{
							showError("Cash-in", ex);
						}
					});
				}
			});
		}
		return btnCashinBegin;
	}

	private JButton getBtnCashinEnd()
	{
		if (btnCashinEnd == null)
		{
			btnCashinEnd = new JButton("End cash-in");
			btnCashinEnd.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						// Ends the cash-in synchronously on the event thread and shows the total
						// of the cash counted.
						EndCashinResponseType res = fcc.endDeposit();
						showResult("End cash-in", res.getResult(), "deposit " + money(cashTotal(res.getCash())));
					}
					catch (RemoteException ex)
					{
						showError("End cash-in", ex);
					}
				}
			});
		}
		return btnCashinEnd;
	}

	private JButton getBtnCashinCancel()
	{
		if (btnCashinCancel == null)
		{
			btnCashinCancel = new JButton("Cancel cash-in");
			btnCashinCancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					fcc.cancelCashInAsync(new BrueBoxServiceCallbackHandler()
					{
						@Override
						public void receiveResultcashinCancelOperation(CashinCancelResponse result)
						{
							CashinCancelResponseType res = result.getCashinCancelResponse();
							// The detail shows the total of the cash the cancel handed back.
							showResult("Cancel cash-in", res.getResult(), "returned " + money(cashTotal(res.getCash())));
						}

						@Override
						public void receiveErrorcashinCancelOperation(Exception ex)
						{
							showError("Cancel cash-in", ex);
						}
					});
				}
			});
		}
		return btnCashinCancel;
	}

	private JButton getBtnRepFEStart()
	{
		if (btnRepFEStart == null)
		{
			btnRepFEStart = new JButton("Replenish");
			btnRepFEStart.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						showResult("Replenish", fcc.startRepFEOperation().getResult(), "");
					}
					catch (RemoteException ex)
					{
						showError("Replenish", ex);
					}
				}
			});
		}
		return btnRepFEStart;
	}

	private JButton getBtnRepFEEnd()
	{
		if (btnRepFEEnd == null)
		{
			btnRepFEEnd = new JButton("End replenish");
			btnRepFEEnd.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						EndReplenishmentFromEntranceResponseType res = fcc.endRepFEOperation();
						// The replenishment is printed to the journal only on success, while the
						// result and counted total are shown in every case.
						if (res.getResult().intValue() == FCC_SUCCESS)
						{
							printClass.printRepFEHeader();
							printClass.printEndRepFE(res.getCash());
						}
						showResult("End replenish", res.getResult(), money(cashTotal(res.getCash())));
					}
					catch (RemoteException ex)
					{
						showError("End replenish", ex);
					}
				}
			});
		}
		return btnRepFEEnd;
	}

	private JButton getBtnRepFECancel()
	{
		if (btnRepFECancel == null)
		{
			btnRepFECancel = new JButton("Cancel replenish");
			btnRepFECancel.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						ReplenishmentFromEntranceCancelResponseType res = fcc.cancelRepFEOperation();
						showResult("Cancel replenish", res.getResult(), "returned " + money(cashTotal(res.getCash())));
					}
					catch (RemoteException ex)
					{
						showError("Cancel replenish", ex);
					}
				}
			});
		}
		return btnRepFECancel;
	}

	/**
	 * This method initializes btnRepFC: the cassette is replenished when the device next reports
	 * idle (startRepFC).
	 * 
	 * @return JButton
	 */
	private JButton getBtnRepFC()
	{
		if (btnRepFC == null)
		{
			btnRepFC = new JButton("Cassette");
			btnRepFC.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					repFCState = true;
					lblResult.setText("Cassette: waiting for the device to be idle");
				}
			});
		}
		return btnRepFC;
	}

	private JButton getBtnCollectAll()
	{
		if (btnCollectAll == null)
		{
			btnCollectAll = new JButton("Collect all");
			btnCollectAll.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Both collect jobs pass the same target constant and share one result handler
					// from collectCallback.
					fcc.collectAll(FCC_REQ_COLLECTION_TO_CST, collectCallback("Collect all"));
				}
			});
		}
		return btnCollectAll;
	}

	private JButton getBtnCollectSurplus()
	{
		if (btnCollectSurplus == null)
		{
			btnCollectSurplus = new JButton("Collect surplus");
			btnCollectSurplus.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					fcc.collectSurplus(FCC_REQ_COLLECTION_TO_CST, collectCallback("Collect surplus"));
				}
			});
		}
		return btnCollectSurplus;
	}

	private JButton getBtnCollectVerification()
	{
		if (btnCollectVerification == null)
		{
			btnCollectVerification = new JButton("Verify collect");
			btnCollectVerification.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					fcc.collectVerification(collectCallback("Verify collect"));
				}
			});
		}
		return btnCollectVerification;
	}

	/**
	 * Shows the result of a collect and the amount it took.
	 */
	private BrueBoxServiceCallbackHandler collectCallback(final String job)
	{
		return new BrueBoxServiceCallbackHandler()
		{
			@Override
			public void receiveResultcollectOperation(CollectResponse result)
			{
				CollectResponseType res = result.getCollectResponse();
				// The detail is the total of the cash array in the collect reply.
				showResult(job, res.getResult(), "collected " + money(cashTotal(res.getCash())));
			}

			@Override
			public void receiveErrorcollectOperation(Exception e)
			{
				showError(job, e);
			}
		};
	}

	private JButton getBtnInventory()
	{
		if (btnInventory == null)
		{
			btnInventory = new JButton("Inventory");
			btnInventory.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					fcc.updateInventory(new BrueBoxServiceCallbackHandler()
					{
						@Override
						public void receiveResultinventoryOperation(InventoryResponse result)
						{
							InventoryResponseType res = result.getInventoryResponse();
							StringBuilder text = new StringBuilder();
							// Lists one line per denomination of every cash entry, replacing the
							// previous inventory text; null arrays add no lines.
							for (int i = 0; res.getCash() != null && i < res.getCash().length; i++)
							{
								DenominationType[] denomination = res.getCash()[i].getDenomination();
								for (int j = 0; denomination != null && j < denomination.length; j++)
								{
									text.append(inventoryLine(denomination[j].getDevid().toString(), denomination[j].getFv().toString(),
											denomination[j].getPiece().toString()));
								}
							}
							txtInventory.setText(text.toString());
							showResult("Inventory", res.getResult(), "");
						}

						@Override
						public void receiveErrorinventoryOperation(Exception ex)
						{
							showError("Inventory", ex);
						}
					});
				}
			});
		}
		return btnInventory;
	}

	private String inventoryLine(String devid, String fv, String piece)
	{
		// fv is parsed as an int in hundredths, e.g. "1000" shows as money(1000); a null or
		// non-numeric fv throws NumberFormatException.
		return "Device " + devid + "  " + money(Integer.parseInt(fv)) + " x " + piece + "\n";
	}

	private JButton getBtnStatus()
	{
		if (btnStatus == null)
		{
			btnStatus = new JButton("Status");
			btnStatus.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						StatusResponseType res = fcc.getStatus();
						// Shows both the numeric status code and its text from getStatusString.
						int code = res.getStatus().getCode().intValue();
						showResult("Status", res.getResult(), code + " " + getStatusString(code));
					}
					catch (RemoteException ex)
					{
						showError("Status", ex);
					}
				}
			});
		}
		return btnStatus;
	}

	private JButton getBtnReset()
	{
		if (btnReset == null)
		{
			btnReset = new JButton("Reset");
			btnReset.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						ResetResponseType res = fcc.resetOperation();
						// A successful reset enables Pay again, which lifts the lock set by a
						// pending payment or by showRecoveryScreen.
						if (res.getResult().intValue() == FCC_SUCCESS)
						{
							btnBeginDeposit.setEnabled(true);
						}
						showResult("Reset", res.getResult(), "");
					}
					catch (RemoteException ex)
					{
						showError("Reset", ex);
					}
				}
			});
		}
		return btnReset;
	}

	private JComboBox getCmbUnit()
	{
		if (cmbUnit == null)
		{
			cmbUnit = new JComboBox(unitNames);
		}
		return cmbUnit;
	}

	private JButton getBtnLock()
	{
		if (btnLock == null)
		{
			btnLock = new JButton("Lock");
			btnLock.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						showResult("Lock", fcc.lockUnitOperation(cmbUnit.getSelectedIndex() + 1).getResult(), "");
					}
					catch (RemoteException ex)
					{
						showError("Lock", ex);
					}
				}
			});
		}
		return btnLock;
	}

	private JButton getBtnUnlock()
	{
		if (btnUnlock == null)
		{
			btnUnlock = new JButton("Unlock");
			btnUnlock.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						showResult("Unlock", fcc.unLockUnitOperation(cmbUnit.getSelectedIndex() + 1).getResult(), "");
					}
					catch (RemoteException ex)
					{
						showError("Unlock", ex);
					}
				}
			});
		}
		return btnUnlock;
	}

	private JComboBox getCmbPower()
	{
		if (cmbPower == null)
		{
			cmbPower = new JComboBox(powerNames);
		}
		return cmbPower;
	}

	private JButton getBtnPower()
	{
		if (btnPower == null)
		{
			btnPower = new JButton("Power");
			btnPower.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						showResult("Power", fcc.powerControlOperation(cmbPower.getSelectedIndex()).getResult(), "");
					}
					catch (RemoteException ex)
					{
						showError("Power", ex);
					}
				}
			});
		}
		return btnPower;
	}

	private JTextField getTxtManualAmount()
	{
		if (txtManualAmount == null)
		{
			txtManualAmount = new JTextField();
			txtManualAmount.setHorizontalAlignment(JTextField.RIGHT);
		}
		return txtManualAmount;
	}

	private JComboBox getCmbCurrencyType()
	{
		if (cmbCurrencyType == null)
		{
			cmbCurrencyType = new JComboBox(currencyTypeNames);
			// The combo index is sent as the currency type value, so the default selection is the
			// check type.
			cmbCurrencyType.setSelectedIndex(CURRENCY_TYPE_CHECK);
		}
		return cmbCurrencyType;
	}

	/**
	 * This method initializes btnManualDeposit: adds the amount taken by hand, in the chosen kind
	 * of currency, to the device's manual deposit total.
	 * 
	 * @return JButton
	 */
	private JButton getBtnManualDeposit()
	{
		if (btnManualDeposit == null)
		{
			btnManualDeposit = new JButton("Manual deposit");
			btnManualDeposit.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					final long amount;
					try
					{
						// Converted to hundredths like the sale price, e.g. "1,200.5" gives
						// 120050; text that does not parse sends nothing.
						amount = Math.round(Double.parseDouble(txtManualAmount.getText().replaceAll(",", "")) * 100);
					}
					catch (NumberFormatException ex)
					{
						lblResult.setText("Enter the manual deposit amount");
						return;
					}
					CurrencyType currency = new CurrencyType();
					currency.setCc("EUR");
					// The currency code is always EUR; only the type comes from the combo.
					currency.setType(BigInteger.valueOf(cmbCurrencyType.getSelectedIndex()));

					// amount is final so the result callback can show the same figure that was
					// sent.
					fcc.updateManualDepositTotalOperationAsync(amount, new CurrencyType[]
					{ currency }, new BrueBoxServiceCallbackHandler()
					{
						@Override
						public void receiveResultupdateManualDepositTotalOperation(UpdateManualDepositTotalResponse result)
						{
							showResult("Manual deposit", result.getUpdateManualDepositTotalResponse().getResult(),
									money(amount));
						}

						@Override
						public void receiveErrorupdateManualDepositTotalOperation(Exception ex)
						{
							showError("Manual deposit", ex);
						}
					});
				}
			});
		}
		return btnManualDeposit;
	}

	private JScrollPane getSpInventory()
	{
		if (spInventory == null)
		{
			spInventory = new JScrollPane();
			txtInventory = new JTextArea();
			txtInventory.setEditable(false);
			spInventory.setViewportView(txtInventory);
		}
		return spInventory;
	}

	// ////////////////////////////////////
	//
	// Device display
	//
	// ////////////////////////////////////

	private JPanel getPnlDisplay()
	{
		if (pnlDisplay == null)
		{
			// Labels start with a single space rather than empty text; setWarningLabel also writes
			// a space to clear a warning.
			lblGuidance = new JLabel(" ");
			lblGuidance.setFont(new Font("Dialog", Font.BOLD, 16));
			lblDeposit = new JLabel(" ");
			lblDeposit.setFont(new Font("Dialog", Font.BOLD, 16));
			lblStatus1 = new JLabel(" ");
			lblStatus2 = new JLabel(" ");
			lblWarning1 = new JLabel(" ");
			lblWarning1.setForeground(Color.red);
			lblWarning2 = new JLabel(" ");
			lblWarning2.setForeground(Color.red);
			lblResult = new JLabel(" ");
			pnlDisplay = new JPanel();
			// Two labels per row: guidance with deposit, the two device statuses, the two device
			// warnings, then the job result.
			pnlDisplay.setLayout(new GridLayout(0, 2));
			pnlDisplay.add(lblGuidance);
			pnlDisplay.add(lblDeposit);
			pnlDisplay.add(lblStatus1);
			pnlDisplay.add(lblStatus2);
			pnlDisplay.add(lblWarning1);
			pnlDisplay.add(lblWarning2);
			pnlDisplay.add(lblResult);
		}
		return pnlDisplay;
	}

	/**
	 * An amount in hundredths as the window shows it.
	 */
	private String money(long hundredths)
	{
		// Divides by 100 before formatting, e.g. 375150 becomes 3751.5 passed to decimalFormat.
		return decimalFormat.format(hundredths / 100d);
	}

	private void showResult(String job, BigInteger result, String detail)
	{
		// Every job reports here as name, numeric result code and an optional detail; the text
		// replaces the previous result.
		lblResult.setText(job + ": result " + result + " " + detail);
	}

	private void showError(String job, Exception e)
	{
		// Shows only the exception message, so an exception with no message shows as "null".
		lblResult.setText(job + ": " + e.getMessage());
	}

	public void setGuidance(String message)
	{
		lblGuidance.setText(message);
	}

	public void setDeposit(String depo)
	{
		lblDeposit.setText("Deposit " + depo);
	}

	/**
	 * The device with id DEVID_RBW100 writes to the first status label and any other id to the
	 * second.
	 */
	public void setStatus(int devidStatus, String status)
	{
		(devidStatus == DEVID_RBW100 ? lblStatus1 : lblStatus2).setText("Device " + devidStatus + ": " + status);
	}

	public String getStatusString(int statusCode)
	{
		// Codes with no case fall through to a text that still carries the number.
		switch (statusCode)
		{
		case FCC_STATUS_CODE_INIT:
			return "Initializing";
		case FCC_STATUS_CODE_IDLE:
			return "Idle";
		case FCC_STATUS_CODE_CHANGE:
			return "Change requested";
		case FCC_STATUS_CODE_DEPOSIT_WAIT:
			return "Please insert cash";
		case FCC_STATUS_CODE_DEPOSIT_COUNTING:
			return "Counting the deposit";
		case FCC_STATUS_CODE_DISPENSE:
			return "Paying out";
		case FCC_STATUS_CODE_DEPOSITREMOVWAIT:
			return "Deposit finished";
		case FCC_STATUS_CODE_DISPENSEREMOVWAIT:
			return "Please take the cash";
		case FCC_STATUS_CODE_RESET:
			return "Resetting";
		case FCC_STATUS_CODE_DEPOSITCANCEL:
			return "Waiting to cancel the deposit";
		case FCC_STATUS_CODE_CALCAMOUNT:
			return "Calculating the change";
		case FCC_STATUS_CODE_CASHINCANCEL:
			return "Cancelling the deposit";
		case FCC_STATUS_CODE_COLLECT:
			return "Collecting";
		case FCC_STATUS_CODE_ERROR:
			return "Error";
		case FCC_STATUS_CODE_UPFARMA:
			return "Uploading";
		case FCC_STATUS_CODE_READLOG:
			return "Reading the log";
		case FCC_STATUS_CODE_WAITREPLENISH:
			return "Please insert the replenishment";
		case FCC_STATUS_CODE_CALCREPLENISH:
			return "Counting the replenishment";
		case FCC_STATUS_CODE_UNLOCKING:
			return "Unlocking";
		case FCC_STATUS_CODE_WAITING_INVENTORY:
			return "Waiting for the inventory";
		case FCC_STATUS_CODE_FIXED_DEPOSIT_AMOUNT:
			return "Fixed amount deposit";
		case FCC_STATUS_CODE_FIXED_DISPENSE_AMOUNT:
			return "Fixed amount dispense";
		default:
			return "Unknown status " + statusCode;
		}
	}

	public void showRecoveryScreen(String errorCode, String url)
	{
		// Pay stays disabled until a successful Reset, so no payment starts during recovery.
		btnBeginDeposit.setEnabled(false);
		frmRecovery.lblErrorCode.setText(errorCode);
		try
		{
			frmRecovery.webBrowser1.setPage(url);
		}
		catch (IOException e)
		{
			// If the page cannot be loaded, the address itself is shown as text.
			frmRecovery.webBrowser1.setText(url);
		}
		frmRecovery.setVisible(true);
	}

	/**
	 * typ 1 adds a denomination to verify, 3 clears them; 2 and 4 set and clear the collection
	 * container, 5 and 6 the mix stacker.
	 */
	public void setWarningLabel(int typ, String devID, String vlu)
	{
		// The devid indexes the three warning arrays, so a non-numeric id throws
		// NumberFormatException and an id outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		int dev = Integer.parseInt(devID);
		switch (typ)
		{
		case 1:
			// Denominations accumulate until a clear, e.g. values "1000" then "500" append
			// money(1000) and money(500), each after a space.
			warnDenomi[dev] += " " + money(Integer.parseInt(vlu));
			break;
		case CURRENCY_TYPE_COIN:
			warnContainer[dev] = true;
			break;
		case 3:
			warnDenomi[dev] = "";
			break;
		case 4:
			warnContainer[dev] = false;
			break;
		case 5:
			warnMix[dev] = true;
			break;
		case 6:
			warnMix[dev] = false;
			break;
		}

		// The label is rebuilt from all three states of this device each time, so one change never
		// drops another warning; with none left, a single space clears it.
		String text = "";
		if (warnDenomi[dev].length() > 0)
		{
			text += "Verify" + warnDenomi[dev] + " ";
		}
		if (warnContainer[dev])
		{
			text += "Verify container ";
		}
		if (warnMix[dev])
		{
			text += "Verify mix stacker";
		}
		(dev == DEVID_RBW100 ? lblWarning1 : lblWarning2).setText(text.length() > 0 ? "Device " + dev + ": " + text : " ");
	}

	/**
	 * Replenishes from the cassette: called when the device reports idle after btnRepFC.
	 */
	public void startRepFC()
	{
		// Cleared first so that this request is used up even if the start or end call fails or
		// throws.
		repFCState = false;
		try
		{
			// Start and end run back to back; end is not called when start fails, and its result
			// is shown on its own.
			StartReplenishmentFromCassetteResponseType start = fcc.startRepFCOperation();
			if (start.getResult().intValue() != FCC_SUCCESS)
			{
				showResult("Cassette", start.getResult(), "");
				return;
			}
			EndReplenishmentFromCassetteResponseType res = fcc.endRepFCOperation();
			if (res.getResult().intValue() == FCC_SUCCESS)
			{
				printClass.printRepFCHeader();
				printClass.printEndRepFC(res.getCash());
			}
			showResult("Cassette", res.getResult(), money(cashTotal(res.getCash())));
		}
		catch (RemoteException ex)
		{
			showError("Cassette", ex);
		}
	}

	public boolean getRepFCState()
	{
		return repFCState;
	}

	/**
	 * Shows the counts of an InventoryResponse event.
	 */
	public void setEventInventory(Element inventory)
	{
		StringBuilder text = new StringBuilder();
		// Reads the same Cash and Denomination structure as the Inventory button, but from the XML
		// of an event, using the namespace of the inventory element for every child lookup.
		for (Iterator ite = inventory.getChildren("Cash", inventory.getNamespace()).iterator(); ite.hasNext();)
		{
			Element cash = (Element) ite.next();
			for (Iterator ite2 = cash.getChildren("Denomination", inventory.getNamespace()).iterator(); ite2.hasNext();)
			{
				Element denomi = (Element) ite2.next();
				// devid and fv are attributes and Piece is a child element; a missing fv attribute
				// makes inventoryLine throw NumberFormatException.
				text.append(inventoryLine(denomi.getAttributeValue("devid"), denomi.getAttributeValue("fv"),
						denomi.getChildText("Piece", inventory.getNamespace())));
			}
		}
		txtInventory.setText(text.toString());
	}
}
