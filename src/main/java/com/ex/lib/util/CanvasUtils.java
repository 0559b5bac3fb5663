/*
 * Draws text and bitmaps on a Canvas at a point, shifting that point by measured text width, font
 * metrics or bitmap size so that the chosen edge or centre lands on it. The public aligned methods
 * pick a private helper by Paint.Align. Every text helper takes a baseline y and every bitmap
 * helper a top-edge y.
 */
package com.ex.lib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Canvas drawing utils.
 */
public class CanvasUtils {

    public static void drawTextAligned(Canvas canvas, String text, float x,
                                       float y, Paint paint, Paint.Align align) {
        // Moves y down by the text size so the caller's y acts as the top of the text and the
        // helpers receive a baseline; with y 10 and text size 20 the baseline is 30.
        y = y + paint.getTextSize();
        switch (align) {
            case CENTER: {
                drawTextCenterX(canvas, text, x, y, paint);
                break;
            }
            case LEFT: {
                drawTextLeft(canvas, text, x, y, paint);
                break;
            }
            case RIGHT: {
                drawTextRight(canvas, text, x, y, paint);
                break;
            }
        }
    }

    /**
     * Note the Y - is the one for the base of the text!
     */
    private static void drawTextLeft(Canvas canvas, String text, float x,
                                     float y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Note the Y - is the one for the base of the text!
     */
    private static void drawTextCenterX(Canvas canvas, String text, float x,
                                        float y, Paint paint) {
        float textWidth = paint.measureText(text);
        // Shifts x left by half the measured width: a 40-pixel-wide string at x 100 starts at 80.
        x = x - textWidth / 2;
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Note the Y - is the one for the base of the text!
     */
    private static void drawTextRight(Canvas canvas, String text, float x,
                                      float y, Paint paint) {
        float textWidth = paint.measureText(text);
        // Shifts x left by the whole measured width so the text ends exactly at the given x.
        x = x - textWidth;
        canvas.drawText(text, x, y, paint);
    }

    public static void drawTextCentered(Canvas canvas, String text, float x,
                                        float y, Paint paint) {
        x = x - paint.measureText(text) / 2;
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // glyphs vertically on y; with ascent -16 and descent 4 the baseline moves from y to y +
        // 6.
        y = y - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, x, y, paint);
    }

    /**
     * Draw a bitmap aligned horizontally to X, the Y is for its edge at the top.
     */
    public static void drawBitmapAligned(Canvas canvas, Bitmap bitmap, float x,
                                         float y, Paint paint, Paint.Align align) {
        switch (align) {
            case CENTER: {
                drawBitmapCentered(canvas, bitmap, x, y, paint);
                break;
            }
            case LEFT: {
                drawBitmapLeft(canvas, bitmap, x, y, paint);
                break;
            }
            case RIGHT: {
                drawBitmapRightEdge(canvas, bitmap, x, y, paint);
                break;
            }
        }
    }

    public static void drawBitmapCentered(Canvas canvas, Bitmap bitmap,
                                          float x, float y, Paint paint) {
        // getWidth() / 2 is integer division, so a 101-pixel-wide bitmap is shifted by 50, not
        // 50.5.
        x = x - bitmap.getWidth() / 2;
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    private static void drawBitmapLeft(Canvas canvas, Bitmap bitmap, float x,
                                       float y, Paint paint) {
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    private static void drawBitmapRightEdge(Canvas canvas, Bitmap bitmap,
                                            float x, float y, Paint paint) {
        x = x - bitmap.getWidth();
        canvas.drawBitmap(bitmap, x, y, paint);
    }

    public static void drawBitmapScaled(Canvas canvas, Bitmap bitmap, float x,
                                        float y, Paint paint, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        // The scale is set first and the translation is post-applied, so x2 and y2 are in canvas
        // units and the scaled bitmap ends up centred on (x, y); a 100-pixel-wide bitmap at scaleX
        // 2 starts at x - 100.
        matrix.setScale(scaleX, scaleY);
        float x2 = x - (bitmap.getWidth() * scaleX / 2);
        float y2 = y - (bitmap.getHeight() * scaleY / 2);
        matrix.postTranslate(x2, y2);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

}
