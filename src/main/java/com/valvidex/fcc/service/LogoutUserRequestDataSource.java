/*
 * Exposes a BrueBoxServiceStub.LogoutUserRequest through an Axis2 ADBDataSource so its XML can be
 * written later. The base class holds the bean and the name, and this class holds the factory.
 */
package com.valvidex.fcc.service;

class LogoutUserRequestDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LogoutUserRequest outer;
        
        LogoutUserRequestDataSource(BrueBoxServiceStub.LogoutUserRequest outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * Always writes under LogoutUserRequest.MY_QNAME. The qName handed to the constructor is
         * stored by the base class but not used here.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(BrueBoxServiceStub.LogoutUserRequest.MY_QNAME, factory, xmlWriter);
        }
    }
