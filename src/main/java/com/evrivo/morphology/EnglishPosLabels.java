package com.evrivo.morphology;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Supplies the English abbreviation-to-label map when invoked as a Callable; each call builds a
 * new map.
 */
final class EnglishPosLabels implements Callable {
    public static Map buildLabelMap() {
        HashMap labels = new HashMap();
        MorphologyIndex.putLabels(labels, Collections.singletonList("adj"), "Adjective");
        MorphologyIndex.putLabels(labels, Collections.singletonList("interj"), "Interjection");
        MorphologyIndex.putLabels(labels, Collections.singletonList("pron"), "Pronoun");
        MorphologyIndex.putLabels(labels, Collections.singletonList("art"), "Article");
        MorphologyIndex.putLabels(labels, Collections.singletonList("aux vb"), "Modal Verb");
        // Abbreviations listed together are all passed to putLabels with the same label.
        MorphologyIndex.putLabels(labels, Arrays.asList("adv", "adv (abbr)"), "Adverb");
        MorphologyIndex.putLabels(labels, Arrays.asList("n", "n (abbr)"), "Noun");
        MorphologyIndex.putLabels(labels, Arrays.asList("prep", "prep (abbr)"), "Preposition");
        MorphologyIndex.putLabels(labels, Arrays.asList("conj", "conj (abbr)"), "Conjuction");
        MorphologyIndex.putLabels(labels, Arrays.asList("vi", "vt", "vi (pt, pp)"), "Verb");
        return labels;
    }

    @Override
    public final Object call() {
        return buildLabelMap();
    }
}
