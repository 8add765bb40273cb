/*
 * Shows a read-only table of items read from ItemList.xml and hands a chosen row to the main form.
 * Construction builds the panel, scroll pane, table and model lazily through the getters, so all
 * of them exist before the window opens. The rows load when the window-opened event fires. A
 * double click copies a row into the main form's fields. getItemsClass searches the same shared
 * model by item number.
 */
package com.valvidex.fcc.POSSimple;

import com.valvidex.fcc.client.IUserInterface;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Item list form.
 * 
 * */
public class FrmItemList extends JFrame
{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane = null;
	private JTable dgItemList = null;
	private DefaultTableModel defaultTableModel = null;
	/**
	 * Header labels, applied on open; the mouse handler and getItemsClass read columns 0, 1 and 2
	 * in this order.
	 */
	private final String[] columnNames =
	{ "#", "Name", "Amount" };
	/**
	 * Main form whose txtNumber, lblName, txtAmount and txtCount fields receive a double-clicked
	 * row.
	 */
	private FrmMain _pFrm;

	/**
	 * Creates the item list for the given main form.
	 */
	public FrmItemList(FrmMain pFrm)
	{
		super();
		_pFrm = pFrm;

		// initialize reaches getDgItemList through getJContentPane, so defaultTableModel is set
		// before the window listener can use it.
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize()
	{
		this.setSize(316, 300);
		this.setPreferredSize(new Dimension(316, 300));
		this.setContentPane(getJContentPane());
		this.setTitle("frmItemList");

		this.addWindowListener(new WindowAdapter()
		{
			// Swing fires windowOpened only the first time the window is shown, so the file is
			// read and rows are added once.
			public void windowOpened(WindowEvent e)
			{
				System.out.println("windowOpened()");

				// Sets the header text of the three columns that getDefaultTableModel already
				// created.
				defaultTableModel.setColumnIdentifiers(columnNames);

				DefaultTableColumnModel columnModel = (DefaultTableColumnModel) dgItemList.getColumnModel();
				columnModel.getColumn(0).setPreferredWidth(1);
				columnModel.getColumn(1).setPreferredWidth(150);

				// right-oriented amount column.
				DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
				renderer.setHorizontalAlignment(SwingConstants.RIGHT);
				columnModel.getColumn(2).setCellRenderer(renderer);

				Document doc = null;
				SAXBuilder adapter = new SAXBuilder();
				try
				{
					// A relative name, so the file is looked up from the process working
					// directory.
					doc = adapter.build("ItemList.xml");

					// Get the root.
					List list = doc.getRootElement().getChildren();

					Iterator ite = list.iterator();
					while (ite.hasNext())
					{
						Element element = (Element) ite.next();
						String[] info = new String[3];
						info[0] = element.getChildText("itemNum");
						info[1] = element.getChildText("itemName");
						// itemAmount is held in hundredths, so 1250 is formatted from 12.5; a
						// missing or non-numeric value throws an unchecked exception that neither
						// catch below handles.
						info[2] = IUserInterface.decimalFormat.format(Double.parseDouble(element.getChildText("itemAmount")) / 100);
						defaultTableModel.addRow(info);
					}

				}
				catch (JDOMException e1)
				{
					// On a parse or read error, rows added before the failure stay in the table.
					e1.printStackTrace();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}

			}
		});
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getDgItemList());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes defaultTableModel
	 * 
	 * @return DefaultTableModel
	 */
	private DefaultTableModel getDefaultTableModel()
	{
		if (defaultTableModel == null)
		{
			defaultTableModel = new DefaultTableModel();
			// Three empty columns exist before windowOpened assigns their names.
			defaultTableModel.setColumnCount(3);
		}
		return defaultTableModel;
	}

	/**
	 * This method initializes dgItemList
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getDgItemList()
	{
		if (dgItemList == null)
		{
			// The one-row model created here is replaced by setModel below and is never shown.
			dgItemList = new JTable(1, 3)
			{

				private static final long serialVersionUID = 9017336483126396560L;

				// "does not allow editing at any cell".
				public boolean isCellEditable(int row, int column)
				{
					return false;
				}
			};

			dgItemList.setSize(new Dimension(286, 242));
			dgItemList.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			// The table and the window listener share this one model through defaultTableModel.
			dgItemList.setModel(getDefaultTableModel());
			// Single Selection.
			dgItemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			dgItemList.addMouseListener(new MouseListener()
			{

				@Override
				public void mouseClicked(MouseEvent e)
				{
					System.out.println("mouseClicked()");
					// Single clicks only print the trace line; only a double click copies a row.
					if (e.getClickCount() == 2)
					{
						Point pt = e.getPoint();
						int viewRow = dgItemList.rowAtPoint(pt);
						// clicked outside any row
						if (viewRow < 0)
							return;
						// The model is addressed by model index, so the view row is converted
						// before any cell is read.
						int row = dgItemList.convertRowIndexToModel(viewRow);
						_pFrm.txtNumber.setText(defaultTableModel.getValueAt(row, 0).toString());
						_pFrm.lblName.setText(defaultTableModel.getValueAt(row, 1).toString());
						// Copies the amount as formatted text, in whole units rather than
						// hundredths.
						_pFrm.txtAmount.setText(defaultTableModel.getValueAt(row, 2).toString());
						_pFrm.txtCount.setText("1");
						// Focus moves to the count field with "1" selected, so the next keystroke
						// replaces it.
						_pFrm.txtCount.requestFocus();
						_pFrm.txtCount.selectAll();
					}
				}

				// 以下未使用。
				@Override
				public void mouseEntered(MouseEvent e)
				{
				}

				@Override
				public void mouseExited(MouseEvent e)
				{
				}

				@Override
				public void mousePressed(MouseEvent e)
				{
				}

				@Override
				public void mouseReleased(MouseEvent e)
				{
				}
			});
		}
		return dgItemList;
	}

	/**
	 * Get ItemsClass from containing item list.
	 * 
	 * */
	public ItemsClass getItemsClass(int id)
	{
		ItemsClass myitem = new ItemsClass();

		// Linear scan that parses column 0 as an int; with duplicate numbers the first row wins,
		// and a non-numeric cell throws NumberFormatException.
		for (int i = 0; i < dgItemList.getRowCount(); i++)
		{
			if (Integer.parseInt(defaultTableModel.getValueAt(i, 0).toString()) == id)
			{
				myitem.setItemNum(id);
				myitem.setItemName(defaultTableModel.getValueAt(i, 1).toString());
				// amount is shown with grouping separators
				myitem.setItemAmount(Double.parseDouble(defaultTableModel.getValueAt(i, 2).toString().replaceAll(",", "")));
				return myitem;
			}
		}

		// If not found this number, return ItemsClass with number -1.
		myitem.setItemNum(-1);
		return myitem;
	}

}
