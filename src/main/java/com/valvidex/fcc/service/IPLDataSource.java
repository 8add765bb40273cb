/*
 * Wraps a BrueBoxServiceStub.IPL in an ADBDataSource so its XML can be produced on demand. The
 * base class holds the bean and the name, and this class keeps the factory for writing.
 */
package com.valvidex.fcc.service;

class IPLDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.IPL outer;
        
        IPLDataSource(BrueBoxServiceStub.IPL outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Writes under the constant IPL.MY_QNAME instead of the qName argument given earlier.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.IPL.MY_QNAME, factory, xmlWriter);
        } 
    }
