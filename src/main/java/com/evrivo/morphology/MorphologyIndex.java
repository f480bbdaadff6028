package com.evrivo.morphology;

import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.Language;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * For the languages that have one: the dictionary's part-of-speech abbreviations for each
 * grammatical label the engine gives a base form
 */
final class MorphologyIndex {
    /** abbreviations by label */
    private final Map<String, List<String>> labels;

    private MorphologyIndex(Map<String, List<String>> labels) {
        this.labels = labels;
    }

    /** Puts the abbreviations under each "|"-separated label. */
    static void putLabels(Map map, List<String> abbreviations, String labels) {
        for (String label : labels.split("\\|")) {
            map.put(label.trim(), abbreviations);
        }
    }

    /** The index of a language (engine id), null for a language that has none. */
    static MorphologyIndex create(int language) {
        String code = DictionaryUtils.toLanguageCode(language);
        Callable maker = Language.English.code.equals(code) ? new EnglishPosLabels()
                : Language.German.code.equals(code) ? new GermanPosLabels() : null;
        try {
            return maker == null ? null : new MorphologyIndex((Map<String, List<String>>) maker.call());
        } catch (Exception e) {
            return null;
        }
    }

    /** The abbreviations of a label, null for an unknown label. */
    List<String> labelsFor(String label) {
        return labels.get(label);
    }

    /** Whether a part of speech is the label itself. */
    boolean matches(String partOfSpeech, String label) {
        return partOfSpeech.trim().equalsIgnoreCase(label);
    }
}
