/*
 * Downloads an XML document from a URL and turns each "item" element into an Item holding its id,
 * title, desc, pubDate and link texts. getData covers the whole path: it parses with DOM, walks
 * the item elements, and uses getTagValue to read the text of each named child. Any failure is
 * printed, and the list built up to that point is returned.
 */
package com.telrario.com.alettifagapp;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class GalleryNamesParser {

    /**
     * Rebuilt at the start of every getData call, so each call returns a new list rather than
     * adding to the previous one.
     */
    private List<Item> listArray;
    private Item objItem;

public List<Item> getData(String urlString) {
    try {    
        listArray = new ArrayList<Item>();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // Disabling external entities stops the parser from pulling in other resources that
            // the document names. Parsers lacking the features are left as they are.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // the parser does not support these features and keeps its own entity handling
        }
        DocumentBuilder builder = dbf.newDocumentBuilder();        
        Document doc;
        // try-with-resources closes the network stream even when parse throws.
        try (InputStream in = new URL(urlString).openStream()) {
            doc = builder.parse(in);
        }
        // normalize merges adjacent text nodes, so the first child that getTagValue reads holds
        // the element's whole text.
        doc.getDocumentElement().normalize();
        
        NodeList items = doc.getElementsByTagName("item");
        for(int i=0; i< items.getLength();i++){
            Node item = items.item(i);
            if(item.getNodeType()== Node.ELEMENT_NODE){
                Element elm = (Element)item;
                objItem = new Item();
                objItem.setId(getTagValue("id", elm));
                objItem.setTitle(getTagValue("title", elm));
                objItem.setDesc(getTagValue("desc", elm));
                objItem.setPubdate(getTagValue("pubDate",elm));
                objItem.setLink(getTagValue("link", elm));
                listArray.add(objItem);
            }
        }    
    } catch (Exception e) {
        // Reached on any network, parse or missing-tag error, and the loop stops at that point.
        // For example, if the third item has no link, the returned list holds the first two items.
        e.printStackTrace();
    }
    return listArray;
}


    /**
     * Takes the first descendant with the given tag and returns the value of its first child. A
     * missing tag or an empty element makes this throw NullPointerException, which getData's catch
     * absorbs.
     */
    private static String getTagValue(String sTag, Element elm){
        NodeList nlList= elm.getElementsByTagName(sTag).item(0).getChildNodes();
        Node nValue = nlList.item(0);        
        return nValue.getNodeValue();    
    }
}
