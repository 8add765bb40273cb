/*
 * Writes an EndCashinResponseType bean as XML on demand, reusing the element name and factory
 * captured at construction.
 */
package com.valvidex.fcc.service;

class BrueBoxServiceStubEndCashinResponseTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
BrueBoxServiceStub.EndCashinResponseType type;
    private org.apache.axiom.om.OMFactory factory;
    
    BrueBoxServiceStubEndCashinResponseTypeDataSource(BrueBoxServiceStub.EndCashinResponseType _type, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName qName, org.apache.axiom.om.OMFactory factory){
        super(bean, qName);
        type = _type;
        this.factory = factory;
    }
    
    /**
     * The name comes from the inherited parentQName, set through super, so callers choose the
     * element name.
     */
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
      type.serialize(parentQName,factory,xmlWriter);
    }
    
    
}
