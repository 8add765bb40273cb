/*
 * Exposes a BrueBoxServiceStub.InventoryResponse through an Axis2 ADBDataSource so its XML is
 * written on demand. The bean and the name go to the base class, and the factory stays here.
 */
package com.valvidex.fcc.service;

class InventoryResponseDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.InventoryResponse outer;
        
        InventoryResponseDataSource(BrueBoxServiceStub.InventoryResponse outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Uses the constant InventoryResponse.MY_QNAME, so the qName given at construction does
         * not affect the written name.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.InventoryResponse.MY_QNAME, factory, xmlWriter);
        }
    }
