/*
 * Builds the German part-of-speech table the same way as the English one: dictionary abbreviations
 * are passed to MorphologyIndex.putLabels together with a label string, and the filled HashMap is
 * returned either directly or through call(). Unlike the English table, most label strings here
 * hold several variants separated by '|', such as the gendered, numbered and personal pronoun
 * forms. This lets one abbreviation stand for every fine-grained label a dictionary entry may
 * carry.
 */
package com.evrivo.morphology;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

final class GermanPosLabels implements Callable {
    public static Map buildLabelMap() {
        HashMap l = new HashMap();
        MorphologyIndex.putLabels(l, Collections.singletonList("adj"), "Adjektiv|Unflektierbares Adjektiv");
        MorphologyIndex.putLabels(l, Collections.singletonList("adv"), "Adverb|Pronominaladverb");
        MorphologyIndex.putLabels(l, Collections.singletonList("art"), "Artikel, Bestimmter|Artikel, Unbestimmter");
        MorphologyIndex.putLabels(l, Collections.singletonList("aux vb"), "Auxiliar Verb");
        MorphologyIndex.putLabels(l, Collections.singletonList("interj"), "Interjektion");
        MorphologyIndex.putLabels(l, Collections.singletonList("konj"), "Konjunktion|Unterordnende Konjunktion|Nebenordnende Konjunktion");
        MorphologyIndex.putLabels(l, Collections.singletonList("modal vb"), "Modal Verb");
        // All eight case-governing preposition variants are passed under the one abbreviation
        // präp.
        MorphologyIndex.putLabels(l, Collections.singletonList("präp"), "Präposition Dativ, Akkusativ|Präposition Genitiv, Dativ|Präposition mit Akkusativ|Präposition mit Dativ|Präposition mit Genitiv|Präposition mit Nominativ|Präposition Nominativ, Akkusativ|Präposition Nominativ, Dativ, Akkusativ");
        MorphologyIndex.putLabels(l, Collections.singletonList("pron"), "Pronomen, Demonstrativpronomen|Pronomen, Demonstrativpronomen, Relativpronomen|Pronomen, Indefinitpronomen|Pronomen, Interrogativpronomen, Relativpronomen|Pronomen, Interrogativpronomen, Relativpronomen, Singular, 3. Person|Pronomen, Negativpronomen|Pronomen, Personalpronomen, Femininum, Singular, 3. Person|Pronomen, Personalpronomen, Höflichkeitsform|Pronomen, Personalpronomen, Maskulinum, Singular, 3. Person|Pronomen, Personalpronomen, Neutrum, Singular, 3. Person|Pronomen, Personalpronomen, Plural, 1. Person|Pronomen, Personalpronomen, Plural, 2. Person|Pronomen, Personalpronomen, Plural, 3. Person|Pronomen, Personalpronomen, Singular, 1. Person|Pronomen, Personalpronomen, Singular, 2. Person|Pronomen, Possessivpronomen|Pronomen, Possessivpronomen, Höflichkeitsform|Pronomen, Reflexivpronomen|Pronomen, Unpersönliche Pronomen");
        // The three verb abbreviations vi, vr and vt share one label string that lists the
        // irregular, strong and weak verb classes.
        MorphologyIndex.putLabels(l, Arrays.asList("vi", "vr", "vt"), "Unregelmäßiges Verb|Starkes Verb|Schwaches Verb");
        return l;
    }

    @Override
    public final Object call() {
        return buildLabelMap();
    }
}
