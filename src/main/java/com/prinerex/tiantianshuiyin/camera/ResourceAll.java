/*
 * Holds the description of one template: identifying and listing fields, plus two lists describing
 * the image and text elements placed in it. Each class here is a plain mutable holder whose
 * setters store exactly what they receive and whose getters return it, with no validation,
 * derivation or defaults beyond Java's. The nested ImageViewsBean and TextViewsBean carry
 * per-element sizes, margins, padding, positioning flags and relations, along with visibility and
 * editing settings. All three implement Serializable, so a ResourceAll can be written with its
 * element lists through Java serialization.
 */
package com.prinerex.tiantianshuiyin.camera;

import java.io.Serializable;
import java.util.List;

/**
 * Fields never set keep Java defaults: ints read 0, booleans false, and the Strings and both lists
 * null, so callers must null-check the lists before iterating them. No serialVersionUID is
 * declared, so Java derives one from the class shape. Adding, removing or retyping a field changes
 * it, and older serialized copies then fail to load.
 */
public class ResourceAll implements Serializable {

    private int waterId;
    private String tabType;
    private String name;
    private String waterUrl;
    /**
     * Reads false until set, like editable below. Both are independent of the per-element editable
     * flags in the nested classes.
     */
    private boolean isVip;
    private boolean editable;
    private int pre;
    /**
     * Both element lists are held by reference: setImageViews and setTextViews store the list
     * object they receive, and the getters return that same object. A change made through any
     * other holder of the list is therefore seen here too.
     */
    private List<ImageViewsBean> imageViews;
    private List<TextViewsBean> textViews;

    public int getWaterId() {
        return waterId;
    }

    public void setWaterId(int waterId) {
        this.waterId = waterId;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWaterUrl() {
        return waterUrl;
    }

    public void setWaterUrl(String waterUrl) {
        this.waterUrl = waterUrl;
    }

    /**
     * The boolean prefix is added to a field already named isVip, giving isIsVip. Bean
     * introspection therefore reports the property as isVip, and renaming this pair changes that
     * property name.
     */
    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getPre() {
        return pre;
    }

    public void setPre(int pre) {
        this.pre = pre;
    }

    public List<ImageViewsBean> getImageViews() {
        return imageViews;
    }

    /**
     * Accepts null or an empty list without complaint, and a null here removes any earlier list.
     * Readers of getImageViews must handle both cases.
     */
    public void setImageViews(List<ImageViewsBean> imageViews) {
        this.imageViews = imageViews;
    }

    public List<TextViewsBean> getTextViews() {
        return textViews;
    }

    /**
     * Replaces the whole text element list in one step. This class offers no way to add or remove
     * a single element except through the list object itself.
     */
    public void setTextViews(List<TextViewsBean> textViews) {
        this.textViews = textViews;
    }

    /**
     * Describes one image element: integer size, margin and padding values, an imageUrl and
     * showType, placement flags and relation fields whose names match RelativeLayout rules, and
     * visibility and edit settings. It must stay Serializable because ResourceAll keeps a List of
     * these, and serializing the outer object writes each element. A non-serializable field added
     * here would make that fail with NotSerializableException.
     */
    public static class ImageViewsBean implements Serializable {

        /**
         * The relation fields layout_toRightOf, layout_toLeftOf, layout_below and layout_above,
         * and associateToId, are Strings like this id. This class performs no lookup or check
         * between them.
         */
        private String id;
        /**
         * Sizes, margins and padding are bare ints with no unit, sign or range enforced. A value
         * never set reads as 0.
         */
        private int layout_width;
        private int layout_height;
        private int layout_marginLeft;
        private int layout_marginTop;
        private int layout_marginRight;
        private int layout_marginBottom;
        private int paddingLeft;
        private int paddingRight;
        private int paddingTop;
        private int paddingBottom;
        private String imageUrl;
        /**
         * Any int is accepted. This class defines no set of allowed values and treats 0, the
         * default, like any other value.
         */
        private int showType;
        /**
         * Each positioning flag is stored on its own, so several may be true together. Nothing
         * here resolves contradictory pairs, for example alignParentTop and alignParentBottom both
         * true, or centerInParent together with centerHorizontal.
         */
        private boolean layout_alignParentTop;
        private boolean layout_alignParentBottom;
        private boolean layout_alignParentStart;
        private boolean layout_alignParentEnd;
        private boolean layout_centerHorizontal;
        private boolean layout_centerVertical;
        private boolean layout_centerInParent;
        private String layout_toRightOf;
        private String layout_toLeftOf;
        private String layout_below;
        private String layout_above;
        private int templateType;
        /**
         * visible, editable and visibleEditable are three separate flags with no rule tying them.
         * A combination such as visible false with editable true is stored as given.
         */
        private boolean visible;
        private boolean editable;
        private boolean visibleEditable;
        /**
         * editTitle is a boolean here but a String in TextViewsBean, so code that copies fields
         * between the two element types cannot move this value across directly. The accessor here
         * is isEditTitle; in TextViewsBean it is getEditTitle.
         */
        private boolean editTitle;
        private String editDescription;
        private String associateToId;

        /**
         * Accessors appear in a different order from the fields, so find a field's getter and
         * setter by name rather than by position.
         */
        public int getLayout_marginRight() {
            return layout_marginRight;
        }

        public void setLayout_marginRight(int layout_marginRight) {
            this.layout_marginRight = layout_marginRight;
        }

        public int getLayout_marginBottom() {
            return layout_marginBottom;
        }

        public void setLayout_marginBottom(int layout_marginBottom) {
            this.layout_marginBottom = layout_marginBottom;
        }

        public int getPaddingLeft() {
            return paddingLeft;
        }

        public void setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public int getPaddingRight() {
            return paddingRight;
        }

        public void setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
        }

        public int getPaddingTop() {
            return paddingTop;
        }

        public void setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
        }

