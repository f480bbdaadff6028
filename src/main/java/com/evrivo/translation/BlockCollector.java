package com.evrivo.translation;

import com.evrivo.translation.blocks.Block;

import java.util.LinkedList;

/**
 * The blocks of one article that are to be rendered, in the order the engine handed them over.
 */
public class BlockCollector extends LinkedList<Block> {
}
