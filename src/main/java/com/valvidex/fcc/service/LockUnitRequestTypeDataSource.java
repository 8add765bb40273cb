/*
 * Wraps a BrueBoxServiceStub.LockUnitRequestType as an ADBDataSource whose element name is given
 * by the caller and stored in the base class.
 */
package com.valvidex.fcc.service;

class LockUnitRequestTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LockUnitRequestType outer;
        
        LockUnitRequestTypeDataSource(BrueBoxServiceStub.LockUnitRequestType outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Writes under parentQName, the qName from construction, so changing that argument renames
         * the output. The factory is the one kept at construction.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(parentQName, factory, xmlWriter);
        }
        
    }
