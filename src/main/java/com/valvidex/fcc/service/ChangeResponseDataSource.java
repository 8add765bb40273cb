/*
 * ADB data source that produces a ChangeResponse's XML only when Axis2 writes the stream.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ChangeResponseDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	/**
	 * The object serialized; the separate bean argument is passed only to the base class.
	 */
	final BrueBoxServiceStub.ChangeResponse owner;
	private final OMFactory factory;

	ChangeResponseDataSource(BrueBoxServiceStub.ChangeResponse owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Uses ChangeResponse.MY_QNAME, so the output element name is fixed by the type.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.ChangeResponse.MY_QNAME,
				factory, xmlWriter);
	}
}
