/*
 * Wraps an EndReplenishmentFromCassetteResponse bean so its XML is produced only when Axis2
 * serializes the element, handing the stored factory and the writer to the bean.
 */
package com.valvidex.fcc.service;

class BrueBoxServiceStubEndReplenishmentFromCassetteResponseDataSource extends org.apache.axis2.databinding.ADBDataSource{
BrueBoxServiceStub.EndReplenishmentFromCassetteResponse response;
    private org.apache.axiom.om.OMFactory factory;
    
    BrueBoxServiceStubEndReplenishmentFromCassetteResponseDataSource(BrueBoxServiceStub.EndReplenishmentFromCassetteResponse _response, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName qName, org.apache.axiom.om.OMFactory factory){
        super(bean, qName);
        response = _response;
        this.factory = factory;
    }
    
    /**
     * Always names the element EndReplenishmentFromCassetteResponse.MY_QNAME; the constructor's
     * qName reaches only the parent class, so changing it does not rename the output.
     */
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
      response.serialize(BrueBoxServiceStub.EndReplenishmentFromCassetteResponse.MY_QNAME,factory,xmlWriter);
    }
    
    
}
