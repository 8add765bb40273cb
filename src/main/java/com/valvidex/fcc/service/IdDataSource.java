/*
 * Exposes a BrueBoxServiceStub.Id as an Axis2 ADBDataSource. The bean and the name go to the base
 * class, and the factory is kept here until the XML is written.
 */
package com.valvidex.fcc.service;

class IdDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.Id outer;
        
        IdDataSource(BrueBoxServiceStub.Id outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Always uses Id.MY_QNAME as the name. Changing the constructor's qName has no effect on
         * the output.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.Id.MY_QNAME, factory, xmlWriter);
        }
    }
