/*
 * Lets Axis2 write an EnableDenomRequestType bean as XML lazily, keeping the bean, element name
 * and factory until serialize hands them to the bean.
 */
package com.valvidex.fcc.service;

class BrueBoxServiceStubEnableDenomRequestTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
BrueBoxServiceStub.EnableDenomRequestType type;
    private org.apache.axiom.om.OMFactory factory;
    
    BrueBoxServiceStubEnableDenomRequestTypeDataSource(BrueBoxServiceStub.EnableDenomRequestType _type, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName qName, org.apache.axiom.om.OMFactory factory){
        super(bean, qName);
        type = _type;
        this.factory = factory;
    }
    
    /**
     * Uses the inherited parentQName, so the element name is the one the caller passed to the
     * constructor.
     */
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
      type.serialize(parentQName,factory,xmlWriter);
    }
    
    
}
