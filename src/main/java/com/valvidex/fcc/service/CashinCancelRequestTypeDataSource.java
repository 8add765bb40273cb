/*
 * Lets Axis2 pull a CashinCancelRequestType's XML lazily: the ADB data source base keeps the bean
 * and element name, and serialize hands the writer to the owner's own serialize.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class CashinCancelRequestTypeDataSource extends
		org.apache.axis2.databinding.ADBDataSource {
	/**
	 * Serialize writes through this object, not through the bean given to the base class.
	 */
	final BrueBoxServiceStub.CashinCancelRequestType owner;
	/**
	 * Passed on to owner.serialize on each write.
	 */
	private final OMFactory factory;

	CashinCancelRequestTypeDataSource(
			BrueBoxServiceStub.CashinCancelRequestType owner, ADBBean bean,
			QName qname, OMFactory factory) {
		super(bean, qname);
		this.owner = owner;
		this.factory = factory;
	}

	/**
	 * Writes the owner under parentQName, the constructor's qname, so the caller names the
	 * element.
	 */
	@Override
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
			throws XMLStreamException {
		owner.serialize(parentQName, factory, xmlWriter);
	}
}
