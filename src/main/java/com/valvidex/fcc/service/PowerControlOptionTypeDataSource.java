/*
 * Lets Axiom serialize a generated PowerControlOptionType bean on demand through Axis2's ADB
 * data-source mechanism. The constructor records the bean, the factory and the element name, and
 * serialize replays them into the given stream writer.
 */
package com.valvidex.fcc.service;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class PowerControlOptionTypeDataSource extends org.apache.axis2.databinding.ADBDataSource{
        private final OMFactory factory;
                                        PowerControlOptionTypeDataSource(
                                            BrueBoxServiceStub.PowerControlOptionType type,
                                            ADBBean dataSource,
                                            QName qName,
                                            OMFactory factory) {
                                            // The base class keeps qName as parentQName, which is
                                            // the element name serialize later passes to the bean.
                                            super(dataSource, qName);
                                            this.type = type;
                                            this.factory = factory;
                                        }

                                       /**
                                        * The bean that serialize writes, separate from the ADBBean
                                        * handed to the base class; a null here fails only when
                                        * serialize runs.
                                        */
                                       final BrueBoxServiceStub.PowerControlOptionType type;

                                       @Override
                                       public void serialize(MTOMAwareXMLStreamWriter xmlWriter)
                                       throws XMLStreamException{
                                           // Writer errors escape as XMLStreamException and are
                                           // not caught.
                                           type.serialize(parentQName, factory, xmlWriter);

                                           }
                                       }
