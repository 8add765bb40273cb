/*
 * Lets Axiom serialize a generated RegisterEventResponse element bean on demand through Axis2's
 * ADB data-source mechanism. The constructor records the bean and the factory, and serialize
 * writes the bean into the given stream writer.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class RegisterEventResponseDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final OMFactory factory;
                                        RegisterEventResponseDataSource(
                                            BrueBoxServiceStub.RegisterEventResponse response,
                                            ADBBean dataSource,
                                            QName qName,
                                            OMFactory factory) {
                                            // The base class keeps qName, but serialize below does
                                            // not read it for the element name.
                                            super(dataSource, qName);
                                            this.response = response;
                                            this.factory = factory;
                                        }

                                       /**
                                        * The bean written by serialize, separate from the ADBBean
                                        * given to the base class; a null fails only at
                                        * serialization.
                                        */
                                       final BrueBoxServiceStub.RegisterEventResponse response;

                                       @Override
                                       public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
                                       throws XMLStreamException{
                                           // Always uses the bean's fixed MY_QNAME as the element
                                           // name; writer errors escape as XMLStreamException.
                                           response.serialize(BrueBoxServiceStub.RegisterEventResponse.MY_QNAME,factory,xmlWriter);

                                           }
                                       }
