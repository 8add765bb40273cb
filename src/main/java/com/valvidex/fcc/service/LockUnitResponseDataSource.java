/*
 * Adapts a BrueBoxServiceStub.LockUnitResponse to Axis2's ADBDataSource so its XML can be produced
 * later. The base class keeps the bean and the name, and this class keeps the factory.
 */
package com.valvidex.fcc.service;

class LockUnitResponseDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LockUnitResponse outer;
        
        LockUnitResponseDataSource(BrueBoxServiceStub.LockUnitResponse outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * The name is always LockUnitResponse.MY_QNAME, whatever qName the constructor received.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.LockUnitResponse.MY_QNAME, factory, xmlWriter);
        }
    }
