/*
 * Wraps a ChangeRequest for lazy Axis2 serialization, handing the writer to the owner's serialize.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ChangeRequestDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.ChangeRequest owner;
	private final OMFactory factory;

	ChangeRequestDataSource(BrueBoxServiceStub.ChangeRequest owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Always uses ChangeRequest.MY_QNAME as the element name; the constructor's qname only reaches
	 * the base class.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.ChangeRequest.MY_QNAME,
				factory, xmlWriter);
	}
}
