/*
 * Writes a ChangeRequestType into an Axis2 XML stream on demand by delegating to the owner.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ChangeRequestTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.ChangeRequestType owner;
	private final OMFactory factory;

	ChangeRequestTypeDataSource(BrueBoxServiceStub.ChangeRequestType owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Names the element from parentQName, so the qname passed to the constructor decides the tag
	 * wrapping the owner's content.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
