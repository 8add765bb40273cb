/*
 * Adapts a BrueBoxServiceStub.InventoryRequest to Axis2's ADBDataSource so its XML can be written
 * later. The base class keeps the bean and the name, and this class keeps the factory.
 */
package com.valvidex.fcc.service;

class InventoryRequestDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.InventoryRequest outer;
        
        InventoryRequestDataSource(BrueBoxServiceStub.InventoryRequest outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Writes under the fixed InventoryRequest.MY_QNAME. The qName handed to the constructor is
         * stored by the base class but is not used here.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.InventoryRequest.MY_QNAME, factory, xmlWriter);
        }
        
    }
