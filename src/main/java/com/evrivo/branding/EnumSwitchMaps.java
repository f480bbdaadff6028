/*
 * Holds three lookup tables that turn enum constants into small case numbers for switch
 * statements. Each table is an int array with one slot per constant, indexed by ordinal(). A
 * listed constant gets its case number, from 1 upward, and every other slot stays 0, which matches
 * no case. Every assignment sits in its own try block that catches NoSuchFieldError. If a constant
 * is missing from the enum at run time, only its slot stays 0, and class initialization still
 * completes.
 */
package com.evrivo.branding;

final class EnumSwitchMaps {
    /**
     * ActivationStatus table, sized when the field is declared: the slot at INVALID.ordinal()
     * holds 1 and the slot at MAX_USERS_EXCEEDED.ordinal() holds 2.
     */
    static final int[] $SwitchMap$com$evrivo$registration$activation$ActivationStatus = new int[com.evrivo.registration.activation.ActivationStatus.values().length];
    static final int[] $SwitchMap$com$evrivo$noreg$pons$basic$bulgarian_spanish$sections$SectionFilter;
    static final int[] $SwitchMap$com$evrivo$core$ContentSection;

    static {
        try {
            $SwitchMap$com$evrivo$registration$activation$ActivationStatus[com.evrivo.registration.activation.ActivationStatus.INVALID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evrivo$registration$activation$ActivationStatus[com.evrivo.registration.activation.ActivationStatus.MAX_USERS_EXCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Each array has to be allocated before its slots are written, so the SectionFilter table
        // is created here, just ahead of its four assignments (ALL 1, VERBTABELLEN 2, AEB 3,
        // GRAMMATIK 4).
        $SwitchMap$com$evrivo$noreg$pons$basic$bulgarian_spanish$sections$SectionFilter = new int[com.evrivo.noreg.pons.basic.bulgarian_spanish.sections.SectionFilter.values().length];
        try {
            $SwitchMap$com$evrivo$noreg$pons$basic$bulgarian_spanish$sections$SectionFilter[com.evrivo.noreg.pons.basic.bulgarian_spanish.sections.SectionFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evrivo$noreg$pons$basic$bulgarian_spanish$sections$SectionFilter[com.evrivo.noreg.pons.basic.bulgarian_spanish.sections.SectionFilter.VERBTABELLEN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evrivo$noreg$pons$basic$bulgarian_spanish$sections$SectionFilter[com.evrivo.noreg.pons.basic.bulgarian_spanish.sections.SectionFilter.AEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evrivo$noreg$pons$basic$bulgarian_spanish$sections$SectionFilter[com.evrivo.noreg.pons.basic.bulgarian_spanish.sections.SectionFilter.GRAMMATIK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // ContentSection has no ALL entry, so its numbering starts at VERBTABELLEN. VERBTABELLEN
        // maps to 1, AEB to 2 and GRAMMATIK to 3, one lower than the same names in the
        // SectionFilter table.
        $SwitchMap$com$evrivo$core$ContentSection = new int[com.evrivo.core.ContentSection.values().length];
        try {
            $SwitchMap$com$evrivo$core$ContentSection[com.evrivo.core.ContentSection.VERBTABELLEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evrivo$core$ContentSection[com.evrivo.core.ContentSection.AEB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$evrivo$core$ContentSection[com.evrivo.core.ContentSection.GRAMMATIK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
