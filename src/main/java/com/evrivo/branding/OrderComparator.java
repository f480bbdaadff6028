/*
 * Orders catalog entries by where their ids appear in the given order list.
 */
package com.evrivo.branding;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;

import java.util.Comparator;
import java.util.List;

final class OrderComparator implements Comparator {

        private final Branding branding;
        private final List order;

        OrderComparator(Branding branding, List order) {
            this.branding = branding;
            this.order = order;
        }

        @Override
        public final int compare(Object first, Object second) {
            GameEntry firstEntry = (GameEntry) first;
            GameEntry secondEntry = (GameEntry) second;
            // An id missing from the list gets -1 and sorts before every listed id; both indices
            // stay small, so the subtraction cannot overflow.
            return order.indexOf(firstEntry.getId()) - order.indexOf(secondEntry.getId());
        }
    }
