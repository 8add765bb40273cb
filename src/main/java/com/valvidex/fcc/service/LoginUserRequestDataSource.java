/*
 * Exposes a BrueBoxServiceStub.LoginUserRequest as an Axis2 ADBDataSource so its XML can be
 * written when needed. The base class stores the bean and the name, and this class stores the
 * factory.
 */
package com.valvidex.fcc.service;

class LoginUserRequestDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LoginUserRequest outer;
        
        LoginUserRequestDataSource(BrueBoxServiceStub.LoginUserRequest outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Always writes under LoginUserRequest.MY_QNAME. The qName passed to the constructor does
         * not alter the output.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.LoginUserRequest.MY_QNAME, factory, xmlWriter);
        }
        
    }
