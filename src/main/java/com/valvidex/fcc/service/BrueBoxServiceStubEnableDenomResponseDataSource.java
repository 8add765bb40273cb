/*
 * Wraps an EnableDenomResponse bean so its XML is produced only when Axis2 serializes the element,
 * passing the stored factory and the writer to the bean's own serialize.
 */
package com.valvidex.fcc.service;

class BrueBoxServiceStubEnableDenomResponseDataSource extends org.apache.axis2.databinding.ADBDataSource{
BrueBoxServiceStub.EnableDenomResponse response;
    private org.apache.axiom.om.OMFactory factory;
    
    BrueBoxServiceStubEnableDenomResponseDataSource(BrueBoxServiceStub.EnableDenomResponse _response, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName qName, org.apache.axiom.om.OMFactory factory){
        super(bean, qName);
        response = _response;
        this.factory = factory;
    }
    
    /**
     * Always names the element with EnableDenomResponse.MY_QNAME; the qName given to the
     * constructor goes only to the parent class.
     */
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
      response.serialize(BrueBoxServiceStub.EnableDenomResponse.MY_QNAME,factory,xmlWriter);
    }
    
    
}
