/*
 * Axis2 data source that writes a CashinCancelResponseType by delegating to its owner's serialize.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CashinCancelResponseTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.CashinCancelResponseType owner;
	private final OMFactory factory;

	CashinCancelResponseTypeDataSource(
			BrueBoxServiceStub.CashinCancelResponseType owner, ADBBean bean,
			QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Names the element with parentQName, the qname handed to the constructor, so the same type
	 * can appear under whatever element the caller picks.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
