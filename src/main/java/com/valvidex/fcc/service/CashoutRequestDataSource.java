/*
 * Wraps a CashoutRequest so Axis2 can serialize it lazily into an XML stream through the owner's
 * serialize.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CashoutRequestDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CashoutRequest owner;
	private final OMFactory factory;

	CashoutRequestDataSource(BrueBoxServiceStub.CashoutRequest owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * The constructor's qname reaches only the base class; the element written here is named by
	 * CashoutRequest.MY_QNAME.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.CashoutRequest.MY_QNAME,
				factory, xmlWriter);
	}
}
