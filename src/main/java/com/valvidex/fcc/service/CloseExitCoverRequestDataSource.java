/*
 * Axis2 data source for a CloseExitCoverRequest, writing its XML on demand through the owner and
 * stored factory.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CloseExitCoverRequestDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CloseExitCoverRequest owner;
	private final OMFactory factory;

	/**
	 * Keeps owner and factory for serialize; the bean and qname go to the base data source.
	 */
	CloseExitCoverRequestDataSource(BrueBoxServiceStub.CloseExitCoverRequest owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Writes under CloseExitCoverRequest.MY_QNAME, whatever qname the constructor received.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.CloseExitCoverRequest.MY_QNAME,
				factory, xmlWriter);
	}
}
