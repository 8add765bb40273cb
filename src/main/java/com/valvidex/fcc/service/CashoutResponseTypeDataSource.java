/*
 * Adapts a CashoutResponseType to Axis2's ADB data source so its XML is produced only when the
 * stream is written.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CashoutResponseTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CashoutResponseType owner;
	private final OMFactory factory;

	CashoutResponseTypeDataSource(BrueBoxServiceStub.CashoutResponseType owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Uses the constructor's qname via parentQName, letting the same type be written under
	 * different element names.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
