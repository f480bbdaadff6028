package com.evrivo.wrappers.engine;

import com.evrivo.core.DictionaryManager;
import com.evrivo.core.Language;
import com.evrivo.translation.LinkType;
import com.evrivo.translation.SldStyleInfo;
import com.evrivo.translation.blocks.Block;
import com.evrivo.translation.blocks.BlockType;
import com.evrivo.translation.blocks.LinkBlock;
import com.evrivo.translation.blocks.ListBlock;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the native dictionary engine (the Java wrapper of a native library that reads the
 * publisher's dictionary files; no served package reads that format). It reads a sample
 * dictionary in its own plain text format from a file at an offset (a packed asset inside the
 * app's package), up to the line "end":
 * <pre>
 * dictionary  name  version
 * style       index  CSS declarations
 * list        type  source language  target language  alphabet
 * w           headword  pronunciation  part of speech  translations (;)  example  linked word
 * c           a topic (category) of a game dictionary
 * m           inflected form  base form  grammatical labels (|)
 * </pre>
 * A game dictionary is a list of type CATALOG: a tree of topics and words, a row's depth being the
 * number of '>' before its kind, its parent the row above it one level up. Its rows are read column
 * by column: a topic as name and flag, a word as word, pronunciation, example, translations, flag.
 * Fields are separated by tabs. Every answer is computed from that data: word lists, words and
 * their variants, search, collation, base forms, and the article of a word, which it hands to its
 * listener as event 0, one block after another, event 65535 (with no listener, to its launcher).
 * It also reads a sound pack's index, up to the line "end", ahead of the sounds' data:
 * <pre>
 * languages  the languages whose words the pack has
 * sound      name (the word)  offset of its data from the pack's start  length
 * </pre>
 */
public class JNIEngine {

    /** The kinds of word list. */
    public enum eWordListType {
        DICTIONARY, CATALOG, REGULAR_SEARCH, FULL_TEXT_AUXILIARY, ADDITIONAL_INFO, IN_APP;

        public boolean isOneOf(eWordListType... types) {
            return java.util.Arrays.asList(types).contains(this);
        }
    }

    /** Languages whose words are played rather than opened; the sample dictionary has none. */
    public static final Collection<Language> restrictedLanguages = Collections.emptySet();

    /** Word variant numbers, as the app reads them. */
    public static final int VARIANT_WORD = 0, VARIANT_POS = 3, VARIANT_TRANSLATION = 4,
            VARIANT_PRONUNCIATION = 9, VARIANT_HEADWORD = 0x0B, VARIANT_SOUND = 0x0F;

    /** One word list of the dictionary. */
    public static final class WordList {
        final eWordListType type;
        final int languageFrom;
        final int languageTo;
        final Alphabet alphabet;
        final List<String[]> words = new ArrayList<>();
        final List<String[]> forms = new ArrayList<>();
        /** In a game dictionary, the parent row of each row, -1 at the top. */
        final List<Integer> parents = new ArrayList<>();
        int firstGlobalIndex;

        WordList(String[] fields) {
            type = eWordListType.valueOf(fields[1]);
            languageFrom = languageId(fields[2]);
            languageTo = languageId(fields[3]);
            alphabet = Alphabet.valueOf("EAlphabet_" + fields[4]);
        }

        public eWordListType getType() {
            return type;
        }

        public int getLanguage() {
            return languageFrom;
        }

        public Alphabet getAlphabet() {
            return alphabet;
        }

        public int getCount() {
            return words.size();
        }

        public int getSourceLanguage() {
            return languageFrom;
        }

        public int getTargetLanguage() {
            return languageTo;
        }
    }

    /** The engine's handle, as the native library's own calls take it; its id is the current list. */
    public final class Handle {
        public int getId() {
            return current;
        }

        /** The global index of a row of the list (of the current level, in a game dictionary). */
        public int localIndex2GlobalIndex(int id, int local) {
            return lists.get(id).firstGlobalIndex + (isGame() ? levelRows().get(local) : local);
        }

        /** The target language of the list. */
        public int getLanguageTo(int id) {
            return lists.get(id).languageTo;
        }

        /** The most columns a row of the list has. */
        public int getRealNumberOfVariants(int id) {
            int columns = 0;
            for (String[] fields : lists.get(id).words) {
                columns = Math.max(columns, fields.length - 1);
            }
            return columns;
        }
    }

    public final Handle nativeEngine = new Handle();

    private String version;
    private final List<SldStyleInfo> styles = new ArrayList<>();
    private final List<WordList> lists = new ArrayList<>();
    private int current;
    /** In a game dictionary, the topic row whose children are the current level, -1 the top. */
    private int level = -1;
    private EngineListener listener;
    /** the global index of the row getWord read last, -1 before any */
    private int currentGlobalIndex = -1;
    /** the engine's core */
    public final Core core = new Core();

    /** The engine's core: the manager that launched it, which takes articles no listener takes. */
    public static final class Core {
        private DictionaryManager launcher;

        public DictionaryManager getLauncher() {
            return launcher;
        }

        /** The launcher as a listener of articles; null without one. */
        EngineListener asListener() {
            final DictionaryManager manager = launcher;
            return manager == null ? null : new EngineListener() {
                @Override
                public void onEvent(int event) {
                    manager.handleAction(event);
                }

                @Override
                public boolean onBlock(Block block) {
                    return manager.addArticleBlock(block);
                }
            };
        }
    }

    /** A sound pack's index: its file, languages, and each sound's offset in the file and length. */
    public static final class SoundPack {
        public final String path;
        public final List<Integer> languages = new ArrayList<>();
        public final Map<String, long[]> sounds = new LinkedHashMap<>();

        SoundPack(String path) {
            this.path = path;
        }
    }

    /** Reads the index of the sound pack that starts at offset in the file; null when it cannot be read. */
    public static SoundPack readSoundPack(String path, long offset) {
        SoundPack pack = new SoundPack(path);
        try (FileInputStream in = new FileInputStream(path)) {
            in.getChannel().position(offset);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null && !line.equals("end"); ) {
                String[] fields = line.split("\t");
                if (fields[0].equals("languages")) {
                    for (int i = 1; i < fields.length; i++) {
                        pack.languages.add(languageId(fields[i]));
                    }
                } else if (fields[0].equals("sound")) {
                    pack.sounds.put(fields[1], new long[]{offset + Long.parseLong(fields[2]), Long.parseLong(fields[3])});
                }
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return pack;
    }

    /** The engine id of a two-letter language code. */
    public static int languageId(String code) {
        return code.charAt(0) << 8 | code.charAt(1);
    }

    /** Opens the dictionary that starts at offset in the file; false when it cannot be read. */
    public boolean open(String path, long offset, long length) {
        close();
        try (FileInputStream in = new FileInputStream(path)) {
            in.getChannel().position(offset);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            WordList list = null;
            for (String line; (line = reader.readLine()) != null && !line.equals("end"); ) {
                String[] fields = line.split("\t", -1);
                if (fields[0].equals("dictionary")) {
                    version = fields[2];
                } else if (fields[0].equals("style")) {
                    styles.add(new SldStyleInfo(styles.size(), 0, fields[2]));
                } else if (fields[0].equals("list")) {
                    lists.add(list = new WordList(fields));
                } else if (fields[0].matches(">*[wc]")) {
                    int depth = fields[0].length() - 1;
                    List<Integer> stack = list.parents.isEmpty() ? new ArrayList<>() : stack(list, list.words.size() - 1);
                    fields[0] = fields[0].substring(depth);
                    list.parents.add(depth == 0 ? -1 : stack.get(depth - 1));
                    list.words.add(fields);
                } else if (fields[0].equals("m")) {
                    list.forms.add(fields);
                }
            }
        } catch (IOException | RuntimeException e) {
            close();
            return false;
        }
        int global = 0;
        for (WordList list : lists) {
            if (list.words.stream().noneMatch(w -> w[0].equals("c"))) {
                list.words.sort((a, b) -> compare(a[1], b[1]));
            }
            list.firstGlobalIndex = global;
            global += list.words.size();
        }
        current = 0;
        level = -1;
        return !lists.isEmpty();
    }

    public void close() {
        version = null;
        styles.clear();
        lists.clear();
    }

    public void setListener(EngineListener listener) {
        this.listener = listener;
    }

    public void setLauncher(DictionaryManager launcher) {
        core.launcher = launcher;
    }

    public String getVersion() {
        return version;
    }

    public List<SldStyleInfo> getStyles() {
        return styles;
    }

    public int getWordListCount() {
        return lists.size();
    }

    public WordList getWordList(int index) {
        return lists.get(index);
    }

    /**
     * Makes a list current; returns it, or -1 when there is no such list. In a game dictionary:
     * -1 goes to the top level and k enters topic k of the current level; 0 when done.
     */
    public int selectList(int index) {
        if (isGame()) {
            List<Integer> rows = levelRows();
            if (index >= rows.size() || index >= 0 && !isCategory(index) || index < -1) {
                return -1;
            }
            level = index == -1 ? -1 : rows.get(index);
            return 0;
        }
        if (index < 0 || index >= lists.size()) {
            return -1;
        }
        return current = index;
    }

    public int getLanguageFrom() {
        return lists.get(current).languageFrom;
    }

    public int getWordCount() {
        return isGame() ? levelRows().size() : lists.get(current).words.size();
    }

    public int getFirstGlobalIndex() {
        return lists.get(current).firstGlobalIndex;
    }

    public int localIndex2GlobalIndex(int list, int index) {
        return lists.get(list).firstGlobalIndex + index;
    }

    /** The list a global index lies in, -1 when none. */
    public int getListOfGlobalIndex(int global) {
        for (int i = 0; i < lists.size(); i++) {
            WordList list = lists.get(i);
            if (global >= list.firstGlobalIndex && global < list.firstGlobalIndex + list.words.size()) {
                return i;
            }
        }
        return -1;
    }

    /** The global index of the row getWord read last. */
    public int getCurrentGlobalIndex() {
        return currentGlobalIndex;
    }

    public boolean isCategory(int index) {
        return row(index)[0].equals("c");
    }

    /**
     * A variant of the word at index in the current list, null when the word has none. In a game
     * dictionary, column variant of the row at index of the current level.
     */
    public String getWord(int index, int variant) {
        String[] fields = row(index);
        currentGlobalIndex = nativeEngine.localIndex2GlobalIndex(current, index);
        if (isGame()) {
            return variant + 1 < fields.length ? fields[variant + 1] : null;
        }
        int column = variant == VARIANT_WORD || variant == VARIANT_HEADWORD ? 1
                : variant == VARIANT_PRONUNCIATION ? 2 : variant == VARIANT_POS ? 3
                : variant == VARIANT_TRANSLATION ? 4 : -1;
        if (variant == VARIANT_SOUND && fields.length > 2 && !fields[2].isEmpty()) {
            return fields[1];
        }
        return column > 0 && column < fields.length && !fields[column].isEmpty() ? fields[column] : null;
    }

    /**
     * The word's engine key: stays the same across versions as long as the list and word do. In
     * a game dictionary index is global.
     */
    public byte[] getBlob(int index) {
        WordList list = lists.get(current);
        return (list.languageFrom + ">" + list.languageTo + "\t" + list.words.get(isGame() ? index - list.firstGlobalIndex : index)[1])
                .getBytes(StandardCharsets.UTF_8);
    }

    /** The info of a list: its languages. */
    public WordList getInfo(int list) {
        return lists.get(list);
    }

    /** The sample data has one configuration. */
    public void configure(int config) {
    }

    /**
     * The path of a game dictionary's row from the top: its index among its siblings at each
     * depth, its own last.
     */
    public List<Integer> getPath(int global) {
        WordList list = lists.get(current);
        List<Integer> path = new ArrayList<>();
        for (int r : stack(list, global - list.firstGlobalIndex)) {
            path.add(Collections.frequency(list.parents.subList(0, r), list.parents.get(r)));
        }
        return path;
    }

    /** A game dictionary's row and its ancestors, the top first. */
    private static List<Integer> stack(WordList list, int row) {
        List<Integer> rows = new ArrayList<>();
        for (int r = row; r >= 0; r = list.parents.get(r)) {
            rows.add(0, r);
        }
        return rows;
    }

    private boolean isGame() {
        return !lists.isEmpty() && lists.get(current).type == eWordListType.CATALOG;
    }

    /** The rows of the current level of a game dictionary. */
    private List<Integer> levelRows() {
        return getChildren(current, level);
    }

    /** The rows of a list whose parent is the row (-1: the rows at the top), in their order. */
    public List<Integer> getChildren(int list, int row) {
        List<Integer> rows = new ArrayList<>();
        List<Integer> parents = lists.get(list).parents;
        for (int r = 0; r < parents.size(); r++) {
            if (parents.get(r) == row) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** The row at index of the current list, or of the current level of a game dictionary. */
    private String[] row(int index) {
        return lists.get(current).words.get(isGame() ? levelRows().get(index) : index);
    }

    /** The global index of the word an engine key names, -1 when the dictionary has no such word. */
    public int findGlobalIndex(byte[] blob) {
        String[] key = new String(blob, StandardCharsets.UTF_8).split("\t", 2);
        for (int i = 0; key.length == 2 && i < lists.size(); i++) {
            WordList list = lists.get(i);
            if (key[0].equals(list.languageFrom + ">" + list.languageTo)) {
                for (int w = 0; w < list.words.size(); w++) {
                    if (list.words.get(w)[1].equals(key[1])) {
                        return list.firstGlobalIndex + w;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The index in the current list where text stands or would stand: the first word that does
     * not sort before it (exactly, when exactCase). May equal the word count. A dictionary list
     * whose words stand under topics is not sorted: there, only the word itself is found.
     */
    public int find(String text, boolean exactCase) {
        List<String[]> words = lists.get(current).words;
        boolean topics = !isGame() && words.stream().anyMatch(w -> w[0].equals("c"));
        for (int i = 0; i < words.size(); i++) {
            if (!words.get(i)[0].equals("c")) {
                int order = exactCase ? compare(words.get(i)[1], text) : compareLoose(words.get(i)[1], text);
                if (topics ? order == 0 : order >= 0) {
                    return i;
                }
            }
        }
        return words.size();
    }

    /** Collation: loose order first, then exact. */
    public int compare(String a, String b) {
        int loose = compareLoose(a, b);
        return loose != 0 ? loose : a.compareTo(b);
    }

    /** Equal when the words differ only in case, accents and punctuation. */
    public int compareLoose(String a, String b) {
        return normalize(a).compareTo(normalize(b));
    }

    /** The word's letters and digits, lower case, without accents. */
    public String normalize(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            char c = plain.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                out.append(Character.toLowerCase(c));
            }
        }
        return out.toString().toLowerCase(Locale.ROOT);
    }

    /** The base forms of an inflected word in the current list: {base, labels}. */
    public List<String[]> getBaseForms(String word) {
        List<String[]> found = new ArrayList<>();
        for (String[] fields : lists.get(current).forms) {
            if (compareLoose(fields[1], word) == 0) {
                found.add(new String[]{fields[2], fields.length > 3 ? fields[3] : ""});
            }
        }
        return found;
    }

    /**
     * Hands the article of the word at index in the current list to the listener: event 0, its
     * blocks (headword, pronunciation with a sound link, part of speech, numbered translations,
     * an example, a link to another word), event 65535.
     */
    public void translate(int index) {
        EngineListener to = listener != null ? listener : core.asListener();
        if (to == null) {
            return;
        }
        String[] fields = lists.get(current).words.get(index);
        to.onEvent(0);
        to.onBlock(new Block(BlockType.BlockTypeText, fields[1] + " ", 0));
        if (fields.length > 2 && !fields[2].isEmpty()) {
            to.onBlock(new Block(BlockType.BlockTypeText, "[" + fields[2] + "] ", 1));
            to.onBlock(new LinkBlock(BlockType.EBlockTypeSound, "\u266A", 5, current, index, null));
        }
        if (fields.length > 3 && !fields[3].isEmpty()) {
            to.onBlock(new Block(BlockType.BlockTypeText, "\n" + fields[3] + "\n", 2));
        }
        String[] translations = fields.length > 4 ? fields[4].split(";") : new String[0];
        for (int i = 0; i < translations.length; i++) {
            if (!translations[i].trim().isEmpty()) {
                to.onBlock(new ListBlock((i + 1) + ".", 3, translations[i].trim(), 3));
            }
        }
        if (fields.length > 5 && !fields[5].isEmpty()) {
            to.onBlock(new Block(BlockType.BlockTypeText, "\n" + fields[5].replace("|", " \u2014 ") + "\n", 4));
        }
        if (fields.length > 6 && !fields[6].isEmpty()) {
            int target = find(fields[6], true);
            if (target < getWordCount() && lists.get(current).words.get(target)[1].equals(fields[6])) {
                to.onBlock(new Block(BlockType.BlockTypeText, "\u2192 ", 3));
                to.onBlock(new LinkBlock(BlockType.EBlockTypeLink, fields[6], 5, current, target, LinkType.ARTICLE));
            }
        }
        to.onEvent(65535);
    }
}
