/*
 * Holds one display entry tagged by an int type, with optional text colour, data text, title, line
 * flag and int resource. Each constructor sets type plus a subset of the other fields and leaves
 * the rest at defaults, and setters can fill them in afterwards.
 */
package com.FenroTix.io.entity.free;

public class FreePlanBean {
    private int type;
    private String textColor;
    private String data;
    private String dataTitle;
    private boolean hasLine;
    private int resource;

    /**
     * Fields a constructor does not set stay null, 0 or false: new FreePlanBean(t, "x") leaves
     * textColor and dataTitle null, resource 0 and hasLine false.
     */
    public FreePlanBean(int type) {
        this.type = type;
    }
    public FreePlanBean(int type, int resource) {
        this.type = type;
        this.resource = resource;
    }
    public FreePlanBean(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public FreePlanBean(int type, String textColor, String data) {
        this.type = type;
        this.textColor = textColor;
        this.data = data;
    }

    /**
     * Only this constructor sets hasLine or dataTitle.
     */
    public FreePlanBean(int type, boolean hasLine, String data, String dataTitle) {
        this.type = type;
        this.hasLine = hasLine;
        this.data = data;
        this.dataTitle=dataTitle;
    }

    public String getData() {
        return data;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    public int getResource() {
        return resource;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getType() {
        return type;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setType(int type) {
        this.type = type;
    }
}
