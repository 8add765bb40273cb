/*
 * Defers writing a CashoutRequestType until Axis2 asks for its XML, then forwards the writer to
 * the owner.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CashoutRequestTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CashoutRequestType owner;
	private final OMFactory factory;

	CashoutRequestTypeDataSource(BrueBoxServiceStub.CashoutRequestType owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Writes under parentQName, which the base constructor sets from qname; any XMLStreamException
	 * from the owner passes straight to the caller.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
