/*
 * Serializes a ChangeCancelRequestType on demand for Axis2 by forwarding to the owner's serialize.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ChangeCancelRequestTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.ChangeCancelRequestType owner;
	private final OMFactory factory;

	ChangeCancelRequestTypeDataSource(BrueBoxServiceStub.ChangeCancelRequestType owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * The element name comes from parentQName, which the base constructor sets from qname; errors
	 * from the writer reach the caller unchanged as XMLStreamException.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
