/*
 * Holds one comment's id, author name, message, date and image as strings. Each value is stored
 * exactly as it is given, with no parsing and no checks.
 */
package com.obdelor.AnimeChannelStations.model;

/**
 * A comment or chatbox message; the date is yyyy-MM-dd HH:mm:ss.
 */
public class ModelComment {

    private String commentId, commentName, commentMsg, commentTanggal, commentImage;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(String commentMsg) {
        this.commentMsg = commentMsg;
    }

    /**
     * The date comes back as the exact string that was stored; anything that needs a time must
     * parse it with the stated pattern.
     */
    public String getCommentTanggal() {
        return commentTanggal;
    }

    public void setCommentTanggal(String commentTanggal) {
        this.commentTanggal = commentTanggal;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public void setCommentImage(String commentImage) {
        this.commentImage = commentImage;
    }
}
