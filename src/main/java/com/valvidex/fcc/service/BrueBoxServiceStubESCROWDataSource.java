/*
 * Wraps an ESCROW bean so Axis2 can write it as XML only when the element is serialized,
 * forwarding the stored factory and the writer to the bean.
 */
package com.valvidex.fcc.service;

class BrueBoxServiceStubESCROWDataSource extends org.apache.axis2.databinding.ADBDataSource {
BrueBoxServiceStub.ESCROW escrow;
    private org.apache.axiom.om.OMFactory factory;
    
    BrueBoxServiceStubESCROWDataSource(BrueBoxServiceStub.ESCROW _escrow, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName qName, org.apache.axiom.om.OMFactory factory){
        super(bean, qName);
        this.escrow = _escrow;
        this.factory = factory;
    }
    
    /**
     * Always writes under ESCROW.MY_QNAME, regardless of the qName the constructor passed to the
     * parent class.
     */
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
      escrow.serialize(BrueBoxServiceStub.ESCROW.MY_QNAME,factory,xmlWriter);
    }
    
    
}
