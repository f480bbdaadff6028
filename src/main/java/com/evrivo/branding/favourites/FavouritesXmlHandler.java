package com.evrivo.branding.favourites;

import com.evrivo.branding.LoadCallback;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.WordItem;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bundled favourites list into the favourites: each topic becomes a folder, each of its
 * words that the dictionary has an item in that folder.
 * <pre>
 * &lt;topics&gt;
 *     &lt;topic name="Food"&gt; &lt;word&gt;хляб&lt;/word&gt; ... &lt;/topic&gt;
 * &lt;/topics&gt;
 * </pre>
 */
public class FavouritesXmlHandler extends DefaultHandler {
    /** receives the folders and items */
    private final LoadCallback callback;
    /** the dictionary the words are looked up in */
    private final Dictionary dictionary;
    /** path of the current topic's folder */
    private List<String> folder;
    /** text of the current word; null outside a word */
    private StringBuilder word;

    public FavouritesXmlHandler(LoadCallback callback, Dictionary dictionary) {
        this.callback = callback;
        this.dictionary = dictionary;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("topic".equals(qName)) {
            String name = attributes.getValue("name");
            callback.getFavorites().createFolder(name, new ArrayList());
            folder = new ArrayList<>();
            folder.add(name);
        } else if ("word".equals(qName)) {
            word = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (word != null) {
            word.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("word".equals(qName)) {
            WordItem item = dictionary.findWord(word.toString().trim(), 0, false, true);
            if (DictionaryUtils.isValid(item)) {
                callback.getFavorites().addItemToFolder(item, folder);
            }
            word = null;
        }
    }
}
