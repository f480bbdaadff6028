package com.evrivo.translation.render;

import android.net.Uri;
import android.text.TextUtils;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.branding.ListRenderMode;
import com.evrivo.translation.ArticleHtmlBuilder;
import com.evrivo.translation.BlockCollector;
import com.evrivo.translation.LinkType;
import com.evrivo.translation.blocks.Block;
import com.evrivo.translation.blocks.BlockType;
import com.evrivo.translation.blocks.LinkBlock;
import com.evrivo.translation.blocks.ListBlock;

/**
 * Writes an article's body through the builder. Each block's text goes into a span of its style
 * class "S" + index (and its class "C" + id when it has a class style), a new line in the text
 * into a line break. A list item is its marker and text, in a table row when the branding renders
 * lists as tables. Links and sound links become "link:" and "sound:" anchors. A foldable block is
 * numbered for the page's block switches and starts hidden when folded.
 */
public class HtmlRenderer extends ArticleRenderer {

    private final ArticleHtmlBuilder builder;
    /** Number of the next foldable block. */
    private int foldableCount;

    public HtmlRenderer(ArticleHtmlBuilder builder, BlockCollector blocks) {
        this.builder = builder;
        setBlocks(blocks);
    }

    @Override
    public void prepare() {
        foldableCount = 0;
    }

    @Override
    public void render() {
        boolean listsAsTables = BrandingConfig.getInstance().getListRenderMode() == ListRenderMode.AsHtmlTable;
        for (Block block : blocks) {
            if (!isInCategories(block)) {
                continue;
            }
            if (block.type == BlockType.EBlockList) {
                writeListItem((ListBlock) block, listsAsTables);
            } else if (block.type == BlockType.EBlockTypeLink || block.type == BlockType.EBlockTypeSound) {
                writeLink((LinkBlock) block);
            } else {
                writeText(block);
            }
        }
        builder.flush();
    }

    /**
     * With categories given, only the blocks of those class ids are written, and the blocks of
     * no class (id 0).
     */
    private boolean isInCategories(Block block) {
        return categories == null || categories.isEmpty() || block.classId == 0 || categories.contains(block.classId);
    }

    private void writeText(Block block) {
        builder.appendString("<span class='S").appendInt(block.styleIndex);
        if (block.hasClassStyle()) {
            builder.appendChar(' ').appendString(ArticleHtmlBuilder.styleClassName(block.classId));
        }
        builder.appendChar('\'');
        if (block.foldable) {
            builder.appendString(" shdd-block='").appendInt(foldableCount++).appendChar('\'');
            if (builder.isHiddenBlock(block)) {
                builder.appendString(" style='display:none'");
            }
        }
        builder.appendChar('>').appendString(block.text.replace("\n", "<br>\n")).appendString("</span>");
    }

    private void writeListItem(ListBlock item, boolean asTable) {
        String marker = "<span class='S" + item.markerStyleIndex + "'>" + TextUtils.htmlEncode(item.marker) + "</span>";
        if (asTable) {
            builder.appendString("<table class='list'><tr><td class='bullet'>").appendString(marker)
                    .appendString("</td><td class='listitem'>");
            writeText(item);
            builder.appendString("</td></tr></table>\n");
        } else {
            builder.appendString("<div>").appendString(marker).appendChar(' ');
            writeText(item);
            builder.appendString("</div>\n");
        }
    }

    /**
     * A word link reads "link:/dictId?id=entryId&amp;type=ordinal", a sound link
     * "sound:/dictId?id=entryId"; a word link without a type opens the article.
     */
    private void writeLink(LinkBlock link) {
        Uri.Builder uri = new Uri.Builder().appendPath(String.valueOf(link.dictId))
                .appendQueryParameter("id", String.valueOf(link.entryId));
        if (link.type == BlockType.EBlockTypeSound) {
            uri.scheme("sound");
        } else {
            LinkType type = link.linkType == null ? LinkType.ARTICLE : link.linkType;
            uri.scheme("link").appendQueryParameter("type", String.valueOf(type.ordinal()));
        }
        builder.appendString("<a href='").appendString(TextUtils.htmlEncode(uri.build().toString())).appendString("'>");
        writeText(link);
        builder.appendString("</a>");
    }
}
