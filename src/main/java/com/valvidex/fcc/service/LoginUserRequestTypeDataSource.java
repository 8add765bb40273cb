/*
 * Wraps a BrueBoxServiceStub.LoginUserRequestType as an ADBDataSource whose element name comes
 * from the qName given at construction and kept by the base class.
 */
package com.valvidex.fcc.service;

class LoginUserRequestTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LoginUserRequestType outer;
        
        LoginUserRequestTypeDataSource(BrueBoxServiceStub.LoginUserRequestType outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean, qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Delegates with parentQName, set by super(bean, qName), so the written name follows the
         * caller's choice and uses the stored factory.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(parentQName, factory, xmlWriter);
        }
        
    }
