package com.evrivo.branding;

/**
 * How lists in an article are written to HTML
 */
public enum ListRenderMode {
    /** bullets and items as the cells of a table */
    AsHtmlTable
}
