/*
 * Wraps a BrueBoxServiceStub.LockUnitOptionType as an ADBDataSource. The qName chosen by the
 * caller is kept by the base class and becomes the name used when writing.
 */
package com.valvidex.fcc.service;

class LockUnitOptionTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LockUnitOptionType outer;
        
        LockUnitOptionTypeDataSource(BrueBoxServiceStub.LockUnitOptionType outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * parentQName was set by super(bean,qName), so the output uses the caller's name together
         * with the factory kept at construction.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(parentQName, factory, xmlWriter);
        }
    }
