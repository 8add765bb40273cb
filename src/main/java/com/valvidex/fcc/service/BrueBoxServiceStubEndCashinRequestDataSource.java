/*
 * Defers writing an EndCashinRequest bean as XML until Axis2 serializes the element, then
 * delegates to the bean with the stored factory and the writer.
 */
package com.valvidex.fcc.service;

class BrueBoxServiceStubEndCashinRequestDataSource extends org.apache.axis2.databinding.ADBDataSource{
BrueBoxServiceStub.EndCashinRequest request;
    private org.apache.axiom.om.OMFactory factory;
    
    BrueBoxServiceStubEndCashinRequestDataSource(BrueBoxServiceStub.EndCashinRequest _request, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName qName, org.apache.axiom.om.OMFactory factory){
        super(bean, qName);
        request = _request;
        this.factory = factory;
    }
    
    /**
     * The element is always named EndCashinRequest.MY_QNAME; the qName handed to the constructor
     * is kept only by the parent class.
     */
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
      request.serialize(BrueBoxServiceStub.EndCashinRequest.MY_QNAME,factory,xmlWriter);
    }
    
    
}
