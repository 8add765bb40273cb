/*
 * Wraps a BrueBoxServiceStub.LoginUserResponseType as an ADBDataSource. The base class keeps the
 * bean and the caller's qName, and that qName is later used as the written name.
 */
package com.valvidex.fcc.service;

class LoginUserResponseTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final org.apache.axiom.om.OMFactory factory;
        final BrueBoxServiceStub.LoginUserResponseType outer;
        
        LoginUserResponseTypeDataSource(BrueBoxServiceStub.LoginUserResponseType outer,
                org.apache.axis2.databinding.ADBBean bean,
                javax.xml.namespace.QName qName,
                org.apache.axiom.om.OMFactory factory) {
            super(bean,qName);
            this.factory = factory;
            this.outer = outer;
        }

        /**
         * parentQName carries the constructor's qName, so the same type can be written under
         * different names. The factory stored at construction is passed along.
         */
        public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException{
            outer.serialize(parentQName, factory, xmlWriter);
        }
        
    }
