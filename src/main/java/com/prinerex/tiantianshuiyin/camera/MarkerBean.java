/*
 * Carries one marker resource entry as private fields, with a getter and setter for each field and
 * a toString that prints them all. There is no validation or other logic, so the setters store
 * whatever value they receive, including null or empty strings.
 */
package com.prinerex.tiantianshuiyin.camera;

/**
 * 功能: 获取后台配置的marker的数据
 */

public class MarkerBean {

    /**
     * The only primitive field, so it defaults to 0 when never set, while every other field starts
     * as null.
     */
    private int id;
    /**
     * Extension, image and URL are free text here, and no format is enforced when they are set.
     */
    private String resource_ext;
    private String resource_img;
    private String resource_introduce;
    private String resource_name;
    /**
     * Size is kept as a string, so callers must parse it before any numeric use.
     */
    private String resource_size;
    private String resource_type;
    private String resource_url;
    /**
     * Also a string, even when it holds a count, so callers must parse it before comparing or
     * summing.
     */
    private String downnum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResource_ext() {
        return resource_ext;
    }

    public void setResource_ext(String resource_ext) {
        this.resource_ext = resource_ext;
    }

    public String getResource_img() {
        return resource_img;
    }

    public void setResource_img(String resource_img) {
        this.resource_img = resource_img;
    }

    public String getResource_introduce() {
        return resource_introduce;
    }

    public void setResource_introduce(String resource_introduce) {
        this.resource_introduce = resource_introduce;
    }

    public String getResource_name() {
        return resource_name;
    }

    public void setResource_name(String resource_name) {
        this.resource_name = resource_name;
    }

    public String getResource_size() {
        return resource_size;
    }

    public void setResource_size(String resource_size) {
        this.resource_size = resource_size;
    }

    public String getResource_type() {
        return resource_type;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public String getDownnum() {
        return downnum;
    }

    public void setDownnum(String downnum) {
        this.downnum = downnum;
    }

    /**
     * Each string field is wrapped in single quotes, so null prints as 'null' and an empty string
     * as '', while id is printed bare.
     */
    @Override
    public String toString() {
        return "MarkerBean{" +
                "id=" + id +
                ", resource_ext='" + resource_ext + '\'' +
                ", resource_img='" + resource_img + '\'' +
                ", resource_introduce='" + resource_introduce + '\'' +
                ", resource_name='" + resource_name + '\'' +
                ", resource_size='" + resource_size + '\'' +
                ", resource_type='" + resource_type + '\'' +
                ", resource_url='" + resource_url + '\'' +
                ", downnum='" + downnum + '\'' +
                '}';
    }
}
