/*
 * Wraps a BrueBoxServiceStub.InventoryOptionType as an ADBDataSource whose element name is set by
 * whoever builds it. The bean and the name are stored by the base class.
 */
package com.valvidex.fcc.service;

class InventoryOptionTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.InventoryOptionType outer;
        
        InventoryOptionTypeDataSource(BrueBoxServiceStub.InventoryOptionType outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * parentQName is the base-class field set from the constructor's qName, so the caller's
         * name is the one written, together with the factory stored at construction.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(parentQName, factory, xmlWriter);
        } 
    }
