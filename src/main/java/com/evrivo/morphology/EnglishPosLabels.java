/*
 * Builds the English part-of-speech table: each call passes one or more dictionary abbreviations
 * and a display name to MorphologyIndex.putLabels, filling one HashMap that is then returned.
 * call() produces the same table through the Callable interface.
 */
package com.evrivo.morphology;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

final class EnglishPosLabels implements Callable {
    public static Map buildLabelMap() {
        HashMap l = new HashMap();
        MorphologyIndex.putLabels(l, Collections.singletonList("adj"), "Adjective");
        MorphologyIndex.putLabels(l, Collections.singletonList("interj"), "Interjection");
        MorphologyIndex.putLabels(l, Collections.singletonList("pron"), "Pronoun");
        MorphologyIndex.putLabels(l, Collections.singletonList("art"), "Article");
        MorphologyIndex.putLabels(l, Collections.singletonList("aux vb"), "Modal Verb");
        MorphologyIndex.putLabels(l, Arrays.asList("adv", "adv (abbr)"), "Adverb");
        MorphologyIndex.putLabels(l, Arrays.asList("n", "n (abbr)"), "Noun");
        MorphologyIndex.putLabels(l, Arrays.asList("prep", "prep (abbr)"), "Preposition");
        MorphologyIndex.putLabels(l, Arrays.asList("conj", "conj (abbr)"), "Conjuction");
        // Three verb abbreviations, including the past-tense variant, share the single name Verb.
        MorphologyIndex.putLabels(l, Arrays.asList("vi", "vt", "vi (pt, pp)"), "Verb");
        return l;
    }

    @Override
    public final Object call() {
        return buildLabelMap();
    }
}
