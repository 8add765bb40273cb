/*
 * Produces a CloseExitCoverResponse's XML only when an Axis2 OM element is written, by calling the
 * owner's serialize.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CloseExitCoverResponseDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CloseExitCoverResponse owner;
	private final OMFactory factory;

	CloseExitCoverResponseDataSource(BrueBoxServiceStub.CloseExitCoverResponse owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * The fixed element name CloseExitCoverResponse.MY_QNAME is used, so the qname passed in at
	 * construction does not rename the output.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.CloseExitCoverResponse.MY_QNAME,
				factory, xmlWriter);
	}
}
