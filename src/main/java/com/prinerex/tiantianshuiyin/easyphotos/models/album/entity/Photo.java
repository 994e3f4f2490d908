/*
 * Describes one album image and carries the batch editor's state for that photo alongside it.
 * EasyPhotosActivity fills the eight public fields from the media store. Those are the only fields
 * a Parcel carries, so a Photo rebuilt from a Parcel starts with the default edit state below. Any
 * edits made before that stay only on the object they were set on.
 */
package com.prinerex.tiantianshuiyin.easyphotos.models.album.entity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.prinerex.tiantianshuiyin.playbill.marker.models.PicEdit;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A photo of the album: its file and size, and the edits the batch editor keeps for it (the views
 * added over it, the brush state and layer, the filter). Only the file fields travel in a Parcel.
 */
public class Photo implements Parcelable {
    public String name;
    public String path;
    /**
     * Holds milliseconds; EasyPhotosActivity multiplies the store's seconds by 1000 to fill it.
     */
    public long time;
    public int width;
    public int height;
    public long size;
    public String type;
    /**
     * Holds the orientation in degrees, as the media store's ORIENTATION column gives it.
     */
    public int degree;

    /**
     * Starts as an empty list rather than null, so callers can add to it at once; the setter keeps
     * the very list it is given.
     */
    private List<PicEdit> picEdits = new ArrayList<>();
    private boolean canUndo;
    private boolean paintDrawMode;
    /**
     * These are the editor's starting values for a photo: brush mode on, brush and eraser size 20,
     * opacity 100, and colour 0.
     */
    private boolean paint = true;
    private int paintSize = 20;
    private int opacity = 100;
    private int paintColor;
    private int eraserSize = 20;
    private byte[] brushPicData;
    /**
     * The filter and rotated bitmap exist only on this object and are not written to the Parcel.
     */
    private GPUImageFilter filter;
    private Bitmap rotateBitmap;
    private int fitWidth;
    private int fitHeight;

    public Photo(String name, String path, long time, int width, int height, long size, String type, int degree) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.size = size;
        this.type = type;
        this.degree = degree;
    }

    protected Photo(Parcel in) {
        // Reads in the same order writeToParcel writes: name, path, time, width, height, size,
        // type, degree. Changing one side alone shifts every later value.
        this(in.readString(), in.readString(), in.readLong(), in.readInt(), in.readInt(), in.readLong(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(time);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeString(type);
        dest.writeInt(degree);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds Photos from a Parcel, for example the RESULT_PHOTOS list the album hands back.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public List<PicEdit> getPicEdits() {
        return picEdits;
    }

    public void setPicEdits(List<PicEdit> picEdits) {
        this.picEdits = picEdits;
    }

    public boolean isCanUndo() {
        return canUndo;
    }

    public void setCanUndo(boolean canUndo) {
        this.canUndo = canUndo;
    }

    public boolean isPaintDrawMode() {
        return paintDrawMode;
    }

    public void setPaintDrawMode(boolean paintDrawMode) {
        this.paintDrawMode = paintDrawMode;
    }

    public boolean isPaint() {
        return paint;
    }

    public void setPaint(boolean paint) {
        this.paint = paint;
    }

    public int getPaintSize() {
        return paintSize;
    }

    public void setPaintSize(int paintSize) {
        this.paintSize = paintSize;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public int getPaintColor() {
        return paintColor;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
    }

    public int getEraserSize() {
        return eraserSize;
    }

    public void setEraserSize(int eraserSize) {
        this.eraserSize = eraserSize;
    }

    public byte[] getBrushPicData() {
        return brushPicData;
    }

    public void setBrushPicData(byte[] brushPicData) {
        this.brushPicData = brushPicData;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getRotateBitmap() {
        return rotateBitmap;
    }

    public void setRotateBitmap(Bitmap rotateBitmap) {
        this.rotateBitmap = rotateBitmap;
    }

    public int getFitWidth() {
        return fitWidth;
    }

    public void setFitWidth(int fitWidth) {
        this.fitWidth = fitWidth;
    }

    public int getFitHeight() {
        return fitHeight;
    }

    public void setFitHeight(int fitHeight) {
        this.fitHeight = fitHeight;
    }
}
