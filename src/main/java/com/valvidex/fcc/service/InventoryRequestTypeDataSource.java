/*
 * Wraps a BrueBoxServiceStub.InventoryRequestType as an ADBDataSource. The caller's qName is
 * stored by the base class and later chosen as the written name.
 */
package com.valvidex.fcc.service;

class InventoryRequestTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.InventoryRequestType outer;
        
        InventoryRequestTypeDataSource(BrueBoxServiceStub.InventoryRequestType outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Delegates to the wrapped object with parentQName, which the base constructor set from
         * qName. Passing a different qName therefore changes the element name that is produced.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(parentQName, factory, xmlWriter);
        }
        
    }
