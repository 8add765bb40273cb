/*
 * Exposes a BrueBoxServiceStub.LockUnitRequest through an Axis2 ADBDataSource so its XML is
 * written on demand. The bean and the name go to the base class, and the factory is held here.
 */
package com.valvidex.fcc.service;

class LockUnitRequestDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LockUnitRequest outer;
        
        LockUnitRequestDataSource(BrueBoxServiceStub.LockUnitRequest outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Uses the fixed LockUnitRequest.MY_QNAME. The constructor's qName is stored by the base
         * class but plays no part in this write.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.LockUnitRequest.MY_QNAME, factory, xmlWriter);
        }
        
    }
