/*
 * Lazily serializes a CloseExitCoverRequestType for Axis2 by forwarding the writer to its owner.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CloseExitCoverRequestTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CloseExitCoverRequestType owner;
	private final OMFactory factory;

	CloseExitCoverRequestTypeDataSource(BrueBoxServiceStub.CloseExitCoverRequestType owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Uses parentQName from the constructor's qname as the element name; an XMLStreamException
	 * from the owner is not caught here.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
