/*
 * Wraps a CloseRequest as an Axis2 data source whose XML the owner writes when the stream is
 * serialized.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CloseRequestDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	/**
	 * Held by reference, so changes made to it before serialize runs appear in the output.
	 */
	final BrueBoxServiceStub.CloseRequest owner;
	private final OMFactory factory;

	CloseRequestDataSource(BrueBoxServiceStub.CloseRequest owner, ADBBean bean,
			QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Writes under CloseRequest.MY_QNAME regardless of the constructor's qname.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.CloseRequest.MY_QNAME,
				factory, xmlWriter);
	}
}
