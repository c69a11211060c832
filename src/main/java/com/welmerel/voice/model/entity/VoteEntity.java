/*
 * Holds one two-sided vote item. It has a main text, an image and wiki fields, left and right
 * texts, images and counts, totals for joins, comments, discards and reports, a state, a
 * publisher, tags, selection flags, per-side lists of people and three temporary image paths.
 * Every getter and setter stores or returns the value as given, with no range checks or copying.
 * toString prints most fields in declaration order, nesting the publisher's and lists' own output.
 */
package com.welmerel.voice.model.entity;

import java.util.List;

public class VoteEntity extends BaseEntity {

    /**
     * VOTE_ codes run from 0 to 2, and so do STATUS_ codes, so a bare int does not show which set
     * it came from; for example, 1 is both VOTE_LEFT and STATUS_DELETE.
     */
    public static final int VOTE_IGNORE = 0;
    public static final int VOTE_LEFT = 1;
    public static final int VOTE_RIGHT = 2;
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DELETE = 1;
    public static final int STATUS_DELETED = 2;

    private String id;

    private String text;

    private String wiki;

    private String wikiTitle;

    /**
     * No unit is fixed in this class; the value is stored unchanged and is 0 until set.
     */
    private long publishTime;

    private int joinCount;

    private int commentCount;

    private int discardCount;

    private int reportCount;

    private String image;

    private String lImage;

    private String lText;

    /**
     * lCount and rCount are separate from leftNum and rightNum; nothing here keeps either pair
     * equal to the other or to joinCount.
     */
    private int lCount;

    private String rImage;

    private String rText;

    private int rCount;

    /**
     * state starts at 0, the same value as STATUS_NORMAL. setState accepts any int, so values
     * outside 0 to 2 pass through unchanged.
     */
    private int state;
    private boolean hasReported;

    private PersonEntity publisher;

    /**
     * setTag, setCommonLeft and setCommonRight keep the caller's list itself, so later changes to
     * that list show here.
     */
    private List<String> tag;

    /**
     * The three flags are set independently. No setter clears another, so both side flags can be
     * true at once unless callers keep them apart.
     */
    private boolean isVoted;
    private boolean isLeftSelected;
    private boolean isRightSelected;
    private List<PersonEntity> commonLeft;
    private List<PersonEntity> commonRight;
    private int leftNum;
    private int rightNum;
    /**
     * The tmp paths are separate from image, lImage and rImage. toString leaves them out, along
     * with wikiTitle and hasReported.
     */
    private String tmpImagePath;
    private String tmpLImagePath;
    private String tmpRImagePath;

    /**
     * isHasReported and setHasReported form the bean property hasReported, matching the field
     * name.
     */
    public boolean isHasReported() {
        return hasReported;
    }

    public void setHasReported(boolean hasReported) {
        this.hasReported = hasReported;
    }

    public String getTmpLImagePath() {
        return tmpLImagePath;
    }

    public void setTmpLImagePath(String tmpLImagePath) {
        this.tmpLImagePath = tmpLImagePath;
    }

    public String getTmpRImagePath() {
        return tmpRImagePath;
    }

    public void setTmpRImagePath(String tmpRImagePath) {
        this.tmpRImagePath = tmpRImagePath;
    }

    public String getTmpImagePath() {
        return tmpImagePath;
    }

    public void setTmpImagePath(String tmpImagePath) {
        this.tmpImagePath = tmpImagePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWikiTitle() {
        return wikiTitle;
    }

    public void setWikiTitle(String wikiTitle) {
        this.wikiTitle = wikiTitle;
    }

    public String getWiki() {
        return wiki;
    }

    public void setWiki(String wiki) {
        this.wiki = wiki;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getDiscardCount() {
        return discardCount;
    }

    public void setDiscardCount(int discardCount) {
        this.discardCount = discardCount;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    /**
     * Under the JavaBeans decapitalize rule, getLImage names the property LImage, because its
     * first two letters are capitals. The same holds for the other L and R accessors, so
     * bean-based readers see names that differ from the fields lImage, lText and so on.
     */
    public String getLImage() {
        return lImage;
    }

    public void setLImage(String lImage) {
        this.lImage = lImage;
    }

    public String getLText() {
        return lText;
    }

    public void setLText(String lText) {
        this.lText = lText;
    }

    public int getLCount() {
        return lCount;
    }

    public void setLCount(int lCount) {
        this.lCount = lCount;
    }

    public String getRImage() {
        return rImage;
    }

    public void setRImage(String rImage) {
        this.rImage = rImage;
    }

    public String getRText() {
        return rText;
    }

    public void setRText(String rText) {
        this.rText = rText;
    }

    public int getRCount() {
        return rCount;
    }

    public void setRCount(int rCount) {
        this.rCount = rCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public PersonEntity getPublisher() {
        return publisher;
    }

    public void setPublisher(PersonEntity publisher) {
        this.publisher = publisher;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    /**
     * isVoted and setVoted give the bean property voted while the field is isVoted; the two
     * selection flags follow the same pattern.
     */
    public boolean isVoted() {
        return isVoted;
    }

    public void setVoted(boolean voted) {
        isVoted = voted;
    }

    public boolean isLeftSelected() {
        return isLeftSelected;
    }

    public void setLeftSelected(boolean leftSelected) {
        isLeftSelected = leftSelected;
    }

    public boolean isRightSelected() {
        return isRightSelected;
    }

    public void setRightSelected(boolean rightSelected) {
        isRightSelected = rightSelected;
    }

    public List<PersonEntity> getCommonLeft() {
        return commonLeft;
    }

    public void setCommonLeft(List<PersonEntity> commonLeft) {
        this.commonLeft = commonLeft;
    }

    public List<PersonEntity> getCommonRight() {
        return commonRight;
    }

    public void setCommonRight(List<PersonEntity> commonRight) {
        this.commonRight = commonRight;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String toString() {
        // A null field prints as null. Large commonLeft or commonRight lists make the string long,
        // because each element's own toString is included.
        return "VoteEntity{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", wiki='" + wiki + '\'' +
                ", publishTime=" + publishTime +
                ", joinCount=" + joinCount +
                ", commentCount=" + commentCount +
                ", discardCount=" + discardCount +
                ", reportCount=" + reportCount +
                ", image='" + image + '\'' +
                ", lImage='" + lImage + '\'' +
                ", lText='" + lText + '\'' +
                ", lCount=" + lCount +
                ", rImage='" + rImage + '\'' +
                ", rText='" + rText + '\'' +
                ", rCount=" + rCount +
                ", state=" + state +
                ", publisher=" + publisher +
                ", tag=" + tag +
                ", isVoted=" + isVoted +
                ", isLeftSelected=" + isLeftSelected +
                ", isRightSelected=" + isRightSelected +
                ", commonLeft=" + commonLeft +
                ", commonRight=" + commonRight +
                ", leftNum=" + leftNum +
                ", rightNum=" + rightNum +
                '}';
    }
}
