/*
 * Drops translation blocks with two codes according to two stored preferences.
 */
package com.evrivo.branding;

import com.evrivo.settings.Preferences;
import com.evrivo.translation.filter.BlockFilter;
import com.evrivo.translation.blocks.Block;

final class SpeakerFilter implements BlockFilter {
        private final Branding branding;
        private final boolean hideBre;
        private final boolean hideName;

        SpeakerFilter(Branding branding) {
            this.branding = branding;
            // Both preferences are read once here, so later changes need a new filter.
            hideBre = Preferences.getBoolean("key_speaker_bre", false);
            hideName = Preferences.getBoolean("key_speaker_name", false);
        }

        @Override
        public final boolean accept(Block block) {
            // Only blocks with code "549A" or "549C" can be rejected, each only when its flag is
            // true; all other blocks pass.
            if (hideBre && "549A".equals(block.code)) return false;
            if (hideName && "549C".equals(block.code)) return false;
            return true;
        }
    }
