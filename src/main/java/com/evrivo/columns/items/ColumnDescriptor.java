package com.evrivo.columns.items;

import com.evrivo.data.ColumnType;

/**
 * A column of the words screen
 */
public class ColumnDescriptor {
    /** the column's kind */
    private final ColumnType type;

    public ColumnDescriptor(ColumnType type) {
        this.type = type;
    }

    public ColumnType getType() {
        return type;
    }
}
