/*
 * Deferred XML source for a CloseExitCoverResponseType, delegating all writing to the owner.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CloseExitCoverResponseTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CloseExitCoverResponseType owner;
	private final OMFactory factory;

	CloseExitCoverResponseTypeDataSource(BrueBoxServiceStub.CloseExitCoverResponseType owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * The element name is parentQName, the qname given to the constructor, letting the same type
	 * sit under different parent elements.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
