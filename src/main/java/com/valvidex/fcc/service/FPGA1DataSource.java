/*
 * Wraps a BrueBoxServiceStub.FPGA1 as an Axis2 ADBDataSource so its XML can be written when it is
 * needed. The base class keeps the bean and the name, and this class keeps the factory used for
 * writing.
 */
package com.valvidex.fcc.service;

class FPGA1DataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.FPGA1 outer;
        
        FPGA1DataSource(BrueBoxServiceStub.FPGA1 outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Always writes under FPGA1.MY_QNAME. The qName given to the constructor does not change
         * the name written here.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.FPGA1.MY_QNAME, factory, xmlWriter);
        }
        
    }
