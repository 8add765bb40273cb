/*
 * Wraps a BrueBoxServiceStub.InventoryResponseType as an ADBDataSource whose written name comes
 * from the caller. The base class keeps the bean and that qName.
 */
package com.valvidex.fcc.service;

class InventoryResponseTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.InventoryResponseType outer;
        
        InventoryResponseTypeDataSource(BrueBoxServiceStub.InventoryResponseType outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * parentQName holds the qName given to the constructor, so the same type can be written
         * under whatever name the caller supplied, using the stored factory.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(parentQName, factory, xmlWriter);
        }
        
    }
