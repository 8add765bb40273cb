/*
 * Streams a CashinCancelResponse as XML on demand for an Axis2 OM element, handing the writing to
 * the owner object.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CashinCancelResponseDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CashinCancelResponse owner;
	private final OMFactory factory;

	CashinCancelResponseDataSource(
			BrueBoxServiceStub.CashinCancelResponse owner, ADBBean bean,
			QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Uses the owner's fixed MY_QNAME as the element name, so the qname given to the constructor
	 * does not name the written element.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.CashinCancelResponse.MY_QNAME,
				factory, xmlWriter);
	}
}
