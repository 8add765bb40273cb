/*
 * Lazy XML source for a ChangeCancelRequest; writing is delegated to the owner using the OMFactory
 * captured at construction.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ChangeCancelRequestDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	final BrueBoxServiceStub.ChangeCancelRequest owner;
	private final OMFactory factory;

	/**
	 * The bean and qname go to the base class, while owner and factory are kept here for
	 * serialize.
	 */
	ChangeCancelRequestDataSource(BrueBoxServiceStub.ChangeCancelRequest owner,
			ADBBean bean, QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Ignores the constructor qname and writes under ChangeCancelRequest.MY_QNAME.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(
				BrueBoxServiceStub.ChangeCancelRequest.MY_QNAME,
				factory, xmlWriter);
	}
}
