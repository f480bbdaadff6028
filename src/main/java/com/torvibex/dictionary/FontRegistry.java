package com.torvibex.dictionary;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import com.evrivo.branding.BrandConfig;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Map of available application fonts
 */
public class FontRegistry {
    /**
     * Map of predefined fonts (in the /assets/fonts folder)
     * <key: FontKey, value: information about the font file to use with this key>
     */
    private static Map<FontKey, FontSpec> fontInfos = new TreeMap<FontKey, FontSpec>();

    /**
     * Map of loaded fonts.
     * <key: font file name, value: TypeFace object>
     */
    private static Map<String, Typeface> typefaceCache;

    /**
     * Add information about available font files.
     */
    static {
        // add descriptions of the fonts
        fontInfos.put(new FontKey("DejaVuSans", false, false), new FontSpec("DejaVuSans", "DejaVuSans.ttf", "DejaVu Sans"));
        // Each entry is keyed by family plus italic and bold flags; families with only a regular
        // entry get their styled requests served by the fallback in findFont.
        fontInfos.put(new FontKey("Augean", false, false), new FontSpec("Augean", "Augean.ttf", "Augean"));
        fontInfos.put(new FontKey("1234SansRegular", false, false), new FontSpec("1234SansRegular", "1234 Sans_regular.ttf", "1234 Sans"));
        fontInfos.put(new FontKey("Gentium", false, false), new FontSpec("Gentium", "GenR102.ttf", "Gentium"));
        fontInfos.put(new FontKey("Trajectum", false, false), new FontSpec("Trajectum", "Trajectum.ttf", "Trajectum"));
        fontInfos.put(new FontKey("AtlasGroteskApp", false, false), new FontSpec("AtlasGroteskApp", "AtlasGroteskApp-Regular.ttf", "Atlas Grotesk App Regular"));
        fontInfos.put(new FontKey("AtlasGroteskApp", false, true), new FontSpec("AtlasGroteskApp", "AtlasGroteskApp-Medium.ttf", "Atlas Grotesk App Medium"));
        fontInfos.put(new FontKey("LyonTextApp", false, false), new FontSpec("LyonTextApp", "LyonTextApp-Regular.ttf", "Lyon Text App Regular"));
        fontInfos.put(new FontKey("LyonTextApp", true, false), new FontSpec("LyonTextApp", "LyonTextApp-RegularItalic.ttf", "Lyon Text App Regular"));
        fontInfos.put(new FontKey("LyonTextApp", false, true), new FontSpec("LyonTextApp", "LyonTextApp-Semibold.ttf", "Lyon Text App Semibold"));
        fontInfos.put(new FontKey("SourceSansPro", false, false), new FontSpec("SourceSansPro", "SourceSansPro.ttf", "Source Sans Pro"));
        fontInfos.put(new FontKey("SourceSansPro", false, true), new FontSpec("SourceSansPro", "SourceSansPro-Bold.ttf", "Source Sans Pro"));
        fontInfos.put(new FontKey("SourceSansPro", true, false), new FontSpec("SourceSansPro", "SourceSansPro-It.ttf", "Source Sans Pro"));
        fontInfos.put(new FontKey("SourceSansPro", true, true), new FontSpec("SourceSansPro", "SourceSansPro-BoldIt.ttf", "Source Sans Pro"));
        fontInfos.put(new FontKey("Charis SIL", false, false), new FontSpec("Charis SIL", "CharisSILR.ttf", "Charis SIL"));
        fontInfos.put(new FontKey("Charis SIL", false, true), new FontSpec("Charis SIL", "CharisSILB.ttf", "Charis SIL"));
        fontInfos.put(new FontKey("Charis SIL", true, false), new FontSpec("Charis SIL", "CharisSILI.ttf", "Charis SIL"));
        fontInfos.put(new FontKey("Charis SIL", true, true), new FontSpec("Charis SIL", "CharisSILBI.ttf", "Charis SIL"));

        // create cache
        typefaceCache = new TreeMap<String, Typeface>();
    }


    /**
     * Load the typeface from the given font file.
     * @param assets the asset manager
     * @param fontFileName the font file name
     * @return the typeface (null: file not found)
     */
    public static Typeface loadTypeface(AssetManager assets, String fontFileName) {
        // try to get typeface from cache
        Typeface typeface = typefaceCache.get(fontFileName);
        // Cache keys are the bare file name, the asset path is always under "fonts/"; only
        // non-null typefaces are cached, so a failed load is tried again on the next call.
        if (typeface == null) {
            // create typeface
            typeface = Typeface.createFromAsset(assets, "fonts/" + fontFileName);
            if (typeface != null) {
                // successfully loaded, add typeface to cache
                typefaceCache.put(fontFileName, typeface);
            }
        }

        return typeface;
    }

