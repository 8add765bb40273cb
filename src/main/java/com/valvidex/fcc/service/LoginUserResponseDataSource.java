/*
 * Adapts a BrueBoxServiceStub.LoginUserResponse to Axis2's ADBDataSource so its XML is produced on
 * demand. The bean and the name go to the base class, and the factory is kept here.
 */
package com.valvidex.fcc.service;

class LoginUserResponseDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LoginUserResponse outer;
        
        LoginUserResponseDataSource(BrueBoxServiceStub.LoginUserResponse outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Uses the constant LoginUserResponse.MY_QNAME, so the qName given at construction has no
         * effect on the written name.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.LoginUserResponse.MY_QNAME, factory, xmlWriter);
        }
    }
