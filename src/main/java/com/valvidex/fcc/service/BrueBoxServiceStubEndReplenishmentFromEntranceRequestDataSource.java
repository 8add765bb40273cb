/*
 * Defers writing an EndReplenishmentFromEntranceRequest bean as XML until Axis2 serializes the
 * element, then delegates to the bean with the stored factory and the writer.
 */
package com.valvidex.fcc.service;

class BrueBoxServiceStubEndReplenishmentFromEntranceRequestDataSource extends org.apache.axis2.databinding.ADBDataSource{
BrueBoxServiceStub.EndReplenishmentFromEntranceRequest request;
    private org.apache.axiom.om.OMFactory factory;
    
    BrueBoxServiceStubEndReplenishmentFromEntranceRequestDataSource(BrueBoxServiceStub.EndReplenishmentFromEntranceRequest _request, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName qName, org.apache.axiom.om.OMFactory factory){
        super(bean, qName);
        request = _request;
        this.factory = factory;
    }
    
    /**
     * Always writes under the bean's fixed MY_QNAME; the qName handed to the constructor is kept
     * only by the parent class and does not affect the output name.
     */
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
      request.serialize(BrueBoxServiceStub.EndReplenishmentFromEntranceRequest.MY_QNAME,factory,xmlWriter);
    }
    
    
}
