/*
 * Feeds a CashoutResponse to Axis2 as a deferred XML source, writing through the owner object and
 * the stored factory.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CashoutResponseDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	/**
	 * Source of the XML; its serialize does all element and child writing.
	 */
	final BrueBoxServiceStub.CashoutResponse owner;
	private final OMFactory factory;

	CashoutResponseDataSource(BrueBoxServiceStub.CashoutResponse owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Names the output with CashoutResponse.MY_QNAME regardless of the qname passed to the
	 * constructor.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.CashoutResponse.MY_QNAME,
				factory, xmlWriter);
	}
}
