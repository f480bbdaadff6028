package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake;

import android.graphics.Point;
import android.view.View;

/**
 * The shadow of a cell dragged along the path: the cell itself, held at its middle, at least one
 * pixel large (a drag with an empty shadow is refused)
 */
final class CellDragShadowBuilder extends View.DragShadowBuilder {

    CellDragShadowBuilder(SnakeFragment fragment, View cell) {
        super(cell);
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        size.set(Math.max(1, getView().getWidth()), Math.max(1, getView().getHeight()));
        touch.set(size.x / 2, size.y / 2);
    }
}
