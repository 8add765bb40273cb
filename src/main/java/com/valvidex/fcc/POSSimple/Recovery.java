/*
 * Recovery window that shows an error code and an HTML pane beside a RESET button. Pressing RESET
 * hides the window and asks the main form's service instance to reset asynchronously. A zero
 * result re-enables the main form's deposit button. Any other result, or an error callback, shows
 * the window again through showMe.
 */
package com.valvidex.fcc.POSSimple;

import com.valvidex.fcc.service.BrueBoxServiceCallbackHandler;
import com.valvidex.fcc.service.BrueBoxServiceStub;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Recovery <br>
 * reset window after.
 * 
 */
public class Recovery extends JFrame
{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	/**
	 * Package-visible, read-only pane that renders HTML and fills the centre of the window.
	 */
	JEditorPane webBrowser1 = null;

	private JPanel jPanel = null;
	private JButton jButton = null;
	private JPanel jPanel1 = null;
	private JLabel jLabel = null;
	/**
	 * Package-visible label drawn large in red, starting with the text set in getJPanel1.
	 */
	JLabel lblErrorCode = null;  
	private FrmMain pFrm;

	/**
	 * Creates the recovery window for the given main form.
	 */
	public Recovery(FrmMain pFrm)
	{
		super();

		// The RESET handler reads pFrm only when clicked, so it must be set before the window is
		// shown.
		this.pFrm = pFrm;

		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		// Fixed size; the 403-pixel pane and the button panel share the width with 10-pixel gaps.
		this.setSize(559, 368);
		this.setContentPane(getJContentPane());
		this.setTitle("Recovery");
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
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setHgap(10);
			borderLayout.setVgap(10);
			jContentPane = new JPanel();
			jContentPane.setLayout(borderLayout);
			jContentPane.add(getWebBrowser1(), BorderLayout.CENTER);
			jContentPane.add(getJPanel(), BorderLayout.EAST);
		}
		return jContentPane;
	}

	/**
	 * This method initializes webBrowser1
	 * 
	 * @return JEditorPane
	 */
	private JEditorPane getWebBrowser1()
	{
		if (webBrowser1 == null)
		{
			webBrowser1 = new JEditorPane();			
			webBrowser1.setPreferredSize(new Dimension(403, 322));
			webBrowser1.setName("webBrowser1");
			webBrowser1.setText("");
			// The content type is set after setText(""), so text set later is rendered as HTML.
			webBrowser1.setContentType("text/html");
			webBrowser1.setEditable(false);
			
		}
		return webBrowser1;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			BorderLayout borderLayout1 = new BorderLayout();
			borderLayout1.setHgap(10);
			borderLayout1.setVgap(10);
			jPanel = new JPanel();
			jPanel.setLayout(borderLayout1);
			jPanel.add(getJButton(), BorderLayout.SOUTH);
			jPanel.add(getJPanel1(), BorderLayout.NORTH);
		}
		return jPanel;
	}

	/**
	 * Both failure paths of the reset callback reopen the window through this method.
	 */
	private void showMe()
	{
		this.setVisible(true);
	}

	/**
	 * This method initializes jButton
	 * 
	 * @return JButton
	 */
	private JButton getJButton()
	{
		if (jButton == null)
		{
			jButton = new JButton();
			jButton.setPreferredSize(new Dimension(101, 41));
			jButton.setText("RESET");
			jButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// pFrm.frmRecovery is this window; showMe below shows it again when the reset
					// fails.
					pFrm.frmRecovery.setVisible(false);

					pFrm.getFccInstance().resetOperationAsync(new BrueBoxServiceCallbackHandler()
					{

						@Override
						public void receiveResultresetOperation(BrueBoxServiceStub.ResetResponse result)
						{
							// Only a result code of 0 counts as success; any other value reopens
							// the window.
							if (result.getResetResponse().getResult().intValue() == 0)
							{						
								// if success,
								pFrm.btnBeginDeposit.setEnabled(true);
							}
							else
							{
								// Failed. show this window again.
								showMe();
							}

						}

						@Override
						public void receiveErrorresetOperation(Exception e)
						{
							 // An exception from the call reopens the window without logging it.
							 showMe();
						}
					});

				}
			});
		}
		return jButton;
	}

	/**
	 * This method initializes jPanel1
	 * 
	 * @return JPanel
	 */
	private JPanel getJPanel1()
	{
		if (jPanel1 == null)
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			// The caption, added first with default constraints, takes the first cell, and row 1
			// places the code below it.
			gridBagConstraints.gridy = 1;
			lblErrorCode = new JLabel();
			lblErrorCode.setText("1234");
			lblErrorCode.setFont(new Font("Dialog", Font.BOLD, 24));
			lblErrorCode.setForeground(Color.red);
			jLabel = new JLabel();
			jLabel.setText("  Error Code  ");
			jLabel.setFont(new Font("Dialog", Font.PLAIN, 18));
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(jLabel, new GridBagConstraints());
			jPanel1.add(lblErrorCode, gridBagConstraints);
		}
		return jPanel1;
	}

}
