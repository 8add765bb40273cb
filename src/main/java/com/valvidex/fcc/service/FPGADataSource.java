/*
 * Lets a BrueBoxServiceStub.FPGA be written as XML through Axis2's ADBDataSource. The constructor
 * hands the bean and the name to the base class and keeps the factory for later writing.
 */
package com.valvidex.fcc.service;

class FPGADataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.FPGA outer;
        
        FPGADataSource(BrueBoxServiceStub.FPGA outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean, qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * The name is always FPGA.MY_QNAME, whatever qName the constructor received. The factory
         * stored at construction is passed on unchanged.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            this.outer.serialize(BrueBoxServiceStub.FPGA.MY_QNAME, this.factory, xmlWriter);
        }
         
        
    }
