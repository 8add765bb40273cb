/*
 * Lets an Axis2 OM tree hold a ChangeCancelResponse whose XML the owner object writes only when it
 * is requested.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ChangeCancelResponseDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.ChangeCancelResponse owner;
	private final OMFactory factory;

	ChangeCancelResponseDataSource(BrueBoxServiceStub.ChangeCancelResponse owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Writes under ChangeCancelResponse.MY_QNAME, the fixed element name, so the qname given to
	 * the constructor has no effect on the output name.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.ChangeCancelResponse.MY_QNAME,
				factory, xmlWriter);
	}
}
