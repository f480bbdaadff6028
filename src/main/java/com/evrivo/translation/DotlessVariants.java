/*
 * Supplies CSS and class names for drawing characters through dotless variants and accent
 * overlays. The variant table comes from branding, and each entry holds lower and upper forms as
 * pairs of a name and CSS text. The accent table maps each key character to the character that a
 * :before rule draws over it. ArticleHtmlBuilder adds buildStyles output to every page and uses
 * hasVariant to merge single-character blocks.
 */
package com.evrivo.translation;

import android.os.Build;

import com.evrivo.branding.BrandingConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class DotlessVariants {
    /**
     * Read once when the class loads; keys are Characters and values are VariantPair.
     */
    private static HashMap variantMap = BrandingConfig.getInstance().getDotlessVariants();
    /**
     * Letters that take the upper-form variant even when they are lower case.
     */
    private static Set extendedLetters = new TreeSet();
    private static Map accentMap;

    static {
        extendedLetters.add('d');
        extendedLetters.add('f');
        extendedLetters.add('h');
        extendedLetters.add('k');
        extendedLetters.add('l');
        extendedLetters.add('t');

        accentMap = new TreeMap();
        accentMap.put('\u0300', '\u00ec');
        accentMap.put('\u0301', '\u00ed');
        accentMap.put('\u0302', '\u00ee');
        accentMap.put('\u0304', '\u012b');
        accentMap.put('\u0308', '\u00ef');
        accentMap.put('\u030c', '\u01d0');
    }

    /**
     * Variant rules are written only up to the SDK level set by branding. Accent rules are always
     * written, one per accent, with the class named from the accent's hex code.
     */
    static String buildStyles() {
        StringBuilder sb = new StringBuilder();
        if (Build.VERSION.SDK_INT <= BrandingConfig.getInstance().getDotlessStylesMaxSdk()) {
            for (VariantPair variantPair : (Collection<VariantPair>) variantMap.values()) {
                sb.append((String) variantPair.lowerForms.second);
                sb.append('\n');
                sb.append((String) variantPair.upperForms.second);
                sb.append('\n');
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) accentMap.entrySet()) {
            sb.append(".dotlessI_");
            // The class suffix is the lowercase hex code, matching cssClassName.
            sb.append(Integer.toHexString(((Character) entry.getKey()).charValue()));
            sb.append(":before {content:'");
            sb.append(entry.getValue());
            sb.append("';position:absolute;text-indent:0;left:0;right:0;top:0;text-align:center;}\n");
        }
        return sb.toString();
    }

    /**
     * For character code 0x301 the name is "dotlessI_301".
     */
    public static String cssClassName(char ch) {
        return "dotlessI_" + Integer.toHexString(ch);
    }

    /**
     * Uses the upper-form name for upper-case characters and for the extended letters, and the
     * lower-form name otherwise; the first argument must be a key of the variant table.
     */
    public static String getVariantName(Character character, Character ch) {
        return !Character.isUpperCase(ch.charValue()) && !extendedLetters.contains(ch) ? (String) ((VariantPair) variantMap.get(character)).lowerForms.first : (String) ((VariantPair) variantMap.get(character)).upperForms.first;
    }

    public static boolean hasVariant(Character c) {
        return variantMap.containsKey(c);
    }

    public static boolean hasAccent(Character c) {
        return accentMap.containsKey(c);
    }
}
