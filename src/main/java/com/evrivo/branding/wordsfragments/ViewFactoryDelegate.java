/*
 * Layout inflater factory that builds only views named exactly "SomeGridView", through the picture
 * dictionary's createGridView, and hands every other name, or a null result from createGridView,
 * to the wrapped factory.
 */
package com.evrivo.branding.wordsfragments;

import android.content.Context;
import android.support.v4.view.LayoutInflaterFactory;
import android.util.AttributeSet;
import android.view.View;

final class ViewFactoryDelegate implements LayoutInflaterFactory {

    final WordsFragmentPONSPictureDictionary dictionaryView;
    final LayoutInflaterFactory delegate;

    ViewFactoryDelegate(WordsFragmentPONSPictureDictionary dictionaryView, LayoutInflaterFactory delegate) {
        this.dictionaryView = dictionaryView;
        this.delegate = delegate;
    }

    @Override
    public final View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View result = null;
        if (name.equals("SomeGridView")) {
            result = dictionaryView.createGridView(context, attrs);
        }
        // With no wrapped factory, any other name returns null, which lets the inflater fall back
        // to its own view creation.
        if ((result == null) && (delegate != null))
            result = delegate.onCreateView(parent, name, context, attrs);
        return result;
    }

}