        public int getPaddingBottom() {
            return paddingBottom;
        }

        public void setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
        }

        public String getLayout_toLeftOf() {
            return layout_toLeftOf;
        }

        public void setLayout_toLeftOf(String layout_toLeftOf) {
            this.layout_toLeftOf = layout_toLeftOf;
        }

        public String getLayout_toRightOf() {
            return layout_toRightOf;
        }

        public void setLayout_toRightOf(String layout_toRightOf) {
            this.layout_toRightOf = layout_toRightOf;
        }

        public String getLayout_above() {
            return layout_above;
        }

        public void setLayout_above(String layout_above) {
            this.layout_above = layout_above;
        }

        public String getLayout_below() {
            return layout_below;
        }

        public void setLayout_below(String layout_below) {
            this.layout_below = layout_below;
        }

        public boolean isLayout_centerVertical() {
            return layout_centerVertical;
        }

        public void setLayout_centerVertical(boolean layout_centerVertical) {
            this.layout_centerVertical = layout_centerVertical;
        }

        public boolean isLayout_centerHorizontal() {
            return layout_centerHorizontal;
        }

        public void setLayout_centerHorizontal(boolean layout_centerHorizontal) {
            this.layout_centerHorizontal = layout_centerHorizontal;
        }

        public boolean isLayout_centerInParent() {
            return layout_centerInParent;
        }

        public void setLayout_centerInParent(boolean layout_centerInParent) {
            this.layout_centerInParent = layout_centerInParent;
        }

        public boolean isLayout_alignParentStart() {
            return layout_alignParentStart;
        }

        public void setLayout_alignParentStart(boolean layout_alignParentStart) {
            this.layout_alignParentStart = layout_alignParentStart;
        }

        public boolean isLayout_alignParentTop() {
            return layout_alignParentTop;
        }

        public void setLayout_alignParentTop(boolean layout_alignParentTop) {
            this.layout_alignParentTop = layout_alignParentTop;
        }

        public boolean isLayout_alignParentEnd() {
            return layout_alignParentEnd;
        }

        public void setLayout_alignParentEnd(boolean layout_alignParentEnd) {
            this.layout_alignParentEnd = layout_alignParentEnd;
        }

        public boolean isLayout_alignParentBottom() {
            return layout_alignParentBottom;
        }

        public void setLayout_alignParentBottom(boolean layout_alignParentBottom) {
            this.layout_alignParentBottom = layout_alignParentBottom;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public boolean isEditTitle() {
            return editTitle;
        }

        public void setEditTitle(boolean editTitle) {
            this.editTitle = editTitle;
        }

        public String getEditDescription() {
            return editDescription;
        }

        public void setEditDescription(String editDescription) {
            this.editDescription = editDescription;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public String getAssociateToId() {
            return associateToId;
        }

        public void setAssociateToId(String associateToId) {
            this.associateToId = associateToId;
        }

        public boolean isVisibleEditable() {
            return visibleEditable;
        }

        public void setVisibleEditable(boolean visibleEditable) {
            this.visibleEditable = visibleEditable;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the raw stored width. A negative or zero value passes through unchanged, so any
         * meaning given to it is decided by the caller.
         */
        public int getLayout_width() {
            return layout_width;
        }

        public void setLayout_width(int layout_width) {
            this.layout_width = layout_width;
        }

        public int getLayout_height() {
            return layout_height;
        }

        public void setLayout_height(int layout_height) {
            this.layout_height = layout_height;
        }

        public int getLayout_marginLeft() {
            return layout_marginLeft;
        }

        public void setLayout_marginLeft(int layout_marginLeft) {
            this.layout_marginLeft = layout_marginLeft;
        }

        public int getLayout_marginTop() {
            return layout_marginTop;
        }

        public void setLayout_marginTop(int layout_marginTop) {
            this.layout_marginTop = layout_marginTop;
        }

        /**
         * Returns null unless setImageUrl was called. The string is stored as given, with no
         * format check.
         */
        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getShowType() {
            return showType;
        }

        /**
         * Overwrites the previous value. showType and templateType are stored independently of
         * each other.
         */
        public void setShowType(int showType) {
            this.showType = showType;
        }
    }

    /**
     * Describes one text element with the same margin, padding, placement, visibility and edit
     * fields as ImageViewsBean. It adds text color, size, style, line count, gravity, default
     * text, a backUrl and a list of integers. It has layout_width but no layout_height, imageUrl
     * or showType. Like its sibling it must stay Serializable, because ResourceAll's textViews
     * list holds these and is written with the outer object.
     */
    public static class TextViewsBean implements Serializable {

        private String id;
        private int layout_width;
        private int layout_marginLeft;
        private int layout_marginTop;
        private int layout_marginRight;
        private int layout_marginBottom;
        /**
         * textColor is a String rather than an int color, the same type that MarkerEditColorDialog
         * in this package hands to onPut. No parsing happens here, so an empty or malformed value
         * is kept, and null is returned when unset.
         */
        private String textColor;
        /**
         * textSize, textStyle, lines and gravity are ints stored as given. An unset one reads as
         * 0, and no minimum, maximum or allowed set is enforced in this class.
         */
        private int textSize;
        private int textStyle;
        private int lines;
        /**
         * Null until set; stored exactly as given.
         */
        private String defaultText;
        private int paddingLeft;
        private int paddingRight;
        private int paddingTop;
        private int paddingBottom;
        private int gravity;
        private boolean layout_alignParentTop;
        private boolean layout_alignParentBottom;
        private boolean layout_alignParentStart;
        private boolean layout_alignParentEnd;
        private boolean layout_centerHorizontal;
        private boolean layout_centerVertical;
        private boolean layout_centerInParent;
        private String layout_toRightOf;
        private String layout_toLeftOf;
        private String layout_below;
        private String layout_above;
        /**
         * Like defaultText and editDescription, backUrl is null until set and is kept as given
         * without any format check.
         */
        private String backUrl;
        private int templateType;
        private boolean visible;
        private boolean editable;
        private boolean visibleEditable;
        /**
         * A String here, unlike ImageViewsBean's boolean editTitle; null when unset.
         */
        private String editTitle;
        private String editDescription;
        private String associateToId;
        /**
         * A List of boxed Integers, so the list itself can be null and it can also hold null
         * elements. Unboxing such an element into an int throws NullPointerException.
         */
        private List<Integer> textHoldPlaces;

        public int getLayout_marginBottom() {
            return layout_marginBottom;
        }

        public void setLayout_marginBottom(int layout_marginBottom) {
            this.layout_marginBottom = layout_marginBottom;
        }

        public int getPaddingLeft() {
            return paddingLeft;
        }

        public void setPaddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public int getPaddingRight() {
            return paddingRight;
        }

        public void setPaddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
        }

        public int getPaddingTop() {
            return paddingTop;
        }

        public void setPaddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
        }

        public int getPaddingBottom() {
            return paddingBottom;
        }

        public void setPaddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
        }

        public String getLayout_toLeftOf() {
            return layout_toLeftOf;
        }

        public void setLayout_toLeftOf(String layout_toLeftOf) {
            this.layout_toLeftOf = layout_toLeftOf;
        }

        public String getLayout_above() {
            return layout_above;
        }

        public void setLayout_above(String layout_above) {
            this.layout_above = layout_above;
        }

        public boolean isLayout_centerVertical() {
            return layout_centerVertical;
        }

        public void setLayout_centerVertical(boolean layout_centerVertical) {
            this.layout_centerVertical = layout_centerVertical;
        }

        public boolean isLayout_centerHorizontal() {
            return layout_centerHorizontal;
        }

        public void setLayout_centerHorizontal(boolean layout_centerHorizontal) {
            this.layout_centerHorizontal = layout_centerHorizontal;
        }

        public boolean isLayout_centerInParent() {
            return layout_centerInParent;
        }

        public void setLayout_centerInParent(boolean layout_centerInParent) {
            this.layout_centerInParent = layout_centerInParent;
        }

        public boolean isLayout_alignParentStart() {
            return layout_alignParentStart;
        }

        public void setLayout_alignParentStart(boolean layout_alignParentStart) {
            this.layout_alignParentStart = layout_alignParentStart;
        }

        public boolean isLayout_alignParentTop() {
            return layout_alignParentTop;
        }

        public void setLayout_alignParentTop(boolean layout_alignParentTop) {
            this.layout_alignParentTop = layout_alignParentTop;
        }

        public boolean isLayout_alignParentEnd() {
            return layout_alignParentEnd;
        }

        public void setLayout_alignParentEnd(boolean layout_alignParentEnd) {
            this.layout_alignParentEnd = layout_alignParentEnd;
        }

        public boolean isLayout_alignParentBottom() {
            return layout_alignParentBottom;
        }

        public void setLayout_alignParentBottom(boolean layout_alignParentBottom) {
            this.layout_alignParentBottom = layout_alignParentBottom;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLayout_toRightOf() {
            return layout_toRightOf;
        }

        public void setLayout_toRightOf(String layout_toRightOf) {
            this.layout_toRightOf = layout_toRightOf;
        }

        public int getLayout_marginLeft() {
            return layout_marginLeft;
        }

        public void setLayout_marginLeft(int layout_marginLeft) {
            this.layout_marginLeft = layout_marginLeft;
        }

        public String getTextColor() {
            return textColor;
        }

        /**
         * Stores the string unchanged, with no trimming, case change or color validation.
         */
        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getTextStyle() {
            return textStyle;
        }

        public void setTextStyle(int textStyle) {
            this.textStyle = textStyle;
        }

        public int getLines() {
            return lines;
        }

        public void setLines(int lines) {
            this.lines = lines;
        }

        public String getDefaultText() {
            return defaultText;
        }

        public void setDefaultText(String defaultText) {
            this.defaultText = defaultText;
        }

        public int getLayout_marginTop() {
            return layout_marginTop;
        }

        public void setLayout_marginTop(int layout_marginTop) {
            this.layout_marginTop = layout_marginTop;
        }

        /**
         * Returns false until setVisible(true) is called. visibleEditable and editable are read
         * separately.
         */
        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        public boolean isVisibleEditable() {
            return visibleEditable;
        }

        public void setVisibleEditable(boolean visibleEditable) {
            this.visibleEditable = visibleEditable;
        }

        public String getEditTitle() {
            return editTitle;
        }

        public void setEditTitle(String editTitle) {
            this.editTitle = editTitle;
        }

        public String getEditDescription() {
            return editDescription;
        }

        public void setEditDescription(String editDescription) {
            this.editDescription = editDescription;
        }

        public int getTemplateType() {
            return templateType;
        }

        public void setTemplateType(int templateType) {
            this.templateType = templateType;
        }

        public String getLayout_below() {
            return layout_below;
        }

        public void setLayout_below(String layout_below) {
            this.layout_below = layout_below;
        }

        public String getAssociateToId() {
            return associateToId;
        }

        public void setAssociateToId(String associateToId) {
            this.associateToId = associateToId;
        }

        public int getLayout_marginRight() {
            return layout_marginRight;
        }

        public void setLayout_marginRight(int layout_marginRight) {
            this.layout_marginRight = layout_marginRight;
        }

        public int getLayout_width() {
            return layout_width;
        }

        public void setLayout_width(int layout_width) {
            this.layout_width = layout_width;
        }

        /**
         * Returns the stored int, which is 0 when setGravity was never called.
         */
        public int getGravity() {
            return gravity;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public void setBackUrl(String backUrl) {
            this.backUrl = backUrl;
        }

        public List<Integer> getTextHoldPlaces() {
            return textHoldPlaces;
        }

        /**
         * Keeps the passed list object itself, so later changes by the caller show through
         * getTextHoldPlaces. Passing null drops the earlier list.
         */
        public void setTextHoldPlaces(List<Integer> textHoldPlaces) {
            this.textHoldPlaces = textHoldPlaces;
        }
    }
}
