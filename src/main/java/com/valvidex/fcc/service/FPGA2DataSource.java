/*
 * Wraps a BrueBoxServiceStub.FPGA2 as an ADBDataSource. The base class holds the bean and the
 * name, while the factory is kept here for when writing happens.
 */
package com.valvidex.fcc.service;

class FPGA2DataSource extends org.apache.axis2.databinding.ADBDataSource{
    private final org.apache.axiom.om.OMFactory factory;
    final BrueBoxServiceStub.FPGA2 outer;
    
    FPGA2DataSource(BrueBoxServiceStub.FPGA2 outer,
            org.apache.axis2.databinding.ADBBean bean,
            javax.xml.namespace.QName qName,
            org.apache.axiom.om.OMFactory factory) {
        super(bean,qName);
        this.factory = factory;
        this.outer = outer;
    }

    /**
     * Uses the fixed FPGA2.MY_QNAME and ignores the qName passed at construction.
     */
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
        outer.serialize(BrueBoxServiceStub.FPGA2.MY_QNAME, factory, xmlWriter);
    }
   
}
