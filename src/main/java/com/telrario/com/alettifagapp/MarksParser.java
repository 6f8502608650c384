/*
 * Downloads an XML document from a URL and turns each "node" element into an Item, reading its
 * s-title, fexam, sexam, pexam, fiexam, texam and all children. External entities resolve to empty
 * input through NodeEntityResolver. getData returns whatever items it built before any failure.
 */
package com.telrario.com.alettifagapp;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

// Resolves every external entity to empty content so nothing outside the document is loaded
class NodeEntityResolver implements EntityResolver {
    @Override
    public InputSource resolveEntity(String publicId, String systemId)
            throws SAXException, IOException {
        return new InputSource(new StringReader(""));
    }
}
class MarksParser {
    private Item objItem;
    private List<Item> listArray;

    public List<Item> getData(String link) {
        try {
            // Created before anything that can throw, so the returned list is never null. A failed
            // download or parse gives an empty list, and a failure partway through keeps the items
            // already added.
            listArray = new ArrayList<Item>();
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();

            DocumentBuilder builder = factory.newDocumentBuilder();
            URL url = new URL(link);
            Document document;
            try (InputStream inputStream = url.openStream()) {
                builder.setEntityResolver(new NodeEntityResolver());
                document = builder.parse(inputStream);
            }

            document.getDocumentElement().normalize();
            // Matches every "node" element at any depth, in document order.
            NodeList nodeList = document.getElementsByTagName("node");
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;

                    objItem = new Item();
                    // Fetch the content and add to the object
                    objItem.setTitle(getTagValue("s-title", element));
                    objItem.setFexam(getTagValue("fexam", element));
                    objItem.setSexam(getTagValue("sexam", element));
                    objItem.setPexam(getTagValue("pexam", element));
                    objItem.setFiexam(getTagValue("fiexam", element));
                    objItem.setTexam(getTagValue("texam", element));
                    objItem.setall(getTagValue("all", element));

                    listArray.add(objItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listArray;
    }

    private static String getTagValue(String sTag, Element eElement) {
        // Uses the first descendant with the tag and then the first child of that, normally its
        // text node. A missing tag or an empty element makes this throw; getData catches the
        // exception, and the loop stops at that item.
        NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);
        return nValue.getNodeValue();
    }
}
