package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ChangeResponseTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.ChangeResponseType owner;
	private final OMFactory factory;

	ChangeResponseTypeDataSource(BrueBoxServiceStub.ChangeResponseType owner2,
			ADBBean bean, QName qname, OMFactory factory2) {
		super(bean, qname);
		owner = owner2;
		factory = factory2;
	}

	/**
	 * parentQName comes from the qname given to super, so the element name written follows the
	 * caller, not this type.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