    /**
     * Find font information for the given font family.
     * @param family name of the font family
     * @param italic italic style?
     * @param bold weight (700 or not)?
     * @return the font information (null: not found)
     */
    private static FontSpec findFontInfo(
        String family,
        boolean italic,
        boolean bold
    ) {
        // Exact lookup only: family, italic and bold must all match; the TreeMap compares through
        // FontKey.compareTo, so family names are case-sensitive.
        return fontInfos.get(new FontKey(family, italic, bold));
    }

    /**
     * Find font information for the given font family.
     * @param family name of the font family
     * @param italic italic style required?
     * @param bold weight (700 or not required)?
     * @param returnDefaultIfNotFound return default font if not found?
     * @return the font information (null: not found)
     */
    public static FontSpec findFont(
        String family,
        boolean italic,
        boolean bold,
        boolean returnDefaultIfNotFound
    ) {
        // find exact match
        FontSpec fontInfo = findFontInfo(family, italic, bold);

        // Fallback order, e.g. for "Gentium" bold italic: Gentium italic, Gentium bold, Gentium
        // regular, then the same chain for "DejaVuSans". Plain bold or plain italic go straight to
        // regular.
        if (fontInfo == null && returnDefaultIfNotFound) {
            // try to get font without exact style/weight
            if (italic && bold) {
                fontInfo = findFontInfo(family, true, false);
                if (fontInfo == null) {
                    fontInfo = findFontInfo(family, false, true);
                }
            }

            // try to get normal font
            if (fontInfo == null) {
                fontInfo = findFontInfo(family, false, false);
            }

            // finally, try to get DejaVuSans
            if (fontInfo == null && family.equals("DejaVuSans") == false) {
                // This recursion ends after one level because the family is then "DejaVuSans";
                // since DejaVuSans regular is registered, every style request ends with a font.
                fontInfo = findFont("DejaVuSans", italic, bold, true);
            }
        }

        return fontInfo;
    }
    
    /**
     * Create the CSS with the @font-face definitions.
     * @param idxFonts indexes of fonts
     * @return CSS content
     */
    public static String buildFontFaceCss(int[] idxFonts) {
        // A null array exports the faces of font index 0 only; an empty array yields an empty
        // string.
        if (idxFonts == null) {
            // nothing in the list, use default font
            idxFonts = new int[1];
            idxFonts[0] = 0;  // font 0 is default
        }
        StringBuilder result = new StringBuilder();
        Set<FontKey> exportedFonts = new TreeSet<FontKey>();
        for (int fntIdx : idxFonts) {
            // i covers the four style combinations: 0 regular, 1 italic, 2 bold, 3 bold italic.
            for (int i = 0; i < 4; i++) {
                boolean italic = (i & 1) != 0;
                boolean bold = (i & 2) != 0;
                FontSpec fontSpec = BrandConfig.getInstance().getFont(fntIdx, italic, bold, false);
                if (fontSpec != null) {
                    // Deduplicated by family and style, so a face reached through several font
                    // indexes is written once.
                    FontKey fontKey = new FontKey(fontSpec.family, italic, bold);
                    if (exportedFonts.contains(fontKey) == false) {
                        // not exported yet, do it
                        exportedFonts.add(fontKey);
                        StringBuilder css = new StringBuilder();
                        css.append("@font-face {");
                        // The CSS family is the display name, while deduplication uses the family;
                        // one rule per style lets the page pick the file by weight and style.
                        css.append(String.format("\tfont-family: '%s';", fontSpec.displayName));
                        css.append(String.format("\tsrc: url('file:///android_asset/fonts/%s');", fontSpec.fileName));
                        if (!bold) {
                            css.append("\tfont-weight: normal;");
                        } else {
                            css.append("\tfont-weight: bold;");
                        }
                        if (!italic) {
                            css.append("\tfont-style: normal;");
                        } else {
                            css.append("\tfont-style: italic;");
                        }
                        result.append(css.append("\tfont-variant: normal;").append("}\n").toString());
                    }
                }
            }
        }

        return result.toString();
    }

    /**
     * Manually replace system font field with my font
     *
     * @param context Android context
     * @param staticTypefaceFieldName system font name
     * @param fontAssetName my font name
     */
    public static void overrideSystemFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // Any failure, such as an unknown field name or a load error, is only logged and the
        // method returns normally.
        try {
            Typeface customFontTypeface = FontRegistry.loadTypeface(context.getAssets(), fontAssetName);

            // getDeclaredField only finds fields declared on Typeface itself, not inherited ones.
            final Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            // The null receiver works only because the field is static.
            staticField.set(null, customFontTypeface);

            Log.e(FontRegistry.class.getSimpleName(), "Successfully set custom font " + fontAssetName + " instead of " + staticTypefaceFieldName);
        } catch (Exception e) {
            Log.e(FontRegistry.class.getSimpleName(), "Can not set custom font " + fontAssetName + " instead of " + staticTypefaceFieldName, e);
        }
    }
}
