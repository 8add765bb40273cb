/*
 * Wraps a BrueBoxServiceStub.LockUnitResponseType as an ADBDataSource. The caller's qName is held
 * by the base class and used as the written name.
 */
package com.valvidex.fcc.service;

class LockUnitResponseTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LockUnitResponseType outer;
        
        LockUnitResponseTypeDataSource(BrueBoxServiceStub.LockUnitResponseType outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * parentQName is the base-class copy of the constructor's qName, so the caller decides the
         * element name. The stored factory is passed to the wrapped object unchanged.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(parentQName, factory, xmlWriter);
        }
        
    }
