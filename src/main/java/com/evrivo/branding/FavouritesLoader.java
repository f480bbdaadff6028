/*
 * Parses the bundled favourites XML on its own thread with the handler the brand supplies, and
 * reports the result through the load callback, whose context and dictionary are used.
 */
package com.evrivo.branding;

import android.content.Context;
import android.content.res.AssetManager;

import com.evrivo.core.Dictionary;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

final class FavouritesLoader extends Thread {

    private final LoadCallback loadCallback;
    private final Branding brand;

    FavouritesLoader(Branding brand, LoadCallback loadCallback) {
        this.brand = brand;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();

        Context context = loadCallback.getContext();
        Dictionary dictionary = loadCallback.getDictionary();
        InputStream stream = null;
        try {
            stream = context.getAssets().open("favourites/TopicSearch.xml", AssetManager.ACCESS_BUFFER);
            SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
            parser.parse(stream, brand.createFavouritesHandler(loadCallback, dictionary));
        } catch (Exception e) {
            e.printStackTrace();
            loadCallback.finish(false);
            return;
        } finally {
            // The flush runs on both paths; on success it comes before finish(true) is reported.
            loadCallback.getDictionary().flush();
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
        }

        loadCallback.finish(true);
        long elapsed = (System.currentTimeMillis() - start) / 1000;
        new StringBuilder().append(hashCode()).append("|\tEND load favourites elapsed:").append(elapsed).append("s");
    }
}
