/*
 * Deferred XML source for a ChangeCancelResponseType, writing through the owner with the stored
 * factory.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ChangeCancelResponseTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	/**
	 * Only a reference is held, so changes made to this object before serialize runs show up in
	 * the written XML.
	 */
	final BrueBoxServiceStub.ChangeCancelResponseType owner;
	private final OMFactory factory;

	ChangeCancelResponseTypeDataSource(BrueBoxServiceStub.ChangeCancelResponseType owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Uses parentQName, the element name the caller chose at construction.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
