/*
 * Holds the result of an image upload: height, width and byte size as ints, and a string picture
 * ID. The fields carry the snake_case names that the accessors reflect. toString gathers them for
 * logging.
 */
package com.braretix.library.api.entity.upload;

public class CricUploadResult {
    /**
     * Int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int pic_height;
    private String pic_id;
    private int pic_size;
    private int pic_width;

    public int getPic_height() {
        return pic_height;
    }

    public void setPic_height(int pic_height) {
        this.pic_height = pic_height;
    }

    public String getPic_id() {
        return pic_id;
    }

    public void setPic_id(String pic_id) {
        this.pic_id = pic_id;
    }

    public int getPic_size() {
        return pic_size;
    }

    public void setPic_size(int pic_size) {
        this.pic_size = pic_size;
    }

    public int getPic_width() {
        return pic_width;
    }

    public void setPic_width(int pic_width) {
        this.pic_width = pic_width;
    }

    /**
     * Prints height, width, size and then the ID, which differs from the field declaration order.
     * A null ID appears as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "CricUploadResult{" +
                "pic_height=" + pic_height +
                ", pic_width=" + pic_width +
                ", pic_size=" + pic_size +
                ", pic_id='" + pic_id + '\'' +
                '}';
    }
}
