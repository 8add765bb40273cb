/*
 * Adapts a BrueBoxServiceStub.LOW_APL to Axis2's ADBDataSource so its XML can be produced when
 * needed. The base class stores the bean and the name, and this class stores the factory.
 */
package com.valvidex.fcc.service;

class LOW_APLDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LOW_APL outer;
        
        LOW_APLDataSource(BrueBoxServiceStub.LOW_APL outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Always writes under LOW_APL.MY_QNAME, whatever qName was passed to the constructor.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.LOW_APL.MY_QNAME, factory, xmlWriter);
        }
        
    }
